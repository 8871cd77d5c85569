/*
 * Declares SyncMarker, an empty interface with no methods or constants.
 */
package cn.nordalix.buildingqm.biz.syncprogress;

public interface SyncMarker {
}
