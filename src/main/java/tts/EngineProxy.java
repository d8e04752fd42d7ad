/*
 * Single shared TtsEngine that forwards each interface method to whichever engine currentEngine
 * holds. Every call goes through getEngine, so the method name and the engine are logged first.
 * currentEngine starts as the EmbeddedEngine in defaultEngine and is volatile, so a reassignment
 * made on one thread is seen by calls on others; nothing here reassigns it. checkModelType only
 * logs the requested and current model types.
 */
package tts;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

public class EngineProxy implements TtsEngine {
    /**
     * Each EngineProxy builds its own EmbeddedEngine, so the shared instance from getInstance
     * holds exactly one.
     */
    public TtsEngine defaultEngine = new EmbeddedEngine();
    public volatile TtsEngine currentEngine = defaultEngine;

    public static EngineProxy getInstance(){
        // The nested Holder class is initialised on first access, so INSTANCE is built lazily. JVM
        // class initialisation makes that creation happen once across threads.
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final EngineProxy INSTANCE = new EngineProxy();
    }

    @Override
    public String getVersion() {
        return getEngine("getVersion").getVersion();
    }

    @Override
    public int ddTTSEngineUninit(long handler) {
        return getEngine("ddTTSEngineUninit").ddTTSEngineUninit(handler);
    }

    @Override
    public int convertEngineErrorToSDKError(int status) {
        return getEngine("convertEngineErrorToSDKError").convertEngineErrorToSDKError(status);
    }

    @Override
    public String getModelType() {
        return getEngine("getModelType").getModelType();
    }

    @Override
    public int ddTTSSetParam(long handler, int code, long value) {
        return getEngine("ddTTSSetParam").ddTTSSetParam(handler, code, value);
    }

    @Override
    public int ddTTSSynthesis(long handler, String text, int control) throws UnsupportedEncodingException {
        // An UnsupportedEncodingException from the current engine's text encoding passes straight
        // through to the caller.
        return getEngine("ddTTSSynthesis").ddTTSSynthesis(handler, text, control);
    }

    @Override
    public int refresh(long handler, String modelType, String whichSquence) {
        return getEngine("refresh").refresh(handler, modelType, whichSquence);
    }

    @Override
    public int ddDoMaininit(String resDirPath, long handler) {
        return getEngine("ddDoMaininit").ddDoMaininit(resDirPath, handler);
    }

    @Override
    public int ddTTSEngineInitConfig(String conffile, String verifier, String oparams, long[] handlers, String modelName) {
        return getEngine("ddTTSEngineInitConfig").ddTTSEngineInitConfig(conffile, verifier, oparams, handlers, modelName);
    }

    @Override
    public String getEncodeFormat() {
        return getEngine("getEncodeFormat").getEncodeFormat();
    }

    /**
     * The method name is only used for the log line; the returned engine is the same whatever name
     * the caller passes.
     */
    public final TtsEngine getEngine(String method){
        SpeechLogger.logD(method + " --> current embedded engine:" + currentEngine);
        return currentEngine;
    }

    @Override
    public String getModelConfig(String modelType) {
        return getEngine("getModelConfig").getModelConfig(modelType);
    }

    @Override
    public void setOnNewDataListener(OnNewDataListener listener) {
        getEngine("setOnNewDataListener").setOnNewDataListener(listener);
    }

    @Override
    public int getSampleRateInHz() {
        return getEngine("getSampleRateInHz").getSampleRateInHz();
    }

    /**
     * 记录新旧引擎类型，当前不切换引擎，始终返回false
     */
    public boolean checkModelType(String modelType) {
        // Reads currentEngine directly rather than through getEngine, so no forwarding log is
        // written. Returning false tells callers that no engine change is needed.
        SpeechLogger.logD("embedded engine modelType:" + modelType + ", last modelType:" + currentEngine.getModelType());
        return false;
    }

    @Override
    public int checkModelMd5(String md5Value) {
        return getEngine("checkModelMd5").checkModelMd5(md5Value);
    }

    @Override
    public int ddDoMainUninit(long handler) {
        return getEngine("ddDoMainUninit").ddDoMainUninit(handler);
    }
}
