/*
 * Manages the home and company addresses over the POI server. The constructor loads them at once.
 * Picking an address starts MapSearchPoiActivity for a result, and onActivityResult sends the
 * returned POI through update; clearing goes through update with a null POI. Every load and update
 * answer passes through Reply, which writes home and company into the POI repository and sets the
 * backup switch. setBackupServer posts its own request and reports the outcome to the view.
 */
package com.sdk.address.commute.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.sdk.address.address.confirm.search.MapSearchPoiActivity;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;

import app.poi.callback.ResultCallback;
import app.poi.suggest.PoiSuggestService;
import app.poi.suggest.PoiSuggestServiceImpl;
import commutepoi.PoiManager;
import commutepoi.PoiRepository;

/**
 * The home/company page's logic over the POI server: loads the addresses and the backup-server
 * switch, clears an address, or opens the map pin page to pick one (request code 1000 + type) and
 * saves the picked POI; each answer goes into the app's POI repository.
 */
public class CommonAddressPresenter implements CommonAddressPresenterContract.Presenter {
    /**
     * Pick request codes are this value plus the address type: 1003 for home (3) and 1004 for
     * company (4).
     */
    public static final int REQUEST_PICK = 1000;

    private final CommonAddressPresenterContract.ContainerView view;
    private final Context context;
    private final AddressParam<?, ?> addressParam;
    private final PoiSuggestService service = PoiSuggestServiceImpl.getInstance();
    /**
     * Success text per address type, kept from pick until its result arrives; indexed by type 3 or
     * 4, where 0 means no toast.
     */
    private final int[] pickSuccessText = new int[5];

    public CommonAddressPresenter(CommonAddressPresenterContract.ContainerView view, Context context,
                                  AddressParam<?, ?> addressParam) {
        this.view = view;
        this.context = context;
        this.addressParam = addressParam;
        // The load starts inside the constructor, so the view must already be able to show the
        // loading dialog.
        load();
    }

    private PoiRepository repository() {
        return PoiManager.getInstance(context.getApplicationContext()).getRepository();
    }

    private void load() {
        view.showLoadingDialog(true);
        // Initial load: no success toast, and no reload on failure.
        service.requestAddressCommon(addressParam, new Reply(0, false));
    }

    @Override
    public void setBackupServer(boolean on) {
        view.showLoadingDialog(false);
        NetParam param = new NetParam.Builder().api("poiSetBackupServer")
                .param("uid", addressParam.getUserInfoCallback.getUid()).param("on", on).build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<RpcCommon>() {
            @Override
            public void onReceiveResponse(String url, RpcCommon response) {
                // The switch shows the state the server returns, not the state that was requested.
                view.updateBackupServerSwitch(response.backupServer);
                view.refreshData();
                view.onServerSwitchChanged(true);
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse response) {
                view.refreshData();
                view.onServerSwitchChanged(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (context instanceof Activity) ((Activity) context).finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, code 1004 gives type 4; any code other than 1003 or 1004, a cancel, or a
        // missing intent is ignored.
        int type = requestCode - REQUEST_PICK;
        if ((type != 3 && type != 4) || resultCode != Activity.RESULT_OK || data == null) return;
        RpcPoi poi = (RpcPoi) data.getSerializableExtra(MapSearchPoiActivity.EXTRA_POI);
        if (poi != null) update(type, poi, pickSuccessText[type]);
    }

    @Override
    public void reviseAddress(int itemType) {
        pick(itemType, com.sdk.address.R.string.poi_one_address_modify_success);
    }

    @Override
    public void saveAddress(Context context, int itemType, boolean clear, int successText) {
        // Clearing sends a null POI straight to the server; otherwise the map pin page chooses the
        // new address.
        if (clear) update(itemType, null, successText);
        else pick(itemType, successText);
    }

    private void pick(int itemType, int successText) {
        // Only an activity context can start the pick, and only types 3 and 4 are picked.
        if (!(context instanceof Activity) || (itemType != 3 && itemType != 4)) return;
        pickSuccessText[itemType] = successText;
        RpcPoi current = itemType == 3 ? repository().getHome() : repository().getCompany();
        ((Activity) context).startActivityForResult(
                MapSearchPoiActivity.intent(context, itemType, "top_tab_map_choose_t", current), REQUEST_PICK + itemType);
    }

    private void update(int itemType, RpcPoi poi, int successText) {
        // The shared parameters are cloned, so setting the type here leaves them unchanged for
        // later calls.
        AddressParam<?, ?> param = addressParam.clone();
        param.addressType = itemType;
        view.showLoadingDialog(false);
        service.updatePoi(param, poi, new Reply(successText, true));
    }

    /** Puts a poiGetCommon/poiUpdateCommon answer into the repository and the switch. */
    private class Reply implements ResultCallback<RpcCommon> {
        private final int successText;
        private final boolean reloadOnFail;

        Reply(int successText, boolean reloadOnFail) {
            this.successText = successText;
            this.reloadOnFail = reloadOnFail;
        }

        @Override
        public void onSuccess(RpcCommon result) {
            repository().setPois(result.home, result.company);
            view.updateBackupServerSwitch(result.backupServer);
            view.refreshData();
            if (successText != 0) ToastService.getInstance().showToast(successText);
        }

        @Override
        public void onFail(int errno, String errmsg) {
            view.refreshData();
            // A null errmsg shows as the text "null".
            ToastService.getInstance().showToast(String.valueOf(errmsg));
            // Only updates reload here; a failed initial load does not.
            if (reloadOnFail) view.reloadData();
        }
    }
}
