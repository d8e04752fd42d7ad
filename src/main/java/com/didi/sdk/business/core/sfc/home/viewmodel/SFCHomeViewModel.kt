package com.didi.sdk.business.core.sfc.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.tools.utils.ktx.appContext
import com.google.gson.Gson

/**
 * The SFC home page's data: the index (head), the activities and the driver's trips, loaded
 * together by [load]. The last good index is kept in preferences so the page can show it at once.
 */
class SFCHomeViewModel : ViewModel() {
    class State {
        var index: SFCIndexResponse.Data? = null
        var acts: SFCActResponse.Data? = null
        var travelList: SFCTravelResponse.Data? = null
    }

    val state = State()
    val errorLiveData = MutableLiveData<Boolean>()
    val indexLiveData = MutableLiveData<SFCIndexResponse.Data?>()
    val travelLiveData = MutableLiveData<SFCTravelResponse.Data?>()
    val loadingLiveData = MutableLiveData<Boolean>()

    private val prefs get() = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    init {
        state.index = prefs.getString(KEY_INDEX, null)?.let { Gson().fromJson(it, SFCIndexResponse.Data::class.java) }
    }

    fun load() {
        loadingLiveData.value = true
        SFCHomeBiz.index(SfcIndexCallback(this))
        SFCHomeBiz.acts(SfcIndexActsCallback(this))
        SFCHomeBiz.travelList(TravelListCallback(this))
    }

    /** Keeps a changed index, in memory and in preferences, and shows it with the trips already in hand. */
    fun saveSfcIndex(response: SFCIndexResponse) {
        state.index = response.data
        prefs.edit().putString(KEY_INDEX, Gson().toJson(response.data)).apply()
        errorLiveData.postValue(false)
        indexLiveData.postValue(response.data)
        state.travelList?.let { travelLiveData.postValue(it) }
    }

    /** Called as each part arrives: shows the trips while an index is in hand. */
    fun onLoadFinished() {
        loadingLiveData.postValue(false)
        if (state.index != null) travelLiveData.postValue(state.travelList)
    }

    companion object {
        const val PREFS = "sfc_home"
        const val KEY_INDEX = "sfc_index"
    }
}
