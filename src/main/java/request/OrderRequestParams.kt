/*
 * Holds the request scene and operation type chosen for an order request.
 */
package request

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

class OrderRequestParams(
    val requestScene: RequestScene,
    val operationType: OperationType) {
}
