// Stand-in for the app's own backends (wallpaper categories and images, the "more wallpaper apps"
// list, the themes/fonts/ringtones catalogue with the icon-pack zips, and the fonts/ringtones
// download counters): a small local HTTP server that lists and serves the files under
// stubs/server/data/. Start: java stubs/server/LocalServer.java [port]   (default 8089, 127.0.0.1).
// The app reaches it through the string resource server_base_url.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalServer {

    private static HttpServer running;
    private static final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, dataDir());
        System.out.println("LocalServer on http://127.0.0.1:" + port + "/ serving " + dataDir());
    }

    /** The data folder next to this file, found from the working directory (project root or stubs/server). */
    public static File dataDir() {
        for (String p : new String[]{"stubs/server/data", "data", "../stubs/server/data"}) {
            File f = new File(p);
            if (f.isDirectory()) return f.getAbsoluteFile();
        }
        return new File("stubs/server/data").getAbsoluteFile();
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized HttpServer start(int port, File data) throws IOException {
        if (running != null) return running;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data, "http://127.0.0.1:" + port + "/");
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        running = server;
        return server;
    }

    private static void handle(HttpExchange ex, File data, String base) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getPath(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getQuery();
        if (path.contains("..")) { send(ex, 403, "text/plain", new byte[0]); return; }
        if (path.equals("/getCatagory.php")) {
            StringBuilder sb = new StringBuilder("{\"category\":[");
            File[] albums = sorted(new File(data, "wallpapers").listFiles(File::isDirectory));
            for (int i = 0; i < albums.length; i++) {
                File[] imgs = images(albums[i]);
                if (i > 0) sb.append(',');
                sb.append("{\"id\":").append(q(albums[i].getName()))
                        .append(",\"album\":").append(q(albums[i].getName().replace('_', ' ')))
                        .append(",\"count\":").append(imgs.length)
                        .append(",\"thumb\":").append(q(imgs.length > 0 ? base + "wallpapers/archive/images/" + albums[i].getName() + "/" + imgs[0].getName() : ""))
                        .append('}');
            }
            sendJson(ex, sb.append("]}").toString());
        } else if (path.equals("/getWallpapers.php")) {
            // One album's images, or every album's when no album_id is given.
            String album = param(query, "album_id");
            File[] albums = album == null ? sorted(new File(data, "wallpapers").listFiles(File::isDirectory))
                    : new File[]{new File(data, "wallpapers/" + album)};
            if (album != null && (album.contains("/") || !albums[0].isDirectory())) { send(ex, 404, "application/json", "{\"images\":[]}".getBytes(StandardCharsets.UTF_8)); return; }
            StringBuilder sb = new StringBuilder("{\"images\":[");
            String sep = "";
            for (File dir : albums) {
                for (File img : images(dir)) {
                    sb.append(sep).append("{\"name\":").append(q(dir.getName() + "/" + img.getName())).append('}');
                    sep = ",";
                }
            }
            sendJson(ex, sb.append("]}").toString());
        } else if (path.startsWith("/wallpapers/archive/images/")) {
            sendFile(ex, new File(data, "wallpapers/" + path.substring("/wallpapers/archive/images/".length())));
        } else if (path.equals("/api/ANewWallpaper/getNewWallpaper.php")) {
            sendFile(ex, new File(data, "wallpaper_apps.json"));
        } else if (path.equals("/categories")) {
            sendJson(ex, catalogue(data, base));
        } else if (path.equals("/fonts-api") || path.equals("/ringtones-api")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int n = downloads.merge(path + body, 1, Integer::sum);
            sendJson(ex, "{\"success\":true,\"downloads\":" + n + "}");
        } else if (path.startsWith("/files/")) {
            sendFile(ex, new File(data, path.substring("/files/".length())));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Themes (one folder each: theme.json, thumb.png, icons.zip, wallpaper.png), fonts and ringtones present. */
    private static String catalogue(File data, String base) throws IOException {
        StringBuilder sb = new StringBuilder("{\"success\":true,\"data\":{\"themes\":[");
        File[] themes = sorted(new File(data, "themes").listFiles(File::isDirectory));
        for (int i = 0; i < themes.length; i++) {
            File t = themes[i];
            File meta = new File(t, "theme.json");
            String fields = meta.isFile() ? new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8).trim() : "{}";
            fields = fields.substring(1, fields.length() - 1).trim();
            String url = base + "files/themes/" + t.getName() + "/";
            File zip = new File(t, "icons.zip");
            if (i > 0) sb.append(',');
            sb.append("{\"id\":").append(q(t.getName()));
            if (!fields.isEmpty()) sb.append(',').append(fields);
            sb.append(",\"thumbImage\":").append(q(url + "thumb.png"))
                    .append(",\"wallpaper\":").append(q(new File(t, "wallpaper.png").isFile() ? url + "wallpaper.png" : ""))
                    .append(",\"iconPack\":{\"id\":").append(q(t.getName()))
                    .append(",\"url\":").append(q(url + "icons.zip"))
                    .append(",\"updatedAt\":").append(zip.lastModified() / 1000).append("}}");
        }
        sb.append("],\"fonts\":[");
        list(sb, new File(data, "fonts"), base + "files/fonts/", "fontUrl");
        sb.append("],\"ringtones\":[");
        list(sb, new File(data, "ringtones"), base + "files/ringtones/", "url");
        return sb.append("]}}").toString();
    }

    private static void list(StringBuilder sb, File dir, String url, String urlKey) {
        File[] files = sorted(dir.listFiles(File::isFile));
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (i > 0) sb.append(',');
            sb.append("{\"id\":").append(q(name.replaceFirst("\\.[^.]+$", "")))
                    .append(",\"name\":").append(q(name.replaceFirst("\\.[^.]+$", "").replace('_', ' ')))
                    .append(",\"").append(urlKey).append("\":").append(q(url + name)).append('}');
        }
    }

    private static File[] images(File dir) {
        return sorted(dir.listFiles(f -> f.isFile() && f.getName().matches("(?i).*\\.(png|jpe?g|webp)")));
    }

    private static File[] sorted(File[] files) {
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    private static String param(String query, String key) {
        if (query == null) return null;
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(key))
                return URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8).trim();
        }
        return null;
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".json") ? "application/json"
                : n.endsWith(".zip") ? "application/zip" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        ex.close();
    }
}
