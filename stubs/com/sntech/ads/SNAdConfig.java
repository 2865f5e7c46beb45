// Stand-in for the SN ad SDK's config (com.sntech.ads), which no registry serves.
// Only what the project calls: a builder of app id, debug flag and channel.
package com.sntech.ads;

public class SNAdConfig {
    public String appId;
    public boolean debug;
    public String channel;

    public static class Builder {
        public final SNAdConfig config = new SNAdConfig();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder withDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder withChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public SNAdConfig build() {
            return config;
        }
    }
}
