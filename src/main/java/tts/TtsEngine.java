/*
 * Operations that every engine implementation provides. EmbeddedEngine implements them directly
 * and EngineProxy implements them by delegation. In EmbeddedEngine, the long handler arguments are
 * passed through to the engine unchanged.
 */
package tts;

import java.io.UnsupportedEncodingException;

public interface TtsEngine {
    String getVersion();

    int ddTTSEngineUninit(long handler);

    int convertEngineErrorToSDKError(int status);

    String getModelType();

    int ddTTSSetParam(long handler, int code, long value);

    /**
     * Implementations may throw when the text cannot be encoded in their charset.
     */
    int ddTTSSynthesis(long handler, String text, int control) throws UnsupportedEncodingException;

    int refresh(long handler, String modelType, String whichSquence);

    int ddDoMaininit(String resDirPath, long handler);

    int ddTTSEngineInitConfig(String conffile, String verifier, String oparams, long[] handlers, String modelName);

    String getEncodeFormat();

    String getModelConfig(String modelType);

    void setOnNewDataListener(OnNewDataListener listener);

    int getSampleRateInHz();

    int checkModelMd5(String modelMd5);

    int ddDoMainUninit(long handler);
}
