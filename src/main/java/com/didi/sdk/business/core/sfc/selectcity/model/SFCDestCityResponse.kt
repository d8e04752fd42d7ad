package com.didi.sdk.business.core.sfc.selectcity.model

import app.city.CityList
import com.didi.sdk.foundation.net.BaseNetResponse

/** dGetDestCity: the destination cities, in named groups. */
class SFCDestCityResponse : BaseNetResponse() {
    var data: CityList? = null
}
