package com.peltelin.driver.app

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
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
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.main_container, HomeFragment()).commit()
        }
        NotificationPermissionManager.requestNotificationPermission()
        openWebPage(intent)
        AddressPages.open(this, intent)
    }

    /** A web link (intent data) opens as the app's web page; EXTRA_HOME_POPUP_URL shows the home H5 popup. */
    private fun openWebPage(intent: Intent?) {
        val url = intent?.dataString
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, HybridWebViewFragment.newInstance(url)).addToBackStack(null).commit()
        }
        intent?.getStringExtra(EXTRA_HOME_POPUP_URL)?.let {
            PopupManager.getInstance().show(this, HomePopupWebViewThreeFourthsFragment().createWithUrl(it))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomUtil.onActivityResult(this, requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_HOME_POPUP_URL = "home_popup_url"
    }
}

