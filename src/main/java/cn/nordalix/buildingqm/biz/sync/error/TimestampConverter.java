/*
 * Rescales timestamp fields of freshly synced rows in place by multiplying each one by 1000, the
 * factor between seconds and milliseconds. There is one static method per model type. Each skips a
 * null list, leaves an empty list unchanged and touches only the fields it names: usually updated
 * and deleted, plus any times specific to that type. Running a converter twice on the same rows
 * multiplies again, so each list must pass through its converter exactly once.
 */
package cn.nordalix.buildingqm.biz.sync.error;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.AssignDate;
import cn.nordalix.buildingqm.db.model.AssignUser;
import cn.nordalix.buildingqm.db.model.Category;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.db.model.ProjCustomSetting;
import cn.nordalix.buildingqm.db.model.ProjSetting;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.db.model.RelationCategoryCheckItem;
import cn.nordalix.buildingqm.db.model.RelationTaskUser;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.db.model.Team;
import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.buildingqm.db.model.User;

import java.util.List;

/**
 * Holds no state; every method mutates the rows passed in and returns nothing.
 */
public class TimestampConverter {

    /**
     * Example: updated 1500000000 becomes 1500000000000, while deleted 0 stays 0, so checks such
     * as deleted > 0 remain false for live rows after conversion.
     */
    public static void convertProjectTimes(List<Project> rows) {
        if (rows != null) {
            for (Project row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertTeamTimes(List<Team> rows) {
        if (rows != null) {
            for (Team row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertUserTimes(List<User> rows) {
        if (rows != null) {
            for (User row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertCategoryTimes(List<Category> rows) {
        if (rows != null) {
            for (Category row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertCheckItemTimes(List<CheckItem> rows) {
        if (rows != null) {
            for (CheckItem row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertRelationCategoryCheckItemTimes(List<RelationCategoryCheckItem> rows) {
        if (rows != null) {
            for (RelationCategoryCheckItem row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertCheckStandardTimes(List<CheckStandard> rows) {
        if (rows != null) {
            for (CheckStandard row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertAreaTimes(List<Area> rows) {
        if (rows != null) {
            for (Area row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertRelationTaskUserTimes(List<RelationTaskUser> rows) {
        if (rows != null) {
            for (RelationTaskUser row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    /**
     * Plan begin, plan end and end times are scaled with the common pair, so all five task times
     * share one unit. An unset end_on of zero stays zero.
     */
    public static void convertCheckTaskTimes(List<CheckTask> rows) {
        if (rows != null) {
            for (CheckTask row : rows) {
                row.setPlan_begin_on(row.getPlan_begin_on() * 1000L);
                row.setPlan_end_on(row.getPlan_end_on() * 1000L);
                row.setEnd_on(row.getEnd_on() * 1000L);
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    /**
     * Issues also scale plan end, end and client creation time alongside updated and deleted.
     */
    public static void convertCheckTaskIssueTimes(List<CheckTaskIssue> rows) {
        if (rows != null) {
            for (CheckTaskIssue row : rows) {
                row.setPlan_end_on(row.getPlan_end_on() * 1000L);
                row.setEnd_on(row.getEnd_on() * 1000L);
                row.setClient_create_at(row.getClient_create_at() * 1000L);
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    /**
     * These issue logs are the rows whose deleted value SyncHelper.saveIssueAttachmentLogs
     * compares with zero before queuing attachment downloads.
     */
    public static void convertCheckTaskIssueLogTimes(List<CheckTaskIssueLog> rows) {
        if (rows != null) {
            for (CheckTaskIssueLog row : rows) {
                row.setClient_create_at(row.getClient_create_at() * 1000L);
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertAssignDateTimes(List<AssignDate> rows) {
        if (rows != null) {
            for (AssignDate row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    public static void convertAssignUserTimes(List<AssignUser> rows) {
        if (rows != null) {
            for (AssignUser row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    /**
     * Seven fields are scaled: the common pair plus the key, sign, accompany sign and repair
     * update times and the expected date. A field left out here would stay in the old unit while
     * its neighbours change.
     */
    public static void convertRepossessionInfoTimes(List<RepossessionInfo> rows) {
        if (rows != null) {
            for (RepossessionInfo row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
                row.setKey_client_update_at(row.getKey_client_update_at() * 1000L);
                row.setSign_client_update_at(row.getSign_client_update_at() * 1000L);
                row.setAccompany_sign_client_update_at(row.getAccompany_sign_client_update_at() * 1000L);
                row.setRepair_client_update_at(row.getRepair_client_update_at() * 1000L);
                row.setExpect_date(row.getExpect_date() * 1000L);
            }
        }
    }

    /**
     * Also scales client_write_at. The deleted value scaled here is what saveRepossessionPhotoLogs
     * tests against zero.
     */
    public static void convertRepossessionMeterRecordTimes(List<RepossessionMeterRecord> rows) {
        if (rows != null) {
            for (RepossessionMeterRecord row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
                row.setClient_write_at(row.getClient_write_at() * 1000L);
            }
        }
    }

    /**
     * Project settings only carry the common updated and deleted pair.
     */
    public static void convertProjSettingTimes(List<ProjSetting> rows) {
        if (rows != null) {
            for (ProjSetting row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    /**
     * Team settings follow the same two-field pattern as project settings.
     */
    public static void convertTeamSettingTimes(List<TeamSetting> rows) {
        if (rows != null) {
            for (TeamSetting row : rows) {
                row.setUpdated(row.getUpdated() * 1000L);
                row.setDeleted(row.getDeleted() * 1000L);
            }
        }
    }

    /**
     * This type names its fields update_at and delete_at rather than updated and deleted, so it
     * gets its own pair of calls.
     */
    public static void convertProjCustomSettingTimes(List<ProjCustomSetting> rows) {
        if (rows != null) {
            for (ProjCustomSetting row : rows) {
                row.setUpdate_at(row.getUpdate_at() * 1000L);
                row.setDelete_at(row.getDelete_at() * 1000L);
            }
        }
    }

}
