/*
 * Implements TtsEngine by forwarding each call to the static methods of EmbeddedSynthesizerEngine,
 * with only small conversions along the way. Synthesis text is encoded with the GBK charset, and
 * the init config strings become NUL-terminated byte arrays. The model type and sample rate are
 * fixed constants. A separate static helper, applyBadCaseMapping, rewrites text through
 * BadCaseFilter, but only when a remote toggle allows it and supplies a non-empty list.
 */
package tts;

import android.text.TextUtils;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import textfilter.BadCaseFilter;

import java.io.UnsupportedEncodingException;

/**
 * 嵌入式引擎
 */
public class EmbeddedEngine implements TtsEngine{

    /**
     * Charset name used to encode synthesis text. getEncodeFormat returns it, so code that encodes
     * text elsewhere should read the charset from there.
     */
    public final static String FORMAT = "gbk";

    @Override
    public String getVersion() {
        // String.valueOf turns whatever the engine reports into text, and the log line uses the
        // model type as its tag.
        String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
        SpeechLogger.logD(getModelType(), "当前版本:" + version);
        return version;
    }

    @Override
    public int ddTTSEngineUninit(long handler) {
        return EmbeddedSynthesizerEngine.ddTTSEngineUninit(handler);
    }

    @Override
    public int convertEngineErrorToSDKError(int status) {
        return EmbeddedSynthesizerEngine.convertEngineErrorToSDKError(status);
    }

    /**
     * 加入结束符的byte数组
     */
    public final byte[] toNulTerminatedBytes(String str){
        // Null is treated as an empty string, so the result is then a single 0 byte.
        str = str == null ? "" : str;
        // Encodes with the platform default charset, not FORMAT. For "ab" this gives 2 bytes, and
        // the result is {0x61, 0x62, 0x00}, length 3.
        byte[] srcBytes = str.getBytes();
        byte[] endBytes = new byte[]{(byte) 0x00};
        byte[] nulBytes = new byte[srcBytes.length + 1];
        System.arraycopy(srcBytes, 0, nulBytes, 0, srcBytes.length);
        System.arraycopy(endBytes, 0, nulBytes, srcBytes.length, 1);

        return nulBytes;
    }

    @Override
    public String getModelType() {
        return "tts_hts";
    }

    @Override
    public int ddTTSSetParam(long handler, int code, long value) {
        return EmbeddedSynthesizerEngine.ddTTSSetParam(handler, code, value);
    }

    @Override
    public int ddTTSSynthesis(long handler, String text, int control) throws UnsupportedEncodingException {
        // The text is encoded twice, once for the array and once for its length. Both use
        // getEncodeFormat, so the length always matches the array. A null text throws
        // NullPointerException.
        return EmbeddedSynthesizerEngine.ddTTSSynthesis(handler, text.getBytes(getEncodeFormat()), text.getBytes(getEncodeFormat()).length, control);
    }

    @Override
    public int refresh(long handler, String modelType, String whichSquence) {
        // whichSquence is not passed on; only the handler and the model type reach the engine.
        return EmbeddedSynthesizerEngine.refresh(handler,modelType);
    }

    @Override
    public int ddDoMaininit(String resDirPath, long handler) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(resDirPath, handler);
    }

    @Override
    public int ddTTSEngineInitConfig(String conffile, String verifier, String oparams, long[] handlers, String modelName) {
        // Only conffile and verifier are passed, each NUL-terminated, and oparams and modelName
        // are not used. A null config string becomes a lone 0 byte.
        return EmbeddedSynthesizerEngine.ddTTSEngineInit(toNulTerminatedBytes(conffile), toNulTerminatedBytes(verifier), handlers);
    }

    @Override
    public String getEncodeFormat() {
        return FORMAT;
    }

    @Override
    public String getModelConfig(String modelType) {
        return EmbeddedSynthesizerEngine.getModelConfig(modelType);
    }

    @Override
    public void setOnNewDataListener(OnNewDataListener listener) {
        EmbeddedSynthesizerEngine.setOnNewDataListener(listener);
    }

    @Override
    public int getSampleRateInHz() {
        // Fixed value, independent of the model type and the handler.
        return 16000;
    }

    /**
     * 开关开启且下发了badcase列表时，用该列表处理待合成文本
     */
    public static String applyBadCaseMapping(String sourceText){
        final String badCastKey = "Android_tts_badcase_171115_share_toggle";
        SpeechLogger.logD("badCastKey = " + badCastKey);
        IToggle toggle = Apollo.getToggle(badCastKey);
        if (toggle.allow()) {
            //如果开关开启
            String badCaseList = toggle.getExperiment().getParam("mandarinBadCaseList", "");
            if (!TextUtils.isEmpty(badCaseList)) {
                sourceText = BadCaseFilter.apply(badCaseList, sourceText);
            }
        }
        // The text comes back unchanged when the toggle denies access or the list is empty.
        return sourceText;
    }

    @Override
    public int checkModelMd5(String md5Value) {
        return EmbeddedSynthesizerEngine.checkModelMd5(md5Value);
    }

    @Override
    public int ddDoMainUninit(long handler) {
        return EmbeddedSynthesizerEngine.ddDoMainUninit(handler);
    }


}
