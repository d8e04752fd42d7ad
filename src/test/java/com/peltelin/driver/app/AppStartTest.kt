/*
 * Checks that starting the application under Robolectric sets appContext to that application, and
 * that MainActivity builds with its main container.
 */
package com.peltelin.driver.app

import com.didi.sdk.tools.utils.ktx.appContext
import com.peltelin.driver.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startRunsApplicationInitAndShowsMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, appContext)
        // setup() takes the activity through create, start and resume, so its layout is inflated.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.findViewById(R.id.main_container))
    }
}
