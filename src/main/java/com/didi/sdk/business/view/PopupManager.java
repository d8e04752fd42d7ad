package com.didi.sdk.business.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Shows popup screens over an Activity's content, and takes them away. */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void show(FragmentActivity activity, Fragment popup) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, popup).commitAllowingStateLoss();
    }

    /** Does nothing for a popup that is not shown. */
    public void dismiss(Fragment popup) {
        if (popup == null || !popup.isAdded()) return;
        popup.getParentFragmentManager().beginTransaction().remove(popup).commitAllowingStateLoss();
    }
}
