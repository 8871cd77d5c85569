/*
 * Exercises the generated greenDAO schema on a SQLite database named user_1. Before each test a
 * DevOpenHelper opens the database and a session is made on it; after each test the connection is
 * closed. Each test writes entities that Gson parsed from server-shaped JSON, then reads them back
 * through reopen(), so results come from the tables and not from the writing session's cached
 * objects. The cases cover table creation, the relations from check items to standards and from
 * issues to logs, report details and their JSON, the handling of string, absent and long keys, and
 * matching file records across two users' databases.
 */
package cn.nordalix.buildingqm.db.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.nordalix.buildingqm.domain.response.CheckItemListResponse;
import cn.nordalix.buildingqm.domain.response.CheckTaskSingleResponse;
import cn.nordalix.buildingqm.domain.response.ProjectResponse;
import cn.nordalix.buildingqm.domain.response.UserResponse;

/** The greenDAO schema on a real SQLite database, fed with JSON shaped as the server sends it. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    private final Gson gson = new Gson();
    private Database db;
    private DaoSession session;

    @Before
    public void openDatabase() {
        db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "user_1").getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /** A fresh session, so that reads come from the database and not from the identity scope. */
    private DaoSession reopen() {
        return new DaoMaster(db).newSession();
    }

    @Test
    public void createsEveryTableWithTheColumnsItsDaoReads() {
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every table that the open helper created.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        // The number of DAOs in the session; adding or removing an entity changes it.
        assertEquals(33, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // The table name is the assertion message, so a failure names the missing table.
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
            // selects every column named in the DAO's Properties
            assertEquals(dao.getTablename(), 0, dao.loadAll().size());
        }
    }

    @Test
    public void checkItemSyncIsStoredAndItemsReachTheirStandards() {
        // Category 5; item 10 with child item 11 (total_scores 2.5); a relation linking category 5
        // to item 11; standards 100 and 101 on item 11 and 102 on item 10.
        CheckItemListResponse response = gson.fromJson("{\"category_list\":[{\"id\":5,\"team_id\":2,\"name\":\"Civil\",\"cls\":6}],"
                + "\"check_item_list\":[{\"id\":10,\"father_id\":0,\"team_id\":2,\"name\":\"Walls\",\"path\":\"\"},"
                + "{\"id\":11,\"father_id\":10,\"team_id\":2,\"name\":\"Cracks\",\"path\":\"/10/\",\"total_scores\":2.5}],"
                + "\"relation_category_check_item\":[{\"id\":\"2_5_11\",\"team_id\":2,\"category_id\":5,\"check_item_id\":11}],"
                + "\"check_standar_list\":[{\"id\":100,\"team_id\":2,\"check_item_id\":11,\"name\":\"Width\"},"
                + "{\"id\":101,\"team_id\":2,\"check_item_id\":11,\"name\":\"Length\"},"
                + "{\"id\":102,\"team_id\":2,\"check_item_id\":10,\"name\":\"Other\"}]}", CheckItemListResponse.class);
        // insertOrReplaceInTx writes each list in one transaction, with server ids as keys.
        session.getCategoryDao().insertOrReplaceInTx(response.getCategory_list());
        session.getCheckItemDao().insertOrReplaceInTx(response.getCheck_item_list());
        session.getRelationCategoryCheckItemDao().insertOrReplaceInTx(response.getRelation_category_check_item());
        session.getCheckStandardDao().insertOrReplaceInTx(response.getCheck_standar_list());

        DaoSession read = reopen();
        CheckItem cracks = read.getCheckItemDao().load(11L);
        assertEquals(2.5, cracks.getTotal_scores(), 0);
        // Item 11 gets standards 100 and 101 in that order, and not 102, which belongs to item 10.
        assertEquals(Arrays.asList(100L, 101L), Arrays.asList(cracks.getCheckStandards().get(0).getId(),
                cracks.getCheckStandards().get(1).getId()));
        assertEquals(Integer.valueOf(6), read.getCategoryDao().load(5L).getCls());
        // the join CheckItemManager runs to find the items of a category
        QueryBuilder<CheckItem> ofCategory = read.getCheckItemDao().queryBuilder();
        // Joins items to relation rows on Id = Check_item_id and keeps those of category 5; only
        // item 11 has such a row, and distinct() keeps an item with several matching rows from
        // appearing twice.
        ofCategory.join(CheckItemDao.Properties.Id, RelationCategoryCheckItem.class,
                RelationCategoryCheckItemDao.Properties.Check_item_id)
                .where(RelationCategoryCheckItemDao.Properties.Category_id.in(Arrays.asList(5L)));
        assertEquals(Arrays.asList(cracks), ofCategory.distinct().list());
    }

    @Test
    public void taskDetailSyncIsStoredAndIssuesReachTheirLogs() {
        // Issue 1 is on task 7 with status 2, issue 2 on task 7 with status 4, and issue 3 on task
        // 8; logs 20 and 21 belong to issue 1 and log 22 to issue 2.
        CheckTaskSingleResponse response = gson.fromJson("{\"proj_check_task_issue_list\":["
                + "{\"id\":1,\"project_id\":3,\"task_id\":7,\"category_id\":5,\"status\":2,\"type\":1,\"updated\":50,\"title\":\"a\"},"
                + "{\"id\":2,\"project_id\":3,\"task_id\":7,\"category_id\":5,\"status\":4,\"type\":1,\"updated\":90},"
                + "{\"id\":3,\"project_id\":3,\"task_id\":8,\"category_id\":5,\"status\":2,\"type\":1,\"updated\":99}],"
                + "\"proj_check_task_issue_log_list\":[{\"id\":20,\"issue_id\":1,\"status\":1,\"desc\":\"found\"},"
                + "{\"id\":21,\"issue_id\":1,\"status\":2,\"desc\":\"assigned\"},{\"id\":22,\"issue_id\":2,\"status\":4}]}",
                CheckTaskSingleResponse.class);
        for (CheckTaskIssue issue : response.getProj_check_task_issue_list()) {
            // Set before the insert, so issues stored from a download count as synced.
            issue.setSync_flag(true);
        }
        session.getCheckTaskIssueDao().insertOrReplaceInTx(response.getProj_check_task_issue_list());
        session.getCheckTaskIssueLogDao().insertOrReplaceInTx(response.getProj_check_task_issue_log_list());

        DaoSession read = reopen();
        // Only issue 1 passes: issue 2's status 4 is outside 1 to 3, and issue 3 is on task 8.
        List<CheckTaskIssue> ofTask = read.getCheckTaskIssueDao().queryBuilder()
                .where(CheckTaskIssueDao.Properties.Task_id.eq(7L),
                        CheckTaskIssueDao.Properties.Status.in(Arrays.asList(1, 2, 3)))
                .orderDesc(CheckTaskIssueDao.Properties.Updated).list();
        assertEquals(1, ofTask.size());
        CheckTaskIssue issue = ofTask.get(0);
        assertTrue(issue.getSync_flag());
        assertEquals("a", issue.getTitle());
        // Logs 20 and 21 are issue 1's.
        assertEquals(2, issue.getCheckTaskIssueLogs().size());
        // a log written after the first read is seen by the next one (IssueManager deletes through it)
        CheckTaskIssueLog log = new CheckTaskIssueLog();
        log.setIssue_id(1L);
        read.getCheckTaskIssueLogDao().insert(log);
        // The insert gave the new log an id.
        assertNotNull(log.getId());
        assertEquals(3, issue.getCheckTaskIssueLogs().size());
    }

    @Test
    public void reportKeepsItsDetailsAndSerializesWithoutItsSession() {
        // Report 9f2c on task 7 and port 9; it is found below by task and port.
        ReportData report = new ReportData("9f2c", "[]", 7L, 9, 1000L);
        session.getReportDataDao().insert(report);
        // Two details belong to 9f2c and one to "other", so the report's list should hold two.
        session.getReportDataDetailDao().insertInTx(detail("9f2c", 1, 1L), detail("9f2c", 2, 20L), detail("other", 1, 2L));

        ReportData read = reopen().getReportDataDao().queryBuilder()
                .where(ReportDataDao.Properties.Task_id.eq(7L), ReportDataDao.Properties.Port_id.eq(9)).unique();
        assertEquals(2, read.getReportDataDetailList().size());
        // the upload tasks log their reports as JSON
        String json = gson.toJson(Arrays.asList(read));
        // The JSON has the report's uid but no daoSession field.
        assertTrue(json, json.contains("\"report_uid\":\"9f2c\"") && !json.contains("daoSession"));
    }

    private static ReportDataDetail detail(String reportUid, int type, long dataId) {
        ReportDataDetail detail = new ReportDataDetail();
        detail.setReport_uid(reportUid);
        detail.setData_type(type);
        detail.setData_id(dataId);
        return detail;
    }

    @Test
    public void stringKeysReplaceKeylessRowsAddAndLongKeysAreAssigned() {
        ProjectResponse projects = gson.fromJson("{\"projects\":[{\"id\":3,\"team_id\":2,\"name\":\"Tower\"}],"
                + "\"teams\":[{\"id\":2,\"parent_id\":0}],\"timestamp\":5}", ProjectResponse.class);
        session.getProjectDao().insertOrReplaceInTx(projects.getProjects());
        session.getTeamDao().insertOrReplaceInTx(projects.getTeams());
        // Both rows have the string key md5a, so the second insertOrReplace overwrites the first:
        // one row remains, with disk path /new.
        session.getFileResourceDao().insertOrReplace(new FileResource("md5a", "a.jpg", null, "/old", 3L));
        session.getFileResourceDao().insertOrReplace(new FileResource("md5a", "a.jpg", "http://x/a", "/new", 3L));
        UserResponse users = gson.fromJson("{\"permission\":[{\"key\":\"CAN_ASSIGNED\",\"app_key\":\"ydyf\"}]}", UserResponse.class);
        session.getPermissionDao().insertInTx(users.getPermission());
        // Permission rows have no key of their own: the same entity inserted twice gives two rows,
        // and hasKey stays false.
        session.getPermissionDao().insertInTx(users.getPermission());
        CustomLog customLog = new CustomLog();
        customLog.setDetail("{}");
        // CustomLog has a long key that the insert assigns, and it is read back as the one row
        // with sync_flag false.
        session.getCustomLogDao().insert(customLog);

        DaoSession read = reopen();
        assertEquals("Tower", read.getProjectDao().load(3L).getName());
        // parent_id 0 from the JSON is kept as 0.
        assertEquals(Long.valueOf(0), read.getTeamDao().load(2L).getParent_id());
        assertEquals(1, read.getFileResourceDao().count());
        assertEquals("/new", read.getFileResourceDao().load("md5a").getDisk_path());
        assertEquals(2, read.getPermissionDao().queryBuilder()
                .where(PermissionDao.Properties.Key.eq("CAN_ASSIGNED")).count());
        assertFalse(read.getPermissionDao().hasKey(users.getPermission().get(0)));
        assertEquals(customLog.getId(), read.getCustomLogDao().queryBuilder()
                .where(CustomLogDao.Properties.Sync_flag.eq(false)).unique().getId());
    }

    @Test
    public void fileRecordsOfAnotherUsersDatabaseMatchByMd5() {
        // md5a is stored in user_1; md5a (with a different name, URL and project) and md5b are
        // stored in user_2.
        session.getFileResourceDao().insert(new FileResource("md5a", "a.jpg", null, "/a", 3L));
        Database other = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "user_2").getWritableDb();
        DaoSession otherSession = new DaoMaster(other).newSession();
        otherSession.getFileResourceDao().insert(new FileResource("md5a", null, "http://x/a", "/a", 4L));
        otherSession.getFileResourceDao().insert(new FileResource("md5b", "b.jpg", null, "/b", 4L));

        Set<FileResource> stillUsed = new HashSet<>(otherSession.getFileResourceDao().loadAll());
        // user_1's md5a record is found among user_2's records even though its other fields
        // differ, so equality goes by md5.
        assertTrue(stillUsed.contains(session.getFileResourceDao().load("md5a")));
        // A record with the same name and path but md5c is not found.
        assertFalse(stillUsed.contains(new FileResource("md5c", "a.jpg", null, "/a", 3L)));
        other.close();
    }
}
