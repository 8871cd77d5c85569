/*
 * Orders check-item issue statistics by descending issue count, so the entry with the most issues
 * comes first when a list is sorted with it.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskIssueByCheckItem;

import java.util.Comparator;

class IssueCountComparator implements Comparator {
            @Override
            public int compare(Object arg0, Object arg1) {
                return compareByCount((StatisticsTaskIssueByCheckItem) arg0, (StatisticsTaskIssueByCheckItem) arg1);
            }

            public int compareByCount(StatisticsTaskIssueByCheckItem data1, StatisticsTaskIssueByCheckItem data2) {
                // For counts 5 and 3 this returns -1, placing 5 first; equal counts return 0.
                return data1.getCount() > data2.getCount() ? -1 : (data1.getCount() == data2.getCount() ? 0: 1);
            }

        }
