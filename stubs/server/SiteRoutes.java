// Stands in for the portal's site config file (json/config/site.sitejson).
package server;

import com.google.gson.JsonObject;

/** The site config the server holds; GET returns it as it stands. */
public class SiteRoutes implements ApiServer.Routes {
    private final JsonObject config = new JsonObject();

    @Override
    public void register(ApiServer server) {
        server.handle("/json/config/site.sitejson", req -> {
            synchronized (config) {
                return config.deepCopy();
            }
        });
    }

    /** Sets one key of the config. */
    public void put(String key, Object value) {
        synchronized (config) {
            config.add(key, ApiServer.GSON.toJsonTree(value));
        }
    }
}
