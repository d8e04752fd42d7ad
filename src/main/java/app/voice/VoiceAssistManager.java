/*
 * Process-wide holder for the voice assistant's two page callbacks and the user-scoped
 * guide-bubble logic. Registering an EndPoiCallback switches the VoiceManager scene to main_page.
 * Registering a NavInfoProvider switches it to navi_page and signals navigation start, and
 * clearNavInfoProvider signals stop. The guide-bubble methods read the current user id and skip
 * their work when it is empty; otherwise they persist state in VoiceAssistPrefs or report events
 * to VoiceAssistTracker.
 */
package app.voice;

import a8.UserManager;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.VoiceAssistTracker;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import n8.DebugLog;
import n8.TimeUtils;
import n8.VoiceAssistPrefs;

public class VoiceAssistManager {
  public static final String TAG_TITLE = "voas_";
  public static final String LOG_TAG = TAG_TITLE + "VAManager";
  public static VoiceAssistManager instance;
  public EndPoiCallback endPoiCallback;
  public NavInfoProvider navInfoProvider;

  /**
   * Lazily creates the single instance; the second null check inside the lock stops two threads
   * that both saw null from each creating one.
   */
  public static VoiceAssistManager getInstance() {
    if (instance == null) {
      synchronized (VoiceAssistManager.class) {
        if (instance == null) {
          instance = new VoiceAssistManager();
        }
      }
    }
    return instance;
  }

  public EndPoiCallback getEndPoiCallback() {
    return endPoiCallback;
  }

  /**
   * The flag is stored per user id, so with no logged-in user nothing is saved.
   */
  public void setVoiceGuideClicked(Context context, boolean isClicked) {
    String userId = UserManager.getInstance().getUserId();
    if (TextUtils.isEmpty(userId)) {
      DebugLog.e(LOG_TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
      return;
    }
    VoiceAssistPrefs.getInstance(context).setGuideClicked(userId, isClicked);
  }

  /**
   * Clears both callbacks but leaves VoiceManager's scene and navigation state alone; release adds
   * the VoiceManager teardown before this.
   */
  public void reset() {
    if (endPoiCallback != null) {
      endPoiCallback = null;
    }
    if (navInfoProvider != null) {
      navInfoProvider = null;
    }
  }

  public void release() {
    VoiceManager.getInstance().release();
    reset();
  }

  public NavInfoProvider getNavInfoProvider() {
    return navInfoProvider;
  }

  /**
   * The endPoiCallback is kept, so both callbacks can be set at once.
   */
  public void setNavInfoProvider(NavInfoProvider navInfoProvider) {
    VoiceManager.getInstance().setScene("navi_page");
    this.navInfoProvider = navInfoProvider;
    VoiceManager.getInstance().onNaviStart();
  }

  /**
   * 时长持久化到本地
   *
   * @param context context
   */
  public void setLastShowVoiceGuideTime(Context context, long time) {
    String userId = UserManager.getInstance().getUserId();
    if (context == null) {
      DebugLog.e(LOG_TAG, "setSelfNavLastShowVoiceGuideTime failed for context is null");
      return;
    }
    if (TextUtils.isEmpty(userId)) {
      DebugLog.e(LOG_TAG, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
      return;
    }

    // Keyed by user id; shouldShowNavGuideBubble later checks this time with TimeUtils.isToday to
    // allow one bubble per day.
    VoiceAssistPrefs.getInstance(context).setLastShowGuideTime(userId, time);
  }

  /**
   * 气泡点击时的业务打点
   *
   * @param latlng 经纬度
   */
  public void onGuideBubbleInNavClicked(LatLng latlng, String oid) {
    // No event is sent without a user id or a location, while oid is forwarded as given.
    String userId = UserManager.getInstance().getUserId();
    if (TextUtils.isEmpty(userId)) {
      DebugLog.e(LOG_TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
      return;
    }
    if (latlng != null) {
      VoiceAssistTracker.trackGuideBubbleClicked(latlng.latitude, latlng.longitude, userId, oid);
    }
  }

  /**
   * The checks run in order and the first failing one returns false: no context, no user id, the
   * Apollo toggle missing or off, the assistant already used, a guide already shown today, or an
   * EndPoiCallback registered. A stored time of 0 skips the today test, so a user who never saw
   * the guide passes that step.
   */
  public boolean shouldShowNavGuideBubble(Context context) {
    if (context == null) {
      DebugLog.e(LOG_TAG, "shouldShowNavGuideBubble return false for context is null");
      return false;
    }

    String userId = UserManager.getInstance().getUserId();
    if (TextUtils.isEmpty(userId)) {
      DebugLog.e(LOG_TAG, "shouldShowNavGuideBubble return false for userId is null");
      return false;
    }

    IToggle didiAssTog = Apollo.getToggle("map_hmi_didi_assistant_guide");
    if (didiAssTog == null || !didiAssTog.allow()) {
      DebugLog.e(LOG_TAG, "shouldShowNavGuideBubble return false for Apollo");
      return false;
    }

    boolean isUsed = VoiceAssistPrefs.getInstance(context).isUsedVoiceAssist(userId);
    if (isUsed) {
      DebugLog.d(LOG_TAG, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
      return false;
    }

    long lastShow = VoiceAssistPrefs.getInstance(context).getLastShowGuideTime(userId);
    if (lastShow > 0 && TimeUtils.isToday(lastShow)) {
      //have showed
      DebugLog.d(LOG_TAG, "shouldShowNavGuideBubble return false for today have show");
      return false;
    }

    if (endPoiCallback != null) {
      DebugLog.d(LOG_TAG, "shouldShowNavGuideBubble return false for current is self driving ");
      return false;
    }

    return true;
  }

  /**
   * Unlike setNavInfoProvider, this sends no navigation start and leaves any provider in place.
   */
  public void setEndPoiCallback(EndPoiCallback endPoiCallback) {
    this.endPoiCallback = endPoiCallback;
    VoiceManager.getInstance().setScene("main_page");
  }

  /**
   * 气泡展示时的业务打点
   *
   * @param latlng 经纬度
   */
  public void onGuideBubbleInNavShown(LatLng latlng, String oid) {
    String userId = UserManager.getInstance().getUserId();
    if (TextUtils.isEmpty(userId)) {
      DebugLog.e(LOG_TAG, "VAGuideBubbleInNavShow failed for mUserId is null");
      return;
    }
    if (latlng != null) {
      VoiceAssistTracker.trackGuideBubbleShown(latlng.latitude, latlng.longitude, userId, oid);
    }
  }

  /**
   * Only the provider is dropped; the VoiceManager scene stays at whatever was last set.
   */
  public void clearNavInfoProvider() {
    this.navInfoProvider = null;
    VoiceManager.getInstance().onNaviStop();
  }
}
