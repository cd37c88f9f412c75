// Stands in for the channel service: the channel lists of the columns and the news pages of each channel.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Channels by column code and news items by channel id, in the order they were added. */
public class ChannelRoutes implements ApiServer.Routes {
    private final Map<String, List<JsonObject>> channels = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> news = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        // a column without channels (or no code) answers an empty list
        server.handle("/channel/list", req -> list(channels.get(String.valueOf(req.param("code"))), 1, Integer.MAX_VALUE));
        server.handle("/channel/news", req -> list(news.get(req.required("channelId")),
                Integer.parseInt(req.required("pageNum")), Integer.parseInt(req.required("pageSize"))));
    }

    public void addChannel(String code, String id, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        channels.computeIfAbsent(code, k -> new CopyOnWriteArrayList<>()).add(c);
    }

    public void addNews(String channelId, String id, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("title", title);
        news.computeIfAbsent(channelId, k -> new CopyOnWriteArrayList<>()).add(n);
    }

    /** Page pageNum (from 1) of the items, as {"list": [...]}. */
    private static JsonObject list(List<JsonObject> items, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        if (items != null) {
            long from = (long) (pageNum - 1) * pageSize;
            for (long i = from; i < items.size() && i < from + pageSize; i++) page.add(items.get((int) i));
        }
        JsonObject r = new JsonObject();
        r.add("list", page);
        return r;
    }
}
