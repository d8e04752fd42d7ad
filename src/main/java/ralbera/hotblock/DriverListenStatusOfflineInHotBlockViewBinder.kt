/*
 * Binds one multitype list item about the driver's listen status: a title, location text with
 * icons, a feature list, up to three labels, and a button that takes the driver offline.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder fills it in. Feature rows and
 * labels are built by two LinearLayout extensions, which clear and rebuild their children on every
 * bind. A feature icon that has bubble text opens a GuidePop anchored to that icon through
 * showBubble.
 */
package ralbera.hotblock

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import databinding.FeatureItemBinding
import databinding.LabelItemBinding
import databinding.ListenStatusItemBinding
import me.drakeet.multitype.ItemViewBinder
import detectionmodel.DetectionModels
import detectionreport.DetectionReporter

/**
 * callback receives the value 10 only after a button click finds the driver online and calls
 * goOffline; otherwise it is never invoked.
 */
class DriverListenStatusOfflineInHotBlockViewBinder(private val callback: (Int) -> Unit) :
    ItemViewBinder<DetectionModels.DetectionItem, DriverListenStatusOfflineInHotBlockViewBinder.ItemViewHolder>() {

    class ItemViewHolder(val binding: ListenStatusItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A show event is reported on every bind, so a recycled holder reports again, and each bind
     * replaces the button's click listener.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, item: DetectionModels.DetectionItem) {
        DetectionReporter.reportShow(1, item.subType)
        holder.binding.apply {
            titleTv.text = item.title
            // An item without location info clears what a recycled holder showed before.
            (item.locationInfo ?: DetectionModels.DetectionItem.LocationInfo()).run {
                locationTv.text = locationText
                locationLeftIcon.loadImage(leftIconUrl)

                locationTip.text = tip
                locationRightIcon.loadImage(rightIconUrl)

                // Feature icon clicks are reported with the action button's text, or an empty
                // string when there is no button, so they match the button's own click report.
                llFeatures.bindFeatures(
                    features.orEmpty(), item.subType,
                    item.actionButton?.text ?: ""
                )
                llLabels.bindLabels(labels.orEmpty())
            }
            btStartOff.text = item.actionButton?.text
            // The fast-click guard drops rapid repeat taps, and the click is reported even when
            // the driver is already offline and nothing changes.
            btStartOff.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    if (OnlineStateBusinessService.getInstance().isOnline()) {
                        OnlineStateBusinessService.getInstance().goOffline()
                        callback.invoke(10)
                    }
                    DetectionReporter.reportClick(
                        1,
                        item.subType,
                        item.actionButton?.text ?: ""
                    )
                }
            }
        }
    }

    /**
     * Removing the old children first stops a recycled layout from keeping the previous item's
     * rows. Because the null check returns from the whole function, entries [a, null, c] build
     * only a's row, and a null first entry leaves the layout visible but empty.
     */
    private fun LinearLayout.bindFeatures(
        extInfoList: List<DetectionModels.DetectionItem.LocationInfo.ExtInfo?>,
        subType: Int,
        text: String
    ) {
        removeAllViews()
        if (extInfoList.isEmpty()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        extInfoList.forEachIndexed { i, ext ->
            // A missing entry stops building the rest of the list
            ext ?: return
            FeatureItemBinding.inflate(LayoutInflater.from(context), this, false).run {
                tvFeatureText.text = ext.text
                // Each row comes from a fresh inflate, so a skipped highlight keeps the layout's
                // default rather than stale text.
                if (!TextUtil.isEmpty(ext.highlightText)) {
                    tvFeatureHighlightText.text = ext.highlightText
                    tvFeatureHighlightText.setTextColor(
                        parseColor(
                            ext.highlightColor,
                            R.color.color_666666
                        )
                    )
                }
                // The info icon appears only when there is bubble text to show, because its click
                // opens that bubble.
                if (!ext.bubbleText.isNullOrEmpty()) {
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.loadImage(ext.iconUrl)
                    ivIcon.setOnClickListener {
                        showBubble(ext.bubbleText, ivIcon)
                        DetectionReporter.reportClick(
                            1,
                            subType,
                            text
                        )
                    }
                } else {
                    ivIcon.visibility = View.GONE
                }
                val lp = root.layoutParams as? ViewGroup.MarginLayoutParams
                // Rows after the first get a 4dp top margin; the first row sits flush with the top
                // of the container.
                if (i > 0) {
                    lp?.topMargin = getDimenPx(R.dimen._4_dp)
                }
                this@bindFeatures.addView(root, lp)
            }
        }
    }

    /**
     * Only the null check's return ends the whole function; the index check's
     * return@forEachIndexed skips just that entry. For example, five labels build indices 0 to 2
     * and skip 3 and 4.
     */
    private fun LinearLayout.bindLabels(recommendLabels: List<DetectionModels.DetectionItem.LocationInfo.Label?>) {
        removeAllViews()
        if (recommendLabels.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        recommendLabels.forEachIndexed { i, label ->
            // A missing entry stops building the rest of the list
            label ?: return
            // At most three labels are shown
            if (i > 2) {
                return@forEachIndexed
            }
            LabelItemBinding.inflate(LayoutInflater.from(context), this, false).root.apply {
                text = label.text
                setTextColor(parseColor(label.textColor, R.color.color_666666))
                val backgroundColor = parseColor(label.backgroundColor, R.color.color_14666666)
                val radius = getDimenPx(R.dimen._10_dp).toFloat()
                // The same color is passed as both gradient ends, which gives a solid fill with
                // 10dp rounded corners.
                background = applyGradient(
                    GradientDrawable(),
                    backgroundColor,
                    backgroundColor,
                    GradientDrawable.Orientation.LEFT_RIGHT, radius, radius, radius, radius)

                val lp = layoutParams as? ViewGroup.MarginLayoutParams
                // Labels after the first get a 6dp left margin, and the updated params are written
                // back before addView.
                if (i > 0) {
                    lp?.leftMargin = getDimenPx(R.dimen._6_dp)
                    layoutParams = lp
                }
                this@bindLabels.addView(this)
            }
        }
    }

    /**
     * Empty bubble text shows nothing. Otherwise the anchor's on-screen x position is passed to
     * showAt together with a vertical offset from the __6_dp dimension.
     */
    private fun showBubble(bubbleText: String, anchorView: View) {
        if(TextUtil.isEmpty(bubbleText)){
            return
        }
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        GuidePop.Builder()
            .setContent(bubbleText)
            .setShowArrow(true)
            .setMaxWidth(getDimenPx(R.dimen._198_dp))
            .setOutsideTouchable(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER)
            .setOffset(0)
            .build(anchorView.context)
            .showAt(anchorView, 0, getDimenPx(R.dimen.__6_dp), location[0])
    }

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemViewHolder {
        return ListenStatusItemBinding
            .inflate(inflater, parent, false)
            .let { ItemViewHolder(it) }
    }
}
