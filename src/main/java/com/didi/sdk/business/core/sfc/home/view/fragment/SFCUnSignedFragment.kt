/*
 * Shows a sign-up screen, where the user ticks an agreement box and submits an agreement request.
 * In onViewCreated the fragment sizes the header, wires click handlers and registers with
 * SignStateManager, then observes its sign-info LiveData. Each emission fills the image, tip and
 * button text and caches the agreement info that the submit button reads. Submitting builds
 * request params from that cache and the checkbox flag, and SubmitCallback handles the outcome.
 * The fragment unregisters from SignStateManager in onDestroyView.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import databinding.FragmentSfcUnsignedBinding

import com.didi.sdk.business.api.AgreementRequest
import com.didi.sdk.business.api.AgreementResult
import com.didi.sdk.business.api.AgreementService
import com.didi.sdk.business.api.Callback
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.Tracker
import com.didi.sdk.business.api.WebNavigator
import com.didi.sdk.business.core.home.api.SignStateManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.color
import com.didi.sdk.tools.utils.ktx.screenWidth

import titlebar.TitleBarAware
import sfcsign.SignInfo

/**
 * SFC未开通fragment
 */

class SFCUnSignedFragment :Fragment(), TitleBarAware{
    companion object {
        fun newInstance(): Fragment = SFCUnSignedFragment()
    }

    /**
     * Created on first access and then reused by onCreateView and every handler below.
     */
    private val binding by lazy { FragmentSfcUnsignedBinding.inflate(layoutInflater) }
    /**
     * Null until an emission carries agreement info; the submit handler refuses to send while it
     * is null.
     */
    private var signAgreementInfo : SignInfo.AgreementInfo? = null
    /**
     * Starts unchecked and changes only when the check icon is tapped.
     */
    private var isAgreePolicy = false

    private fun observeSignInfo() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each emission
        // replaces the tip click listener with one bound to that emission's link.
        SignStateManager.getInstance().signInfoLiveData.observe(viewLifecycleOwner) { signInfo ->
            signAgreementInfo = signInfo?.agreementInfo
            binding.nivImg.setImageUrl(signInfo?.agreementInfo?.imageUrl)
            binding.tvAgreeTip.text = TextUtil.getColoredText(signInfo?.agreementInfo?.tipText, R.color.color_1586F0.color)
            binding.tvAgreeBtn.text = signInfo?.agreementInfo?.agreeButtonText

            binding.tvAgreeTip.setOnClickListener {
                // An empty link makes the tip tap do nothing.
                if(!TextUtil.isEmpty(signInfo?.agreementInfo?.linkUrl)){
                    WebNavigator.getInstance().openLink(appContext,
                        signInfo?.agreementInfo?.linkUrl ?: "")
                }
            }
            // New emissions do not reset isAgreePolicy, so the icon is redrawn from the current
            // flag.
            updateCheckIcon()
        }
    }

    private fun registerListeners() {
        SignStateManager.getInstance().register(this)
        binding.ivCheckAgree.setOnClickListener {
            isAgreePolicy = !isAgreePolicy
            updateCheckIcon()
        }
        binding.tvAgreeBtn.setOnClickListener {
            Tracker.getInstance().track("hh_sfc_recuit_submit_ck")
            // Without agreement info there is nothing to build params from, so the user gets a
            // toast and no request is sent.
            if(signAgreementInfo == null){
                ToastManager.getInstance().showToast(R.string.hh_sfc_get_agreement_fail_tip)
                return@setOnClickListener
            }
            val params = AgreementRequest.Params()
            // The request is sent even when the box is unchecked, with agreed set to false.
            params.agreed = isAgreePolicy
            params.title = signAgreementInfo?.buttonInfo?.title
            params.content = signAgreementInfo?.buttonInfo?.content
            params.linkText = signAgreementInfo?.buttonInfo?.linkText
            params.agreeButton = signAgreementInfo?.buttonInfo?.agreeButton
            params.refuseButton = signAgreementInfo?.buttonInfo?.refuseButton
            params.linkUrl = signAgreementInfo?.linkUrl
            params.scene = signAgreementInfo?.scene
            params.docId = signAgreementInfo?.docId
            AgreementService.getInstance().submit(params, SubmitCallback())
        }
    }

    private fun adjustHeaderHeight() {
        // 笔记背景原始图中的高度和宽度
        val originImgWidth = 650
        val originImgHeight = 958
        // 实际笔记背景展示的宽度和高度
        val finalImgWidth = screenWidth
        // Scales the source image to the screen width, keeping its aspect ratio; a 1080 px screen
        // gives 1080 * 958 / 650 = 1591.75.
        val finalImgHeight = finalImgWidth * 1f * originImgHeight / originImgWidth
        // 笔记背景下方空白高度
        val originEmptyViewHeight = 444
        // 笔记背景整个图片高度
        val originNoteImgHeight = 1104
        // Keeps the blank-area share of the full note image; with the example above, 1591.75 * 444
        // / 1104 ≈ 640.16, stored as 640 px.
        val finalEmptyHeight = finalImgHeight * originEmptyViewHeight / originNoteImgHeight
        binding.vGradientHeader.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            height = finalEmptyHeight.toInt()
        }
    }

    private fun updateCheckIcon() {
        val iconRes = if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        binding.ivCheckAgree.setImageResource(iconRes)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        SignStateManager.getInstance().unregister(this)
        super.onDestroyView()
    }

    override fun onTitleBarHeightChanged(topMargin: Int) {
        // Pushes the scroll container below the title bar; reassigning layoutParams makes the view
        // lay out again.
        binding.svImgContainer.layoutParams = (binding.svImgContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            it.topMargin = topMargin
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustHeaderHeight()
        registerListeners()
        observeSignInfo()
        // The page-show event is sent once each time the view is created.
        Tracker.getInstance().track("hh_sfc_recuit_pg_sw")
    }

    /**
     * A nested, non-inner class, so it keeps no reference to the fragment.
     */
    private class SubmitCallback: Callback<AgreementResult?> {
        override fun onSuccess(result: AgreementResult?) {
            // On success the sign state is refreshed through SignStateManager.
            SignStateManager.getInstance().refresh()
        }

        override fun onFail(code: Int, err: String?) {
            // A non-empty server message is shown as it is; otherwise the local fallback text is
            // used.
            if (!TextUtils.isEmpty(err)) {
                ToastManager.getInstance().showToast(err)
            } else {
                ToastManager.getInstance().showToast(R.string.hh_sfc_submit_agreement_fail_tip)
            }
        }

        override fun onFinally() {

        }
    }
}
