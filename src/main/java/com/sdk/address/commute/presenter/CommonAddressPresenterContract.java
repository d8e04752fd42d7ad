package com.sdk.address.commute.presenter;

import android.content.Context;
import android.content.Intent;

import com.sdk.poibase.model.common.RpcCommonPoi;

/** The home/company address page: its view (the container) and its presenter. */
public interface CommonAddressPresenterContract {
    interface ContainerView {
        void updateCompanyView(RpcCommonPoi companyPoi);

        void updateHomeView(RpcCommonPoi homePoi);

        void updateBackupServerSwitch(boolean on);

        void showLoadingDialog(boolean cancelable);

        void reloadData();

        void refreshData();

        void onServerSwitchChanged(boolean success);
    }

    interface Presenter {
        void setBackupServer(boolean on);

        void onBackPressed();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void reviseAddress(int itemType);

        /** {@code clear}: remove the address; else pick one on the map; then toast {@code successText}. */
        void saveAddress(Context context, int itemType, boolean clear, int successText);
    }
}
