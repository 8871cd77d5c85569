/*
 * Derives flavor values by testing the fixed name "houseqm_release" against prefixes. A houseqm
 * prefix gives type 3 and code "ydyf", a buildingqm prefix gives 2 and "gcgl", and anything else
 * gives 0 and null.
 */
package cn.nordalix.buildingqm.util;

import java.util.ArrayList;
import java.util.List;

public class FlavorConfig {

    public static int getFlavorType() {
        int flavorType = 0;
        if ("houseqm_release".startsWith("houseqm")) {
            flavorType = 3;
        } else if ("houseqm_release".startsWith("buildingqm")) {
            flavorType = 2;
        }

        return flavorType;
    }


    /**
     * Returns a new list on every call, so callers may modify it freely. Its values 6 and 8 are
     * the same pair that TaskStatusUtils.isRejectStage accepts.
     */
    public static List<Integer> getStatusCodes() {
        List<Integer> statusCodes = new ArrayList<>();
        statusCodes.add(6);
        statusCodes.add(8);
        return statusCodes;
    }


    public static String getFlavorCode() {
        String flavorCode = null;
        if ("houseqm_release".startsWith("houseqm")) {
            flavorCode = "ydyf";
        } else if ("houseqm_release".startsWith("buildingqm")) {
            flavorCode = "gcgl";
        }

        return flavorCode;
    }


}
