/*
 * Gson-mapped record for one city; every field but groupName has a JSON key, and openCar starts at
 * 0.
 */
package app.city;

import com.google.gson.annotations.SerializedName;

public class CityItem{
    @SerializedName("cityid")
    public int cityID;
    @SerializedName("name")
    public String cityName;
    @SerializedName("tags")
    public String tags;
    public String groupName;
    @SerializedName("open_wanliu")
    public int openCar=0;
}
