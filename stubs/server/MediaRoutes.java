// Stands in for the media content service: detail, collect, praise, follow and the integral read task.
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Content items by id with their collect and praise state, the followed media accounts and the
 * integral tasks by type. The detail's comment count comes from CommentRoutes.
 */
public class MediaRoutes implements ApiServer.Routes {
    private final Map<String, JsonObject> contents = new ConcurrentHashMap<>();
    private final Set<String> followed = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.handle("/media/content/detail", req -> {
            JsonObject detail = content(req.required("contentId")).deepCopy();
            detail.addProperty("isSubScribe", followed.contains(detail.get("mediaId").getAsString()) ? 1 : 0);
            detail.addProperty("commentCount", server.routes(CommentRoutes.class).total(detail.get("id").getAsString()));
            return detail;
        });
        server.handle("/media/collect/", req -> {
            JsonObject body = req.json(JsonObject.class);
            JsonObject c = content(body.get("contentId").getAsString());
            int collect = req.path.endsWith("/add") ? 1 : 0;
            if (c.get("isCollect").getAsInt() == collect) throw new ApiServer.HttpError(400, collect == 1 ? "已收藏" : "尚未收藏");
            c.addProperty("isCollect", collect);
            JsonObject r = new JsonObject();
            r.addProperty("contentId", c.get("id").getAsString());
            r.addProperty("isCollect", collect);
            return r;
        });
        server.handle("/media/praise/", req -> {
            JsonObject c = content(req.json(JsonObject.class).get("contentId").getAsString());
            int praise = req.path.endsWith("/add") ? 1 : 0;
            if (c.get("isPraise").getAsInt() == praise) throw new ApiServer.HttpError(400, praise == 1 ? "已点赞" : "尚未点赞");
            c.addProperty("isPraise", praise);
            c.addProperty("praiseCount", c.get("praiseCount").getAsInt() + (praise == 1 ? 1 : -1));
            JsonObject r = new JsonObject();
            r.addProperty("contentId", c.get("id").getAsString());
            r.addProperty("praiseCount", c.get("praiseCount").getAsInt());
            r.addProperty("isPraise", praise);
            return r;
        });
        server.handle("/media/follow/", req -> {
            String mediaId = req.json(JsonObject.class).get("mediaId").getAsString();
            boolean follow = req.path.endsWith("/add");
            if (follow ? !followed.add(mediaId) : !followed.remove(mediaId)) {
                throw new ApiServer.HttpError(400, follow ? "已关注" : "尚未关注");
            }
            JsonObject r = new JsonObject();
            r.addProperty("code", 200);
            r.addProperty("message", follow ? "关注成功" : "已取消关注");
            return r;
        });
        server.handle("/integral/task", req -> {
            JsonObject task = tasks.get(req.required("type"));
            if (task == null) throw new ApiServer.HttpError(404, "no task " + req.param("type"));
            return task;
        });
    }

    /** Adds a content item with no collect or praise; the caller may add more properties to it. */
    public JsonObject addContent(String id, String title, String mediaId) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", title);
        c.addProperty("mediaId", mediaId);
        c.addProperty("isCollect", 0);
        c.addProperty("isPraise", 0);
        c.addProperty("praiseCount", 0);
        contents.put(id, c);
        return c;
    }

    public boolean isFollowed(String mediaId) {
        return followed.contains(mediaId);
    }

    /** A task of the type that takes limitValue seconds and earns integral points. */
    public void addTask(String type, int limitValue, int integral) {
        JsonObject t = new JsonObject();
        t.addProperty("limitValue", limitValue);
        t.addProperty("integral", integral);
        tasks.put(type, t);
    }

    private JsonObject content(String id) {
        JsonObject c = contents.get(id);
        if (c == null) throw new ApiServer.HttpError(404, "no content " + id);
        return c;
    }
}
