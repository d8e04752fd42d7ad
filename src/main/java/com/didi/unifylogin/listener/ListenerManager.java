/*
 * Holds, in static fields, the callbacks a host app registers for the login module so that other
 * code can read them back. Most kinds keep one slot, where the setter overwrites the previous
 * value and the getter returns null until something is set. Five kinds (login, login jump, logout,
 * token and biz login listeners) keep a ConcurrentLinkedQueue instead, so several callers can add,
 * remove and iterate from different threads without locking. Every field is public, so assigning
 * it directly has the same effect as calling its setter.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerManager {

    /**
     * One holder per kind: a second setSetCellListener call replaces the first listener rather
     * than keeping both.
     */
    public static LoginListeners.SetCellListener setCellListener;

    public static LoginListeners.GetParamsListener paramsListener;

    public static LoginListeners.GlobalizationListener globalizationListener;

    public static LoginListeners.VerifyCodeListener verifyCodeListener;

    public static LoginListeners.WebViewListener webViewListener;

    public static LoginListeners.WhatsAppListener whatsAppListener;

    /**
     * Returns the stored reference as is; callers must handle null when nothing has been set.
     */
    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    /**
     * Passing null empties the slot, after which the getter returns null again.
     */
    public static void setSetCellListener(LoginListeners.SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    public static LoginListeners.GetParamsListener getParamsListener() {
        return paramsListener;
    }

    public static void setParamsListener(LoginListeners.GetParamsListener paramsListener) {
        ListenerManager.paramsListener = paramsListener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setWebViewListener(LoginListeners.WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    /**
     * Declared apart from the other single slots but follows the same rules: last write wins, null
     * until set.
     */
    public static LoginListeners.LoadingViewListener loadingViewListener;

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    // region 登录相关，不属于全局单页面
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();

    /**
     * Returns the live queue, not a copy, so adding or removing through the returned object
     * changes the registry itself. Iterating it is weakly consistent and never throws
     * ConcurrentModificationException, even while another thread adds or removes.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    /**
     * 设置登录成功+失败监听(使用方监听)
     */
    public static void addLoginListener(LoginListeners.LoginListener listener) {
        // ConcurrentLinkedQueue rejects null, so a null listener throws NullPointerException here.
        // Duplicates are not checked: adding the same listener twice stores it twice, and any loop
        // over the queue then reaches it twice.
        loginListeners.add(listener);
    }

    public static void removeLoginListener(LoginListeners.LoginListener listener) {
        // Removes only the first element equal to the argument, so after a double registration one
        // copy stays. An absent listener leaves the queue unchanged.
        loginListeners.remove(listener);
    }

    /**
     * Uses the same queue rules as loginListeners: insertion order is kept, duplicates are allowed
     * and null is refused.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    /**
     * 获取登录页被拉起的监听（使用方监听）
     */
    public static void addLoginJumpListener(LoginListeners.LoginJumpListener jumpListener) {
        // Each call appends, so re-registering without a prior remove leaves both the old and new
        // entries in place.
        loginJumpListeners.add(jumpListener);
    }

    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener jumpListener) {
        // Matches by equals, so a listener that overrides equals may remove another instance it
        // compares equal to.
        loginJumpListeners.remove(jumpListener);
    }

    /**
     * Holds logout listeners separately from loginListeners; a listener registered in one queue is
     * not present in the other.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    /**
     * 添加独立的登出监听（使用方监听）
     */
    public static void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        // Like the other add methods, throws NullPointerException for null because the queue does
        // not accept it.
        loginOutListeners.add(loginOutListener);
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        loginOutListeners.remove(loginOutListener);
    }

    /**
     * Token listeners have no doc comment but follow the same add, remove and live-getter contract
     * as the queues above.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    public static void addTokenListener(LoginListeners.TokenListener tokenListener) {
        tokenListeners.add(tokenListener);
    }

    public static void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        tokenListeners.remove(tokenListener);
    }

    /**
     * A separate queue from loginListeners; registering an object in one does not register it in
     * the other.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    public static void addBizLoginListener(LoginListeners.BizLoginListener loginListener) {
        bizLoginListeners.add(loginListener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener loginListener) {
        bizLoginListeners.remove(loginListener);
    }

    /**
     * Holds at most one interceptor; setting a new one discards the previous one rather than
     * chaining them.
     */
    public static LoginListeners.LoginInterceptor loginInterceptor;

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    /**
     * Assigns the field without the class prefix, so a parameter with the field's name is avoided
     * here.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor) {
        loginInterceptor = interceptor;
    }

    /**
     * Single slot: the last value set is kept and null is returned until one is set.
     */
    public static LoginListeners.CustomStateFragment customStateFragment;

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }
    // endregion

    // region 登录统一刷新票据
    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener;

    /**
     * Returns null unless setRefreshTicketInvalidListener has been called with a non-null value.
     */
    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        ListenerManager.refreshTicketInvalidListener = refreshTicketInvalidListener;
    }
    //endregion

    // region 登录Activity的代理方法delegate
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

    /**
     * The delegate is shared by every reader, so replacing it affects all code that calls this
     * getter afterwards.
     */
    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }
    // endregion

    //region 权限弹窗delegate
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;

    /**
     * Returns null until a delegate is set; setting null clears it again.
     */
    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate) {
        guidePermissionsDelegate = delegate;
    }
    //endregion

    // region application隐私政策接口
    public static LoginListeners.PrivacyListener privacyListener;

    /**
     * Single slot, kept for the life of the loaded class until it is overwritten or cleared with
     * null.
     */
    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    // endregion

    //region 注销账号完成监听
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;

    /**
     * Returns whichever listener was set last, or null if none was.
     */
    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }
    //endregion

    public static LoginListeners.LocationListener locationListener;

    /**
     * Single slot; the getter returns the last value passed to setLocationListener, or null.
     */
    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    /**
     * 获取定位能力接口
     */
    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    /**
     * Holds one listener; a later setModifyPasswordListener call replaces it.
     */
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener listener) {
        modifyPasswordListener = listener;
    }

    //region 修改邮箱
    public static LoginListeners.ModifyEmailListener modifyEmailListener;

    /**
     * Returns null when no listener has been set, so callers must check before use.
     */
    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener listener) {
        modifyEmailListener = listener;
    }

    //endregion

    public static LoginListeners.MultiFactorListener multiFactorListener;

    /**
     * Single slot, with the same overwrite-on-set rule as the other one-value fields.
     */
    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    /**
     * 设置多端验证
     */
    public static void setMultiFactorListener(LoginListeners.MultiFactorListener listener) {
        multiFactorListener = listener;
    }

    /**
     * Returns the last listener set through setFaceListener, or null when none was set.
     */
    public static LoginListeners.FaceListener faceListener;

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    /**
     * 设置人脸验证
     */
    public static void setFaceListener(LoginListeners.FaceListener listener) {
        faceListener = listener;
    }

    /**
     * Single slot; like every one-value field here it starts as null.
     */
    public static LoginListeners.ExtraInfoListener extraInfoListener;

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener listener) {
        // Overwrites any previous value; passing null clears the slot.
        extraInfoListener = listener;
    }
}
