/*
 * Holds the login SDK's callback types as empty nested interfaces in a class that is never
 * instantiated. None of them declares a method, so any class can implement one without writing
 * anything. They serve only as types that mark a listener's role.
 */
package com.didi.unifylogin.listener;

/** The login callbacks ListenerManager holds (the unified-login SDK's listener types). */
public final class LoginListeners {
    /**
     * Private, so the class is never instantiated and only its nested types are used.
     */
    private LoginListeners() {
    }

    public interface SetCellListener {
    }

    public interface GetParamsListener {
    }

    public interface GlobalizationListener {
    }

    public interface VerifyCodeListener {
    }

    public interface WebViewListener {
    }

    public interface WhatsAppListener {
    }

    public interface LoadingViewListener {
    }

    public interface LoginListener {
    }

    public interface LoginJumpListener {
    }

    public interface LoginOutListener {
    }

    public interface TokenListener {
    }

    public interface BizLoginListener {
    }

    public interface LoginInterceptor {
    }

    public interface CustomStateFragment {
    }

    public interface RefreshTicketInvalidListener {
    }

    public interface LoginBaseActivityDelegate {
    }

    public interface GuidePermissionsDelegate {
    }

    public interface PrivacyListener {
    }

    public interface CancelAccFinishListener {
    }

    public interface LocationListener {
    }

    public interface ModifyPasswordListener {
    }

    public interface ModifyEmailListener {
    }

    public interface MultiFactorListener {
    }

    public interface FaceListener {
    }

    /**
     * Like every interface here, it has no members; adding one would require each implementer to
     * provide it.
     */
    public interface ExtraInfoListener {
    }
}
