/*
 * Wraps one city_item row: inflate creates the view and the constructor looks up the name TextView
 * once. Holders then read that field instead of searching the view on each bind.
 */
package citybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.R;

/** View binding of layout city_item (one row of the city list). */
public final class CityItemBinding {
    public final View root;
    public final TextView tvCityName;

    private CityItemBinding(View v) {
        root = v;
        tvCityName = v.findViewById(R.id.tv_city_name);
    }

    public View getRoot() {
        return root;
    }

    public static CityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new CityItemBinding(inflater.inflate(R.layout.city_item, parent, attach));
    }
}
