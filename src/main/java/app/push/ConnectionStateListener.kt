package app.push

/**
 * 连接状态变化监听器
 */
interface ConnectionStateListener {
    /**
     * 连接状态变化回调
     * 
     * @param isOffline true 表示离线，false 表示在线
     */
    fun onOfflineChanged(isOffline: Boolean)
}
