/* Stand-in for the watermark SDK's config (watermarkapi.WatermarkConfig): what the app tells it. */
package watermarkapi;

import android.app.Application;

import java.util.HashMap;

public interface WatermarkConfig {
    Application getApplication();

    String getUserId();

    String getToken();

    int getPlatformType();

    String getCityId();

    String getPhone();

    String getPageName(Object container);

    String getAppVersion();

    HashMap<String, Object> getExtraParams();

    String getApiUrl();

    String getApolloKey();
}
