/*
 * Counts how often each issue description is entered for a check standard, keeping at most 20 per
 * standard. It then ranks a standard's predefined common issues together with these logged
 * descriptions for display. Recording and ranking share only the log table: recordIssueDesc raises
 * counts and refresh times, and rankIssueDescs turns counts and recency into a descending score.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.db.model.IssueDescLog;
import cn.nordalix.buildingqm.db.model.IssueDescLogDao;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueDescLogManager {
    private static IssueDescLogManager instance;

    private IssueDescLogManager() {
    }

    public static IssueDescLogManager getInstance() {
        if (null == instance) {
            instance = new IssueDescLogManager();
        }
        return instance;
    }

    private IssueDescLogDao getIssueDescLogDao() {
        return DatabaseManager.getInstance().getDaoSession().getIssueDescLogDao();
    }

    /**
     * Empty descriptions are not recorded.
     */
    public void recordIssueDesc(Long checkStandardId, String desc) {
        if (StringUtils.isEmpty(desc)) {
            return;
        }

        IssueDescLog item = null;
        // Sorted oldest update first, so index 0 is the least recently used entry.
        List<IssueDescLog> itemList = getIssueDescLogDao().queryBuilder()
                .where(IssueDescLogDao.Properties.Check_standard_id.eq(checkStandardId))
                .orderAsc(IssueDescLogDao.Properties.Updated)
                .build().list();
        for (IssueDescLog desc_log_item : itemList) {
            // Only an exact, case-sensitive match counts as the same description.
            if (desc_log_item.getDesc().equals(desc)) {
                item = desc_log_item;
                break;
            }
        }

        if (item == null) {
            // At most 20 entries per standard: the oldest one is reused
            if (itemList.size() >= 20) {
                item = itemList.get(0);
                item.setDesc(desc);
                // The reused entry starts counting again from 1 for its new text.
                item.setNum(1);
                item.setUpdated(TimeCalibration.getCalibratedTime());
                getIssueDescLogDao().update(item);
            } else {
                item = new IssueDescLog();
                item.setCheck_standard_id(checkStandardId);
                item.setDesc(desc);
                item.setNum(1);
                item.setUpdated(TimeCalibration.getCalibratedTime());
                getIssueDescLogDao().insert(item);
            }
        } else {
            // Repeat use increments the count and refreshes the time, which moves the entry to the
            // end of the oldest-first order.
            item.setNum(item.getNum() + 1);
            item.setUpdated(TimeCalibration.getCalibratedTime());
            getIssueDescLogDao().update(item);
        }
    }

    /**
     * Returns descriptions ordered by descending score.
     */
    private List<String> rankIssueDescs(Long checkStandardId, List<String> descs) {
        Map<String, Integer> descMap = new HashMap<>();
        // Each supplied description starts with score 1, and repeated text collapses into one key.
        for (int i = 0; i < descs.size(); i++) {
            descMap.put(descs.get(i), 1);
        }

        if (checkStandardId != null) {
            // Newest first, so index 0 is the description used last.
            List<IssueDescLog> descLogs = getIssueDescLogDao().queryBuilder()
                    .where(IssueDescLogDao.Properties.Check_standard_id.eq(checkStandardId))
                    .orderDesc(IssueDescLogDao.Properties.Updated)
                    .build().list();
            for (int i = 0; i < descLogs.size(); i++) {
                IssueDescLog descLog = descLogs.get(i);
                String desc = descLog.getDesc();
                int num = descLog.getNum();
                if (descMap.containsKey(desc)) {
                    // A logged description that is also a common issue scores 1 plus its count.
                    // For example, with common issues A and B and logs newest-first C (count 1)
                    // then A (count 3), the scores are A=4, B=1 and C=100000, giving C, A, B.
                    descMap.put(desc, descMap.get(desc) + num);
                } else {
                    // A newly entered description used last goes to the top
                    descMap.put(desc, 0 == i && 1 == num ? 100000 : num);
                }
            }
        }

        List<IssueDescLog> descLogs = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : descMap.entrySet()) {
            String desc = entry.getKey();
            int num = entry.getValue();
            IssueDescLog descLog = new IssueDescLog();
            descLog.setDesc(desc);
            descLog.setNum(num);
            descLogs.add(descLog);
        }

        // Sorts by descending score. Entries with equal scores keep the HashMap's iteration order.
        Collections.sort(descLogs, new Comparator<IssueDescLog>() {
            @Override
            public int compare(IssueDescLog lhs, IssueDescLog rhs) {
                return lhs.getNum() < rhs.getNum() ? 1 : lhs.getNum().intValue() == rhs.getNum().intValue() ? 0 : -1;
            }
        });

        List<String> result = new ArrayList<>();
        for (IssueDescLog descLog : descLogs) {
            result.add(descLog.getDesc());
        }

        return result;
    }


    public List<String> getIssueDescsByItem(CheckItem checkItem) {
        List<String> commonIssues = new ArrayList<>();
        List<CheckStandard> standards = checkItem.getCheckStandards();
        if (standards != null && !standards.isEmpty()) {
            for (CheckStandard standard : standards) {
                if (!StringUtils.isEmpty(standard.getCommon_issues())) {
                    // Full-width semicolons are normalised to ASCII before splitting, so both act
                    // as separators.
                    commonIssues.addAll(Arrays.asList(standard.getCommon_issues().replaceAll("；", ";").split(";")));
                }
            }
        }

        // With a null id no logs are read and every entry scores 1. The result is the deduplicated
        // list in map iteration order.
        return rankIssueDescs(null, commonIssues);
    }

    public List<String> getIssueDescsByStandard(CheckStandard standard) {
        List<String> commonIssues = new ArrayList<>();
        if (!StringUtils.isEmpty(standard.getCommon_issues())) {
            commonIssues.addAll(Arrays.asList(standard.getCommon_issues().replaceAll("；", ";").split(";")));
        }
        // Passing the standard's id lets logged counts raise common issues and adds logged
        // descriptions that are not among the common issues.
        return rankIssueDescs(standard.getId(), commonIssues);
    }
}
