package keyreport.rpc

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

import java.util.HashMap

/**
 * Both calls return nothing directly; each result or failure arrives through the RpcService
 * callback passed in.
 */
interface ExpCommentService {

    /**
     * 获得“用户体验报告”中“体验评价”部分的配置信息
     *
     * @param params        参数表
     * @param callBack      请求结果回调接口
     */
    fun getExpCommentConfig(params: HashMap<String, Any>,
                            callBack: RpcService.Callback<ExpCommentConfig>)

    /**
     * 提交用户体验评价
     *
     * @param params        参数表
     * @param callBack      请求结果回调接口
     */
    fun submitExpComment(params: HashMap<String, Any>,
                         callBack: RpcService.Callback<ExpCommentResult>)
}
