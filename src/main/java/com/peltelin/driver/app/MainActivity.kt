package com.peltelin.driver.app

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.peltelin.driver.R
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
        AddressPages.open(this, intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomUtil.onActivityResult(this, requestCode, resultCode, data)
    }
}

