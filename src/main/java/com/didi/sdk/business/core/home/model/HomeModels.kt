package com.didi.sdk.business.core.home.model

import detectionmodel.DetectionModels
import com.didi.sdk.business.core.home.HHHomeRepository
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.net.BaseNetResponse

/** The home index reply (dGetHomeIndex). */
class HomeDIndexResponse : BaseNetResponse() {
    val data: HomeIndexData? = null

    data class HomeIndexData(
        val driverInfo: DriverInfo? = null,
        val msgs: List<HomeMsg>? = null,
        val listenCards: List<HomeListenAssistant.ListenCard>? = null,
        val detections: List<DetectionModels.DetectionItem>? = null,
        val stateDetections: List<DetectionModels.StateDetectItem>? = null,
        val privilegeList: PrivilegeListResponse.Data? = null
    )

    /** regStatus 1: the driver is registered. */
    data class DriverInfo(val regStatus: Int? = null)
}

/** The running-dispatch reply (dDispatchGetRunning): the ids of the driver's dispatches under way. */
class HomeDispatchGetRunningResponse : BaseNetResponse(), HHHomeRepository.RunningAware {
    val data: Data? = null

    data class Data(val ids: List<String>? = null)

    override fun hasRunning() = !data?.ids.isNullOrEmpty()
}

/** One load of the home page: its data, or null and the errno when it failed. */
data class HomePageInfo(val data: HomeDIndexResponse.HomeIndexData?, val errno: Int = 0)

/** The listen cards of the home page: switches of how the driver takes orders. */
class HomeListenAssistant {
    enum class ListenCardType(val code: Int) {
        AUTO_GRAB_STATUS(1), LUCKY_BOX_STATUS(2), REALTIME_DEST_STATUS(3)
    }

    /** status 1: on. */
    data class ListenCard(val type: Int = 0, val title: String? = null, val status: Int = 0)
}
