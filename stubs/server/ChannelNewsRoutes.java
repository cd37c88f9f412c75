// Stands in for the channel and news service: channel info, a channel's news pages and the items' properties.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Channels by id, each with its news in order; properties by "id_type" key. Pages count from 1. */
public class ChannelNewsRoutes implements ApiServer.Routes {
    private final Map<String, JsonObject> channels = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> news = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> properties = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.handle("/channel/info", req -> {
            JsonObject c = channels.get(req.required("id"));
            if (c == null) throw new ApiServer.HttpError(404, "no channel " + req.param("id"));
            return c;
        });
        server.handle("/news/list", req -> {
            List<JsonObject> all = news.getOrDefault(req.required("channelId"), List.of());
            int size = Integer.parseInt(req.required("pageSize"));
            int from = Math.min(all.size(), (Integer.parseInt(req.required("pageNum")) - 1) * size);
            JsonArray list = new JsonArray();
            all.subList(from, Math.min(all.size(), from + size)).forEach(list::add);
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        server.handle("/news/properties", req -> {
            JsonArray list = new JsonArray();
            for (String key : req.required("ids").split(",")) {
                JsonObject p = properties.get(key);
                if (p != null) list.add(p);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
    }

    public void addChannel(String id, String name, String thumb) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("thumb", thumb);
        channels.put(id, c);
    }

    /** Appends a news item to the channel; contentId may be null. */
    public void addNews(String channelId, String id, String contentId, int contentType, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("contentId", contentId);
        n.addProperty("contentType", contentType);
        n.addProperty("title", title);
        news.computeIfAbsent(channelId, k -> new CopyOnWriteArrayList<>()).add(n);
    }

    /** Sets the play count of the item with key "id_type". */
    public void setPlayCount(String key, int playCount) {
        JsonObject p = new JsonObject();
        p.addProperty("beanId", key);
        p.addProperty("playCount", playCount);
        properties.put(key, p);
    }
}
