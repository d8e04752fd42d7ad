/*
 * Declares the RPC call that fetches event vote details from a parameter map and returns them
 * asynchronously through a callback.
 */
package keyreport.rpc

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

import java.util.HashMap

interface EventVoteService {
    /**
     * 获取问题上报业务投票详情
     *
     * @param params        参数表
     * @param callBack      请求结果回调接口
     */
    fun fetchEventVoteDetail(params: HashMap<String, Any>,
                            callBack: RpcService.Callback<EventVoteDetail>)
}
