package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.widget.TextView
import com.kf.universal.pay.onecar.R

/** A goods card offered on the pay page (save card, member card, discount package). */
interface ICardView {
    fun cardView(): TextView

    fun setCardTitle(title: String?)
}

/** The three cards: a line with the card's label and the offer's title. */
abstract class LabelledCardView(context: Context, private val label: Int) : TextView(context), ICardView {
    init {
        setPadding(0, 8, 0, 8)
        setTextColor(context.getColor(R.color.pay_highlight))
    }

    override fun cardView() = this

    override fun setCardTitle(title: String?) {
        text = context.getString(label, title.orEmpty())
    }
}

class UniversalPaySaveCardView(context: Context) : LabelledCardView(context, R.string.pay_card_save)

class UniversalPayMemberCardView(context: Context) : LabelledCardView(context, R.string.pay_card_member)

class UniversalPayDiscountPackageView(context: Context) : LabelledCardView(context, R.string.pay_card_discount)
