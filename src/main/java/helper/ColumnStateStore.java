package helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether each column (by name) is showing: set true on resume and false on pause. */
public class ColumnStateStore {
    private static final ColumnStateStore INSTANCE = new ColumnStateStore();
    private final Map<String, Boolean> states = new ConcurrentHashMap<>();

    public static ColumnStateStore getInstance() {
        return INSTANCE;
    }

    public void putState(String name, boolean showing) {
        states.put(name, showing);
    }

    /** False for a column never stored. */
    public boolean getState(String name) {
        return Boolean.TRUE.equals(states.get(name));
    }
}
