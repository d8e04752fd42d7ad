package app.push

/**
 * 消息处理器接口
 * 业务层实现具体的消息处理逻辑
 */
interface MessageHandler {
    /**
     * 获取此处理器负责的消息类型
     * @return 消息类型常量
     */
    fun getMsgType(): Int

    /**
     * 处理接收到的消息
     * @param msg 消息内容
     */
    fun handleMessage(msg: String?)
}
