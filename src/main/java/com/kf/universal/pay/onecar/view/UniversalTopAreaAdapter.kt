/*
 * Renders the fee and deduction rows of the top payment area and turns taps on them into intents
 * for the pay flow. Each bind first clears the recycled row. It then gives the shared card view to
 * the one row whose channel matches the current card type. Finally it wires either a URL-style
 * deduction tap or a select/deselect checkbox. Intents go out through a PublishSubject set from
 * outside; while none is set, taps only log tracking events. The reward and times-card flags are
 * read when a tap happens, while the other settings take effect only on the next bind.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView

import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(
    val context: Context,
    private var items: List<UniversalViewModel.TotalFeeItem> = emptyList()
) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {
    //是否展示确认到账页面
    private var showConfirmArrivalStyle = false

    /**
     * A single view instance handed to whichever row matches goodsCardType, kept together with the
     * type by setPayGoodsView.
     */
    private var payGoodsView: ICardView? = null

    /**
     * While null, the ?. calls drop every intent without error.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null

    /**
     * The default 0 matches none of the companion constants, so no row receives the card view
     * until setPayGoodsView is called.
     */
    private var goodsCardType = 0

    //是否使用积分
    private var useReward = 1
    /**
     * Sent as use_save_card in the deduction URL; like useReward it is read inside the click
     * listener, so a change applies to the next tap without a rebind.
     */
    private var useTimesCard = 1

    override fun getItemCount(): Int {
        return items.size
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val inflater = LayoutInflater.from(context)
        val convertView = inflater.inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(convertView)
    }

    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        showConfirmArrivalStyle = isShow
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Holders are recycled, so listeners and checkbox state from the previous row must be
        // cleared before this row is bound.
        resetTopAreaView(holder.topAreaView)
        val item = items[position]

        // Save cards attach to channel 119, while member cards and discount packages attach to
        // channel 110; the safe cast yields null if the stored view is not the expected kind.
        when (goodsCardType) {
            SAVE_CARD_TYPE -> {
                if (item.channelId == 119) {
                    holder.topAreaView.setPayCardView(payGoodsView as? UniversalPaySaveCardView)
                }
            }
            MEMBER_CARD_TYPE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setPayCardView(payGoodsView as? UniversalPayMemberCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setPayCardView(payGoodsView as? UniversalPayDiscountPackageView)
                }
            }
        }

        if (!TextUtils.isEmpty(item.deductionURL) && !showConfirmArrivalStyle) {
            holder.topAreaView.bindDeductionItem(item, true, goodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                // With deductionURL "x?a=1", useReward 1 and useTimesCard 0, the emitted URL is
                // "x?a=1&use_reward=1&use_save_card=0".
                val url = item.deductionURL + "&use_reward=$useReward&use_save_card=$useTimesCard"
                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url))
                OmegaUtils.trackEvent(
                    "kf_pay_deduction_ck",
                    mutableMapOf(
                        "deduction_channel" to item.channelId,
                        "deduction_status" to item.status,
                        "brand_coupon_id" to item.couponId,
                        "deduction_id" to item.deductionId
                    )
                )
            })
        } else {
            holder.topAreaView.bindDeductionItem(item, false, goodsCardType == SAVE_CARD_TYPE)
            if (item.isShowDeductionCheckbox && !showConfirmArrivalStyle) {
                // The box state comes from the model each bind; clicking does not change
                // item.deductionStatus itself.
                holder.topAreaView.setCheckboxSelected(item.deductionStatus == 1)

                // This runs on every bind, so rebinding an already selected row emits its select
                // intent again.
                if (item.deductionStatus == 1) {
                    sendSelectIntent(item)
                }

                holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                    // The direction comes from the stored status, so repeated taps keep sending
                    // the same request until setItems supplies updated items.
                    val isToSelected = item.deductionStatus != 1
                    if (isToSelected) {
                        sendSelectIntent(item)
                    } else {
                        sendDeselectIntent(item)
                    }

                    publishSubject?.onNext(
                        UniversalMainPayIntent.CheckBoxClick(
                            item.channelId,
                            isToSelected
                        )
                    )

                    OmegaUtils.trackEvent(
                        "kf_pay_deduction_ck",
                        mutableMapOf(
                            "deduction_channel" to item.channelId,
                            "deduction_status" to item.status,
                            "brand_coupon_id" to item.couponId,
                            "deduction_id" to item.deductionId,
                            "select_status" to isToSelected
                        )
                    )
                })
            }
        }

        // The exposure event fires on every bind, rebinds and scroll-backs included.
        OmegaUtils.trackEvent(
            "kf_pay_deduction_sw",
            mutableMapOf(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.status,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId
            )
        )
    }

    /**
     * Only channels 119 and 177 produce intents: 119 carries its deduction id as the times-card
     * id, and 177 adds its channel id.
     */
    private fun sendSelectIntent(item: UniversalViewModel.TotalFeeItem) {
        when (item.channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            }
            177 -> {
                publishSubject?.onNext(
                    UniversalMainPayIntent.AddChannelID(
                        item.channelId
                    )
                )
            }
        }
    }

    /**
     * Mirrors sendSelectIntent: channel 119 clears the times-card id with an empty string, and 177
     * removes its channel id.
     */
    private fun sendDeselectIntent(item: UniversalViewModel.TotalFeeItem) {
        when (item.channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
            177 -> {
                publishSubject?.onNext(
                    UniversalMainPayIntent.RemoveChannelID(
                        item.channelId
                    )
                )
            }
        }
    }

    fun setItems(items: List<UniversalViewModel.TotalFeeItem>) {
        this.items = items
        // Rebinds every row, which also re-emits select intents for rows whose status is 1.
        notifyDataSetChanged()
    }

    /**
     * It does not refresh the list, so the new card view only shows after the next bind, for
     * example after setItems.
     */
    fun setPayGoodsView(payGoodsView: ICardView, type: Int) {
        this.payGoodsView = payGoodsView
        goodsCardType = type
    }

    private fun resetTopAreaView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        // reset() runs after the listeners and selection are cleared, so the row starts from a
        // neutral state.
        topAreaView.reset()
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    /**
     * Values compared with goodsCardType in onBindViewHolder.
     */
    companion object {
        const val SAVE_CARD_TYPE = 1
        const val DISCOUNT_PACKAGE = 11
        const val MEMBER_CARD_TYPE = 7
    }
}
