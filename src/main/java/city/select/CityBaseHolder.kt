package city.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the city list; [CityItemData.data] is the row's model. */
abstract class CityBaseHolder(view: View) : RecyclerView.ViewHolder(view) {
    class CityItemData(val data: Any?)

    abstract fun bind(itemData: CityItemData?, position: Int)
}
