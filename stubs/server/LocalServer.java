// Stand-in for the app's own backends (wallpaper categories and images, the "more wallpaper apps"
// list, the themes/fonts/ringtones catalogue with the icon-pack zips, and the fonts/ringtones
// download counters): a small local HTTP server that lists and serves the files under
// stubs/server/data/. Start: java stubs/server/LocalServer.java [port]   (default 8089, 127.0.0.1).
// The app reaches it through the string resource server_base_url. Under /games/ (string games_server_url) it
// is the games server: player profiles (token sessions), scores and ranks (day, event, all), friend
// challenges by code, progress/pass uploads and online match turns (a dominoes match keeps its table: the deal,
// line, hands and boneyard), kept in memory while it runs; live events
// come from data/games_events.json (one event a line) and a score of a live event's game counts on its board.
// Under /phrasebook (string tools_api_base) it serves the phrasebook's categories and phrases. /air gives the
// air quality / UV tool its hours, /rates.json (string tools_rates_url) the converter's exchange rates.
// /trivia and /trivia/categories (tools_api_base) give the trivia questions and categories of data/trivia/.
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
    private static File eventsFile;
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
        eventsFile = new File(data, "games_events.json");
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
        if (path.startsWith("/games/")) {
            games(ex, path.substring("/games".length()), query);
        } else if (path.equals("/getCatagory.php")) {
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
        } else if (path.equals("/rates.json")) {
            sendFile(ex, new File(data, "rates.json"));
        } else if (path.equals("/categories")) {
            sendJson(ex, catalogue(data, base));
        } else if (path.equals("/fonts-api") || path.equals("/ringtones-api")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int n = downloads.merge(path + body, 1, Integer::sum);
            sendJson(ex, "{\"success\":true,\"downloads\":" + n + "}");
        } else if (path.equals("/air")) {
            // The coming 24 hours' UV index and US AQI for a city or lat/lon, from now's hour on
            // (data/air.json: the same curve for every place; null where an hour has no value).
            String city = param(query, "city");
            if ((city == null || city.isEmpty()) && (param(query, "lat") == null || param(query, "lon") == null)) { error(ex, 400, "no_place"); return; }
            String hours = new String(Files.readAllBytes(new File(data, "air.json").toPath()), StandardCharsets.UTF_8).trim();
            long hour = System.currentTimeMillis() / 3600000L * 3600L;
            StringBuilder times = new StringBuilder();
            for (int i = 0; i < 24; i++) times.append(i > 0 ? "," : "").append(hour + i * 3600L);
            String place = city != null && !city.isEmpty() ? city : param(query, "lat") + ", " + param(query, "lon");
            sendJson(ex, "{\"place\":" + q(place) + ",\"hourly\":{\"time\":[" + times + "]," + hours.substring(1) + "}");
        } else if (path.equals("/phrasebook/categories")) {
            sendFile(ex, new File(data, "phrasebook/categories.json"));
        } else if (path.equals("/phrasebook")) {
            // The phrases (one JSON object a line) of one category, or all of them.
            String category = param(query, "category");
            StringBuilder sb = new StringBuilder("{\"items\":[");
            String sep = "";
            for (String line : Files.readAllLines(new File(data, "phrasebook/phrases.jsonl").toPath(), StandardCharsets.UTF_8)) {
                if (line.isBlank() || (category != null && !line.contains("\"category\":" + q(category)))) continue;
                sb.append(sep).append(line.trim());
                sep = ",";
            }
            sendJson(ex, sb.append("]}").toString());
        } else if (path.equals("/trivia") || path.equals("/trivia/categories")) {
            trivia(ex, data, path, query);
        } else if (path.startsWith("/files/")) {
            sendFile(ex, new File(data, path.substring("/files/".length())));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Trivia (string tools_api_base): a language's categories, or its questions of one category and difficulty
     * when given, shuffled, at most count (data/trivia/categories.jsonl and questions.jsonl, one JSON object a line).
     */
    private static void trivia(HttpExchange ex, File data, String path, String query) throws IOException {
        boolean categories = path.endsWith("/categories");
        java.util.List<String> wanted = new java.util.ArrayList<>();
        for (String key : new String[]{"lang", "category", "difficulty"}) {
            String value = param(query, key);
            if (value != null && !value.isEmpty()) wanted.add("\"" + key + "\":" + q(value));
        }
        java.util.List<String> items = new java.util.ArrayList<>();
        for (String line : Files.readAllLines(new File(data, categories ? "trivia/categories.jsonl" : "trivia/questions.jsonl").toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && wanted.stream().allMatch(line::contains)) items.add(line.trim());
        }
        String count = param(query, "count");
        if (!categories) java.util.Collections.shuffle(items);
        if (!categories && count != null) items = items.subList(0, Math.min(items.size(), Integer.parseInt(count)));
        sendJson(ex, "{\"" + (categories ? "categories" : "questions") + "\":[" + String.join(",", items) + "]}");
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

    // ===== Games server =====
    private static final Map<String, String> players = new ConcurrentHashMap<>();          // token -> name
    private static final java.util.List<String[]> scores = new java.util.concurrent.CopyOnWriteArrayList<>(); // token, game, score, day, event
    private static final int CHALLENGE_PLAYERS = 10;
    private static final Map<String, String[]> challenges = new ConcurrentHashMap<>();     // code -> game, score, from token, joined tokens, seed, rule, settings
    private static final Map<String, java.util.List<String[]>> challengeResults = new ConcurrentHashMap<>(); // code -> token, score, time_ms, moves, solved
    private static final Map<String, java.util.List<String>> matches = new ConcurrentHashMap<>(); // id -> game, token1, token2?, moves...
    private static final Map<String, Dominoes> tables = new ConcurrentHashMap<>();               // id -> a dominoes match's table

    private static synchronized void games(HttpExchange ex, String path, String query) throws IOException {
        String body = ex.getRequestMethod().equals("POST") ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") && players.containsKey(auth.substring(7)) ? auth.substring(7) : null;
        String today = java.time.LocalDate.now().toString();
        if (path.equals("/profile")) {
            String name = str(body, "name");
            if (name == null || name.isEmpty()) { error(ex, 400, "bad_name"); return; }
            if (token == null) token = java.util.UUID.randomUUID().toString();
            players.put(token, name);
            sendJson(ex, "{\"token\":" + q(token) + ",\"name\":" + q(name) + "}");
            return;
        }
        if (path.equals("/events")) {
            // Public: the events of games_events.json that have not ended, upcoming ones included.
            StringBuilder sb = new StringBuilder("{\"active\":[");
            String sep = "";
            for (String e : events()) {
                long end = time(e, "ends_at");
                if (end != 0 && end <= System.currentTimeMillis()) continue;
                sb.append(sep).append(e);
                sep = ",";
            }
            sendJson(ex, sb.append("]}").toString());
            return;
        }
        if (token == null) { error(ex, 401, "no_profile"); return; }
        if (path.equals("/scores") && body.isEmpty()) {
            String game = param(query, "game"), period = param(query, "period"), event = param(query, "event");
            java.util.List<String[]> board = board(game, period, event, today);
            StringBuilder sb = new StringBuilder("{\"scores\":[");
            for (int i = 0; i < board.size() && i < 100; i++) {
                String[] r = board.get(i);
                if (i > 0) sb.append(',');
                sb.append("{\"rank\":").append(i + 1).append(",\"name\":").append(q(players.get(r[0])))
                        .append(",\"score\":").append(r[2]).append(",\"me\":").append(r[0].equals(token)).append('}');
            }
            sendJson(ex, sb.append("]}").toString());
        } else if (path.equals("/scores")) {
            String game = str(body, "game_key");
            long score = num(body, "score");
            int before = rankOf(board(game, "ALL", null, today), token);
            long oldBest = before > 0 ? Long.parseLong(board(game, "ALL", null, today).get(before - 1)[2]) : Long.MIN_VALUE;
            scores.add(new String[]{token, game, String.valueOf(score), today, eventOf(game)});
            java.util.List<String[]> all = board(game, "ALL", null, today);
            int rank = rankOf(all, token);
            sendJson(ex, "{\"new_best\":" + (score > oldBest) + ",\"best\":{\"score\":" + all.get(rank - 1)[2] + "},\"rank\":" + rank
                    + ",\"in_top_100\":" + (rank <= 100) + ",\"on_boards\":true,\"daily\":" + body.contains("\"daily\":true")
                    + ",\"periods\":{\"day\":{\"rank\":" + rankOf(board(game, "DAY", null, today), token) + "}}}");
        } else if ((path.equals("/challenges") || path.equals("/challenges/me")) && body.isEmpty()) {
            StringBuilder sb = new StringBuilder("{\"challenges\":[");
            String sep = "";
            for (Map.Entry<String, String[]> c : challenges.entrySet()) {
                if (c.getValue().length < 4 || !c.getValue()[3].contains(token)) continue;
                sb.append(sep).append("{\"id\":").append(q(c.getKey())).append(",\"game\":").append(q(c.getValue()[0]))
                        .append(",\"from\":").append(q(players.get(c.getValue()[2])))
                        .append(",\"seed\":").append(q(c.getValue()[4])).append(",\"rule\":").append(q(c.getValue()[5]))
                        .append(",\"settings\":").append(q(c.getValue()[6])).append('}');
                sep = ",";
            }
            sendJson(ex, sb.append("]}").toString());
        } else if (path.equals("/challenges")) {
            String code;
            do {
                code = Long.toString((long) (Math.random() * 2176782336L), 36).toUpperCase();
            } while (code.length() != 6 || challenges.containsKey(code));
            String rule = str(body, "rule");
            challenges.put(code, new String[]{str(body, "game_key"), String.valueOf(num(body, "score")), token, "",
                    String.valueOf(new java.util.Random().nextInt(Integer.MAX_VALUE)), rule == null ? "score_desc" : rule,
                    str(body, "settings") == null ? "" : str(body, "settings")});
            String[] c = challenges.get(code);
            // The whole challenge: who is in it so far (the sender) and how many it takes.
            sendJson(ex, "{\"code\":" + q(code) + ",\"id\":" + q(code) + ",\"game\":" + q(c[0]) + ",\"from\":" + q(players.get(token))
                    + ",\"seed\":" + q(c[4]) + ",\"rule\":" + q(c[5]) + ",\"settings\":" + q(c[6])
                    + ",\"players\":[" + q(players.get(token)) + "],\"max_players\":" + CHALLENGE_PLAYERS + "}");
        } else if (path.startsWith("/challenges/")) {
            String[] parts = path.substring("/challenges/".length()).split("/");
            String[] c = challenges.get(parts[0].toUpperCase());
            if (c == null) { error(ex, 404, "not_found"); return; }
            if (parts.length > 1 && !c[3].contains(token)) {
                // The sender and up to CHALLENGE_PLAYERS - 1 others.
                if (c[3].split(";", -1).length >= CHALLENGE_PLAYERS) { error(ex, 409, "challenge_full"); return; }
                c[3] = c[3] + token + ";";
            }
            java.util.List<String[]> results = challengeResults.computeIfAbsent(parts[0].toUpperCase(), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (parts.length > 1 && parts[1].equals("result")) {
                String me = token;
                results.removeIf(r -> r[0].equals(me));
                results.add(new String[]{me, String.valueOf(num(body, "score")), String.valueOf(num(body, "time_ms")),
                        String.valueOf(num(body, "moves")), String.valueOf(body.contains("\"solved\":true"))});
            }
            StringBuilder sb = new StringBuilder("[");
            for (String[] r : results) {
                if (sb.length() > 1) sb.append(',');
                sb.append("{\"name\":").append(q(players.get(r[0]))).append(",\"score\":").append(r[1]).append(",\"time_ms\":").append(r[2])
                        .append(",\"moves\":").append(r[3]).append(",\"solved\":").append(r[4]).append('}');
            }
            sendJson(ex, "{\"code\":" + q(parts[0].toUpperCase()) + ",\"game\":" + q(c[0]) + ",\"score\":" + c[1]
                    + ",\"from\":" + q(players.get(c[2])) + ",\"results\":" + sb.append(']') + "}");
        } else if (path.equals("/players/me") && ex.getRequestMethod().equals("DELETE")) {
            // The account goes: its name, and the seat of its open matches.
            players.remove(token);
            String me = token;
            matches.values().removeIf(v -> v.get(1).equals(me) || v.get(2).equals(me));
            sendJson(ex, "{\"ok\":true}");
        } else if (path.equals("/players/me")) {
            sendJson(ex, "{\"player\":{\"name\":" + q(players.get(token)) + "}}");
        } else if (path.equals("/players/me/events")) {
            // The player's standing in each event and game played; the badge goes to the event's top 10.
            StringBuilder sb = new StringBuilder("{\"events\":[");
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (String[] r : scores) {
                if (!r[0].equals(token) || r[4] == null || !seen.add(r[4] + "/" + r[1])) continue;
                int rank = rankOf(board(r[1], "EVENT", r[4], today), token);
                sb.append(seen.size() > 1 ? "," : "").append("{\"event_id\":").append(q(r[4])).append(",\"game_key\":").append(q(r[1]))
                        .append(",\"rank\":").append(rank).append(",\"badge_earned\":").append(rank <= 10).append('}');
            }
            sendJson(ex, sb.append("]}").toString());
        } else if (path.equals("/progress") || path.equals("/passes")) {
            sendJson(ex, "{\"ok\":true,\"granted\":" + (body.split("\"ms\"").length - 1) + "}");
        } else if (path.equals("/matches") && body.isEmpty()) {
            for (Map.Entry<String, java.util.List<String>> m : matches.entrySet()) {
                java.util.List<String> v = m.getValue();
                if (v.get(1).equals(token) || v.get(2).equals(token)) { sendJson(ex, "{\"match\":" + match(m.getKey(), v, token) + "}"); return; }
            }
            sendJson(ex, "{\"match\":null}");
        } else if (path.equals("/matches")) {
            String game = str(body, "game_key");
            for (Map.Entry<String, java.util.List<String>> m : matches.entrySet()) {
                java.util.List<String> v = m.getValue();
                if (v.get(0).equals(game) && v.get(2).isEmpty() && !v.get(1).equals(token)) {
                    v.set(2, token);
                    sendJson(ex, match(m.getKey(), v, token));
                    return;
                }
            }
            String id = java.util.UUID.randomUUID().toString().substring(0, 8);
            matches.put(id, new java.util.concurrent.CopyOnWriteArrayList<>(new String[]{game, token, ""}));
            if ("DOMINOES".equals(game)) tables.put(id, new Dominoes());
            sendJson(ex, match(id, matches.get(id), token));
        } else if (path.equals("/matches/leave")) {
            String me = token;
            matches.values().removeIf(v -> v.get(1).equals(me) || v.get(2).equals(me));
            sendJson(ex, "{\"ok\":true}");
        } else if (path.equals("/matches/me")) {
            StringBuilder sb = new StringBuilder("{\"matches\":[");
            String sep = "";
            for (Map.Entry<String, java.util.List<String>> m : matches.entrySet()) {
                java.util.List<String> v = m.getValue();
                if (!v.get(1).equals(token) && !v.get(2).equals(token)) continue;
                sb.append(sep).append(match(m.getKey(), v, token));
                sep = ",";
            }
            sendJson(ex, sb.append("]}").toString());
        } else if (path.startsWith("/matches/") && path.endsWith("/join")) {
            // Joining by the match's id (its link) takes the free second seat.
            String id = path.substring("/matches/".length(), path.length() - "/join".length());
            java.util.List<String> v = matches.get(id);
            if (v == null) { error(ex, 404, "code_not_found"); return; }
            if (v.get(2).isEmpty() && !v.get(1).equals(token)) v.set(2, token);
            if (!v.get(1).equals(token) && !v.get(2).equals(token)) { error(ex, 409, "match_full"); return; }
            sendJson(ex, match(id, v, token));
        } else if (path.startsWith("/matches/")) {
            String[] parts = path.substring("/matches/".length()).split("/");
            java.util.List<String> v = matches.get(parts[0]);
            if (v == null || !(v.get(1).equals(token) || v.get(2).equals(token))) { error(ex, 404, "not_found"); return; }
            if (parts.length > 1 && parts[1].equals("turn")) {
                // Seats move in turn: seat 1 makes the even moves, seat 2 the odd ones.
                boolean first = v.get(1).equals(token);
                Dominoes table = tables.get(parts[0]);
                // Dominoes: the table says whose turn it is (a draw keeps it) and plays the move.
                if (v.get(2).isEmpty() || (table != null ? table.turn != (first ? 1 : 2) : ((v.size() - 3) % 2 == 0) != first)) { error(ex, 409, "not_your_turn"); return; }
                String move = table != null ? table.move(first ? 1 : 2, str(body, "move")) : str(body, "move");
                if (move == null) { error(ex, 409, "bad_move"); return; }
                v.add(move);
            }
            // A poll (GET) gets the match wrapped: {"match": ...}.
            sendJson(ex, parts.length > 1 ? match(parts[0], v, token) : "{\"match\":" + match(parts[0], v, token) + "}");
        } else {
            error(ex, 404, "not_found");
        }
    }

    private static String match(String id, java.util.List<String> v, String token) {
        Dominoes table = tables.get(id);
        StringBuilder moves = new StringBuilder("[");
        for (int i = 3; i < v.size(); i++) moves.append(i > 3 ? "," : "").append(table != null ? v.get(i) : q(v.get(i)));
        String other = v.get(1).equals(token) ? v.get(2) : v.get(1);
        int seat = v.get(1).equals(token) ? 1 : 2;
        // A dominoes match's turn is the seat to move, and its table comes as the match's state.
        return "{\"id\":" + q(id) + ",\"game\":" + q(v.get(0)) + ",\"token\":" + q(token) + ",\"opponent\":"
                + (other.isEmpty() ? "null" : q(players.get(other))) + ",\"seat\":" + seat + ",\"turn\":" + (table != null ? table.turn : v.size() - 3)
                + (table != null ? table.state(seat) : "") + ",\"moves\":" + moves + "]}";
    }

    /**
     * A dominoes match's table: a shuffled double-six set dealt 7 to each seat, the line as [left, right] pips
     * from its left end, the boneyard, the seat to move (seat 1 starts) and, once over, the result and the
     * winner (0 for a draw). Each move is kept as the JSON the match lists: seat, tile and end, or the tiles drawn.
     */
    private static final class Dominoes {
        final java.util.List<java.util.List<int[]>> hands = java.util.List.of(new java.util.ArrayList<>(), new java.util.ArrayList<>());
        final java.util.LinkedList<int[]> line = new java.util.LinkedList<>();
        final java.util.List<int[]> boneyard = new java.util.ArrayList<>();
        int turn = 1;
        int winner;
        String result;

        Dominoes() {
            for (int a = 0; a <= 6; a++) for (int b = a; b <= 6; b++) boneyard.add(new int[]{a, b});
            java.util.Collections.shuffle(boneyard);
            for (int i = 0; i < 14; i++) hands.get(i % 2).add(boneyard.remove(0));
        }

        /** Plays seat's move ("draw", or "a-b" with ":L" or ":R" for the end once the line has a tile); null when not allowed. */
        String move(int seat, String move) {
            java.util.List<int[]> hand = hands.get(seat - 1);
            if ("draw".equals(move)) {
                // Draws until a tile fits or the boneyard is empty; with none that fits, the turn passes.
                if (result != null || fits(hand) || boneyard.isEmpty()) return null;
                int n = 0;
                for (; !boneyard.isEmpty() && !fits(hand); n++) hand.add(boneyard.remove(0));
                return "{\"seat\":" + seat + ",\"draw\":" + n + (fits(hand) ? "" : next(seat)) + "}";
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([0-6])-([0-6])(:[LR])?").matcher(move == null ? "" : move);
            if (result != null || !m.matches()) return null;
            int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(2));
            boolean left = ":L".equals(m.group(3));
            int[] tile = hand.stream().filter(t -> t[0] == Math.min(a, b) && t[1] == Math.max(a, b)).findFirst().orElse(null);
            int end = line.isEmpty() ? a : left ? line.getFirst()[0] : line.getLast()[1];
            if (tile == null || (a != end && b != end)) return null;
            hand.remove(tile);
            // The tile turns so that its touching half meets the end.
            if (line.isEmpty()) line.add(new int[]{a, b});
            else if (left) line.addFirst(b == end ? new int[]{a, b} : new int[]{b, a});
            else line.addLast(a == end ? new int[]{a, b} : new int[]{b, a});
            String played = "{\"seat\":" + seat + ",\"tile\":\"" + a + "-" + b + "\"" + (line.size() > 1 ? ",\"end\":\"" + (left ? "L" : "R") + "\"" : "");
            if (hand.isEmpty()) {
                result = "win";
                winner = seat;
                return played + "}";
            }
            return played + next(seat) + "}";
        }

        /**
         * The turn goes to the other seat; a seat that can neither play nor draw passes it back, and when neither
         * seat can, the line is blocked: the lower pip total wins (equal totals draw).
         */
        String next(int seat) {
            turn = 3 - seat;
            if (!boneyard.isEmpty() || fits(hands.get(turn - 1))) return "";
            turn = seat;
            if (fits(hands.get(seat - 1))) return ",\"passed\":" + (3 - seat);
            int one = pips(hands.get(0)), two = pips(hands.get(1));
            result = one == two ? "draw" : "win";
            winner = one == two ? 0 : one < two ? 1 : 2;
            return ",\"blocked\":true";
        }

        boolean fits(java.util.List<int[]> hand) {
            if (line.isEmpty()) return !hand.isEmpty();
            int l = line.getFirst()[0], r = line.getLast()[1];
            return hand.stream().anyMatch(t -> t[0] == l || t[1] == l || t[0] == r || t[1] == r);
        }

        static int pips(java.util.List<int[]> hand) {
            return hand.stream().mapToInt(t -> t[0] + t[1]).sum();
        }

        static String tiles(java.util.List<int[]> tiles) {
            return tiles.stream().map(t -> "\"" + t[0] + "-" + t[1] + "\"").collect(java.util.stream.Collectors.joining(",", "[", "]"));
        }

        /** The match's state as seat sees it: counts by seat, the line, its hand, the boneyard's size; every hand once over. */
        String state(int seat) {
            String lineJson = line.stream().map(t -> "[" + t[0] + "," + t[1] + "]").collect(java.util.stream.Collectors.joining(",", "[", "]"));
            return ",\"state\":{\"counts\":{\"1\":" + hands.get(0).size() + ",\"2\":" + hands.get(1).size() + "},\"line\":" + lineJson
                    + ",\"hand\":" + tiles(hands.get(seat - 1)) + ",\"boneyard\":" + boneyard.size()
                    + (result == null ? "}" : ",\"hands\":{\"1\":" + tiles(hands.get(0)) + ",\"2\":" + tiles(hands.get(1)) + "}},\"result\":" + q(result) + ",\"winner\":" + winner);
        }
    }

    /** The events of games_events.json, one JSON object a line (lines starting with {"id"). */
    private static java.util.List<String> events() throws IOException {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (!eventsFile.isFile()) return out;
        for (String line : Files.readAllLines(eventsFile.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().startsWith("{\"id\"")) out.add(line.trim().replaceFirst(",$", ""));
        }
        return out;
    }

    private static long time(String json, String key) {
        String t = str(json, key);
        return t == null ? 0L : java.time.Instant.parse(t).toEpochMilli();
    }

    /** The live event (started, not ended) that has the game, or null: a score counts on its board. */
    private static String eventOf(String game) throws IOException {
        long now = System.currentTimeMillis();
        for (String e : events()) {
            long end = time(e, "ends_at");
            if (time(e, "starts_at") <= now && (end == 0 || now < end)
                    && java.util.regex.Pattern.compile("\"game_keys\"\\s*:\\s*\\[[^\\]]*\"" + game + "\"").matcher(e).find()) return str(e, "id");
        }
        return null;
    }

    /** Each player's best (highest) score of a game in the period, best first. */
    private static java.util.List<String[]> board(String game, String period, String event, String today) {
        Map<String, String[]> best = new java.util.HashMap<>();
        for (String[] r : scores) {
            if (!r[1].equals(game) || ("DAY".equals(period) && !r[3].equals(today))
                    || ("EVENT".equals(period) && (event == null || !event.equals(r[4])))) continue;
            String[] old = best.get(r[0]);
            if (old == null || Long.parseLong(r[2]) > Long.parseLong(old[2])) best.put(r[0], r);
        }
        java.util.List<String[]> list = new java.util.ArrayList<>(best.values());
        list.sort((a, b) -> Long.compare(Long.parseLong(b[2]), Long.parseLong(a[2])));
        return list;
    }

    private static int rankOf(java.util.List<String[]> board, String token) {
        for (int i = 0; i < board.size(); i++) if (board.get(i)[0].equals(token)) return i + 1;
        return 0;
    }

    private static String str(String json, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    private static long num(String json, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        return m.find() ? Long.parseLong(m.group(1)) : 0L;
    }

    private static void error(HttpExchange ex, int code, String error) throws IOException {
        send(ex, code, "application/json", ("{\"error\":" + q(error) + "}").getBytes(StandardCharsets.UTF_8));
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
