/*
 * Stand-in for KuaiShou TurboAgent's config and its builder (com.kwai.monitor.log.TurboConfig,
 * TurboConfig$TurboConfigBuilder), built by SWKuaiShouActionSDKReflect by name.
 */
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    public final String appId;
    public final String appName;
    public final String appChannel;

    TurboConfig(TurboConfigBuilder builder) {
        appId = builder.appId;
        appName = builder.appName;
        appChannel = builder.appChannel;
    }

    public static class TurboConfigBuilder {
        String appId;
        String appName;
        String appChannel;

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        /**
         * The debug flag is dropped here, while KuaiShou's builder uses it to switch the SDK into
         * debug mode.
         */
        public TurboConfigBuilder setEnableDebug(boolean debug) {
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(this);
        }
    }
}
