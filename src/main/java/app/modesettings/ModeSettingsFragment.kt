/*
 * Builds a plain vertical list of six text rows and fills them from the listen-mode reply.
 * onViewCreated asks the server for the settings and hands the reply to a ModeSettingsPresenter.
 * Each ModeSettingsView set method here formats one part of the settings into text and writes it
 * to its row by key.
 */
package app.modesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.modesettings.SpiDepsApi
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.business.core.modesettings.model.FiterOrder
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo
import com.didi.sdk.business.core.modesettings.model.RealItems
import com.didi.sdk.business.core.modesettings.model.Switch

/** The listen-mode settings screen: loads the settings from the server and lists them. */
class ModeSettingsFragment : Fragment(), ModeSettingsView {
    private lateinit var root: LinearLayout
    private val rows = mutableMapOf<String, TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The order of these keys is the top-to-bottom order of the rows.
        listOf("title", "buttons", "good", "realDest", "traffic", "county").forEach { key ->
            rows[key] = TextView(requireContext()).also { root.addView(it) }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val presenter = ModeSettingsPresenter(requireContext(), this)
        // A reply that arrives after the fragment is no longer added is dropped.
        SpiDepsApi.requestListenMode { if (isAdded) presenter.onResponse(it) }
    }

    private fun show(key: String, text: String?) {
        // A null text empties the row, and an unknown key changes nothing.
        rows[key]?.text = text.orEmpty()
    }

    /**
     * Detail and good titles go on separate lines, so detail "Fast" with titles A and B gives
     * "Fast\nA, B". A null part is left out, and with both parts null the row is empty.
     */
    override fun setGoodOrder(goodOrderInfo: GoodOrderInfo?) =
        show("good", goodOrderInfo?.let { listOfNotNull(it.goodDetail, it.goodList?.joinToString { s -> s.title }).joinToString("\n") })

    /**
     * A null title or address is printed as the word null by the string template.
     */
    override fun setRealDest(realDest: RealItems.RealDest?) = show("realDest", realDest?.let { "${it.title}: ${it.address}" })

    override fun setCountyOrder(countyOrder: CountyOrder?) = show("county", countyOrder?.countyInfo?.countyList?.joinToString())

    override fun setTrafficControl(trafficControl: FiterOrder.TrafficControl?) =
        show("traffic", trafficControl?.let { "${it.title}: ${it.text}" })

    override fun setGroupTitle(title: String?) = show("title", title)

    override fun setVisible(visible: Boolean) {
        root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Status 1 shows as on and any other status as off, with one switch per line; for example,
     * title Airport with status 0 gives "Airport: off".
     */
    override fun setButtonList(buttonList: MutableList<Switch>?) =
        show("buttons", buttonList?.joinToString("\n") { "${it.title}: ${if (it.status == 1) "on" else "off"}" })
}
