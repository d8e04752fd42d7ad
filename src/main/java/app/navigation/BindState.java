/*
 * Groups an attach result, a map-match result and a validity flag.
 */
package app.navigation;

import navigation.model.MapMatchResult;
import navigation.model.NavigationAttachResult;

public class BindState {
    public NavigationAttachResult point;
    public MapMatchResult route;
    public boolean valid;
}
