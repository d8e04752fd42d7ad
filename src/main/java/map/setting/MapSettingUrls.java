/*
 * Fetch and update URLs are joined to BASE_URL once, at class initialization.
 */
package map.setting;

public class MapSettingUrls {

    public static String BASE_URL = "https://map-api.navservice.example";

    public static String GET_SETTING_URL = BASE_URL + "/navi-conf/v1/fetch";

    public static String PUSH_SETTING_URL = BASE_URL + "/navi-conf/v1/update";
}
