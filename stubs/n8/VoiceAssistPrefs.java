/*
 * Stand-in for the voice-assistant SDK's preferences (n8.VoiceAssistPrefs): per-user guide state in
 * SharedPreferences "voice_assist". A driver who clicked the guide counts as having used the assistant.
 */
package n8;

import android.content.Context;
import android.content.SharedPreferences;

public final class VoiceAssistPrefs {
    private final SharedPreferences prefs;

    private VoiceAssistPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("voice_assist", Context.MODE_PRIVATE);
    }

    public static VoiceAssistPrefs getInstance(Context context) {
        return new VoiceAssistPrefs(context);
    }

    public void setGuideClicked(String uid, boolean clicked) {
        prefs.edit().putBoolean("guide_clicked_" + uid, clicked).apply();
    }

    public boolean isUsedVoiceAssist(String uid) {
        return prefs.getBoolean("guide_clicked_" + uid, false);
    }

    public void setLastShowGuideTime(String uid, long time) {
        prefs.edit().putLong("guide_time_" + uid, time).apply();
    }

    public long getLastShowGuideTime(String uid) {
        return prefs.getLong("guide_time_" + uid, 0);
    }
}
