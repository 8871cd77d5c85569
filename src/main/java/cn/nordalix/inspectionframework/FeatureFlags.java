/*
 * Global mutable switches: logging and caching on, mocking off by default.
 */
package cn.nordalix.inspectionframework;

public class FeatureFlags {
    public static Boolean enableLogging = true;
    public static Boolean enableMock = false;
    public static Boolean enableCache = true;

}
