/*
 * Each request method builds a NetParam from the API name plus, when a param is given, the user's
 * uid and address type. It then adds call-specific fields such as pid or the POI's id, name,
 * address and position, and sends the request through NetRequestManager with a Relay. The Relay
 * passes the parsed reply to onSuccess, or the error's errno and errmsg to onFail. fetchPoiText
 * adds one more step, unwrapping its PoiText reply to the bare text. parseCommon instead parses in
 * place with Gson and sends nothing.
 */
package app.poi.suggest;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.Gson;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import app.poi.callback.ResultCallback;
import app.poi.listener.ResultListener;

/**
 * The POI server calls, sent through NetRequestManager to the app server: poiGetCommon (home and
 * company), poiUpdateCommon (set or, with no POI, clear one), poiRecSug (places near a point, the
 * first being the place at the point), poiSelect, poiSubmit, poiText and poiReport.
 */
public final class PoiSuggestServiceImpl implements PoiSuggestService {
    /**
     * A single eagerly created instance, shared through getInstance.
     */
    private static final PoiSuggestServiceImpl INSTANCE = new PoiSuggestServiceImpl();

    public static PoiSuggestServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Hands a reply to a ResultCallback; subclassed with the reply type bound, for the parser. */
    private abstract static class Relay<T> implements NetRequestCallback<T> {
        private final ResultCallback<T> callback;

        Relay(ResultCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveResponse(String url, T response) {
            // A null callback turns both outcomes into no-ops.
            if (callback != null) callback.onSuccess(response);
        }

        @Override
        public void onReceiveError(String url, BaseNetResponse response) {
            if (callback != null) callback.onFail(response.getErrno(), response.getErrmsg());
        }
    }

    /** The reply of poiText. */
    static final class PoiText extends HttpResultBase {
        String text;
    }

    private static NetParam.Builder call(String api, AddressParam<?, ?> param) {
        NetParam.Builder b = new NetParam.Builder().api(api);
        if (param != null) {
            // uid is empty when the param has no getUserInfoCallback. With a null param, neither
            // uid nor address_type is sent.
            b.param("uid", param.getUserInfoCallback == null ? "" : param.getUserInfoCallback.getUid())
                    .param("address_type", param.addressType);
        }
        return b;
    }

    private static NetParam.Builder poi(NetParam.Builder b, RpcPoi poi) {
        // Without a POI or its base_info, no POI fields are added, so the call goes out with the
        // param fields only.
        if (poi != null && poi.base_info != null) {
            b.param("poi_id", poi.base_info.poi_id).param("displayname", poi.base_info.displayname)
                    .param("address", poi.base_info.address)
                    .param("lat", poi.base_info.lat).param("lng", poi.base_info.lng);
        }
        return b;
    }

    private static void send(NetParam.Builder b, NetRequestCallback<?> callback) {
        NetRequestManager.getInstance().request(b.build(), callback);
    }

    @Override
    public void requestAddressCommon(AddressParam addressParam, ResultCallback<RpcCommon> callback) {
        // The trailing { } makes an anonymous subclass, which keeps RpcCommon in the class's
        // generic superclass at runtime. A plain new Relay<RpcCommon> would not carry it.
        send(call("poiGetCommon", addressParam), new Relay<RpcCommon>(callback) { });
    }

    @Override
    public void requestAddressDetail(AddressParam addressParam, String pid, ResultCallback<RpcCommon> callback) {
        // Uses the same API as requestAddressCommon; only the added pid differs.
        send(call("poiGetCommon", addressParam).param("pid", pid), new Relay<RpcCommon>(callback) { });
    }

    @Override
    public void selectPoi(PoiSelectParam param, String pid, ResultCallback<RpcCommon> callback) {
        send(call("poiSelect", param).param("pid", pid), new Relay<RpcCommon>(callback) { });
    }

    @Override
    public void selectPoiWithFlag(PoiSelectParam param, boolean isLocSwitched, ResultCallback<HttpResultBase> callback) {
        // The boolean goes out as 1 or 0.
        send(call("poiSelect", param).param("loc_switched", isLocSwitched ? 1 : 0), new Relay<HttpResultBase>(callback) { });
    }

    @Override
    public void submitPoi(AddressParam addressParam, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        send(poi(call("poiSubmit", addressParam), rpcPoi), new Relay<HttpResultBase>(callback) { });
    }

    @Override
    public void updatePoi(AddressParam addressParam, RpcPoi rpcPoi, ResultCallback<RpcCommon> callback) {
        send(poi(call("poiUpdateCommon", addressParam), rpcPoi), new Relay<RpcCommon>(callback) { });
    }

    @Override
    public void loadRecSug(AddressParam addressParam, ResultCallback<RpcRecSug> callback) {
        send(call("poiRecSug", addressParam), new Relay<RpcRecSug>(callback) { });
    }

    @Override
    public void loadRecSugForPoi(AddressParam addressParam, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback) {
        send(poi(call("poiRecSug", addressParam), rpcPoi), new Relay<RpcRecSug>(callback) { });
    }

    @Override
    public void fetchPoiText(AddressParam param, RpcPoi endPoi, ResultCallback<String> callback) {
        // The reply is relayed as PoiText, and only its text field reaches the caller. Failures
        // pass their errno and errmsg through unchanged.
        send(poi(call("poiText", param), endPoi), new Relay<PoiText>(new ResultCallback<PoiText>() {
            @Override
            public void onSuccess(PoiText result) {
                callback.onSuccess(result.text);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                callback.onFail(errno, errmsg);
            }
        }) { });
    }

    @Override
    public void loadRecSugDefault(AddressParam addressParam, ResultCallback<RpcRecSug> callback) {
        // Sends exactly the same request as loadRecSug.
        loadRecSug(addressParam, callback);
    }

    @Override
    public RpcCommon parseCommon(String body) {
        // Parses synchronously with a new Gson on each call, and nothing is sent.
        return new Gson().fromJson(body, RpcCommon.class);
    }

    @Override
    public void reportPoi(AddressParam addressParam, RpcPoi rpcPoi, ResultListener<HttpResultBase> callback) {
        // A ResultListener is a ResultCallback, so the same Relay carries it.
        send(poi(call("poiReport", addressParam), rpcPoi), new Relay<HttpResultBase>(callback) { });
    }
}
