package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.core.home.HHHomeRepository
import com.didi.sdk.business.core.home.ListenCardCallback
import listen.ListenOperation

/** The home page's listen side: reloads the home data, switches listen cards. */
class HomeListenApi private constructor() {
    fun refresh() = HHHomeRepository.refresh()

    /** Turns the card on (open) or off; a toast tells the outcome and a success reloads the page. */
    fun switchCard(cardType: Int, open: Boolean) = ListenOperation.switchCard(cardType, open, ListenCardCallback(cardType))

    companion object {
        private val INSTANCE = HomeListenApi()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
