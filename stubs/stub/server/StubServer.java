// Stand-in for the app's backend (its real server can't be had): a small HTTP server on loopback that answers the app's calls.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the endpoints of BuildingApi from a Store seeded afresh from seed.json. Every call but
 * login and log/report carries a token from login. Answers are HTTP 200 with the envelope
 * {result, message, data}: result 0 and data on success, else result 1, the message and data {}.
 */
public class StubServer {

    private static final Set<String> WITHOUT_TOKEN = Set.of("/v2/api/login", "/v2/api/log/report");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    /** Starts a server on 127.0.0.1 at port (0 picks a free one) and answers its base URL, e.g. "http://127.0.0.1:8080". */
    public static String start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        Store store = new Store(base);
        Stats stats = new Stats(store);
        http.createContext("/", exchange -> {
            try (exchange) {
                synchronized (store) {
                    handle(store, stats, exchange);
                }
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return base;
    }

    /** Runs the server by hand: the optional argument is the port (default 8080). */
    public static void main(String[] args) throws Exception {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080) + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    private static void handle(Store store, Stats stats, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] bytes = store.file(path.substring("/files/".length()));
            send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
            return;
        }
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""), p, parts);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        JsonObject reply = new JsonObject();
        try {
            Long uid = store.user(p.get("token"));
            if (uid == null && !WITHOUT_TOKEN.contains(path)) {
                throw new IllegalArgumentException("invalid token");
            }
            JsonObject data = call(store, stats, path, uid == null ? 0 : uid, p, parts);
            if (data == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            reply.addProperty("result", 0);
            reply.addProperty("message", "");
            reply.add("data", data);
        } catch (RuntimeException e) {
            reply.addProperty("result", 1);
            reply.addProperty("message", String.valueOf(e.getMessage()));
            reply.add("data", new JsonObject());
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static JsonObject call(Store s, Stats stats, String path, long uid, Map<String, String> p, Map<String, byte[]> parts) {
        return switch (path) {
            case "/v2/api/login" -> s.login(p);
            case "/v2/api/logout" -> s.logout(p);
            case "/v2/api/change_password" -> s.changePassword(uid, p);
            case "/v2/api/mine/teams_and_project" -> s.teamsAndProjects(uid);
            case "/v2/api/project/check_task/list" -> s.checkTaskList(uid, p);
            case "/v2/api/permission" -> s.permission(p);
            case "/v2/api/team/category/list" -> s.checkItems(p);
            case "/v2/api/project/area/list" -> s.areas(p);
            case "/v2/api/assign_check_item/get" -> s.assignInfo(p);
            case "/v2/api/team_and_project/setting" -> s.settings(p);
            case "/v3/api/project/setting/" -> s.customSettings(p);
            case "/v2/api/report_status" -> s.reportStatus(p);
            case "/v2/api/project/check_task/issue/report" -> s.reportIssues(uid, p);
            case "/v2/api/project/check_task/single/info" -> s.taskDetail(p);
            case "/v2/api/project/check_task/single/check_update" -> s.checkUpdate(p);
            case "/v2/api/repossession/get" -> s.repossession(p);
            case "/v2/api/repossession/report" -> s.reportRepossession(p);
            case "/v2/api/project/upload_auth" -> s.uploadAuth();
            case "/v2/api/project/report_image" -> s.reportImage(p, parts);
            case "/v3/api/file/download/" -> s.fileUrls(p);
            case "/v2/api/log/report" -> s.clientLog(p, parts);
            case "/v3/api/common/module_version/" -> s.moduleVersion(p);
            case "/v3/api/common/module_update_notice/" -> s.moduleNotice(p);
            case "/v2/api/statistic/get_project_list" -> stats.projects(uid);
            case "/v2/api/statistic/get_daterange_options" -> stats.dateRanges();
            case "/v2/api/statistic/project/checker_stat/ydyf" -> stats.checkers("project_id", p);
            case "/v2/api/statistic/task/checker_stat" -> stats.checkers("task_id", p);
            case "/v2/api/statistic/project/repairer_stat/ydyf" -> stats.repairers("project_id", p);
            case "/v2/api/statistic/task/repairer_stat" -> stats.repairers("task_id", p);
            case "/v2/api/statistic/project/task_stat/ydyf" -> stats.projectTotal(p);
            case "/v2/api/statistic/project/get_task_list/ydyf" -> stats.taskList(p);
            case "/v2/api/statistic/task/issues_stat/ydyf" -> stats.taskIssues(p);
            case "/v2/api/statistic/project/issue_repaire_stat/ydyf" -> stats.repairs("project_id", p);
            case "/v2/api/statistic/task/issue_repaire_stat" -> stats.repairs("task_id", p);
            case "/v2/api/statistic/task/checkitem_stat" -> stats.checkItems(p);
            case "/v2/api/statistic/project/building/list" -> stats.projectBuildings(p);
            case "/v2/api/statistic/task/building/list" -> stats.taskBuildings(p);
            case "/v2/api/statistic/task/stat/fhys", "/v2/api/statistic/task/stat/rhyf",
                 "/v2/api/statistic/task/building/stat/fhys", "/v2/api/statistic/task/building/stat/rhyf" -> stats.houseOverview(p);
            default -> null;
        };
    }

    /** Adds the pairs of a query string or form-encoded body ("a=1&b=2"). */
    private static void parseForm(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts go to p, parts with a filename to parts, by their names. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> parts) {
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the split
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headEnd).contains("filename=")) {
                parts.put(name.group(1), value);
            } else {
                p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
