package support

import callback.GenericCallback

/**
 * Specializes GenericCallback so callers receive GeoPoint values.
 */
interface PointCallback : GenericCallback<GeoPoint>
