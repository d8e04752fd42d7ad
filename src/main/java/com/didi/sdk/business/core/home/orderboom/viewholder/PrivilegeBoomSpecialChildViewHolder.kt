/*
 * Binds a PrivilegeItem to a recycled list row and reports taps on it. onCreateViewHolder inflates
 * the row binding once per holder; onBindViewHolder fills text, icon and tags, rebuilds the tips
 * from scratch and sets a click listener. A tap hands the item to the constructor callback, then
 * opens jumpUrl when it is not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.Data.PrivilegeItem
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import tagflow.TagItem
import ui.PrivilegeBoomSpecialChildBinding
import ui.PrivilegeBoomTipBinding

class PrivilegeBoomSpecialChildViewHolder(private val clickCallback: (item: PrivilegeItem) -> Unit) : ItemViewBinder<PrivilegeItem, PrivilegeBoomSpecialChildViewHolder.ChildViewHolder>() {

    class ChildViewHolder(val binding: PrivilegeBoomSpecialChildBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChildViewHolder {
        val binding = PrivilegeBoomSpecialChildBinding.inflate(inflater, parent, false)
        return ChildViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChildViewHolder, item: PrivilegeItem) {
        holder.binding.tvTitle.text = item.title
        holder.binding.nivOrderCategoryIcon.loadImage(item.iconUrl)
        holder.binding.tvPriceTypeText.text = item.priceTypeText
        holder.binding.tflTags.setTags(item.tags as? MutableList<TagItem>)

        // Holders are reused, so tips from the previously bound item are cleared before new ones
        // are added.
        holder.binding.llPrivilegeTip.removeAllViews()

        // Null tips give size 0 and skip the loop, leaving the tip container empty.
        val size = item.tips?.size ?: 0
        item.tips?.forEachIndexed { index, s ->
            val tipView = PrivilegeBoomTipBinding.inflate(
                LayoutInflater.from(holder.itemView.context)
            )
            tipView.tvTip.text = s

            // Spacing below every tip except the last one
            if (index < size - 1) {
                // With three tips, indices 0 and 1 get an 8dp bottom margin; index 2 keeps default
                // layout params.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.bottomMargin = getDimenPx(R.dimen._8_dp)
                tipView.root.layoutParams = params
            }

            holder.binding.llPrivilegeTip.addView(tipView.root)
        }

        // Replaced on every bind so the listener captures the current item, not one from an
        // earlier bind.
        holder.binding.root.setOnClickListener {
            clickCallback.invoke(item)

            if(!TextUtil.isEmpty(item.jumpUrl)) {
                BusinessApi.getBusinessApi().openLink(holder.itemView.context, item.jumpUrl ?: "")
            }
        }

    }

}
