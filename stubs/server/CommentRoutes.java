// Stands in for the comment service: stores, pages, praises and deletes the comments of content items.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Top-level comments per content item, newest first, and the replies under each; a listed
 * comment carries its two newest replies as a preview.
 */
public class CommentRoutes implements ApiServer.Routes {
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> replies = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    @Override
    public void register(ApiServer server) {
        server.handle("/comment/list", req -> {
            List<JsonObject> all = list(req.required("id"));
            int pageNum = Integer.parseInt(req.required("pageNum"));
            int pageSize = Integer.parseInt(req.required("pageSize"));
            JsonArray page = new JsonArray();
            synchronized (this) {
                for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
                    page.add(withPreview(all.get(i)));
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", page);
            r.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
            return r;
        });
        server.handle("/comment/add", req -> add(req.json(JsonObject.class), null));
        server.handle("/comment/reply", req -> {
            JsonObject body = req.json(JsonObject.class);
            String parentId = body.get("firstCommentId").getAsString();
            if (find(parentId) == null) throw new ApiServer.HttpError(404, "no comment " + parentId);
            return add(body, parentId);
        });
        server.handle("/comment/praise/", req -> {
            JsonObject c = find(req.json(JsonObject.class).get("id").getAsString());
            if (c == null) throw new ApiServer.HttpError(404, "no such comment");
            int n = c.get("praiseNum").getAsInt() + (req.path.endsWith("/add") ? 1 : -1);
            if (n < 0) throw new ApiServer.HttpError(400, "尚未点赞");
            c.addProperty("praiseNum", n);
            return c;
        });
        server.handle("/comment/delete", req -> delete(req.required("id"), Integer.parseInt(req.required("level"))));
    }

    /** Top-level comments and replies of a content item. */
    public synchronized int total(String contentId) {
        int n = 0;
        for (JsonObject c : list(contentId)) {
            n += 1 + c.get("childNum").getAsInt();
        }
        return n;
    }

    /** Adds a top-level comment as if a user had sent it and returns it. */
    public JsonObject addComment(String contentId, String userName, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("contentId", contentId);
        body.addProperty("content", content);
        body.addProperty("userName", userName);
        return add(body, null);
    }

    private synchronized JsonObject add(JsonObject body, String parentId) {
        String content = body.has("content") ? body.get("content").getAsString() : "";
        if (content.trim().isEmpty()) throw new ApiServer.HttpError(400, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + ids.incrementAndGet());
        c.addProperty("level", parentId == null ? 1 : 2);
        c.addProperty("content", content);
        c.addProperty("userName", body.has("userName") ? body.get("userName").getAsString() : "用户");
        c.addProperty("praiseNum", 0);
        c.addProperty("childNum", 0);
        if (parentId == null) {
            list(body.get("contentId").getAsString()).add(0, c);
            replies.put(c.get("id").getAsString(), new ArrayList<>());
        } else {
            JsonObject parent = find(parentId);
            parent.addProperty("childNum", parent.get("childNum").getAsInt() + 1);
            replies.get(parentId).add(0, c);
        }
        return c;
    }

    private synchronized JsonObject delete(String id, int level) {
        for (List<JsonObject> list : level == 1 ? comments.values() : replies.values()) {
            for (JsonObject c : list) {
                if (c.get("id").getAsString().equals(id)) {
                    list.remove(c);
                    if (level == 1) {
                        replies.remove(id);
                    } else {
                        JsonObject parent = find(parentOf(list));
                        parent.addProperty("childNum", parent.get("childNum").getAsInt() - 1);
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("code", 200);
                    r.addProperty("message", "删除成功");
                    return r;
                }
            }
        }
        throw new ApiServer.HttpError(404, "no comment " + id + " of level " + level);
    }

    private String parentOf(List<JsonObject> replyList) {
        for (Map.Entry<String, List<JsonObject>> e : replies.entrySet()) {
            if (e.getValue() == replyList) return e.getKey();
        }
        return null;
    }

    private synchronized JsonObject find(String id) {
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject c : list) if (c.get("id").getAsString().equals(id)) return c;
        }
        for (List<JsonObject> list : replies.values()) {
            for (JsonObject c : list) if (c.get("id").getAsString().equals(id)) return c;
        }
        return null;
    }

    private List<JsonObject> list(String contentId) {
        return comments.computeIfAbsent(contentId, k -> new ArrayList<>());
    }

    private JsonObject withPreview(JsonObject c) {
        JsonObject copy = c.deepCopy();
        JsonArray preview = new JsonArray();
        List<JsonObject> children = replies.get(c.get("id").getAsString());
        for (int i = 0; i < Math.min(2, children.size()); i++) preview.add(children.get(i));
        copy.add("list", preview);
        return copy;
    }
}
