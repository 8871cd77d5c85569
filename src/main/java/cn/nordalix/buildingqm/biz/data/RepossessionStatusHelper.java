/*
 * Derives display codes for an area's handover progress, its handover state and its open issues.
 * It reads RepossessionRepository, AreaTreeCache and IssueManager and keeps no state beyond the
 * singleton. Progress counts grandchild areas as the total and compares them with completed infos.
 * The status and issue methods each reduce their data to a code from 1 to 4.
 */
package cn.nordalix.buildingqm.biz.data;

import android.support.annotation.NonNull;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.domain.dto.IdRange;
import cn.nordalix.framework.util.ListUtils;

import java.util.List;

/**
 * 收房状态帮助类
 */

public class RepossessionStatusHelper {

    private static RepossessionStatusHelper instance;

    private RepossessionStatusHelper() {
    }

    /**
     * Creates the instance lazily and returns that same object on every call.
     */
    public static RepossessionStatusHelper getInstance() {
        if (instance == null) {
            instance = new RepossessionStatusHelper();
        }
        return instance;
    }

    /**
     * Returns {completed, total}. The total counts the children of each child of the area, so two
     * children with 10 and 12 sub-areas give 22. No total returns {0, 0} without querying. The
     * completed count covers infos of this task whose area path contains the area id, at any
     * depth.
     */
    public int[] getRepossessionProgress(@NonNull CheckTask checkTask, @NonNull Long areaId) {
        int completedCount = 0;
        int totalCount = 0;
        for (Area one : AreaTreeCache.getInstance().queryChildAreas(areaId)) {
            totalCount += AreaTreeCache.getInstance().queryChildAreas(one.getId()).size();
        }
        if (totalCount <= 0) {
            return new int[]{0, 0};
        }

        IdRange idRange = new IdRange();
        idRange.setStartId(checkTask.getId());
        idRange.setEndId(areaId);
        List<RepossessionInfo> infos = RepossessionRepository.getInstance().queryRepossessionInfos(idRange);

        for (RepossessionInfo item : infos) {
            if (RepossessionRepository.getInstance().isCompleted(item)) {
                completedCount++;
            }
        }
        return new int[]{completedCount, totalCount};
    }

    public int getRepossessionStatus(@NonNull CheckTask checkTask, @NonNull Long areaId) {
        // A missing info yields 1 because every check below is false for null. The order matters:
        // signed (4) wins over completed (2), and pending accompany sign (3) applies only when
        // neither holds.
        RepossessionInfo info = RepossessionRepository.getInstance().findRepossessionInfo(checkTask.getId(), areaId, checkTask.getProject_id());

        if (RepossessionRepository.getInstance().isSigned(info)) {
            return 4;
        } else if (RepossessionRepository.getInstance().isCompleted(info)) {
            return 2;
        } else if (RepossessionRepository.getInstance().isAccompanySignPending(info)) {
            return 3;
        } else {
            return 1;
        }
    }

    // 查找收楼遗留问题状态对应区域
    public int getIssueStatus(@NonNull CheckItemFilter filter) {
        // Returns 1 with no issues, 2 if any issue has status 1 or 2, and 3 if none does but some
        // has status 3. It returns 4 when issues exist but none has status 1, 2 or 3. For example,
        // statuses 3, 3, 1 give 2.
        List<CheckTaskIssue> issues;
        int result = 1;
        issues = IssueManager.getInstance().queryIssues(filter);
        if (ListUtils.isEmpty(issues)) {
            return result;
        }
        int unfixedCount = 0;
        int fixingCount = 0;
        int fixedCount = 0;
        for (CheckTaskIssue issue : issues) {
            if (issue.getStatus() == 1) {
                unfixedCount++;
            }
            if (issue.getStatus() == 2) {
                fixingCount++;
            }
            if (issue.getStatus() == 3) {
                fixedCount++;
            }
        }
        if (unfixedCount > 0 || fixingCount > 0) {
            result = 2;
        } else if (fixedCount > 0) {
            result = 3;
        } else {
            result = 4;
        }
        return result;
    }

}
