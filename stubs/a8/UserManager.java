/* Stand-in for the voice-assistant SDK's user holder (a8.UserManager): the signed-in driver of the sign-in stand-in. */
package a8;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.UserInfo;

public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's uid; null when signed out. */
    public String getUserId() {
        UserInfo user = LoginApi.getUser();
        return user == null ? null : user.getUid();
    }
}
