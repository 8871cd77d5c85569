/*
 * Common interface for drawing entries, each reporting an integer kind code.
 */
package cn.nordalix.inspectionframework.widget;

interface DrawItem {
    int getType();
}
