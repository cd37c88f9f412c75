// Stands in for the upload server behind the web pages' chunked upload: upload info, chunk and result endpoints.
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Holds chunks per file MD5 and assembles the file once all have come; knows complete files by MD5. */
public class UploadRoutes implements ApiServer.Routes {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final Map<String, Map<Integer, byte[]>> pending = new HashMap<>();
    private final Map<String, JsonObject> files = new HashMap<>();

    @Override
    public void register(ApiServer server) {
        server.handle("/upload/info", req -> info(multipart(req)));
        server.handle("/upload/chunk", req -> chunk(multipart(req)));
        server.handle("/upload/result", this::result);
    }

    private synchronized Object info(Map<String, byte[]> form) {
        JsonObject file = files.get(text(form, "md5"));
        JsonObject obj = new JsonObject();
        obj.addProperty("isFinish", file != null);
        if (file != null) {
            obj.addProperty("status", "201");
            obj.add("filePath", file.get("filePath"));
            obj.add("originName", file.get("originName"));
        }
        return ok(obj);
    }

    private synchronized Object chunk(Map<String, byte[]> form) throws Exception {
        String md5 = text(form, "md5");
        int chunks = Integer.parseInt(text(form, "chunks"));
        int index = Integer.parseInt(text(form, "chunk"));
        byte[] data = form.get("file");
        if (data == null || data.length != Integer.parseInt(text(form, "size")) || index < 0 || index >= chunks) throw new ApiServer.HttpError(400, "bad chunk");
        JsonObject obj = new JsonObject();
        JsonObject file = files.get(md5);
        if (file == null) {
            Map<Integer, byte[]> held = pending.computeIfAbsent(md5, k -> new HashMap<>());
            held.put(index, data);
            if (held.size() < chunks) {
                obj.addProperty("status", "200");
                return ok(obj);
            }
            pending.remove(md5);
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (int i = 0; i < chunks; i++) whole.write(held.get(i));
            if (!md5.equalsIgnoreCase(hex(MessageDigest.getInstance("MD5").digest(whole.toByteArray())))) {
                throw new ApiServer.HttpError(400, "md5 does not match the chunks");
            }
            String name = text(form, "name");
            file = new JsonObject();
            file.addProperty("filePath", "/files/" + md5 + "/" + name);
            file.addProperty("originName", name);
            file.addProperty("size", whole.size());
            files.put(md5, file);
        }
        obj.addProperty("status", "201");
        obj.add("filePath", file.get("filePath"));
        obj.add("originName", file.get("originName"));
        return ok(obj);
    }

    /** Form or JSON body: md5, isMoreOnce, filePath, originName; answers the file's record. */
    private synchronized Object result(ApiServer.Request req) {
        String type = req.header("Content-Type");
        JsonObject in = type != null && type.startsWith("application/json") ? req.json(JsonObject.class) : null;
        String md5 = in != null ? in.get("md5").getAsString() : req.required("md5");
        String filePath = in != null ? in.get("filePath").getAsString() : req.param("filePath");
        JsonObject file = files.get(md5);
        if (file == null || !file.get("filePath").getAsString().equals(filePath)) {
            throw new ApiServer.HttpError(404, "no such file");
        }
        JsonObject obj = file.deepCopy();
        obj.addProperty("md5", md5);
        obj.addProperty("isMoreOnce", in != null ? in.get("isMoreOnce").getAsString() : req.param("isMoreOnce"));
        return ok(obj);
    }

    private static JsonObject ok(JsonObject obj) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "");
        o.add("obj", obj);
        return o;
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] v = form.get(name);
        if (v == null) throw new ApiServer.HttpError(400, name + " is missing");
        return new String(v, StandardCharsets.UTF_8);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** multipart/form-data fields by name, as bytes. */
    private static Map<String, byte[]> multipart(ApiServer.Request req) {
        String type = req.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new ApiServer.HttpError(400, "multipart body expected");
        String delimiter = "--" + type.substring(at + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back
        String body = new String(req.body(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> form = new HashMap<>();
        for (String part : body.split(Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher m = NAME.matcher(part.substring(0, head));
            if (m.find()) {
                form.put(m.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return form;
    }
}
