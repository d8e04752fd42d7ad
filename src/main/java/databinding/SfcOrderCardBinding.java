/*
 * Inflates sfc_order_card and resolves its thirteen child views into final fields once, so a card
 * is bound without repeated lookups. The constructor casts the root to ConstraintLayout, so the
 * object inflate returns must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.broadorder.view.CheatTextView;
import com.didi.sdk.business.core.sfc.R;

import tagflow.TagFlowLayout;

/** View binding of layout sfc_order_card (one SFC order card). */
public final class SfcOrderCardBinding {
    public final ConstraintLayout root;
    public final LinearLayout cardItemTitleLayout;
    public final TextView tvMatchText;
    public final TextView tvDepartureTime;
    public final LinearLayout llFromAddress;
    public final TextView tvFromAddress;
    public final TextView tvFromDist;
    public final LinearLayout llToAddress;
    public final TextView tvToAddress;
    public final TextView tvToDist;
    public final TextView tvPayPrice;
    public final CheatTextView tvInviteBtn;
    public final TagFlowLayout tflTagFlowLayout;
    public final TextView tvTopRightTag;

    private SfcOrderCardBinding(View v) {
        // The cast throws ClassCastException for any other root type. With attach true, the
        // inflater returns the parent, so the parent would then have to be a ConstraintLayout.
        root = (ConstraintLayout) v;
        // Lookups search below root. An id absent from the layout leaves its field null.
        cardItemTitleLayout = v.findViewById(R.id.card_item_title_layout);
        tvMatchText = v.findViewById(R.id.tv_match_text);
        tvDepartureTime = v.findViewById(R.id.tv_departure_time);
        llFromAddress = v.findViewById(R.id.ll_from_address);
        tvFromAddress = v.findViewById(R.id.tv_from_address);
        tvFromDist = v.findViewById(R.id.tv_from_dist);
        llToAddress = v.findViewById(R.id.ll_to_address);
        tvToAddress = v.findViewById(R.id.tv_to_address);
        tvToDist = v.findViewById(R.id.tv_to_dist);
        tvPayPrice = v.findViewById(R.id.tv_pay_price);
        // The generic findViewById is cast to the field's type here, so a different view class at
        // this id or at tfl_tag_flow_layout fails with ClassCastException.
        tvInviteBtn = v.findViewById(R.id.tv_invite_btn);
        tflTagFlowLayout = v.findViewById(R.id.tfl_tag_flow_layout);
        tvTopRightTag = v.findViewById(R.id.tv_top_right_tag);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing the parent with attach false gives the card its layout params without adding it, so
     * the caller adds it.
     */
    public static SfcOrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new SfcOrderCardBinding(inflater.inflate(R.layout.sfc_order_card, parent, attach));
    }
}
