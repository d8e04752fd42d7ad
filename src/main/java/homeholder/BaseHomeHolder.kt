package homeholder

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListApi

/** Makes the holder of home rows that no card knows: an empty row that shows nothing. */
open class BaseHomeHolder {
    open fun createHolder(parent: ViewGroup): HHHomeListAdapter.BaseHolder =
        object : HHHomeListAdapter.BaseHolder(View(parent.context)) {
            override fun bind(itemData: HomeListApi.HHItem, position: Int) {
                itemView.visibility = View.GONE
            }
        }
}
