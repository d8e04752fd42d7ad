/*
 * Keeps serving-recovery values (a travel id, an order id string and a last-kill timestamp) in one
 * named key-value storage obtained from StorageApi, with a getter and setter for each key. The
 * storage handle is fetched once, when the object is first used, and all calls share it.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.StorageApi

object ServingRecoverStore {

    private const val SERVING_RECOVER_STORE_NAME = "ServingRecoverStorage"
    private const val TRAVEL_ID_KEY = "travel_id"
    private const val ORDER_IDS_KEY = "oids"
    private const val LAST_KILL_TIMESTAMP = "lastkill_timestamp"

    private val servingRecoverPrefs =
        StorageApi.getStorageService().getStorage(
            SERVING_RECOVER_STORE_NAME
        )

    fun setLastKillTimestamp(time: Long) {
        servingRecoverPrefs.putLong(LAST_KILL_TIMESTAMP, time)
    }

    fun getLastKillTimestamp(): Long {
        // Returns 0 when no timestamp has been stored.
        return servingRecoverPrefs.getLong(LAST_KILL_TIMESTAMP, 0L)
    }

    fun getOid(): String {
        return servingRecoverPrefs.getString(ORDER_IDS_KEY, "")
    }

    fun setOid(oid: String) {
        servingRecoverPrefs.putString(ORDER_IDS_KEY, oid)
    }

    fun getTravelId(): String {
        return servingRecoverPrefs.getString(
            TRAVEL_ID_KEY,
            ""
        )
    }

    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString(
            TRAVEL_ID_KEY,
            travelId
        )
    }
}
