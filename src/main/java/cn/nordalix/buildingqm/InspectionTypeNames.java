/*
 * Turns a numeric inspection type into its display label. Codes 1 to 8 each have a fixed Chinese
 * label, and any other value, including 0 or a negative number, gets the fallback label from the
 * default branch.
 */
package cn.nordalix.buildingqm;

public class InspectionTypeNames {

    public static String getTypeName(int type) {
        String typeName;
        switch (type) {
            case 1:
                typeName = "分部分项";
                break;
            case 2:
                typeName = "样板工程/样板点评";
                break;
            case 3:
                typeName = "日常检查";
                break;
            case 4:
                typeName = "月度检查";
                break;
            case 5:
                typeName = "季度检查";
                break;
            case 6:
                typeName = "入伙验房";
                break;
            case 7:
                typeName = "专项检查";
                break;
            case 8:
                typeName = "分户验收";
                break;
            default:
                typeName = "未定义类型";
        }

        return typeName;
    }
}
