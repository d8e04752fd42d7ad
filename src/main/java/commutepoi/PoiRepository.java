/*
 * Keeps the last known home and company POIs and passes each change to the registered
 * PoiListeners. setPois compares old and new by place content, not by identity, then makes one
 * callback per listener: both changed gives onPoisChanged or onAllPoisCleared, one changed gives
 * that side's changed or cleared call, and no change gives no call.
 */
package commutepoi;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/** The user's home and company POIs as last known; listeners hear each change. */
public class PoiRepository {
    /**
     * Copy-on-write: the loop in setPois walks a snapshot, so a listener may add or remove
     * listeners during a callback without an exception.
     */
    private final List<PoiListener> listeners = new CopyOnWriteArrayList<>();
    private RpcPoi home;
    private RpcPoi company;

    public void addListener(PoiListener listener) {
        // Null and duplicates are ignored, so each listener hears a change once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PoiListener listener) {
        listeners.remove(listener);
    }

    public RpcPoi getHome() {
        return home;
    }

    public RpcPoi getCompany() {
        return company;
    }

    /** Stores both POIs (null: none) and tells the listeners what changed, if anything. */
    public void setPois(RpcPoi newHome, RpcPoi newCompany) {
        // Both flags are worked out before the fields are overwritten, because they compare
        // against the old values.
        boolean homeChanged = !same(home, newHome);
        boolean companyChanged = !same(company, newCompany);
        home = newHome;
        company = newCompany;
        for (PoiListener l : listeners) {
            if (homeChanged && companyChanged) {
                // Only both null clears all. If home is cleared while the company moves, listeners
                // get onPoisChanged with a null home.
                if (newHome == null && newCompany == null) l.onAllPoisCleared();
                else l.onPoisChanged(newHome, newCompany);
            } else if (homeChanged) {
                if (newHome == null) l.onHomePoiCleared();
                else l.onHomePoiChanged(newHome);
            } else if (companyChanged) {
                if (newCompany == null) l.onCompanyPoiCleared();
                else l.onCompanyPoiChanged(newCompany);
            }
        }
    }

    private static boolean same(RpcPoi a, RpcPoi b) {
        // Two nulls match, but a null and a POI never do.
        if (a == null || b == null) return a == b;
        if (a.base_info == null || b.base_info == null) return a.base_info == b.base_info;
        // Content equality: a new object with the same id, name and coordinates counts as
        // unchanged and fires no callback. The address and extend_info are not compared.
        return Objects.equals(a.base_info.poi_id, b.base_info.poi_id)
                && Objects.equals(a.base_info.displayname, b.base_info.displayname)
                && a.base_info.lat == b.base_info.lat && a.base_info.lng == b.base_info.lng;
    }
}
