package commutepoi;

import android.content.Context;

/** The app-wide holder of the POI repository (one per application). */
public final class PoiManager {
    private static PoiManager instance;
    private final PoiRepository repository = new PoiRepository();

    private PoiManager() {
    }

    public static synchronized PoiManager getInstance(Context context) {
        if (instance == null) instance = new PoiManager();
        return instance;
    }

    public PoiRepository getRepository() {
        return repository;
    }
}
