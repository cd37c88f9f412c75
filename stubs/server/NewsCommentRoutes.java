// Stands in for the news comment service: stores the comments sent from web pages.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The comments of each news page, in the order sent; a reply must name a stored comment of that page. */
public class NewsCommentRoutes implements ApiServer.Routes {
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    @Override
    public void register(ApiServer server) {
        server.handle("/news/comment/add", req -> add(req.json(JsonObject.class)));
    }

    /** The stored comments of a page. */
    public synchronized List<JsonObject> comments(String contentId) {
        return new ArrayList<>(comments.getOrDefault(contentId, new ArrayList<>()));
    }

    private synchronized JsonObject add(JsonObject body) {
        String txt = text(body, "txt");
        String contentId = text(body, "contentId");
        if (txt == null || txt.trim().isEmpty()) throw new ApiServer.HttpError(400, "评论内容不能为空");
        if (contentId == null) throw new ApiServer.HttpError(400, "contentId is missing");
        List<JsonObject> list = comments.computeIfAbsent(contentId, k -> new ArrayList<>());
        String firstId = text(body, "firstCommentId");
        if (firstId != null && list.stream().noneMatch(c -> firstId.equals(text(c, "id")))) {
            throw new ApiServer.HttpError(404, "该评论已不存在");
        }
        JsonObject c = body.deepCopy();
        c.addProperty("id", "n" + ids.incrementAndGet());
        list.add(c);
        return c;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
