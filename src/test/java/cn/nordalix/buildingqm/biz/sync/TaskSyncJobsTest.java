/*
 * Checks the upload and download halves of the task sync through the recording proxy. Each test
 * first logs in and runs a full sync, so the tasks, houses and areas that the new records refer to
 * exist. recordIssue and recordSignature then write an issue with a photo and a signed handover
 * through the app's own managers. A second "sync all" uploads them, and serverFile asks the server
 * directly whether a file arrived by its md5. The second scenario drops the replies to both report
 * calls to show that a retry does not send a report twice.
 */
package cn.nordalix.buildingqm.biz.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.data.FileResourceManager;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLogDao;
import cn.nordalix.buildingqm.db.model.DaoSession;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.domain.dto.FileResourceGroup;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.framework.util.FileUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The task sync that follows "sync all": local issues and handover reports go up, the tasks come down. */
@RunWith(RobolectricTestRunner.class)
public class TaskSyncJobsTest {
    /**
     * Key of the photo on the log of seeded issue 3001; the first test expects that file on disk
     * after the download.
     */
    private static final String CRACK_PHOTO = "c3d5f968f20e795e82555aa4ad34375c";
    private static SyncJobHost server;

    @BeforeClass
    public static void server() throws Exception {
        server = SyncJobHost.start();
    }

    private static DaoSession db() {
        return DatabaseManager.getInstance().getDaoSession();
    }

    /**
     * The content is the name plus System.nanoTime(), so every call writes different bytes with a
     * new md5, and a file an earlier test left on the server can't make serverFile pass.
     */
    private static File photo(String dir, String name) throws IOException {
        File file = new File(dir, name);
        // Creates the folder first, because FileOutputStream fails when the parent directory is
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((name + System.nanoTime()).getBytes());
        }
        return file;
    }

    /** An issue on House 101's living room in task 1002, with a photo, saved as the add-issue screen saves it. */
    private static CheckTaskIssue recordIssue() throws IOException {
        CheckTaskIssue issue = new CheckTaskIssue();
        // The ids match seeded project, task, category, area, check item and standard rows that
        // the preceding sync downloaded.
        issue.setProject_id(100L);
        issue.setTask_id(1002L);
        // The sender is whoever is logged in, so the issue belongs to the syncing user.
        issue.setSender_id(LoginPrefs.getInstance().getUserId());
        issue.setCategory_id(302L);
        issue.setArea_id(106L);
        issue.setPos_x(0);
        issue.setPos_y(0);
        issue.setCheck_item_id(404L);
        issue.setCheck_standard_id(502L);
        issue.setTitle("Gap at the frame");
        issue.setStatus(1);
        FileResource file = new FileResource();
        file.setDisk_path(photo(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "issue.jpg").getPath());
        FileResourceGroup description = new FileResourceGroup();
        description.setTitle("Gap at the frame");
        description.setFiles(Collections.singletonList(file));
        // saveIssue also writes the issue's first log, which carries the photo's md5 in its
        // attachment list, as the test reads it back afterwards.
        IssueManager.getInstance().saveIssue(issue, description);
        return issue;
    }

    /** The owner of House 101 in task 1001 signs, as the handover and sign screens record it. */
    private static RepossessionInfo recordSignature() throws IOException {
        RepossessionInfo info = AppTestSupport.house101();
        info.setHas_take_key(false);
        info.setUpload_flag(1);
        RepossessionRepository.getInstance().saveRepossessionInfo(info);
        // Written to AppConstants.USER_SIGN_DIR, the folder the sign screen uses.
        File sign = photo(AppConstants.USER_SIGN_DIR, "sign.png");
        FileResource resource = new FileResource();
        resource.setDisk_path(sign.getPath());
        // The md5 of the file's content becomes the resource key that sign_md5_list refers to
        // below.
        resource.setFile_md5(FileUtils.getMd5(sign));
        resource.setFile_name(sign.getName());
        resource.setProject_id(100L);
        FileResourceManager.getInstance().saveResource(resource);
        info.setSign_md5_list(resource.getFile_md5());
        info.setSign_status(1);
        // recordSign stores the signed state (sign_status 1 with the signature's md5) after
        // saveRepossessionInfo has stored the house.
        RepossessionRepository.getInstance().recordSign(info);
        return info;
    }

    private static int serverFile(String md5) throws IOException {
        // Asks the server, through the proxy base URL, for /files/<md5> without going through the
        // app; 200 means the upload arrived. The proxy records this path too.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("houseqm.server") + "/files/" + md5).build()).execute()) {
            return response.code();
        }
    }

    @Test
    public void issuesAndHandoverReportsGoUpWithTheirPhotosAndTheTasksComeDown() throws Exception {
        MainTabActivity main = AppTestSupport.loginAndSync();
        CheckTaskIssue issue = recordIssue();
        RepossessionInfo info = recordSignature();
        // Read before the sync: the md5 of the photo that saveIssue attached to the issue's log.
        String issuePhoto = db().getCheckTaskIssueLogDao().queryBuilder()
                .where(CheckTaskIssueLogDao.Properties.Issue_id.eq(issue.getId())).unique().getAttachment_md5_list();

        AppTestSupport.syncAll(main);

        // No queued report row is left, so each report was sent and removed.
        assertEquals(0, db().getReportDataDao().count());
        assertEquals(200, serverFile(issuePhoto));
        assertEquals(200, serverFile(info.getSign_md5_list()));
        // Empties the session's identity scope, so the loads below read the rows that the sync
        // wrote.
        db().clear();
// The local issue is marked as synced after its upload.
assertTrue(db().getCheckTaskIssueDao().load(issue.getId()).getSync_flag());
        List<RepossessionInfo> infos = db().getRepossessionInfoDao().loadAll();
        assertEquals(1, infos.size());
        // The one handover row has a new id: the local row was replaced by the server's copy,
        // which keeps sign_status 1.
        assertNotEquals(info.getId(), infos.get(0).getId());
        assertEquals(Integer.valueOf(1), infos.get(0).getSign_status());
        // the seeded issue 3001 came down with the photo of its log
        assertNotNull(db().getCheckTaskIssueDao().load(3001L));
        // The seeded log photo was downloaded to the path FileResourceManager gives for its key.
        assertTrue(new File(FileResourceManager.getInstance().getDiskPath(CRACK_PHOTO)).isFile());
    }

    /**
     * Both reports reach the server but their replies are lost: each retry finds its report done
     * by the status poll, sends nothing twice, and the sync ends with the server's copies.
     */
    @Test
    public void aReportWhoseReplyIsLostIsNotSentAgain() throws Exception {
        MainTabActivity main = AppTestSupport.loginAndSync();
        CheckTaskIssue issue = recordIssue();
        recordSignature();
        // Cleared after the first sync, so the counts below cover only the second.
        server.paths.clear();
        // The call reaches the server, but the app receives HTTP 500 instead of the reply.
        server.loseReply("/v2/api/project/check_task/issue/report", 1);
        server.loseReply("/v2/api/repossession/report", 1);

        AppTestSupport.syncAll(main);

        // One recorded call per report path: the retry found the report done and sent nothing.
        assertEquals(1, server.count("/v2/api/project/check_task/issue/report"));
        assertEquals(1, server.count("/v2/api/repossession/report"));
        assertEquals(0, db().getReportDataDao().count());
        // Still one log for the issue, so the server's copy replaced the local one rather than
        // adding a second.
        assertEquals(1, db().getCheckTaskIssueLogDao().queryBuilder()
                .where(CheckTaskIssueLogDao.Properties.Issue_id.eq(issue.getId())).count());
        assertEquals(1, db().getRepossessionInfoDao().count());
    }
}
