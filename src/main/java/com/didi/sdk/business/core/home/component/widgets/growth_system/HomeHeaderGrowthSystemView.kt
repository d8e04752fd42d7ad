package com.didi.sdk.business.core.home.component.widgets.growth_system

/** The home header's growth-system view; its content is refreshed on a [RefreshEvent] (EventBus). */
class HomeHeaderGrowthSystemView {
    /** Asks the growth-system header to refresh. */
    class RefreshEvent
}
