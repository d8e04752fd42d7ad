package com.sdk.address.commute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.common.RpcCommonPoi;

/**
 * One common address row (type 3 home, 4 company): its title and the address, or a "set" hint
 * when there is none. A tap asks to set the address when empty, else opens the row's menu.
 */
public class HomeCompanyItemView extends LinearLayout {
    public interface HomeCompanyItemListener {
        void onClickMenu(int itemType);

        void onClickToSet(int itemType);
    }

    private final TextView title;
    private final TextView content;
    private int itemType;
    private RpcCommonPoi poi;

    public HomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(24, 20, 24, 20);
        title = new TextView(context);
        content = new TextView(context);
        addView(title);
        addView(content);
        bind(null);
    }

    public void setup(int itemType, HomeCompanyItemListener listener) {
        this.itemType = itemType;
        title.setText(itemType == 3 ? R.string.common_address_home : R.string.common_address_company);
        setOnClickListener(v -> {
            if (listener == null) return;
            if (poi == null) listener.onClickToSet(this.itemType);
            else listener.onClickMenu(this.itemType);
        });
    }

    public void bind(RpcCommonPoi poi) {
        this.poi = poi;
        if (poi == null) content.setText(R.string.common_address_to_set);
        else content.setText(poi.displayName);
    }

    /** The address shown, or the "set" hint. */
    public String getContentText() {
        return content.getText().toString();
    }
}
