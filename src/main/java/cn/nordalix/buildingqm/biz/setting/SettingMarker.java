/*
 * An empty interface; implementing it adds the type and no methods.
 */
package cn.nordalix.buildingqm.biz.setting;

public interface SettingMarker {
}
