/*
 * Binds order items from TravelModel.Item into card rows for a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the card and gives each CardViewHolder the two callbacks and
 * travelId, and onBindViewHolder passes the item and its adapter position to bind. bind fills the
 * texts, tags and margins, and defers sizing of the two address labels until the next layout pass.
 * It then re-attaches click handlers that skip rapid repeat taps, invoke the callbacks and send a
 * tracking event.
 */
package sfc.home.card

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.showText
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.color
import com.didi.sdk.tools.utils.ktx.colorFromStringOrRes
import com.didi.sdk.tools.utils.ktx.dimensionPixelSize
import databinding.SfcOrderCardBinding
import me.drakeet.multitype.ItemViewBinder
import model.TravelModel
import kotlin.math.min

/**
 * inviteBlock gets the order plus the invite button's cheat model, cardClickBlock gets the order
 * on a card tap, and travelId decides the tracking page name.
 */
class OrderCardBinder(
    private val inviteBlock: (data: SFCOrderResponse.Order?, cheatModel: BroadOrderCheatModel?) -> Unit,
    private val cardClickBlock: (data: SFCOrderResponse.Order?) -> Unit,
    private val travelId: String? = null,
)
    : ItemViewBinder<TravelModel.Item, OrderCardBinder.CardViewHolder>()  {

    companion object {
        /**
         * Resolved once per class load and reserved between each address label and its distance
         * label when the address width is computed.
         */
        private val ADDRESS_SPACE_WIDTH = R.dimen._18_dp.dimensionPixelSize
    }

    @Suppress("UseGetLayoutParams")
    class CardViewHolder(
        private val binding: SfcOrderCardBinding,
        private val inviteBlock: (data: SFCOrderResponse.Order?, cheatModel: BroadOrderCheatModel?) -> Unit,
        private val cardClickBlock: (data: SFCOrderResponse.Order?) -> Unit,
        private val travelId: String?
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun bindClickListeners(data: TravelModel.Item) {
            binding.tvInviteBtn.setOnClickListener {
                if (FastClickUtil.isFastClick()) return@setOnClickListener
                // The cheat model is read from the button when the tap happens, not when the card
                // is bound.
                inviteBlock.invoke(data.order, binding.tvInviteBtn.cheatModel)
                TrackApi.getInstance().trackEvent("hh_sfc_ordercard_invite_ck", getTrackParams(data))
            }

            binding.root.setOnClickListener {
                if (FastClickUtil.isFastClick()) return@setOnClickListener
                cardClickBlock.invoke(data.order)
                TrackApi.getInstance().trackEvent("hh_sfc_ordercard_ck", getTrackParams(data))
            }
        }

        /**
         * position affects only the card's top margin; every other value comes from data.
         */
        fun bind(data: TravelModel.Item, position: Int) {
            binding.tvInviteBtn.bindOrderId(data.order?.baseInfo?.orderId)
            binding.tvMatchText.showText(data.order?.matchInfo?.text)
            binding.tvDepartureTime.text = data.order?.departureTime?.text

            val fromAddress = data.order?.baseInfo?.fromAddress?:""
            val fromDist = data.order?.baseInfo?.fromDistance?:""
            // Runs once after the next layout so the container width is known, and removes itself
            // first so later layouts don't resize again. Example: container 600px, spacing 54px,
            // distance text 100px gives an address limit of 446px, and a 700px address is capped
            // at 446. A 400px distance is first capped at half the container (300), leaving 246.
            binding.llFromAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.llFromAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val tvFromAddress = binding.tvFromAddress
                    val tvFromAddressLP = tvFromAddress.layoutParams
                    val tvFromDistWidth = binding.tvFromDist.paint.measureText(fromDist).toInt()

                    val width = binding.llFromAddress.width - ADDRESS_SPACE_WIDTH - min(tvFromDistWidth, binding.llFromAddress.width / 2)
                    // A short address keeps its measured width, so the distance label sits right
                    // after it instead of at the far edge.
                    tvFromAddressLP.width = min(tvFromAddress.paint.measureText(fromAddress).toInt(), width)
                    tvFromAddress.layoutParams = tvFromAddressLP
                }
            })
            // The listener measures the captured strings rather than the view text, so setting
            // text after registering it is still correct.
            binding.tvFromAddress.text = fromAddress
            binding.tvFromDist.text = fromDist

            val toDist = data.order?.baseInfo?.toDistance?:""
            val toAddress = data.order?.baseInfo?.toAddress?:""
            // Same deferred sizing as the departure row, using the destination strings.
            binding.llToAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.llToAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val tvToAddress = binding.tvToAddress
                    val tvToAddressLP = tvToAddress.layoutParams
                    val tvToDistWidth = binding.tvToDist.paint.measureText(toDist).toInt()

                    val width = binding.llToAddress.width - ADDRESS_SPACE_WIDTH - min(tvToDistWidth, binding.llToAddress.width / 2)
                    tvToAddressLP.width = min(tvToAddress.paint.measureText(toAddress).toInt(), width)
                    tvToAddress.layoutParams = tvToAddressLP
                }
            })
            // A null address shows as empty text, while the width above was measured from the ""
            // fallback.
            binding.tvToAddress.text = data.order?.baseInfo?.toAddress
            binding.tvToDist.text = toDist

            binding.tvPayPrice.text = TextUtil.formatPriceText(data.order?.priceInfo?.text, 17, R.color.color_FA6528.color, true)
            binding.tvInviteBtn.text = data.order?.inviteButton?.text

            // Only position 0 gets the 10dp top gap; any other position gets 0.
            // RecyclerView.NO_POSITION (-1) is not above 0, so it also gets the gap.
            binding.root.layoutParams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = if (position > 0) 0 else R.dimen._10_dp.dimensionPixelSize
            }

            val tags = data.order?.tags?: emptyList()
            // A fresh ArrayList copy of the tags is passed, and an order without tags yields an
            // empty list.
            binding.tflTagFlowLayout.setTags(ArrayList(tags))
            val topRightTag = data.order?.topRightTag
            // The tag shows only when show is exactly true. A missing tag or a null or false flag
            // takes the else branch: the tag is hidden and the title margin is 15dp instead of
            // 25dp.
            if (topRightTag?.show == true) {
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = R.dimen._25_dp.dimensionPixelSize
                }
                binding.tvTopRightTag.visibility = View.VISIBLE
                val defaultColor = R.color.color_FEF2E9
                // Both gradient ends share the same fallback colour resource.
                val leftColor = topRightTag.startColor.colorFromStringOrRes(defaultColor)
                val rightColor = topRightTag.endColor.colorFromStringOrRes(defaultColor)

                val leftSmallRadius = R.dimen._16_dp.dimensionPixelSize.toFloat()
                val mainRadius = R.dimen._8_dp.dimensionPixelSize.toFloat()

                binding.tvTopRightTag.text = topRightTag.text
                binding.tvTopRightTag.setTextColor(topRightTag.textColor.colorFromStringOrRes(R.color.color_white))
                binding.tvTopRightTag.background = GradientDrawable().applyGradient(
                    leftColor,
                    rightColor,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0f,
                    leftSmallRadius,
                    0f,
                    mainRadius
                )
            } else {
                binding.tvTopRightTag.visibility = View.GONE
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = R.dimen._15_dp.dimensionPixelSize
                }
            }

            // Listeners are re-attached on every bind so a recycled holder reports the current
            // item, not the one it showed before.
            bindClickListeners(data)
        }

        /**
         * A null or empty travelId gives page "sfc_home"; any other value gives "sfc_join_order".
         */
        private fun getTrackParams(data: TravelModel.Item): Map<String, Any?> = mapOf(
            "travel_id" to travelId,
            "order_id" to data.order?.baseInfo?.orderId,
            "page" to if (TextUtil.isEmpty(travelId)) "sfc_home" else "sfc_join_order"
        )
    }

    override fun onBindViewHolder(holder: CardViewHolder, item: TravelModel.Item) {
        // absoluteAdapterPosition is read at bind time and only drives the first-item margin.
        holder.bind(item, holder.absoluteAdapterPosition)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardViewHolder {
        // The card is inflated without attaching it to parent, because RecyclerView adds item
        // views itself.
        return CardViewHolder(SfcOrderCardBinding.inflate(inflater, parent, false), inviteBlock, cardClickBlock, travelId)
    }
}
