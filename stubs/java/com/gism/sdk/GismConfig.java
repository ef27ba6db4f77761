/*
 * Stand-in for UC Gism's config and its builder (com.gism.sdk.GismConfig), built by
 * SWUCActionSDKReflect by name.
 */
package com.gism.sdk;

import android.app.Application;

/**
 * Holds the three values set on its builder; newBuilder here ignores the Application it is given.
 */
public class GismConfig {
    public final String appId;
    public final String appName;
    public final String appChannel;

    GismConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        appChannel = builder.appChannel;
    }

    public static Builder newBuilder(Application application) {
        return new Builder();
    }

    public static class Builder {
        String appId;
        String appName;
        String appChannel;

        public Builder appID(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}
