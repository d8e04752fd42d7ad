/*
 * Drives the pay page for order o1 against a local server: deduction rows and their tracking
 * events, how selecting or clearing a deduction changes the total, the tip popup, and the balance,
 * UnionPay and monthly-pay outcomes, including a signed-out user and a fully deducted bill.
 * openPage starts the server and opens the page before each test, and stopServer shuts the server
 * down after it. Any step expected to change the total is followed by awaitTotal, because the page
 * shows new values only once the main looper is idled and the window laid out.
 */
package com.kf.universal.pay.onecar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.PayServer
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.RequestEnv
import com.didichuxing.omega.sdk.Omega
import com.kf.universal.pay.onecar.view.UniversalTopAreaView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity
import com.unionpay.uppay.PayActivity
import com.xiaojukeji.finance.hebe.HebeTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The pay page from the app's start, over the pay-server stand-in's bill of order "o1" (¥50). */
@RunWith(RobolectricTestRunner::class)
class UniversalPayActivityTest {
    /**
     * Reassigned by the fully-deducted test to a page for a second order.
     */
    private lateinit var page: UniversalPayActivity

    @Before
    fun openPage() {
        // The server's URL is set as RequestEnv's base URL before the activity is built, so the
        // page's requests reach it.
        System.setProperty(RequestEnv.BASE_URL, AppServer.start(0))
        // Amounts are in cents; the first and third deductions start selected, so 5000 − 1000 −
        // 500 = 3500 shows as ¥35.00.
        PayServer.openBill("o1", 5000, 1, "10 rides",
            PayServer.Deduction(119, "tc1", "Times card", 1000, null, true),
            PayServer.Deduction(177, "ins", "Insurance", 300, null, false),
            PayServer.Deduction(110, "cp9", "Coupon", 500, "http://localhost/coupon?oid=o1", true))
        val intent = Intent().putExtra(UniversalPayActivity.EXTRA_ORDER_ID, "o1")
        page = Robolectric.buildActivity(UniversalPayActivity::class.java, intent).setup().get()
        awaitTotal("To pay: ¥35.00")
    }

    @After
    fun stopServer() = AppServer.stop()

    @Test
    fun deductionRowsBindTrackAndSendChoices() {
        assertEquals(3, rows().size)
        // The save-card view is the first child of the first row's card area.
        val saveCard = rows()[0].findViewById<View>(R.id.top_area_card).let { (it as android.view.ViewGroup).getChildAt(0) }
        assertEquals("Save card: 10 rides", (saveCard as UniversalPaySaveCardView).text.toString())
        // Binding each row records an exposure event with its channel, so all three channels
        // appear.
        val shown = Omega.recordedEvents().filter { it.id == "kf_pay_deduction_sw" }
        assertEquals(setOf(119, 177, 110), shown.map { it.params["deduction_channel"] }.toSet())

        // Tapping the coupon row's action starts an activity for its URL with use_reward=1 and
        // use_save_card=1 appended.
        action(2).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals("http://localhost/coupon?oid=o1&use_reward=1&use_save_card=1", opened.dataString)

        // Selecting insurance takes its 300 off: 3500 − 300 = 3200, ¥32.00, and a click event with
        // select_status true is recorded.
        action(1).performClick()
        awaitTotal("To pay: ¥32.00")
        val ck = Omega.recordedEvents().last { it.id == "kf_pay_deduction_ck" }
        assertEquals(mapOf("deduction_channel" to 177, "deduction_status" to 0, "brand_coupon_id" to null,
            "deduction_id" to "ins", "select_status" to true), ck.params)
        assertEquals("☑", action(1).text.toString())

        // Clearing the times card adds its 1000 back: 3200 + 1000 = 4200; insurance stays ticked,
        // so each row keeps its own choice.
        action(0).performClick()
        awaitTotal("To pay: ¥42.00")
        assertEquals("☐", action(0).text.toString())
        assertEquals("☑", action(1).text.toString())
    }

    @Test
    fun tipPopupShowsUnderAnchorOnce() {
        // The tip compares the 1500 of deductions with the 5000 bill; a second tap must not open
        // another popup.
        val anchor = page.findViewById<View>(R.id.pay_tips_anchor)
        anchor.performClick()
        val popup = shadowOf(page.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val tip = popup.contentView.findViewById<TextView>(R.id.pay_tips_text)
        assertEquals("Deductions save you ¥15.00 of ¥50.00", tip.text.toString())
        anchor.performClick()
        assertSame(popup, shadowOf(page.application).latestPopupWindow)
    }

    @Test
    fun payMethodsReportPaidCancelledOrFailed() {
        // Balance payment reports success at once.
        page.findViewById<View>(R.id.pay_balance).performClick()
        assertEquals("Paid", status())

        page.findViewById<View>(R.id.pay_union).performClick()
        val started = shadowOf(page).nextStartedActivity
        // The UnionPay order info is built from the order id and the 3500 left to pay.
        assertEquals("tno1-3500", started.getStringExtra("orderInfo"))
        // The transparent host activity starts the payment page for a result; that page's own
        // result code and intent are fed back to the host, which shows cancelled and finishes.
        val host = Robolectric.buildActivity(UnionPayTransparentActivity::class.java, started).setup().get()
        val sdk = shadowOf(host).nextStartedActivityForResult
        val sdkPage = Robolectric.buildActivity(PayActivity::class.java, sdk.intent).setup().get()
        shadowOf(host).receiveResult(sdk.intent, shadowOf(sdkPage).resultCode, shadowOf(sdkPage).resultIntent)
        assertEquals("Payment cancelled", status())
        assertTrue(host.isFinishing)

        // Only this test code answers as paid.
        page.findViewById<View>(R.id.pay_union).performClick()
        val paid = Robolectric.buildActivity(UnionPayTransparentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val sdk2 = shadowOf(paid).nextStartedActivityForResult
        // Result code -1 is Activity.RESULT_OK, and pay_result success in the data makes the page
        // show Paid.
        shadowOf(paid).receiveResult(sdk2.intent, -1, Intent().putExtra("pay_result", "success"))
        assertEquals("Paid", status())

        page.findViewById<View>(R.id.pay_month).performClick()
        // The monthly-pay request carries the order id, the 3500 left to pay, a token and a
        // channel id.
        val request = HebeTask.getInstance().requests().last()
        assertEquals(listOf("o1", 3500L, "local-token-100001", "6019602029272969"),
            listOf(request.orderId, request.amount, request.token, request.channelId))
        assertEquals("Payment cancelled", status())

        // The user is restored in finally, so a failed assertion does not leave later tests signed
        // out.
        val user = LoginApi.getUser()
        LoginApi.logout()
        try {
            page.findViewById<View>(R.id.pay_month).performClick()
            // Idling the main looper lets the queued toast and status update appear before they
            // are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("not signed in", ShadowToast.getTextOfLatestToast())
            assertEquals("Payment failed", status())
        } finally {
            LoginApi.login(user)
        }
    }

    @Test
    fun fullyDeductedBillHasNothingForUnionPayOrHebe() {
        // The 1000 deduction exceeds the 800 bill, and the total shows ¥0.00 rather than a
        // negative amount.
        PayServer.openBill("o2", 800, 0, null, PayServer.Deduction(177, "ins", "Insurance", 1000, null, true))
        page = Robolectric.buildActivity(UniversalPayActivity::class.java,
            Intent().putExtra(UniversalPayActivity.EXTRA_ORDER_ID, "o2")).setup().get()
        awaitTotal("To pay: ¥0.00")
        page.findViewById<View>(R.id.pay_union).performClick()
        val host = Robolectric.buildActivity(UnionPayTransparentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val sdk = shadowOf(host).nextStartedActivityForResult
        val sdkPage = Robolectric.buildActivity(PayActivity::class.java, sdk.intent).setup().get()
        shadowOf(host).receiveResult(sdk.intent, shadowOf(sdkPage).resultCode, shadowOf(sdkPage).resultIntent)
        // With nothing to pay, the UnionPay route ends as failed.
        assertEquals("Payment failed", status())

        page.findViewById<View>(R.id.pay_month).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Monthly pay refuses an amount of 0 with a toast naming the order.
        assertEquals("invalid order: o2, amount 0", ShadowToast.getTextOfLatestToast())
        // Without monthly-pay params nothing is asked of Hebe.
        val asked = HebeTask.getInstance().requests().size
        // An empty PrepayInfo is passed straight to the method, bypassing the page.
        MonthPayMethod(page).pay(PrepayInfo())
        assertEquals(asked, HebeTask.getInstance().requests().size)
    }

    /**
     * Only rows already attached to the list are returned; before layout the list is empty, so
     * callers wait through awaitTotal first.
     */
    private fun rows(): List<UniversalTopAreaView> {
        val list = page.findViewById<RecyclerView>(R.id.pay_top_area_list)
        return (0 until list.childCount).map { list.getChildAt(it) as UniversalTopAreaView }
    }

    /**
     * Each row's action view is both the tap target and the tick mark, ☑ or ☐.
     */
    private fun action(row: Int) = rows()[row].findViewById<TextView>(R.id.top_area_action)

    private fun status() = page.findViewById<TextView>(R.id.pay_status).text.toString()

    /** Lets the bill's reply arrive and the list lay out, until the total reads [total]. */
    private fun awaitTotal(total: String) {
        // Ten-second deadline; check throws with its message once it has passed.
        val end = System.currentTimeMillis() + 10_000
        val root = page.window.decorView
        while (page.findViewById<TextView>(R.id.pay_total_fee).text.toString() != total || rows().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no bill in time" }
            Thread.sleep(10)
            // Each pass runs queued main-thread work, then measures and lays out the window at
            // 720×1280 so the RecyclerView attaches its rows; without the layout, rows() stays
            // empty.
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1280)
        }
    }
}
