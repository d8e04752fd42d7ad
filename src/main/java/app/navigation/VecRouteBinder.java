/*
 * Adapts a VecBindEngine to the map's RouteBindEngine interface. setRoute passes the Mercator
 * route points to the engine, and bindPos snaps one GPS fix onto that route and packs the outcome
 * into a BindPos. The engine is initialised in the constructor and released in finalize.
 */
package app.navigation;

import bind.VecBindEngine;
import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import geo.MercatorPoint;
import navigation.model.NavigationAttachResult;

import java.util.ArrayList;

public class VecRouteBinder implements DidiMapExt.RouteBindEngine {

    public final VecBindEngine engine = new VecBindEngine("VecBind");

    public VecRouteBinder() {
        engine.init();
    }

    @Override
    public DidiMapExt.BindPos bindPos(LatLng inputCoor, float input_direction, float input_gpsLocationAccuracy, float input_speed, long input_gpsTime) {
        // The fix is copied into a fresh input object, and the engine writes its answer into a
        // separate result object.
        NavigationAttachResult param = new NavigationAttachResult();
        param.attached = new LatLng(inputCoor.latitude, inputCoor.longitude);
        param.direction = input_direction;
        param.locationAccuracy = input_gpsLocationAccuracy;
        param.velocity = input_speed;
        param.timeStamp = input_gpsTime;
        NavigationAttachResult result = new NavigationAttachResult();
        boolean success = engine.bindAttach(param, result);
        MercatorPoint mercatorPoint = CoordinateUtils.toMercator(result.attached);

        DidiMapExt.BindPos bindPos = new DidiMapExt.BindPos();
        // A failed bindAttach sets index to -1, but offset, position and heading are still copied
        // from result; bindOk comes from isValidAttach, not from success.
        bindPos.index = success ? result.prePointIndex : -1;
        bindPos.shapeOffset = result.shapeOffset;
        bindPos.pos = new DidiMapExt.Mercator();
        bindPos.pos.latitude = mercatorPoint.latitude;
        bindPos.pos.longitude = mercatorPoint.longitude;
        bindPos.bindOk = result.isValidAttach;
        bindPos.heading = result.direction;
        // The offset rate is computed from the Mercator position and index set just above, so on
        // failure it receives index -1.
        bindPos.offsetRate = engine.getOffsetRate(bindPos.pos, bindPos.index, bindPos.shapeOffset);
        return bindPos;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        engine.release();
    }

    @Override
    public void setRoute(ArrayList<DidiMapExt.Mercator> points) {
        engine.setRoute(points);
    }
}
