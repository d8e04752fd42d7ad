/*
 * Gson target for a versioned city list, where each group holds its name and its CityItem entries.
 */
package app.city;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityList {

    @SerializedName("version")
    public int version;
    @SerializedName("groups")
    public ArrayList<CityGroup> list;

    /**
     * Returns true regardless of version or list contents.
     */
    public boolean isValid() {
        return true;
    }

    public class CityGroup
    {
        @SerializedName("name")
        public String groupName;
        @SerializedName("cities")
        public ArrayList<CityItem> allList;
    }
}
