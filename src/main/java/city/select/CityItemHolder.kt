/*
 * Shows a city's name in a list row. A tap returns that city's address to the host Activity as a
 * RESULT_OK result under "result_city_data" and then finishes the Activity.
 */
package city.select

import android.app.Activity
import android.content.Intent
import citybinding.CityItemBinding
import citymodel.CityData

class CityItemHolder(private val binding: CityItemBinding) : CityBaseHolder(binding.root) {

    override fun bind(itemData: CityBaseHolder.CityItemData?, position: Int) {
        val cityData = itemData?.data as? CityData
        binding.tvCityName.text = cityData?.address?.name

        binding.root.setOnClickListener {
            // The click does nothing when the view's context is not itself an Activity.
            val activity = binding.root.context as? Activity
            if (null != activity) {
                val intent = Intent()
                intent.putExtra("result_city_data", cityData?.address)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
