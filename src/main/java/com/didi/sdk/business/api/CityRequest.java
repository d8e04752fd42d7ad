package com.didi.sdk.business.api;

/** Asks for the driver's current city (the location setting, see CityLocation). */
public final class CityRequest {
    private static final CityRequest INSTANCE = new CityRequest();

    public static CityRequest getInstance() {
        return INSTANCE;
    }

    /** Answers at once: the city id, or a failure when no city is known (empty or "0"). */
    public void request(Listener listener) {
        String cityId = CityLocation.getInstance().getCityId();
        if (cityId == null || cityId.isEmpty() || "0".equals(cityId)) {
            listener.onFailure();
        } else {
            listener.onCityId(cityId);
        }
    }

    public interface Listener {
        void onFailure();

        void onCityId(String cityId);
    }
}
