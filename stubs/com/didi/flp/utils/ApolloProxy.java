/* Stand-in for the fused-location SDK's Apollo proxy: the config is the params of the Apollo toggle flp_config. */
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        IToggle toggle = Apollo.getToggle("flp_config");
        IExperiment e = toggle.allow() ? toggle.getExperiment() : null;
        return e == null ? new Config(false, 0, false)
                : new Config(e.getParam("use_gnss", 0) == 1, e.getParam("fusion_version", 0), e.getParam("is84", 0) == 1);
    }

    public static final class Config {
        public final boolean isUseGnss;
        public final int fusionVersion;
        public final boolean is84;

        Config(boolean isUseGnss, int fusionVersion, boolean is84) {
            this.isUseGnss = isUseGnss;
            this.fusionVersion = fusionVersion;
            this.is84 = is84;
        }
    }
}
