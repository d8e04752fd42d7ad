/*
 * Static gateway to the security SDK wrapper. The init method picks the COM or UNCOM mode from a
 * flag, then starts the SDK with a callback that supplies the current user's uid, ticket and
 * phone. Each report method sends one fixed event name from the constants below, plus the caller's
 * message. Other helpers pass touch events, reset the SDK, encrypt text, or log free-form text.
 * The class keeps no state of its own.
 */
package app.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.UserApi;
import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;

public class SecurityReportHelper {
    public static final String LOG_PREFIX = "SecurityReportHelper -> ";

    /**
     * These names are the event keys passed to SecurityWrapper.onEvent. The caller's text goes
     * with each one as the payload.
     */
    public static final String EVENT_START_CHARGE = "event_start_charge"; //确认开抢
    public static final String EVENT_STOP_CHARGE = "event_stop_charge";//点击收工
    public static final String EVENT_REFUSE_ORDER = "event_refuse_order";//点击拒绝
    public static final String EVENT_SPEED_ORDER = "event_speed_order";//极速单点击抢单
    public static final String EVENT_GRAB_ORDER = "event_grab_order";//点击抢单
    public static final String EVENT_GRAB_ORDER_JOIN = "event_grab_order_join";//点击抢单加入

    /**
     * 拒绝
     */
    public static void reportRefuseOrder(String msg) {
        SecurityWrapper.onEvent(EVENT_REFUSE_ORDER, msg);
    }


    /**
     * 跟踪记录TouchEvent数据.
     */
    public static void reportTouchEvent(MotionEvent event) {
        SecurityWrapper.onTouchEvent(event);
    }


    /**
     * 重置初始化
     */
    public static void reset() {
        SecurityWrapper.reset();
    }

    /**
     * 极速单
     */
    public static void reportSpeedOrder(String msg) {
        SecurityWrapper.onEvent(EVENT_SPEED_ORDER, msg);
    }

    /**
     * 收工
     */
    public static void reportStopCharge(String msg) {
        SecurityWrapper.onEvent(EVENT_STOP_CHARGE, msg);
    }

    /**
     * 开抢
     */
    public static void reportStartCharge(String msg) {
        SecurityWrapper.onEvent(EVENT_START_CHARGE, msg);
    }


    /**
     * 抢单
     */
    public static void reportGrabOrder(String msg) {
        SecurityWrapper.onEvent(EVENT_GRAB_ORDER, msg);
    }


    /**
     * Returns whatever SecurityWrapper.encrypt produces for the given text.
     */
    public static String secureText(String msg) {
        return SecurityWrapper.encrypt(msg);
    }

    /**
     * Sends the grab-order-join event, using the same pattern as the other report methods.
     */
    public static void reportGrabOrderJoin(String msg) {
        SecurityWrapper.onEvent(EVENT_GRAB_ORDER_JOIN, msg);
    }


    /**
     * 安全SDK的初始化.
     */
    public static void init(Application application, boolean isCommon) {
        // Any exception from setting the mode or from init is logged and swallowed, so a failed
        // SDK start does not stop the caller.
        try {
            // The mode is set before init is called.
            if (isCommon) {
                SecurityWrapper.setMode(application, SecurityWrapper.uMode.COM);
            } else {
                SecurityWrapper.setMode(application, SecurityWrapper.uMode.UNCOM);
            }
            // Each getter calls UserApi.getUserInfo() when the SDK asks. The values therefore
            // reflect the user at that moment, not at init time.
            SecurityWrapper.init(application, new ISecurityInfo() {
                @Override
                public void onInit(int code) {
                }

                @Override
                public String getUid() {
                    return UserApi.getUserInfo().getUid();
                }

                @Override
                public String getTicket() {
                    return UserApi.getUserInfo().getTicket();
                }

                @Override
                public String getPhone() {
                    return UserApi.getUserInfo().getPhone();
                }
            });
        } catch (Exception e) {
            LogService.getInstance().error(LOG_PREFIX, "Initialize security SDK error", e);
        }
    }


    /**
     * 记录一条安全日志
     */
    public static void reportInfo(String msg) {
        // Sends free-form text through SecurityWrapper.report with no event name attached, unlike
        // the event methods.
        SecurityWrapper.report(msg);
    }
}
