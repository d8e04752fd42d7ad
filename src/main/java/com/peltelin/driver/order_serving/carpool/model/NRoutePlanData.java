package com.peltelin.driver.order_serving.carpool.model;

/** One stop of a carpool trip's route plan, for the order oid. */
public class NRoutePlanData {
    public String oid;
    public double lat;
    public double lng;
    public int type;
}
