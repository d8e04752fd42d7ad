package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the app's dialog fragments one at a time: a dialog asked for while another one is up waits,
 * higher priority first, and is shown when the one up is dismissed.
 */
class DialogManager private constructor() {
    private class Pending(val manager: FragmentManager, val dialog: DialogFragment, val priority: Int)

    private val queue = ArrayList<Pending>()
    private var showing: DialogFragment? = null

    /** Nothing is shown without a fragment manager (no screen to show it on). */
    fun show(manager: FragmentManager?, dialog: DialogFragment, priority: Int) {
        if (manager == null) return
        queue.add(Pending(manager, dialog, priority))
        queue.sortByDescending { it.priority }
        next()
    }

    val current: DialogFragment? get() = showing

    private fun next() {
        if (showing?.let { it.isAdded || it.dialog?.isShowing == true } == true) return
        showing = null
        val pending = queue.firstOrNull { !it.manager.isDestroyed } ?: return queue.clear()
        queue.remove(pending)
        if (pending.manager.isStateSaved) return next()
        showing = pending.dialog
        pending.dialog.lifecycle.addObserver(object : androidx.lifecycle.LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    showing = null
                    next()
                }
            }
        })
        pending.dialog.showNow(pending.manager, pending.dialog.javaClass.simpleName)
    }

    companion object {
        private val INSTANCE = DialogManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
