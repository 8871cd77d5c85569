// Stand-in for MPAndroidChart's ViewPortHandler, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.utils;

/**
 * Handed to value formatters; the app's formatters read nothing from it.
 */
public class ViewPortHandler {
}
