/*
 * Holds one shared in-memory map from column name to showing state, reached through getInstance;
 * nothing is saved, so it starts empty on each run.
 */
package helper;

import java.util.HashMap;
import java.util.Map;

/** Whether each column, by name, is showing. */
public class ColumnStateStore {
    private static final ColumnStateStore INSTANCE = new ColumnStateStore();
    private final Map<String, Boolean> states = new HashMap<>();

    public static ColumnStateStore getInstance() {
        return INSTANCE;
    }

    public void putState(String name, boolean showing) {
        states.put(name, showing);
    }

    public boolean getState(String name) {
        // A name that was never put gives null, which Boolean.TRUE.equals turns into false.
        return Boolean.TRUE.equals(states.get(name));
    }
}
