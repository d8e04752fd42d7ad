/*
 * Hosts a web page in a popup that slides up from the bottom of the screen and closes on any of
 * three tap targets or on an incoming business event. createWithUrl packs the URL and flags into
 * arguments, onCreate reads the URL back, and onViewCreated places the web layout off screen,
 * wires the close targets, records the online state, registers as a listener and starts the
 * slide-in. A load error swaps the web layout for an empty view with its own close button.
 */
package com.didi.sdk.business.core.home.component.widgets.banner

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessApiHolder
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView
import com.didi.sdk.business.view.PopupManager
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment
import org.greenrobot.eventbus.EventBus

/**
 * 首页弹窗h5容器
 */
class HomePopupWebViewThreeFourthsFragment : HybridWebViewFragment(), BusinessApi.Listener {

    /**
     * Read lazily once per instance from the system resources' display metrics; it is both the
     * start offset and the start value of the slide-in.
     */
    private val screenHeight by lazy { Resources.getSystem().displayMetrics.heightPixels }

    private val ANIMATION_DUR = 500L

    lateinit var ivClose: ImageView
    lateinit var layoutEmptyView: ConstraintLayout
    var isOnline: Boolean = false
    private var displayUrl: String? = null
    private lateinit var layoutWebView: ConstraintLayout

    /**
     * Builds and returns a new fragment and does not touch the receiver; only the URL key is read
     * back, in onCreate.
     */
    fun createWithUrl(url: String): HomePopupWebViewThreeFourthsFragment {
        val args = Bundle()
        args.putBoolean("webview_has_title_bar", false)
        args.putBoolean("webview_has_go_back", false)
        args.putString("webview_url", url)
        val fragment = HomePopupWebViewThreeFourthsFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no URL, onCreate ends here and displayUrl stays null.
        val url = arguments?.getString("webview_url") ?: return
        displayUrl = url
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hh_home_fragment_popup_h5_three_fourths, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutWebView = view.findViewById(R.id.layout_web_view)
        layoutEmptyView = view.findViewById(R.id.layout_empty_view)
        ivClose = view.findViewById(R.id.iv_close)
        val ivEmptyClose = view.findViewById<ImageView>(R.id.iv_empty_close)
        val closeView = view.findViewById<View>(R.id.close_view)
        // Kept invisible and shifted down by a full screen height until showWebViewAnimated makes
        // it visible, so it first appears from below the screen.
        layoutWebView.visibility = View.INVISIBLE
        layoutEmptyView.visibility = View.GONE
        layoutWebView.translationY = screenHeight.toFloat()
        webView?.let {
            it.setNeedShowProgressBar(false)
            it.setBackgroundColor(Color.TRANSPARENT)
            // The background may be null, hence the safe call.
            it.background?.alpha = 0
        }
        ivEmptyClose.setOnClickListener { onEmptyCloseClicked(it) }
        ivClose.setOnClickListener { onIvCloseClicked(it) }
        closeView.setOnClickListener { onCloseViewClicked(it) }
        // Baseline that onStateChanged compares against before reloading.
        isOnline = OnlineStateBusinessService.getInstance().isOnlineState
        // Registration here is paired with the unregister calls in closePopup and onDestroyView.
        BusinessApiHolder.getInstance().register(this)

        showWebViewAnimated()
    }

    private fun onEmptyCloseClicked(view: View) {
        closePopup()
    }

    private fun onIvCloseClicked(view: View) {
        closePopup()
    }

    private fun onCloseViewClicked(view: View) {
        closePopup()
    }

    /**
     * Any event, even a null intent, closes the popup.
     */
    override fun onEvent(intent: Intent?) {
        closePopup()
    }

    /**
     * Dismisses through PopupManager, stops listening, then posts a RefreshEvent on the default
     * EventBus.
     */
    private fun closePopup() {
        PopupManager.getInstance().dismiss(this)
        BusinessApiHolder.getInstance().unregister(this)
        EventBus.getDefault().post(HomeHeaderGrowthSystemView.RefreshEvent())
    }

    override fun onDestroyView() {
        // Removed by back press or by the popup manager, the popup takes itself off too.
        BusinessApiHolder.getInstance().unregister(this)
        super.onDestroyView()
    }

    /**
     * After the base class handles the error, the web layout is replaced by the empty view.
     */
    override fun onLoadError(url: String?, errorCode: Int, description: String?) {
        super.onLoadError(url, errorCode, description)
        showEmptyView()
    }

    private fun showWebViewAnimated() {
        layoutEmptyView.visibility = View.GONE
        layoutWebView.visibility = View.VISIBLE
        // For example, with a screen height of 2000 px the translation runs from 2000 to 0 over
        // 500 ms. The overshoot interpolator (tension 0.7) briefly carries it below 0 before it
        // settles at 0.
        ValueAnimator.ofFloat(screenHeight.toFloat(), 0f).apply {
            duration = ANIMATION_DUR
            interpolator = OvershootInterpolator(0.7f)
            addUpdateListener {
                updateWebViewTranslation(it)
            }
            start()
        }
    }

    private fun updateWebViewTranslation(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        layoutWebView.translationY = value
    }


    /**
     * GONE rather than INVISIBLE, so the web layout no longer takes up space.
     */
    private fun showEmptyView() {
        layoutEmptyView.visibility = View.VISIBLE
        layoutWebView.visibility = View.GONE
    }

    override fun onStateChanged(state: Int) {
        //判断如果改变了上线状态，则reload资源
        if (state == 1) {
            // Reloads only on state 1, and only when the online state differs from the one
            // captured last, in onViewCreated or at the last reload.
            if (isOnline != OnlineStateBusinessService.getInstance().isOnlineState) {
                isOnline = OnlineStateBusinessService.getInstance().isOnlineState
                // Reloads the page in place; the recorded state is updated first, so a repeated
                // event with the same state does nothing.
                webView?.reload()
            }
        }
    }
}
