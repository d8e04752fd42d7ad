/*
 * Callback that receives a map of string parameters once they are ready.
 */
package app.callback;

import java.util.Map;

public interface ParamsListener {
    void onParamsReady(Map<String, String> params);
}
