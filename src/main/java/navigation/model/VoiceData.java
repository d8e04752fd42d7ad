/*
 * Mutable payload for one voice prompt: text, type codes, audio bytes or an asset path with length
 * and offset, an id and priority settings.
 */
package navigation.model;

public class VoiceData {
    public int voiceType;
    public String text;
    public int type;
    public int beepType;
    public byte[] mp3Data;
    public String eventId;
    public String assetPath;
    public long voiceDataLen;
    public long voiceDataOff;
    public int priority = 0;
    public boolean isIncreasePriority = false;
    public int subType;
    public int eventIdRaw;
    public int distanceKind;
    public int modifyMode;

    public long voiceId;
}
