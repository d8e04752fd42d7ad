/*
 * Specializes GenericCallback to GeoPoint values under a single named type.
 */
package support

import callback.GenericCallback
import navigation.model.GeoPoint

interface PointCallback : GenericCallback<GeoPoint>
