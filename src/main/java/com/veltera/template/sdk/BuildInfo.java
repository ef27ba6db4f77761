/*
 * Compile-time build constants: the application id, an empty flavor, a release build type with
 * DEBUG false, and version code 1 named 1.0.
 */
package com.veltera.template.sdk;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.lion.demo";

    public static final String FLAVOR = "";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";
}
