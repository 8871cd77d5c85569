/*
 * Classifies integer task status codes: 2 and 3 are the check stage, 4 and 5 the repair stage, 2
 * through 5 together count as in progress, and 6 and 8 count as reject. Any other code makes all
 * four methods return false. The reject pair matches FlavorConfig.getStatusCodes.
 */
package cn.nordalix.buildingqm.util;

public class TaskStatusUtils {

    /**
     * 巡检中状态
     */
    public static boolean isInProgressStatus(int taskStatus) {
        switch (taskStatus) {
            case 2:
            case 3:
            case 4:
            case 5:
                return true;
        }
        return false;
    }

    public static boolean isRepairStage(int taskStatus) {
        switch (taskStatus) {
            case 4:
            case 5:
                return true;
        }
        return false;
    }

    public static boolean isCheckStage(int taskStatus) {
        switch (taskStatus) {
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    public static boolean isRejectStage(int taskStatus) {
        switch (taskStatus) {
            case 6:
            case 8:
                return true;
        }
        return false;
    }

}
