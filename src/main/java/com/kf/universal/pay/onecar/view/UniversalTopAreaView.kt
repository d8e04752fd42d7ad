package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.view.onecar.ICardView

/**
 * One row of the pay page's top area: a deduction's title and amount, its action (an arrow to the
 * deduction's page, or a checkbox) and, under it, the goods card the row hosts.
 */
class UniversalTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val title: TextView
    private val fee: TextView
    private val action: TextView
    private val cardContainer: FrameLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.universal_top_area_view, this, true)
        title = findViewById(R.id.top_area_title)
        fee = findViewById(R.id.top_area_fee)
        action = findViewById(R.id.top_area_action)
        cardContainer = findViewById(R.id.top_area_card)
    }

    fun setPayCardView(card: ICardView?) {
        cardContainer.removeAllViews()
        val view = card?.cardView() ?: return
        (view.parent as? FrameLayout)?.removeView(view)
        cardContainer.addView(view)
    }

    /** [withLink]: the action opens the deduction's page; [saveCardStyle]: the times card's saving is highlighted. */
    fun bindDeductionItem(item: UniversalViewModel.TotalFeeItem, withLink: Boolean, saveCardStyle: Boolean) {
        title.text = item.title
        fee.text = context.getString(R.string.pay_deduction_fee, item.fee / 100.0)
        val highlight = saveCardStyle && item.channelId == 119
        fee.setTextColor(context.getColor(if (highlight) R.color.pay_highlight else R.color.pay_text))
        action.visibility = if (withLink || item.isShowDeductionCheckbox) View.VISIBLE else View.GONE
        if (withLink) action.setText(R.string.pay_deduction_link)
    }

    fun setCheckboxOnClickListener(listener: View.OnClickListener?) {
        action.setOnClickListener(listener)
        action.isClickable = listener != null
    }

    fun setCheckboxSelected(selected: Boolean) {
        action.isSelected = selected
        action.setText(if (selected) R.string.pay_checkbox_on else R.string.pay_checkbox_off)
    }

    fun reset() {
        title.text = null
        fee.text = null
        setPayCardView(null)
    }
}
