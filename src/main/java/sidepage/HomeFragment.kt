/*
 * onViewCreated sets up the list and asks the repository for the home page, passing this fragment
 * as the callback. onHomePageInfo colours the list and replaces the adapter's items. Later resumes
 * trigger a refresh when the repository marks its data as stale. onDestroyView detaches the
 * fragment, so the repository stops calling back into a fragment that has no view.
 */
package sidepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.getColor
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HHHomeRepository
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.home.api.HomeListenApi
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.peltelin.driver.R

/** The home page: the list of the home data, loaded when shown and reloaded when out of date. */
class HomeFragment : Fragment(), HHHomeRepository.PageCallback {
    private var adapter: HHHomeListAdapter? = null
    /**
     * The first resume follows the request made in onViewCreated, so only later resumes may
     * refresh.
     */
    private var resumedOnce = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's root must be the RecyclerView itself; otherwise this cast throws.
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = HHHomeListAdapter(requireContext()).also { list.adapter = it }
        HHHomeRepository.requestHomePage(this)
    }

    override fun onResume() {
        super.onResume()
        // For example, after returning from another page with needRefresh set, the second resume
        // calls refresh; the first never does.
        if (resumedOnce && HHHomeRepository.needRefresh) HomeListenApi.getInstance().refresh()
        resumedOnce = true
    }

    override fun onHomePageInfo(pageInfo: HomePageInfo) {
        // A callback that arrives after the view is gone finds view null and is ignored.
        val list = view as? RecyclerView ?: return
        if (pageInfo.data == null) return
        list.setBackgroundColor(pageInfo.data.privilegeList?.privilege?.colors.getColor())
        adapter?.items = HomeListApi.buildItems(pageInfo.data)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Detached before super, so no page info is delivered after the adapter is dropped.
        HHHomeRepository.detach(this)
        adapter = null
        super.onDestroyView()
    }
}
