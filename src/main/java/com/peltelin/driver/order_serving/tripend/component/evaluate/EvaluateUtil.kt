/*
 * Reports the evaluation switch state to tracking as either 1 or 0.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import bridge.BridgeExport
import com.peltelin.driver.order_serving.ServingOmegaUtil

/**
 * 评价相关工具类
 */
class EvaluateUtil {

    companion object {

        /**
         * 评价开关状态数据埋点
         */
        @BridgeExport
        @JvmStatic
        fun setOptionState(optionState: Int) {
            // Only exactly 1 is sent as 1; any other value, such as 2 or -1, is sent as 0.
            ServingOmegaUtil.reportOptionState(
                if (optionState == 1) 1 else 0
            )
        }
    }
}
