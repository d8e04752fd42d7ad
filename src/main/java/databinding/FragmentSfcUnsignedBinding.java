/*
 * Inflates fragment_sfc_unsigned without a parent and resolves each child view once into final
 * fields, so the fragment reads them directly. The constructor is private, so inflate is the only
 * way to build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.NetImageView;

/** View binding of layout fragment_sfc_unsigned (the SFC recruiting screen). */
public final class FragmentSfcUnsignedBinding {
    public final View root;
    public final View vGradientHeader;
    public final ScrollView svImgContainer;
    public final NetImageView nivImg;
    public final TextView tvAgreeTip;
    public final ImageView ivCheckAgree;
    public final TextView tvAgreeBtn;

    /**
     * Lookups run against the inflated root. A missing id leaves that field null instead of
     * throwing.
     */
    private FragmentSfcUnsignedBinding(View v) {
        root = v;
        vGradientHeader = v.findViewById(R.id.v_gradient_header);
        svImgContainer = v.findViewById(R.id.sv_img_container);
        nivImg = v.findViewById(R.id.niv_img);
        tvAgreeTip = v.findViewById(R.id.tv_agree_tip);
        ivCheckAgree = v.findViewById(R.id.iv_check_agree);
        tvAgreeBtn = v.findViewById(R.id.tv_agree_btn);
    }

    /**
     * Returns the same object as the public root field.
     */
    public View getRoot() {
        return root;
    }

    /**
     * With a null parent, the root's layout attributes are not applied, and the caller must add
     * root to a container itself.
     */
    public static FragmentSfcUnsignedBinding inflate(LayoutInflater inflater) {
        return new FragmentSfcUnsignedBinding(inflater.inflate(R.layout.fragment_sfc_unsigned, null, false));
    }
}
