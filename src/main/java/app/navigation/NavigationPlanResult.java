package app.navigation;

import com.didi.navi.outer.json.NavigationData;

import java.util.ArrayList;

/**
 * Store the results of a navigation plan.
 * This includes a list of planned routes, the navigation resulted based on these routes,
 * and other relevant information such as a message, an error code, and some recommendation.
 */
public class NavigationPlanResult {
    /**
     * Values for error_code, whose default is success; an object is therefore a success until
     * error_code is set.
     */
    public static final int NAVIGATION_PLAN_RESULT_EXCEPTION = -1;
    public static final int NAVIGATION_PLAN_RESULT_SUCCESS = 0;
    /**
     * A list of planned routes.
     */
    public ArrayList<RouteItem> lists = null;

    /**
     * message of planning.
     */
    public String msg = "";

    /**
     * the error code.
     * {@code NAVIGATION_PLAN_RESULT_SUCCESS = 0;}
     * {@code NAVIGATION_PLAN_RESULT_EXCEPTION = -1;}
     */
    public int error_code = 0;

    /**
     * NavigationData resulted based on navigation plan.
     */
    public NavigationData navigationData;

    /**
     * Navigation plan recommendation.
     */
    public String recommendInfo;
}
