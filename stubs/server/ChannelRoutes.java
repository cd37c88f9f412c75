// Stands in for the channel service: the channels of each column and the news of each channel.
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Channels by column code and news by channel id, in the order added; unknown keys have none. */
public class ChannelRoutes implements ApiServer.Routes {
    private final Map<String, List<JsonObject>> channels = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> news = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.handle("/channel/list", req -> list(channels, String.valueOf(req.param("code"))));
        server.handle("/channel/news", req -> list(news, req.required("channelId")));
    }

    public void addChannel(String code, String id, String name) {
        add(channels, code, id, "name", name);
    }

    public void addNews(String channelId, String id, String title) {
        add(news, channelId, id, "title", title);
    }

    private static void add(Map<String, List<JsonObject>> map, String key, String id, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty(field, value);
        map.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(o);
    }

    private static Map<String, Object> list(Map<String, List<JsonObject>> map, String key) {
        return Map.of("list", map.getOrDefault(key, List.of()));
    }
}
