/*
 * Integer codes shared with the engine: status values in ErrorCodes, and parameter ids for
 * ddTTSSetParam.
 */
package tts;

public class TtsConstants {
    public static class ErrorCodes {
        /**
         * Values 6 and 8 have no constant here.
         */
        public final static int TTS_ERR_NONE = 0;// /< 无错误
        public final static int TTS_ERR_BUSY = 1;// /< 引擎忙
        public final static int TTS_ERR_UNINIT = 2;// /< 未初始化
        public static final int TTS_ERR_MEMORY = 3;// /< 内存错误
        public static final int TTS_ERR_PARMAM = 4;// /< 参数错误
        public static final int TTS_ERR_RUN_TIME = 5;// /< 运行时错误，如：内存或其它错误
        public final static int TTS_ERR_TOO_MANY_TEXT = 7;// /< 合成时，文本量太大
        public final static int TTS_ERR_NO_TEXT = 9;// /< 没有可合成的文本
    }

    /**
     * Passed as the code argument of ddTTSSetParam, with the setting itself given in value.
     */
    public static final int TTS_PARAM_VOLUME = 0x1;//音量
    public static final int TTS_PARAM_SPEED = 0x2;//语速
    public static final int TTS_PARAM_LANGUAGE = 0x3;// 中英文开关

    /**
     * A language value for use with the TTS_PARAM_LANGUAGE parameter.
     */
    public static final int LANGUAGE_EN = 2;//英文
}
