/*
 * Delivers a VoiceSpeedInfo holding a prompt type, speed limit and current speed through a single
 * listener method.
 */
package navigation.model;

public interface VoiceSpeedListener {
    void onSpeedInfo(VoiceSpeedInfo info);

    public class VoiceSpeedInfo {
        /**
         * 电子眼播报路况播报邓邓声类型
         */
        public static final int sVoiceElectronic = 0;
        public static final int sVoiceRoute = 1;
        public static final int sVoiceDengDeng = 2;

        /**
         * 电子眼播报路况类型
         */
        public int type = -1;

        /**
         * 限速值
         */
        public int limitSpeed = 0;
        /**
         * 当前车速
         */
        public float currentSpeed = 0;
    }
}
