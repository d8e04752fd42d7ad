package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

/**
 * Receives select, detail and click-tracking events from the bottom address list; position and
 * subIndex together locate a click inside a multi-address cell.
 */
interface BottomAddressListener {

    /**
     * 选择了一个地址
     *
     * @param address 用户选中的地址
     */
    fun onAddressSelected(address: RpcPoi)

    /**
     * 展示地址详情
     *
     * @param address 用户选中的地址
     * @param callback 回调
     */
    fun showAddressDetail(address: RpcPoi, callback: AddressSelectCallback?)

    /**
     * 埋点
     *
     * @param isRec       是否是推荐地址
     * @param address     发生点击事件的 Poi 地址
     * @param trackParam  发生点击事件的 Poi 地址的埋点参数
     * @param position    列表中的 position
     * @param subIndex   在一个 List cell 内部的位置
     */
    fun trackClick(isRec: Boolean, address: RpcPoi, trackParam: RpcRecSug.TrackParameter?, position: Int, subIndex: Int)
}
