/*
 * Drives the common-address page end to end under Robolectric against the local app server. A
 * company address is saved through the POI service first. MainActivity is then opened with a page
 * extra, and the activity it starts is built as the commute page. The test clicks the home and
 * company items, answers the pick page's result and the menus they open, pushes values straight
 * into the POI repository and flips the backup switch, checking item texts, toasts and the
 * server's stored routes after each step. Each test starts the server and clears its address
 * routes first, then stops it, so saved addresses don't carry over; the poi and save helpers are
 * also used by the map pin test in this package.
 */
package com.sdk.address

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import appserver.AddressRoutes
import com.didi.sdk.business.api.Passport
import com.peltelin.driver.app.MainActivity
import com.sdk.address.address.confirm.search.MapSearchPoiActivity
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.CommuteActivity
import com.sdk.address.commute.view.HomeCompanyItemView
import app.poi.callback.ResultCallback
import app.poi.suggest.PoiSuggestServiceImpl
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.RpcPoiBaseInfo
import commutepoi.PoiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.startAppServer
import testsupport.stopAppServer
import testsupport.awaitMain as await

/**
 * Builds an RpcPoi whose base info holds only id, display name and coordinates; the this. prefixes
 * are needed because the parameters shadow the base-info fields inside apply.
 */
fun poi(id: String, name: String, lat: Double, lng: Double) =
    RpcPoi(RpcPoiBaseInfo().apply { poi_id = id; displayname = name; this.lat = lat; this.lng = lng })

/** Saves a home (3) or company (4) address through the app's POI service. */
fun save(type: Int, poi: RpcPoi) {
    // Set only from onSuccess, and await polls it on the main thread, so save does not return
    // before the server confirms the update.
    var saved = false
    PoiSuggestServiceImpl.getInstance().updatePoi(AddressParam<Any, Any>().apply { addressType = type }, poi,
        object : ResultCallback<RpcCommon> {
            override fun onSuccess(result: RpcCommon) { saved = true }
            // A failure leaves saved false, so the await below never sees its condition met; the
            // error number and message are dropped.
            override fun onFail(errno: Int, errmsg: String?) {}
        })
    await { saved }
}

@RunWith(RobolectricTestRunner::class)
class CommonAddressTest {
    /**
     * A getter rather than a stored value, so it reads the logged-in user id at the moment of each
     * assertion.
     */
    private val uid get() = Passport.getInstance().userId

    @Before
    fun start() {
        startAppServer()
        // Stored address routes are wiped so that only addresses saved by this test are on the
        // server.
        AddressRoutes.clear()
    }

    @After
    fun stop() {
        stopAppServer()
    }

    /**
     * Runs pending main-looper work so the dialog opened by the previous click is actually shown,
     * then returns the latest one; the cast throws if the latest dialog is not an AlertDialog.
     */
    private fun menu(): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun homeAndCompanyAddressesFromTheApp() {
        // Only the company is saved before the page opens, so home starts empty and company is
        // expected to load "Tower 9" from the server.
        save(4, poi("c1", "Tower 9", 39.95, 116.35))
        // MainActivity reads the "page" extra and starts another activity; that started intent is
        // used to build the commute page, so the route from main into the page is covered too.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("page", "common_address")).setup().get()
        val page = Robolectric.buildActivity(CommuteActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val home = page.findViewById<HomeCompanyItemView>(R.id.home_company_item_home_view)
        val company = page.findViewById<HomeCompanyItemView>(R.id.home_company_item_company_view)
        assertNotNull(page.findViewById<View>(R.id.info_gathering_explain_text))
        // The company text fills in only after the server replies, hence polling instead of a
        // direct assert.
        await { company.contentText == "Tower 9" }

        // An empty home item opens the map pin page; the picked place is saved with "set success".
        home.performClick()
        // An empty home item starts the pick page for result with request code 1003; the company
        // revise below is expected with 1004.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(1003, pick.requestCode)
        // Hands the pick's intent back with RESULT_OK and the chosen POI under EXTRA_POI, which
        // the page then saves to the server.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra(MapSearchPoiActivity.EXTRA_POI, poi("p1", "Maple St 1", 39.9, 116.3)))
        await { home.contentText == "Maple St 1" }
        assertEquals("Address set", ShadowToast.getTextOfLatestToast())

        // The menu of a set home item: revise/delete home; delete saves with "modify success".
        home.performClick()
        // A set item opens a list menu instead of the pick page; item 0 is revise and item 1 is
        // delete.
        val homeMenu = menu()
        assertEquals("Change home address", homeMenu.listView.adapter.getItem(0))
        assertEquals("Delete home address", homeMenu.listView.adapter.getItem(1))
        shadowOf(homeMenu).clickOnItem(1)
        await { home.contentText == "Tap to set" }
        assertEquals("Address updated", ShadowToast.getTextOfLatestToast())
        // Deleting also clears the home route stored on the server for the current user, not just
        // the item's text.
        assertNull(AddressRoutes.home(uid))

        // The company menu's revise goes to the pick page; repository events reach the items.
        company.performClick()
        val companyMenu = menu()
        assertEquals("Delete company address", companyMenu.listView.adapter.getItem(1))
        // Revise on the company menu starts the pick page for result rather than saving anything.
        shadowOf(companyMenu).clickOnItem(0)
        assertEquals(1004, shadowOf(page).nextStartedActivityForResult.requestCode)
        // Setting POIs on the repository bypasses the server, and the asserts that follow need no
        // await, so the items are expected to update within the same call.
        val repository = PoiManager.getInstance(page).repository
        repository.setPois(poi("h2", "Elm Rd 4", 39.9, 116.3), null)
        assertEquals("Elm Rd 4", home.contentText)
        // Null for both slots resets both items to the placeholder text.
        repository.setPois(null, null)
        assertEquals("Tap to set", home.contentText)
        assertEquals("Tap to set", company.contentText)

        // The backup switch: off turns on at once; on asks to confirm first.
        val backup = page.findViewById<CommonAddressBackupServerLayout>(R.id.home_company_item_backup_server_view)
        // The switch starts off here, so one click turns it on with no dialog.
        backup.performClick()
        await { backup.isBackupSwitchOn }
        backup.performClick()
        // Turning it off first opens a confirmation dialog; the switch stays on until its positive
        // button is pressed.
        val confirm = menu()
        assertEquals("Turn off the backup server?", shadowOf(confirm).title)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { !backup.isBackupSwitchOn }

        // Back press is expected to finish the commute page.
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
