/*
 * Holds an order's id, business type and scene; the constructor takes them as orderId, bizType,
 * scene, which differs from the declaration order.
 */
package navigation.model;

public class OrderInfo {
    /**
     * 订单id
     */
    public String orderId;
    /**
     * 订单状态
     */
    public int scene;
    /**
     * 业务类型
     */
    public String bizType;

    public OrderInfo(String orderId, String bizType, int scene) {
        this.orderId = orderId;
        this.bizType = bizType;
        this.scene = scene;
    }
}
