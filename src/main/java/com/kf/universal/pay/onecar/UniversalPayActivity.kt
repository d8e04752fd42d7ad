/*
 * Runs the pay page for one order. load asks the pay server for the bill, and show puts it on
 * screen and resets the page's choices. Rows publish intents to a subject that handle reads: some
 * intents only record a times card or channel IDs, and a checkbox click reloads the bill with
 * those choices. The pay buttons hand the bill's prepay info to a PayMethod, and its callbacks set
 * the status text.
 */
package com.kf.universal.pay.onecar

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.UniversalTopAreaAdapter
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import com.kf.universal.pay.onecar.widget.PayTipPopWindow
import com.kf.universal.pay.sdk.method.balance.BalanceMethod
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod
import com.kf.universal.pay.sdk.model.ThirdPayResult
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * The pay page of an order (extra [EXTRA_ORDER_ID]): asks the pay server for the bill, shows its
 * deduction rows, sends the rows' choices back for a new bill, and pays with the chosen method.
 */
class UniversalPayActivity : Activity() {
    /**
     * The adapter's rows publish here; onCreate subscribes handle to it, and onDestroy disposes
     * that subscription.
     */
    private val intents = PublishSubject.create<UniversalMainPayIntent>()
    private lateinit var adapter: UniversalTopAreaAdapter
    private lateinit var tipPop: PayTipPopWindow
    private var subscription: Disposable? = null
    private var orderId = ""
    /**
     * Stays null until the first bill arrives; load then starts sending the page's choices, and
     * pay does nothing while it is null.
     */
    var bill: UniversalViewModel? = null
        private set
    private var timesCardId = ""
    /**
     * An insertion-ordered set, so channel_ids lists channels in the order they were added and
     * ignores a repeated add.
     */
    private val channelIds = linkedSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.universal_pay_activity)
        // A missing extra sends an empty oid.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        adapter = UniversalTopAreaAdapter(this)
        adapter.setPublishSubject(intents)
        val list = findViewById<RecyclerView>(R.id.pay_top_area_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        subscription = intents.subscribe { handle(it) }
        tipPop = PayTipPopWindow(this)
        findViewById<TextView>(R.id.pay_tips_anchor).setOnClickListener { anchor ->
            tipPop.setTipText(bill?.tip.orEmpty())
            tipPop.showAsDropDown(anchor)
        }
        findViewById<TextView>(R.id.pay_balance).setOnClickListener { pay(BalanceMethod(this)) }
        findViewById<TextView>(R.id.pay_union).setOnClickListener { pay(UnionPayMethod<PrepayInfo>(this)) }
        findViewById<TextView>(R.id.pay_month).setOnClickListener { pay(MonthPayMethod(this)) }
        load()
    }

    override fun onDestroy() {
        subscription?.dispose()
        tipPop.dismissIfShowing()
        super.onDestroy()
    }

    private fun handle(intent: UniversalMainPayIntent) {
        // CheckBoxClick's own channelId and isSelected are not read here; the reload sends
        // whatever the other intents recorded.
        when (intent) {
            is UniversalMainPayIntent.DeductionClick -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.url)))
            } catch (e: ActivityNotFoundException) {
                ToastHelper.showToast(this, intent.url)
            }
            is UniversalMainPayIntent.TimesCardID -> timesCardId = intent.id
            is UniversalMainPayIntent.AddChannelID -> channelIds.add(intent.channelId)
            is UniversalMainPayIntent.RemoveChannelID -> channelIds.remove(intent.channelId)
            is UniversalMainPayIntent.CheckBoxClick -> load()
        }
    }

    /** The first request takes the server's default choices; later ones send the page's. */
    private fun load() {
        val param = NetParam.Builder().baseUrl(RequestEnv.getInstance().payHost).api(PAY_INFO_API)
            .param("oid", orderId)
        // For example, after the first bill, if rows add channels 119 and then 177, the request
        // carries channel_ids "119,177".
        if (bill != null) {
            param.param("times_card_id", timesCardId).param("channel_ids", channelIds.joinToString(","))
        }
        NetRequestManager.getInstance().request(param.build(), object : NetRequestCallback<PayInfoResponse> {
            override fun onReceiveResponse(url: String?, response: PayInfoResponse?) {
                // A response with no data leaves the page unchanged.
                response?.data?.let { show(it) }
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                ToastHelper.showToast(this@UniversalPayActivity, response?.errmsg)
            }
        })
    }

    private fun show(model: UniversalViewModel) {
        bill = model
        // totalFee is in cents: 1234 is formatted as 12.34.
        findViewById<TextView>(R.id.pay_total_fee).text = getString(R.string.pay_total_fee, model.totalFee / 100.0)
        // An unknown card type passes nothing to the adapter.
        val card: ICardView? = when (model.goodsCardType) {
            UniversalTopAreaAdapter.SAVE_CARD_TYPE -> UniversalPaySaveCardView(this)
            UniversalTopAreaAdapter.MEMBER_CARD_TYPE -> UniversalPayMemberCardView(this)
            UniversalTopAreaAdapter.DISCOUNT_PACKAGE -> UniversalPayDiscountPackageView(this)
            else -> null
        }
        card?.let {
            it.setCardTitle(model.goodsCardTitle)
            adapter.setPayGoodsView(it, model.goodsCardType)
        }
        // Choices start over with each bill, so the next load sends only what the rows report
        // after this point.
        timesCardId = ""
        channelIds.clear()
        // The times card counts as used (1) when a row for channel 119 has deductionStatus 1;
        // otherwise the value is 0.
        adapter.setUseTimesCard(if (model.items.any { it.channelId == 119 && it.deductionStatus == 1 }) 1 else 0)
        adapter.setItems(model.items)
    }

    private fun pay(method: PayMethod) {
        val prepay = bill?.prepay ?: return
        // Both checks must pass; otherwise the click does nothing.
        if (!method.isParamValid(prepay) || !method.canPay(prepay)) return
        // The token is null when no user is signed in.
        method.setExtraParams(PayMethod.ExtraParams(LoginApi.getUser()?.token))
        method.setCallBack(object : PayMethod.CallBack {
            override fun onComplete() = showStatus(R.string.pay_status_paid)

            override fun onError(code: Int, message: String?) =
                showStatus(if (code == 1) R.string.pay_status_cancelled else R.string.pay_status_failed)

            override fun onFail() = showStatus(R.string.pay_status_failed)
        })
        // A third-party cancel also shows the cancelled status; other results are left to the
        // callback.
        method.setResultListener { _, result ->
            if (result == ThirdPayResult.PAY_CANCEL) showStatus(R.string.pay_status_cancelled)
        }
        method.pay(prepay)
    }

    private fun showStatus(text: Int) {
        findViewById<TextView>(R.id.pay_status).setText(text)
    }

    class PayInfoResponse : BaseNetResponse() {
        var data: UniversalViewModel? = null
    }

    companion object {
        /**
         * The same "oid" name is used as the intent extra key and as the request parameter sent in
         * load.
         */
        const val EXTRA_ORDER_ID = "oid"
        const val PAY_INFO_API = "cashier/payInfo"
    }
}
