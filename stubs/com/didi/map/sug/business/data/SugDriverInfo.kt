/* Stand-in for the map SDK's driver-info value (the map and suggestion SDKs read it). */
package com.didi.map.sug.business.data

class SugDriverInfo {
    var token: String? = null
    var driverId: String? = null
    var driverPhoneNum: String? = null
    var ticket: String? = null
    var cityName: String? = null
    var bizType: Int = 0
    var roadDestDist: Int = 0
    var accKey: String? = null
    var productId: Int = 0
    var accessKeyId: String? = null
    var companyId: String? = null
    var appMarketChannel: String? = null
    var caseId: String? = null
    var textCursorColor: String? = null
}
