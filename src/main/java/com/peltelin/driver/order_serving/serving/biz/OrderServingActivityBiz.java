/*
 * Fetches scene message-box data for an order. fetchSceneMsg hands the work to Schedulers.execute,
 * whose Runnable builds a NetParam for the "dGetSceneMsg/index" API with the order id, type and
 * current city id. The Runnable then sends that NetParam, together with the caller's callback,
 * through NetRequestManager. The threadType fixed at construction (MAIN by default) is set on
 * every request.
 */
package com.peltelin.driver.order_serving.serving.biz;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CityLocation;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

/**
 * 服务中的页面接口层
 */
public class OrderServingActivityBiz {

    /**
     * Set once at construction and copied into each request's parameters.
     */
    public final ThreadType threadType;

    public OrderServingActivityBiz() {
        this(ThreadType.MAIN);
    }

    public OrderServingActivityBiz(final ThreadType threadType) {
        this.threadType = threadType;
    }

    /**
     * The city id is read when the Runnable runs, not when this method is called.
     */
    public void fetchSceneMsg(final int type, @NonNull final String oid, final NetRequestCallback<MsgBoxData> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // 初始化请求参数
                final NetParam netParam = new NetParam.Builder()
                        .api("dGetSceneMsg/index")
                        .threadType(threadType)
                        .param("oid", oid)
                        .param("type", type)
                        .param(
                                "city_id",
                                CityLocation.getInstance().getCityId())
                        .build();
                // The callback is passed through unchanged; this class does not handle the result.
                NetRequestManager.getInstance().request(netParam, callback);
            }
        });
    }

}
