/*
 * Binds each state-detection item into a RecyclerView row: the holder keeps the inflated view
 * binding, and the bind fills the title, the locale-formatted content and a setting button. Each
 * bind reports an impression. A tap that passes the fast-click filter reports a click and
 * registers a one-time lifecycle listener that later hands the row's adapter position to the
 * constructor callback.
 */
package app.ralbera.ui

import detectionmodel.DetectionModels
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.StateDetectItemBinding
import detectionreport.DetectionReporter
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import lifecycle.ActivityCallbacks
import lifecycle.ActivityLifecycleHub
import android.app.Activity

class StateDetectItemBinder(
    val callback: (Int) -> Unit
) : ItemViewBinder<DetectionModels.StateDetectItem, StateDetectItemBinder.ItemViewHolder>() {


    class ItemViewHolder(val binding: StateDetectItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): ItemViewHolder {
        /**
         * Passing false leaves attaching the row to the RecyclerView, which adds it itself.
         */
        val binding = StateDetectItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder, item: DetectionModels.StateDetectItem, payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, item, payloads)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: DetectionModels.StateDetectItem) {
        // This runs on every bind, so a row that scrolls back into view reports again.
        DetectionReporter.reportShow(0, item.position)
        holder.binding.apply {
            // 标题
            txTitle.text = item.title
            // 内容
            txContent.text = TextUtil.formatContent(item.content, BusinessApi.instance.locale)

            // 设置按钮文字
            btSetting.text = item.setting?.text
            btSetting.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    // The position is read at tap time rather than bind time, so moves since
                    // binding are reflected; during removal it can be NO_POSITION (-1), which is
                    // passed on as is.
                    selectPosition(holder.adapterPosition)
                    // The label falls back to an empty string when the setting or its text is
                    // null.
                    DetectionReporter.reportClick(
                        0,
                        item.position,
                        item.setting?.text ?: ""
                    )
                }
            }
        }
    }

    private fun selectPosition(position: Int) {
        // The callback does not run on click; it runs on the next activity resume, when the user
        // comes back to this screen, and it shows the success toast first. It runs once: the
        // listener takes itself off at that resume.
        ActivityLifecycleHub.instance.register(object : ActivityCallbacks.Listener {
            // Each accepted tap registers its own listener, so two slower taps before leaving the
            // screen give two callbacks on the next resume.
            override fun onActivityPaused(activity: Activity?) {}

            override fun onActivityResumed(activity: Activity?) {
                ActivityLifecycleHub.instance.unregister(this)
                ToastUtil.showToast(R.string.hh_state_detection_new_state_detect_message_notify_success)
                callback(position)
            }
        })
    }
}
