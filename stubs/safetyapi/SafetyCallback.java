/* Stand-in for the safety SDK's callback to the app (safetyapi.SafetyCallback). */
package safetyapi;

import org.json.JSONObject;

public interface SafetyCallback {
    void onUrlOpen(String url);

    void onJsonResult(JSONObject jsonObject);
}
