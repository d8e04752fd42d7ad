/*
 * Contract a navigation page fulfils so the voice assistant can read and drive navigation. It
 * covers handlers for action, voice, exec and cancel results, voice-guide playback, resolvers that
 * turn a context with text or an action code into int codes, and getters for ETA, distance, time
 * and destination. VoiceAssistManager holds one instance, set through setNavInfoProvider and
 * dropped by clearNavInfoProvider or reset.
 */
package app.voice;

import android.content.Context;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface NavInfoProvider {

    boolean handleActionResult(ActionResult result);

    boolean handleVoiceResult(ActionResult result);

    boolean handleExecResult(ActionExecResult result);

    boolean handleCancelResult(ActionResult result);

    void startVoiceGuide();

    void pauseVoice();

    void stopVoiceGuide();

    boolean isSpeaking(int actionCode);

    int resolveRouteCode(Context context, boolean isGlassSupport);
    int resolveVoiceState(Context context, boolean isGlassSupport);

    int resolveIconCode(Context context, int actionCode);

    int resolveCityCode(Context context, String text);

    int resolveTextCode(Context context, String text);

    String getETAText();
    int getRemainingDistance();
    int getTimeLeft();

    String getFormatETAText();
    void onNavEnd();
    boolean isNavigating();

    String getEDAText();

    String getDestinationText();

    void refreshPanel();

    boolean canShowVoice(int actionCode);

    void setVoiceMode(int mode);

    boolean shouldShowPanel(int code);

    int getRouteState();

    void stopNavi();
    navigation.model.TrafficModel.TrafficInfo getTrafficInfo();
}
