/*
 * Binds a detection entry into a RecyclerView row with a title, content and a settings button.
 * Each bind reports a show event and wires the button. A click opens the system settings from the
 * application context and reports a click with the button text.
 */
package app.ralbera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemDetectionBinding

import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.AppUtils

import detectionmodel.DetectionModels.DetectionItem

import detectionreport.DetectionReporter

import me.drakeet.multitype.ItemViewBinder

/**
 * Item view binder for state detection entries
 */
class OpenSettingsItemBinder: ItemViewBinder<DetectionItem, OpenSettingsItemBinder.ViewHolder>() {

    private fun onSettingClick(item: DetectionItem, view: View) {
        // Settings are opened from the application context taken from BusinessApiProvider, not
        // from the clicked view.
        val context = BusinessApiProvider.get().appContext
        AppUtils.startSettings(context, null)
        // The click is reported with code 1, the item type and the button text, or an empty string
        // when the item has no action button.
        DetectionReporter.reportClick(
            1, item.type, item.actionButton?.text ?: ""
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemDetectionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetectionItem) {
        // A show event is reported on every bind, so a row that is rebound while scrolling reports
        // again.
        DetectionReporter.reportShow(1, item.type)
        with(holder.binding) {
            // Load content
            txTitle.text = item.title
            txContent.text = item.content
            btSetting.run {
                // Visibility, colour, text, background and listener are all reset on each bind, so
                // a recycled holder carries nothing over from its previous item.
                visibility = View.VISIBLE
                setTextColor(resources.getColor(R.color.white))
                // With no action button the text becomes null, but the button stays visible.
                text = item.actionButton?.text
                setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                setOnClickListener { onSettingClick(item, it) }
            }
        }
    }

    class ViewHolder(val binding: ItemDetectionBinding) : RecyclerView.ViewHolder(binding.root)
}
