// Stand-in for the app's backend (its real server can't be had): the data it holds and its account, sync, upload and file calls.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Tables of JSON rows (keys = the app's field names, times in seconds), seeded from seed.json.
 * A row changed here gets `updated` = now, so the `timestamp` cursors of later lists find it.
 */
class Store {

    private static final Gson GSON = new Gson();
    /** Tables whose rows carry no updated/deleted fields. */
    private static final Set<String> UNTIMED = Set.of("groups", "permissions", "group_permissions", "user_groups", "custom_settings", "modules", "date_ranges");

    final String base;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject passwords;
    private final JsonObject templates;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Set<String> auths = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** report_uuid → the reply of its upload; failed uploads → their message. */
    private final Map<String, JsonObject> reports = new HashMap<>();
    private final Map<String, String> failedReports = new HashMap<>();
    final List<Map<String, String>> clientLogs = new ArrayList<>();
    private long nextId = 900000;

    Store(String base) {
        this.base = base;
        JsonObject seed = new JsonParser().parse(new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        passwords = seed.remove("passwords").getAsJsonObject();
        templates = seed.remove("templates").getAsJsonObject();
        for (JsonElement name : seed.remove("files").getAsJsonArray()) {
            try (InputStream in = resource(name.getAsString())) {
                byte[] bytes = in.readAllBytes();
                files.put(md5(bytes), bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        long now = now();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            List<JsonObject> rows = t(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                JsonObject o = newRow(table.getKey());
                row.getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                if (!UNTIMED.contains(table.getKey())) {
                    o.addProperty("updated", now);
                    o.addProperty("deleted", num(o, "deleted"));
                }
                rows.add(o);
            }
        }
    }

    private static InputStream resource(String name) {
        return Objects.requireNonNull(Store.class.getResourceAsStream(name), name + " is not on the class path");
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers over the rows ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long num(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A number parameter; absent, empty or "null" is 0. */
    static long lng(String value) {
        return value == null || value.isBlank() || value.equals("null") ? 0 : Long.parseLong(value.trim());
    }

    /** The ids of a comma list such as "1,2,3". */
    static Set<Long> ids(String list) {
        Set<Long> ids = new HashSet<>();
        for (String id : String.valueOf(list).split(",")) {
            if (id.trim().matches("-?\\d+")) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    static Set<Long> values(List<JsonObject> rows, String key) {
        return rows.stream().map(r -> num(r, key)).collect(Collectors.toSet());
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return t(table).stream().filter(filter).collect(Collectors.toList());
    }

    JsonObject first(String table, String key, long value) {
        return t(table).stream().filter(r -> num(r, key) == value).findFirst().orElse(null);
    }

    /** Rows whose key is one of values and that changed at or after the cursor ts. */
    static Predicate<JsonObject> changed(String key, Set<Long> values, long ts) {
        return r -> values.contains(num(r, key)) && num(r, "updated") >= ts;
    }

    static boolean live(JsonObject row) {
        return num(row, "deleted") == 0;
    }

    private JsonObject newRow(String table) {
        return templates.has(table) ? templates.getAsJsonObject(table).deepCopy() : new JsonObject();
    }

    /** The reply data: key, value, key, value ... */
    static JsonObject data(Object... keysAndValues) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return data;
    }

    private static long ts(Map<String, String> p) {
        return lng(p.get("timestamp"));
    }

    // ---- account ----

    JsonObject login(Map<String, String> p) {
        String name = String.valueOf(p.get("username"));
        JsonObject user = t("users").stream().filter(u -> str(u, "username").equals(name) && live(u)).findFirst().orElse(null);
        if (user == null || !passwords.has(name) || !passwords.get(name).getAsString().equals(p.get("password"))) {
            throw new IllegalArgumentException("wrong username or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(user, "user_id"));
        return data("token", token, "uid", num(user, "user_id"), "name", str(user, "realname"), "timestamp", now());
    }

    /** The user id the token was handed to, or null. */
    Long user(String token) {
        return token == null ? null : tokens.get(token);
    }

    JsonObject logout(Map<String, String> p) {
        tokens.remove(p.get("token"));
        return new JsonObject();
    }

    JsonObject changePassword(long uid, Map<String, String> p) {
        String name = str(first("users", "user_id", uid), "username");
        if (!passwords.has(name) || !passwords.get(name).getAsString().equals(p.get("password"))) {
            throw new IllegalArgumentException("wrong old password");
        }
        String password = p.get("new_password");
        if (password == null || password.isEmpty() || !password.equals(p.get("new_password_confirm"))) {
            throw new IllegalArgumentException("the new password is empty or its two entries differ");
        }
        passwords.addProperty(name, password);
        return new JsonObject();
    }

    // ---- base data ----

    Set<Long> projectsOf(long uid) {
        return values(rows("user_groups", r -> num(r, "user_id") == uid), "project_id");
    }

    JsonObject teamsAndProjects(long uid) {
        Set<Long> mine = projectsOf(uid);
        List<JsonObject> projects = rows("projects", r -> mine.contains(num(r, "id")));
        Set<Long> teamIds = new HashSet<>();
        for (JsonObject project : projects) {
            for (long id = num(project, "team_id"); id != 0 && teamIds.add(id); id = num(first("teams", "id", id), "parent_id")) {
            }
        }
        return data("projects", projects, "teams", rows("teams", r -> teamIds.contains(num(r, "id"))), "timestamp", now());
    }

    /** The user's tasks (those with a task-user relation) in the user's projects among projectIds. */
    List<JsonObject> tasksOf(long uid, Set<Long> projectIds) {
        Set<Long> mine = projectsOf(uid);
        Set<Long> related = values(rows("task_users", r -> num(r, "user_id") == uid), "task_id");
        return rows("tasks", r -> projectIds.contains(num(r, "project_id")) && mine.contains(num(r, "project_id"))
                && related.contains(num(r, "id")));
    }

    JsonObject checkTaskList(long uid, Map<String, String> p) {
        List<JsonObject> tasks = rows("tasks", changed("id", values(tasksOf(uid, ids(p.get("project_id"))), "id"), ts(p)));
        return data("proj_check_task_list", tasks,
                "relation_task_user_list", rows("task_users", changed("task_id", values(tasks, "id"), ts(p))),
                "timestamp", now());
    }

    JsonObject permission(Map<String, String> p) {
        Set<Long> projectIds = ids(p.get("project_id"));
        return data("user", rows("users", r -> num(r, "updated") >= ts(p)),
                "user_in_permission_group", rows("user_groups", r -> projectIds.contains(num(r, "project_id"))),
                "permission", t("permissions"), "permission_group", t("groups"), "permission_in_group", t("group_permissions"),
                "timestamp", now());
    }

    JsonObject checkItems(Map<String, String> p) {
        Predicate<JsonObject> ofTeam = changed("team_id", ids(p.get("team_id")), ts(p));
        return data("category_list", rows("categories", ofTeam), "check_item_list", rows("check_items", ofTeam),
                "relation_category_check_item", rows("category_check_items", ofTeam),
                "check_standar_list", rows("check_standards", ofTeam), "timestamp", now());
    }

    JsonObject areas(Map<String, String> p) {
        return data("area", rows("areas", changed("project_id", ids(p.get("project_id")), ts(p))), "timestamp", now());
    }

    JsonObject assignInfo(Map<String, String> p) {
        Predicate<JsonObject> ofProject = changed("project_id", ids(p.get("project_id")), ts(p));
        return data("assign_check_item_date_day_list", rows("assign_dates", ofProject),
                "assign_check_item_user_list", rows("assign_users", ofProject), "timestamp", now());
    }

    JsonObject settings(Map<String, String> p) {
        return data("project_setting_list", rows("project_settings", changed("project_id", ids(p.get("project_id")), ts(p))),
                "team_setting_list", rows("team_settings", changed("team_id", ids(p.get("team_id")), ts(p))),
                "timestamp", now());
    }

    JsonObject customSettings(Map<String, String> p) {
        Set<Long> projectIds = ids(p.get("project_id"));
        return data("setting", rows("custom_settings", r -> projectIds.contains(num(r, "project_id")) && num(r, "delete_at") == 0));
    }

    // ---- tasks and issues ----

    JsonObject taskDetail(Map<String, String> p) {
        Set<Long> task = Set.of(lng(p.get("task_id")));
        Set<Long> issueIds = values(rows("issues", r -> task.contains(num(r, "task_id"))), "id");
        return data("proj_check_task_list", rows("tasks", changed("id", task, ts(p))),
                "realtion_task_user_list", rows("task_users", changed("task_id", task, ts(p))),
                "proj_check_task_issue_list", rows("issues", changed("task_id", task, ts(p))),
                "proj_check_task_issue_log_list", rows("issue_logs", changed("issue_id", issueIds, ts(p))),
                "timestamp", now());
    }

    /** task_id_and_time = "taskId|secs,..." → the ids whose task, issues or issue logs changed after secs. */
    JsonObject checkUpdate(Map<String, String> p) {
        List<Long> need = new ArrayList<>();
        for (String pair : String.valueOf(p.get("task_id_and_time")).split(",")) {
            String[] f = pair.trim().split("\\|");
            if (f.length != 2) {
                continue;
            }
            Set<Long> task = Set.of(lng(f[0]));
            long after = lng(f[1]) + 1;
            Set<Long> issueIds = values(rows("issues", r -> task.contains(num(r, "task_id"))), "id");
            if (!rows("tasks", changed("id", task, after)).isEmpty() || !rows("issues", changed("task_id", task, after)).isEmpty()
                    || !rows("issue_logs", changed("issue_id", issueIds, after)).isEmpty()) {
                need.add(lng(f[0]));
            }
        }
        return data("need_update", need, "timestamp", now());
    }

    JsonObject reportStatus(Map<String, String> p) {
        String uuid = String.valueOf(p.get("report_uuid"));
        if (failedReports.containsKey(uuid)) {
            return data("status", 2, "status_str", failedReports.get(uuid));
        }
        return reports.containsKey(uuid) ? data("status", 3, "status_str", "done") : data("status", 0, "status_str", "");
    }

    /** Runs an upload once per report_uuid; a repeat answers the first reply, a failure is kept for report_status. */
    private JsonObject once(Map<String, String> p, Function<JsonArray, JsonObject> upload) {
        String uuid = p.get("report_uuid");
        if (uuid == null || uuid.isEmpty()) {
            throw new IllegalArgumentException("report_uuid is missing");
        }
        if (!reports.containsKey(uuid)) {
            try {
                reports.put(uuid, upload.apply(new JsonParser().parse(String.valueOf(p.get("data"))).getAsJsonArray()));
            } catch (RuntimeException e) {
                failedReports.put(uuid, "report rejected: " + e.getMessage());
                throw e;
            }
        }
        return reports.get(uuid);
    }

    private JsonObject task(long id) {
        JsonObject task = first("tasks", "id", id);
        if (task == null || !live(task)) {
            throw new IllegalArgumentException("unknown task " + id);
        }
        return task;
    }

    /** One issue log per entry; is_new 1 creates the issue under the client's issue_id. */
    JsonObject reportIssues(long uid, Map<String, String> p) {
        return once(p, entries -> {
            List<JsonObject> tasks = new ArrayList<>(), issues = new ArrayList<>(), logs = new ArrayList<>();
            for (JsonElement e : entries) {
                task(num(e.getAsJsonObject(), "task_id"));
            }
            long now = now();
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject task = task(num(entry, "task_id"));
                JsonObject issue = first("issues", "id", num(entry, "issue_id"));
                if (issue == null) {
                    issue = newRow("issues");
                    issue.addProperty("id", num(entry, "issue_id"));
                    issue.addProperty("project_id", num(task, "project_id"));
                    issue.addProperty("sender_id", uid);
                    issue.addProperty("content", str(entry, "desc"));
                    issue.addProperty("client_create_at", num(entry, "client_create_at"));
                    t("issues").add(issue);
                }
                for (String key : new String[]{"task_id", "area_id", "category_id", "check_item_id", "check_standard_id", "drawing_md5",
                        "pos_x", "pos_y", "title", "type", "status", "condition", "issue_reason", "issue_reason_detail",
                        "issue_suggest", "potential_risk", "preventive_action_detail"}) {
                    // status -1, as repairer_id and plan_end_on -1 below, leaves the issue's own unchanged
                    if (entry.has(key) && !entry.get(key).isJsonNull() && !(key.equals("status") && num(entry, key) == -1)) {
                        issue.add(key, entry.get(key));
                    }
                }
                if (num(entry, "repairer_id") != -1) {
                    issue.addProperty("repairer_id", num(entry, "repairer_id"));
                }
                if (num(entry, "plan_end_on") != -1) {
                    issue.addProperty("plan_end_on", num(entry, "plan_end_on"));
                }
                if (num(entry, "status") == 3) {
                    issue.addProperty("end_on", num(entry, "client_create_at"));
                }
                issue.addProperty("updated", now);
                task.addProperty("updated", now);

                JsonObject log = newRow("issue_logs");
                log.addProperty("id", nextId++);
                log.addProperty("issue_id", num(issue, "id"));
                log.addProperty("sender_id", uid);
                log.addProperty("desc", str(entry, "desc"));
                log.addProperty("status", num(entry, "status"));
                log.addProperty("attachment_md5_list", str(entry, "attachment_md5_list"));
                log.addProperty("repairer_id", Math.max(0, num(entry, "repairer_id")));
                log.addProperty("plan_end_on", Math.max(0, num(entry, "plan_end_on")));
                log.addProperty("client_create_at", num(entry, "client_create_at"));
                log.addProperty("updated", now);
                t("issue_logs").add(log);
                logs.add(log);
                if (!issues.contains(issue)) {
                    issues.add(issue);
                }
                if (!tasks.contains(task)) {
                    tasks.add(task);
                }
            }
            return data("proj_check_task_list", tasks, "proj_check_task_issue_list", issues,
                    "proj_check_task_issue_log_list", logs, "timestamp", now);
        });
    }

    // ---- house handover (repossession) ----

    JsonObject repossession(Map<String, String> p) {
        Set<Long> taskIds = ids(p.get("task_ids"));
        Set<Long> teamIds = new HashSet<>();
        for (long taskId : taskIds) {
            JsonObject task = first("tasks", "id", taskId);
            for (long id = num(task, "team_id"); id != 0 && teamIds.add(id); id = num(first("teams", "id", id), "parent_id")) {
            }
        }
        return data("repossession_info", rows("repossession_infos", changed("task_id", taskIds, ts(p))),
                "repossession_meter_record", rows("meter_records", changed("task_id", taskIds, ts(p))),
                "team_refused_cause", rows("team_settings", changed("team_id", teamIds, ts(p))
                        .and(r -> str(r, "key").equals("refused_accept_build_cause"))),
                "timestamp", now());
    }

    /** Merges each entry into the house's info (keyed by task and area) and its meter records (keyed by the client's id). */
    JsonObject reportRepossession(Map<String, String> p) {
        return once(p, entries -> {
            List<JsonObject> infos = new ArrayList<>(), records = new ArrayList<>();
            for (JsonElement e : entries) {
                task(num(e.getAsJsonObject(), "task_id"));
            }
            long now = now();
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                long taskId = num(entry, "task_id"), areaId = num(entry, "area_id");
                JsonObject info = t("repossession_infos").stream()
                        .filter(r -> num(r, "task_id") == taskId && num(r, "area_id") == areaId && live(r)).findFirst().orElse(null);
                if (info == null) {
                    info = newRow("repossession_infos");
                    info.addProperty("id", nextId++);
                    info.addProperty("project_id", num(entry, "project_id"));
                    info.addProperty("task_id", taskId);
                    info.addProperty("area_id", areaId);
                    t("repossession_infos").add(info);
                }
                for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
                    String key = field.getKey().equals("repossession_status") ? "status" : field.getKey();
                    if (info.has(key) && !key.equals("deleted") && !field.getValue().isJsonNull()) {
                        info.add(key, field.getValue());
                    }
                }
                info.addProperty("updated", now);
                if (!infos.contains(info)) {
                    infos.add(info);
                }
                if (entry.has("meter_record") && entry.get("meter_record").isJsonArray()) {
                    for (JsonElement m : entry.getAsJsonArray("meter_record")) {
                        JsonObject meter = m.getAsJsonObject();
                        JsonObject record = first("meter_records", "id", num(meter, "id"));
                        if (record == null) {
                            record = newRow("meter_records");
                            record.addProperty("id", num(meter, "id"));
                            t("meter_records").add(record);
                        }
                        record.addProperty("repossession_id", num(info, "id"));
                        record.addProperty("task_id", taskId);
                        record.addProperty("area_id", areaId);
                        for (String key : new String[]{"meter_type", "content", "drawing_md5_list", "client_write_at"}) {
                            if (meter.has(key) && !meter.get(key).isJsonNull()) {
                                record.add(key, meter.get(key));
                            }
                        }
                        record.addProperty("updated", now);
                        records.add(record);
                    }
                }
            }
            return data("repossession_info", infos, "repossession_meter_record", records, "team_refused_cause", new JsonArray(),
                    "timestamp", now);
        });
    }

    // ---- modules ----

    private JsonObject module(Map<String, String> p) {
        return t("modules").stream().filter(r -> str(r, "module").equals(p.get("module"))).findFirst().orElse(null);
    }

    /** update 1 (the module has moved to another app) for client versions below the module's moved_below_ver. */
    JsonObject moduleVersion(Map<String, String> p) {
        JsonObject module = module(p);
        boolean moved = lng(p.get("ver")) < num(module, "moved_below_ver");
        return data("update", moved ? 1 : 0, "url", moved ? str(module, "url") : "");
    }

    /** show 1, with the module's message and download url, for client versions below its notice_below_ver. */
    JsonObject moduleNotice(Map<String, String> p) {
        JsonObject module = module(p);
        boolean show = lng(p.get("ver")) < num(module, "notice_below_ver");
        return data("show", show ? 1 : 0, "message", show ? str(module, "message") : "", "url", show ? str(module, "url") : "");
    }

    // ---- photos, files, logs ----

    JsonObject uploadAuth() {
        String auth = UUID.randomUUID().toString().replace("-", "");
        auths.add(auth);
        return data("upload_auth", auth);
    }

    /** Keeps the file part's bytes under the md5 part; answers the next upload auth. */
    JsonObject reportImage(Map<String, String> p, Map<String, byte[]> parts) {
        if (!auths.contains(p.get("auth"))) {
            throw new IllegalArgumentException("invalid upload auth");
        }
        byte[] bytes = parts.get("userfile");
        String md5 = p.get("md5");
        if (bytes == null || md5 == null || md5.isEmpty()) {
            throw new IllegalArgumentException("md5 or userfile is missing");
        }
        files.put(md5, bytes);
        return uploadAuth();
    }

    byte[] file(String md5) {
        return files.get(md5);
    }

    /** URLs on this server for the md5s it holds; unknown md5s are left out. */
    JsonObject fileUrls(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (String md5 : String.valueOf(p.get("md5_list")).split(",")) {
            if (files.containsKey(md5.trim())) {
                JsonArray path = new JsonArray();
                path.add(base + "/files/" + md5.trim());
                list.add(data("md5", md5.trim(), "path", path));
            }
        }
        return data("url_list", list);
    }

    JsonObject clientLog(Map<String, String> p, Map<String, byte[]> parts) {
        Map<String, String> log = new HashMap<>(p);
        if (parts.containsKey("userfile")) {
            log.put("userfile", md5(parts.get("userfile")));
            files.put(log.get("userfile"), parts.get("userfile"));
        }
        clientLogs.add(log);
        return new JsonObject();
    }
}
