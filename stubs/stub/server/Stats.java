// Stand-in for the app's backend (its real server can't be had): the statistics, computed from the rows the Store holds.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stub.server.Store.data;
import static stub.server.Store.ids;
import static stub.server.Store.live;
import static stub.server.Store.lng;
import static stub.server.Store.num;
import static stub.server.Store.str;

/**
 * Issue status: 0 record, 1 to assign, 2 to repair, 3 to audit, 4 approved, 5 cancelled. An area
 * scope (area_id > 0) is the area and its descendants (by Area.path); houses are areas of type 4.
 */
class Stats {

    private static final int HOUSE = 4;
    private final Store s;

    Stats(Store store) {
        this.s = store;
    }

    /** Whether area areaId lies in the scope area (0 = everywhere). */
    private boolean inArea(long areaId, long scope) {
        return scope <= 0 || areaId == scope || str(s.first("areas", "id", areaId), "path").contains("/" + scope + "/");
    }

    /** Live issues whose key (project_id or task_id) is id, in the area_id scope, created in the date_type range (days; 0 = all). */
    private List<JsonObject> issues(String key, Map<String, String> p) {
        long id = lng(p.get(key)), area = lng(p.get("area_id")), days = lng(p.get("date_type"));
        long from = days > 0 ? Store.now() - days * 86400 : 0;
        return s.rows("issues", i -> num(i, key) == id && live(i) && inArea(num(i, "area_id"), area)
                && num(i, "client_create_at") >= from);
    }

    private static boolean isIssue(JsonObject issue) {
        return num(issue, "status") != 0 && num(issue, "status") != 5;
    }

    private static long count(List<JsonObject> issues, int status) {
        return issues.stream().filter(i -> num(i, "status") == status).count();
    }

    private static JsonObject counts(List<JsonObject> issues) {
        return data("issueCount", issues.stream().filter(Stats::isIssue).count(), "recordCount", count(issues, 0),
                "issueRecordedCount", count(issues, 1), "issueAssignedCount", count(issues, 2),
                "issueRepairedCount", count(issues, 3), "issueApprovededCount", count(issues, 4));
    }

    JsonObject projects(long uid) {
        Set<Long> mine = s.projectsOf(uid);
        JsonArray items = new JsonArray();
        s.rows("projects", r -> mine.contains(num(r, "id")) && live(r))
                .forEach(r -> items.add(data("ProjectId", num(r, "id"), "Name", str(r, "name"))));
        return data("items", items);
    }

    JsonObject dateRanges() {
        JsonArray items = new JsonArray();
        s.t("date_ranges").forEach(items::add);
        return data("items", items);
    }

    /** Per issue sender: issues, records and approved issues. */
    JsonObject checkers(String key, Map<String, String> p) {
        return perUser(issues(key, p), "sender_id", "issuesCount", -1, "recordsCount", 0);
    }

    /** Per repairer: issues to repair, repaired and approved. */
    JsonObject repairers(String key, Map<String, String> p) {
        return perUser(issues(key, p), "repairer_id", "assignedCount", 2, "repairedCount", 3);
    }

    /** Groups by userKey; status -1 stands for every real issue (not a record or cancelled). */
    private JsonObject perUser(List<JsonObject> issues, String userKey, String firstName, int first, String secondName, int second) {
        Map<Long, List<JsonObject>> byUser = issues.stream().filter(i -> num(i, userKey) > 0)
                .collect(Collectors.groupingBy(i -> num(i, userKey), LinkedHashMap::new, Collectors.toList()));
        JsonArray items = new JsonArray();
        byUser.forEach((user, own) -> items.add(data("realName", str(s.first("users", "user_id", user), "realname"),
                firstName, first < 0 ? own.stream().filter(Stats::isIssue).count() : count(own, first),
                secondName, count(own, second), "approvededCount", count(own, 4))));
        return data("items", items);
    }

    JsonObject projectTotal(Map<String, String> p) {
        JsonObject item = counts(issues("project_id", p));
        item.addProperty("taskCount", tasks(p).size());
        return data("item", item);
    }

    /** Tasks of the project that have an area in the area_id scope. */
    private List<JsonObject> tasks(Map<String, String> p) {
        long project = lng(p.get("project_id")), area = lng(p.get("area_id"));
        return s.rows("tasks", t -> num(t, "project_id") == project && live(t)
                && ids(str(t, "area_ids")).stream().anyMatch(a -> inArea(a, area)));
    }

    JsonObject taskList(Map<String, String> p) {
        JsonArray items = new JsonArray();
        tasks(p).forEach(t -> items.add(data("Id", num(t, "id"), "Name", str(t, "name"), "DeleteAt", num(t, "deleted"),
                "CategoryCls", num(t, "category_cls"))));
        return data("items", items);
    }

    JsonObject taskIssues(Map<String, String> p) {
        JsonObject item = counts(issues("task_id", p));
        item.addProperty("houseCount", houses(p).size());
        return data("item", item);
    }

    /** Shares (0 to 1) of the issues to repair or repaired: finished (3, 4) or not (1, 2), in time or not against plan_end_on. */
    JsonObject repairs(String key, Map<String, String> p) {
        long now = Store.now();
        int[] n = new int[5];
        for (JsonObject i : issues(key, p)) {
            long status = num(i, "status"), plan = num(i, "plan_end_on");
            if (status < 1 || status > 4) {
                continue;
            }
            boolean finished = status >= 3;
            long end = finished ? num(i, "end_on") : now;
            n[plan <= 0 ? 4 : (finished ? 0 : 2) + (end <= plan ? 0 : 1)]++;
        }
        float all = Math.max(1, n[0] + n[1] + n[2] + n[3] + n[4]);
        return data("item", data("intimeFinish", n[0] / all, "overtimeFinish", n[1] / all, "intimeUnfinish", n[2] / all,
                "overtimeUnfinish", n[3] / all, "noPlanEndOn", n[4] / all));
    }

    JsonObject checkItems(Map<String, String> p) {
        Map<Long, Long> byItem = issues("task_id", p).stream().filter(Stats::isIssue)
                .collect(Collectors.groupingBy(i -> num(i, "check_item_id"), LinkedHashMap::new, Collectors.counting()));
        JsonArray items = new JsonArray();
        byItem.forEach((item, count) -> items.add(data("checkItem", s.first("check_items", "id", item), "count", count)));
        return data("items", items);
    }

    JsonObject projectBuildings(Map<String, String> p) {
        long project = lng(p.get("project_id"));
        return buildings(s.rows("areas", a -> num(a, "project_id") == project && num(a, "father_id") == 0 && live(a)));
    }

    /** The buildings (root areas) that hold the task's areas. */
    JsonObject taskBuildings(Map<String, String> p) {
        Set<Long> roots = ids(str(s.first("tasks", "id", lng(p.get("task_id"))), "area_ids")).stream()
                .map(a -> {
                    String[] path = str(s.first("areas", "id", a), "path").split("/");
                    return path.length > 1 ? Long.parseLong(path[1]) : a;
                })
                .collect(Collectors.toSet());
        return buildings(s.rows("areas", a -> roots.contains(num(a, "id")) && live(a)));
    }

    private static JsonObject buildings(List<JsonObject> areas) {
        JsonArray items = new JsonArray();
        areas.forEach(a -> items.add(data("id", num(a, "id"), "name", str(a, "name"))));
        return data("items", items);
    }

    /** The task's houses in the area_id scope: houses at, above or below one of the task's areas. */
    private List<JsonObject> houses(Map<String, String> p) {
        JsonObject task = s.first("tasks", "id", lng(p.get("task_id")));
        Set<Long> taskAreas = ids(str(task, "area_ids"));
        long scope = lng(p.get("area_id"));
        return s.rows("areas", a -> num(a, "project_id") == num(task, "project_id") && num(a, "type") == HOUSE && live(a)
                && inArea(num(a, "id"), scope)
                && taskAreas.stream().anyMatch(t -> inArea(t, num(a, "id")) || inArea(num(a, "id"), t)));
    }

    /** Per house of the task: its handover record (info; sign_status 1 the owner signed, 2 refused) and its issues. */
    JsonObject houseOverview(Map<String, String> p) {
        long taskId = lng(p.get("task_id"));
        int[] n = new int[11];
        for (JsonObject house : houses(p)) {
            long houseId = num(house, "id");
            JsonObject info = s.rows("repossession_infos", r -> num(r, "task_id") == taskId && num(r, "area_id") == houseId && live(r))
                    .stream().findFirst().orElse(null);
            List<JsonObject> issues = s.rows("issues", i -> num(i, "task_id") == taskId && live(i) && isIssue(i)
                    && inArea(num(i, "area_id"), houseId));
            boolean open = issues.stream().anyMatch(i -> num(i, "status") < 3);
            n[0]++;
            if (!issues.isEmpty()) {
                n[1]++;
                n[3] += open ? 0 : 1;
                n[4] += issues.stream().allMatch(i -> num(i, "status") == 4) ? 1 : 0;
            }
            if (info != null) {
                long sign = num(info, "sign_status");
                n[2]++;
                n[5] += num(info, "repair_status") == 2 ? 1 : 0;
                if (num(info, "status") == 2) {
                    n[open ? 6 : 7]++;
                } else if (sign != 2) {
                    n[8]++;
                }
                n[9] += sign == 2 ? 1 : 0;
                n[10] += sign == 1 ? 1 : 0;
            }
        }
        return data("item", data("houseCount", n[0], "hasIssueCount", n[1], "checkedCount", n[2], "repairedCount", n[3],
                "approvedCount", n[4], "repairConfirmCount", n[5], "acceptHasIssueCount", n[6], "acceptNoIssueCount", n[7],
                "onlyWatchCount", n[8], "rejectCount", n[9], "acceptApprovedCount", n[10]));
    }
}
