/*
 * Shows every screen in one container, R.id.main_container. On a fresh start it puts the home
 * fragment there. It then hands the launching intent to the web-page handler, to AddressPages and
 * to the named-page switch. Only the web page is added to the back stack, so back returns to what
 * the container held before. After a re-creation (savedInstanceState not null), the home fragment
 * and the named page are not set again, while the web-page and address steps still run.
 */
package com.peltelin.driver.app

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import city.select.CitySelectActivity
import com.didi.sdk.business.core.home.api.SignStateManager
import com.didi.sdk.business.core.sfc.chooseorder.view.fragment.SFCChooseOrderFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.peltelin.driver.R
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment
import com.didi.sdk.business.view.PopupManager
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment
import com.peltelin.driver.util.NotificationPermissionManager
import com.peltelin.driver.util.RomUtil
import com.sdk.address.AddressPages
import sidepage.HomeFragment

/** The launcher screen: a fragment container where the home page and the other screens are shown; it starts on the home page. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on a first creation: after a re-creation the fragment manager restores the
        // container's fragment itself, and a new home fragment would replace it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.main_container, HomeFragment()).commit()
        }
        NotificationPermissionManager.requestNotificationPermission()
        openWebPage(intent)
        AddressPages.open(this, intent)
        // Checked again so that a re-created activity neither reopens the named page nor starts
        // the city picker a second time.
        if (savedInstanceState == null) showPage(intent.getStringExtra(EXTRA_PAGE))
    }

    /** A web link (intent data) opens as the app's web page; EXTRA_HOME_POPUP_URL shows the home H5 popup. */
    private fun openWebPage(intent: Intent?) {
        val url = intent?.dataString
        // Only http and https links open as web pages; other schemes, or an intent without data,
        // leave the container as it is.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // Added to the back stack, so pressing back pops the web page and shows the fragment
            // that was in the container before.
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, HybridWebViewFragment.newInstance(url)).addToBackStack(null).commit()
        }
        intent?.getStringExtra(EXTRA_HOME_POPUP_URL)?.let {
            PopupManager.getInstance().show(this, HomePopupWebViewThreeFourthsFragment().createWithUrl(it))
        }
    }

    /** Opens the page an intent names under EXTRA_PAGE. */
    private fun showPage(page: String?) {
        // A null or unknown page value leaves the container as it is.
        when (page) {
            PAGE_SFC -> {
                showSfcPage(false)
                // The SFC home shows at once, and then each sign-state value picks the page again.
                // Only an explicit signed == false gives the unsigned page. For example, signed ==
                // true or a null info both give the SFC home.
                SignStateManager.getInstance().signInfoLiveData.observe(this) { showSfcPage(it?.signed == false) }
            }
            // The picker's result arrives in onActivityResult under REQUEST_DEST_CITY.
            PAGE_SFC_DEST_CITY -> startActivityForResult(Intent(this, CitySelectActivity::class.java), REQUEST_DEST_CITY)
            // The order chooser gets the launching intent's extras as its arguments.
            PAGE_SFC_CHOOSE_ORDER -> supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, SFCChooseOrderFragment().apply { arguments = intent.extras }).commit()
        }
    }

    /** The SFC page follows the sign-up state: the recruiting page while not signed, else the SFC home. */
    private fun showSfcPage(unsigned: Boolean) {
        val page = if (unsigned) SFCUnSignedFragment.newInstance() else SFCHomeFragment()
        // This compares classes, not instances, because each call builds a new fragment. Without
        // the check, each sign-state update would commit a fresh copy. With it, two signed updates
        // in a row commit only once.
        if (page.javaClass != supportFragmentManager.findFragmentById(R.id.main_container)?.javaClass) {
            supportFragmentManager.beginTransaction().replace(R.id.main_container, page).commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is passed to RomUtil after the framework has
        // handled it.
        RomUtil.onActivityResult(this, requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_HOME_POPUP_URL = "home_popup_url"
        const val EXTRA_PAGE = "page"
        const val PAGE_SFC = "sfc"
        const val PAGE_SFC_DEST_CITY = "sfc_dest_city"
        const val PAGE_SFC_CHOOSE_ORDER = "sfc_choose_order"
        const val REQUEST_DEST_CITY = 0x5fc
    }
}

