package com.kf.universal.pay.onecar.manager.impl

/** What the pay page's views ask of it. */
sealed class UniversalMainPayIntent {
    /** Open a deduction's page. */
    data class DeductionClick(val url: String) : UniversalMainPayIntent()

    /** A deduction's checkbox was clicked: ask the server for the bill with the new choice. */
    data class CheckBoxClick(val channelId: Int, val isSelected: Boolean) : UniversalMainPayIntent()

    /** The chosen times card; empty for none. */
    data class TimesCardID(val id: String) : UniversalMainPayIntent()

    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()

    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()
}
