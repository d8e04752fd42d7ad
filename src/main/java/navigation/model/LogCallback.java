/*
 * Receives log text tagged with one of the three priority levels defined here.
 */
package navigation.model;

public interface LogCallback {
    public final static int KEY_PRIORITY = 1;//关键日志
    public final static int DEBUG_PRIORITY = 2;//有用的易读日志
    public final static int TEST_PRIORITY = 3;//详细数据日志

    void onLog(int priority, String info);
}
