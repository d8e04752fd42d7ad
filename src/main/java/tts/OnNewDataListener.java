/*
 * Callback registered through setOnNewDataListener that receives a byte array and its stated
 * length.
 */
package tts;

public interface OnNewDataListener {
    int onNewData(byte[] data, int dataLen);
}
