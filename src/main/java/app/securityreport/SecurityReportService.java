/*
 * Implements SecurityReportApi by forwarding every call to the static methods of
 * SecurityReportHelper, and is marked as that API's service provider. init reads the Application
 * and the common-mode flag from the InitConfig. The reset, info-logging and touch-event reporting
 * calls are grouped into a separate callbacks object, which the caller obtains through
 * getCallbacks.
 */
package app.securityreport;

import android.view.MotionEvent;

import com.didi.sdk.business.api.InitConfig;
import com.didi.sdk.business.api.SecurityReportApi;

import spi.ServiceProvider;

@ServiceProvider(SecurityReportApi.class)
public class SecurityReportService implements SecurityReportApi {

    /**
     * One Callbacks instance is created per service, and getCallbacks returns that same object
     * every time.
     */
    public final ReportCallbacks callbacks = new Callbacks();

    @Override
    public void init(InitConfig config) {
        // The isCommon flag from the config decides whether the helper sets COM or UNCOM mode.
        SecurityReportHelper.init(config.getApplication(), config.isCommon());
    }

    @Override
    public ReportCallbacks getCallbacks() {
        return callbacks;
    }


    @Override
    public String secureText(String text) {
        return SecurityReportHelper.secureText(text);
    }

    @Override
    public void reportStopCharge(String text) {
        SecurityReportHelper.reportStopCharge(text);
    }

    @Override
    public void reportRefuseOrder(String text) {
        SecurityReportHelper.reportRefuseOrder(text);
    }

    @Override
    public void reportStartCharge(String text) {
        SecurityReportHelper.reportStartCharge(text);
    }

    @Override
    public void reportGrabOrderJoin(String text) {
        SecurityReportHelper.reportGrabOrderJoin(text);
    }

    @Override
    public void reportGrabOrder(String text) {
        SecurityReportHelper.reportGrabOrder(text);
    }

    @Override
    public void reportSpeedOrder(String text) {
        SecurityReportHelper.reportSpeedOrder(text);
    }

    /**
     * Callbacks is stateless and static. It forwards straight to the helper and does not depend on
     * any service instance.
     */
    public static class Callbacks implements ReportCallbacks {

        @Override
        public void reset() {
            SecurityReportHelper.reset();
        }

        @Override
        public void reportInfo(String text) {
            SecurityReportHelper.reportInfo(text);
        }

        @Override
        public void reportTouchEvent(MotionEvent event) {
            SecurityReportHelper.reportTouchEvent(event);
        }
    }
}
