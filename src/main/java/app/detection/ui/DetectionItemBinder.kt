/*
 * Binds detection entries into RecyclerView rows for the multitype adapter. onCreateViewHolder
 * inflates the view binding and wraps it in the holder. onBindViewHolder then fills in the title
 * and formatted time and decides whether the action button is shown.
 */
package app.detection.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import detectionmodel.DetectionModels.DetectionItem
import databinding.ItemDetectionBinding
import detectionreport.DetectionReporter
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

class DetectionItemBinder(private val mContext: Context) : ItemViewBinder<DetectionItem, DetectionItemBinder.DetectionViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DetectionViewHolder {
        val binding = ItemDetectionBinding.inflate(inflater, parent, false)
        return DetectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetectionViewHolder, item: DetectionItem) {
        // This runs on every bind, including rebinds of recycled rows while scrolling, so show
        // events count binds rather than distinct items.
        DetectionReporter.reportShow(1, item.id)
        holder.binding.txTitle.text = item.title
        holder.binding.txContent.text = TextUtil.formatTime(item.time, AppConfig.getInstance().getTimeZone())
        // The button shows only when the action text is non-empty, so a null actionButton or null
        // text hides it.
        if (!item.actionButton?.text.isNullOrEmpty()) {
            holder.binding.btSetting.visibility = View.VISIBLE
            holder.binding.btSetting.apply {
                setTextColor(resources.getColor(R.color.color_333333))
                text = item.actionButton?.text
                setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
                setOnClickListener {
                    // Navigation needs a non-empty url, but the click is always reported, with an
                    // empty label when the text is null.
                    if(!TextUtils.isEmpty(item.actionButton?.url)){
                        item.actionButton?.url?.let { url -> UrlRouter.getInstance().openUrl(mContext, url) }
                    }
                    DetectionReporter.reportClick(1, item.id, item.actionButton?.text ?: "")
                }
            }
        } else {
            // GONE stops a recycled row that earlier showed the button from keeping it.
            holder.binding.btSetting.visibility = View.GONE
        }
    }

    class DetectionViewHolder(val binding: ItemDetectionBinding) : RecyclerView.ViewHolder(binding.root)
}
