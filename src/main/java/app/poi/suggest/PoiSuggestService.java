/*
 * Declares the asynchronous server calls for address and POI data: common and detail lookups,
 * parameterised searches, submitting and updating points, recommendations, POI text and error
 * reports. Every request hands its result to a callback or listener instead of returning it,
 * except parseCommon, which converts a raw body string directly.
 */
package app.poi.suggest;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import app.poi.callback.ResultCallback;
import app.poi.listener.ResultListener;

/**
 * 服务端接口
 */
public interface PoiSuggestService {
    /**
     * The RpcCommon result arrives later through the callback, the same result type used by
     * requestAddressDetail, selectPoi and updatePoi.
     */
    void requestAddressCommon(AddressParam addressParam, ResultCallback<RpcCommon> callback);

    /**
     * Takes pid in addition to the address parameters.
     */
    void requestAddressDetail(AddressParam addressParam, String pid, ResultCallback<RpcCommon> callback);

    /**
     * 后台带参检索接口
     */
    void selectPoi(PoiSelectParam param, String pid, ResultCallback<RpcCommon> callback);

    /**
     * 后台带参检索接口
     */
    void selectPoiWithFlag(PoiSelectParam param, boolean isLocSwitched, ResultCallback<HttpResultBase> callback);

    /**
     * 提交上车点、途径点、终点接口
     */
    void submitPoi(AddressParam addressParam, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    /**
     * 提交上车点、途径点、终点接口
     */
    void updatePoi(AddressParam addressParam, RpcPoi rpcPoi, ResultCallback<RpcCommon> callback);

    /**
     * Needs only address parameters, unlike loadRecSugForPoi, which also takes an RpcPoi.
     */
    void loadRecSug(AddressParam addressParam, ResultCallback<RpcRecSug> callback);

    /**
     * 推荐的目的地
     */
    void loadRecSugForPoi(AddressParam addressParam, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback);

    /**
     * 加载POI的简化信息
     */
    void fetchPoiText(AddressParam param, RpcPoi endPoi, ResultCallback<String> callback);


    /**
     * 推荐的目的地
     */
    void loadRecSugDefault(AddressParam addressParam, ResultCallback<RpcRecSug> callback);

    /**
     * Synchronous, unlike the rest of this interface: it returns the parsed RpcCommon to the
     * caller rather than passing it to a callback.
     */
    RpcCommon parseCommon(String body);

    /**
     * 纠错信息上报
     */
    void reportPoi(AddressParam addressParam, RpcPoi rpcPoi, ResultListener<HttpResultBase> callback);
}
