/*
 * Shows, in one vertical column, the address that a result names, the places near it as a
 * GuidePoiList, and the confirm button. bind takes each new CommonAddressResult and keeps its
 * address for getConfirmAddress. It then switches between collapsed and expanded according to
 * whether any nearby row was built, and tells the state listener only when the state actually
 * changes.
 */
package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

/**
 * The confirm card: the pin's address (name and street), the places near it and the confirm
 * button. It is collapsed without nearby places and expanded with them; a change is reported.
 */
public class SearchConfirmBottomGuideLayout extends LinearLayout {
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_EXPANDED = 2;

    public interface BottomCardStateChangeListener {
        void onSlideOffset(float offset);

        void onStateChanged(int oldState, int newState, int cardHeight);
    }

    private final TextView name;
    private final TextView address;
    private final GuidePoiList poiList;
    private final Button confirm;
    private BottomCardStateChangeListener stateChangeListener;
    private RpcPoi confirmAddress;
    /**
     * Starts collapsed, so a first bind that builds no nearby rows reports nothing.
     */
    private int state = STATE_COLLAPSED;

    public SearchConfirmBottomGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new TextView(context);
        name.setId(R.id.confirm_guide_name);
        address = new TextView(context);
        poiList = new GuidePoiList(context);
        confirm = new Button(context);
        confirm.setId(R.id.confirm_guide_destination);
        confirm.setText(R.string.poi_confirm_destination);
        addView(name);
        addView(address);
        addView(poiList);
        addView(confirm);
    }

    public void setBottomCardStateChangeListener(BottomCardStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setItemClickListener(GuidePoiList.ItemClickListener listener) {
        poiList.setItemClickListener(listener);
    }

    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

    /** The card's height without the list of places: what the best view must keep clear. */
    public int getGuideBestViewCardHeight() {
        // For example, a 500 px card whose list is 300 px high gives 200 px.
        return getHeight() - poiList.getHeight();
    }

    public void setConfirmButtonClickableAndEnable(boolean enable) {
        // Both flags change together, so the button neither takes clicks nor shows as active while
        // off.
        confirm.setClickable(enable);
        confirm.setEnabled(enable);
    }

    public void bind(CommonAddressResult result, boolean isDrag) {
        confirmAddress = result == null ? null : result.getAddress();
        // Without a result, an address or its base_info, both text lines are cleared.
        boolean hasPlace = confirmAddress != null && confirmAddress.base_info != null;
        name.setText(hasPlace ? confirmAddress.base_info.displayname : "");
        address.setText(hasPlace ? confirmAddress.base_info.address : "");
        poiList.setPois(result == null ? null : result.getRecPoiList());
        // Decided by the rows actually built, not by the list size: three places of which none has
        // base_info leave the card collapsed.
        int newState = poiList.getChildCount() > 0 ? STATE_EXPANDED : STATE_COLLAPSED;
        if (newState != state) {
            int old = state;
            state = newState;
            // getHeight() is the last laid-out height, so the rows added in this call are not
            // counted in it yet.
            if (stateChangeListener != null) stateChangeListener.onStateChanged(old, newState, getHeight());
        }
    }
}
