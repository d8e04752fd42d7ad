/*
 * Callback that hands a single CarEngine.Result to its implementer.
 */
package app.navigation;

import com.didi.hawiinav.core.engine.car.CarEngine;

public interface EngineResultListener {
    void onResult(CarEngine.Result result);
}
