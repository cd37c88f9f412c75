// Stands in for the sign-in service: the rule lists on the CDN and signapi's activity info.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rule lists per channel id at sign/activity/{cid}/publish/index.json (the prod and test CDN
 * share the path), and activities answered by getSimpleInfoById for a rule that exists.
 */
public class SignInRoutes implements ApiServer.Routes {
    private final Map<String, JsonArray> rules = new ConcurrentHashMap<>();
    private final Map<String, String> activities = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.handle("/sign/activity/", req -> {
            String[] parts = req.path.split("/");
            // "", sign, activity, {cid}, publish, index.json
            JsonArray list = parts.length == 6 && parts[5].equals("index.json") ? rules.get(parts[3]) : null;
            if (list == null) throw new ApiServer.HttpError(404, "no rule list at " + req.path);
            return list;
        });
        server.handle("/signapi/sign/getSimpleInfoById", req -> {
            String activityId = req.required("activityId");
            String ruleId = req.required("ruleId");
            String name = activities.get(activityId);
            if (name == null || !hasRule(ruleId)) throw new ApiServer.HttpError(404, "no activity " + activityId + " for rule " + ruleId);
            JsonObject info = new JsonObject();
            info.addProperty("id", activityId);
            info.addProperty("name", name);
            info.addProperty("ruleId", ruleId);
            return info;
        });
    }

    /** Appends a rule shown in the given scenes to channel cid's list. */
    public void addRule(String cid, String ruleId, String... sceneCodes) {
        JsonArray scenes = new JsonArray();
        for (String code : sceneCodes) {
            JsonObject scene = new JsonObject();
            scene.addProperty("code", code);
            scenes.add(scene);
        }
        JsonObject shareInfo = new JsonObject();
        shareInfo.add("sceneList", scenes);
        JsonObject rule = new JsonObject();
        rule.addProperty("id", ruleId);
        rule.add("shareInfo", shareInfo);
        rules.computeIfAbsent(cid, k -> new JsonArray()).add(rule);
    }

    public void addActivity(String id, String name) {
        activities.put(id, name);
    }

    private boolean hasRule(String ruleId) {
        for (JsonArray list : rules.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (ruleId.equals(list.get(i).getAsJsonObject().get("id").getAsString())) return true;
            }
        }
        return false;
    }
}
