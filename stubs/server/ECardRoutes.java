// Stands in for the e-card service: whether each user's e-card payment is open, and each user's e-card data.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Payment is closed for every user until a test opens it; data is held per user. */
public class ECardRoutes implements ApiServer.Routes {
    private final Set<String> payOpened = new HashSet<>();
    private final Map<String, Map<String, String>> cards = new HashMap<>();

    @Override
    public void register(ApiServer server) {
        server.handle("/ecard/payOpened", req -> payOpened(req.param("userId")));
        server.handle("/ecard/data", req -> {
            JsonElement userId = req.json(JsonObject.class).get("userId");
            return data(userId == null ? null : userId.getAsString());
        });
    }

    private synchronized JsonObject payOpened(String userId) {
        if (userId == null || userId.isEmpty()) return answer(400, "userId is missing", null);
        return answer(200, "", payOpened.contains(userId));
    }

    private synchronized JsonObject data(String userId) {
        Map<String, String> card = cards.get(userId);
        if (card == null) return answer(404, "no e-card for this user", null);
        return answer(200, "", card);
    }

    /** Tests only: opens the user's e-card payment. */
    public synchronized void openPayment(String userId) {
        payOpened.add(userId);
    }

    /** Tests only: gives the user an e-card. */
    public synchronized void putCard(String userId, Map<String, String> data) {
        cards.put(userId, new HashMap<>(data));
    }

    private static JsonObject answer(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", ApiServer.GSON.toJsonTree(data));
        return o;
    }
}
