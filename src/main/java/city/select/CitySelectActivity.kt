/*
 * Shows a full-screen list of destination cities fetched from the SFC city API. onCreate sets up a
 * RecyclerView whose adapter reads rows, then starts the request from an IO coroutine. A reply
 * goes through show, which flattens it into rows and redraws the list. An error shows the server's
 * message as a toast.
 */
package city.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.CityList
import citybinding.CityItemBinding
import citymodel.CityData
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.selectcity.api.SFCSelectCityBiz
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Lists the SFC destination cities; a tap returns the city ("result_city_data") to the opener. */
class CitySelectActivity : FragmentActivity() {
    private val rows = ArrayList<CityBaseHolder.CityItemData>()
    /**
     * The RecyclerView is lazy, so it is built with the Activity as context on its first use in
     * onCreate.
     */
    private val list by lazy { RecyclerView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<CityBaseHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CityItemHolder(CityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            // Every row is a CityItemHolder, so there is a single view type and the position
            // indexes rows directly.
            override fun onBindViewHolder(holder: CityBaseHolder, position: Int) = holder.bind(rows[position], position)

            override fun getItemCount() = rows.size
        }
        setContentView(list)
        CoroutineScope(Dispatchers.IO).launch {
            SFCSelectCityBiz.getDestCity(object : NetRequestCallback<SFCDestCityResponse> {
                override fun onReceiveResponse(url: String?, response: SFCDestCityResponse?) = show(response?.data)

                override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                    ToastUtil.getInstance().showToast(response?.errmsg)
                }
            })
        }
    }

    /** The cities of all groups in order; an invalid list shows nothing. */
    private fun show(cities: CityList?) {
        rows.clear()
        // The check == true also covers a null reply; null or invalid cities leave rows empty
        // after the clear.
        if (cities?.isValid == true) {
            // Groups and their cities keep server order, and a null group list or a null allList
            // adds nothing. For example, groups [A, B] and [C] give rows A, B, C.
            cities.list.orEmpty().flatMap { it.allList.orEmpty() }
                .forEach { rows.add(CityBaseHolder.CityItemData(CityData(CityData.Address(it.cityID, it.cityName)))) }
        }
        // The adapter is notified even when nothing was added, so a cleared list redraws as empty.
        list.adapter?.notifyDataSetChanged()
    }

    companion object {
        const val RESULT_CITY = "result_city_data"
    }
}
