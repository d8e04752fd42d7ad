/*
 * Contract for a startup step that receives the Application to set itself up.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface AppInitializer {

    fun init(app: Application)
}
