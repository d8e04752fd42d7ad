/*
 * Immutable value holder for an invite request. It has seven fields, set once in the constructor
 * and read back through accessor methods of the same names, with no checks, copies or defaults.
 */
package invite;

/** An invite of a passenger's order onto the driver's trip: points, start time, seats, route. */
public class InviteRequestParams {
    private final String startPoi;
    private final String endPoi;
    private final long selectTime;
    /**
     * Boxed, so the seat count may be null, unlike selectTime, which is a primitive long; a caller
     * that unboxes a null seatCount into an int gets a NullPointerException.
     */
    private final Integer seatCount;
    private final String gvid;
    private final String routeId;
    private final String extraInfo;

    /**
     * Stores the values exactly as given, so any of the String fields and seatCount may be null.
     */
    public InviteRequestParams(String startPoi, String endPoi, long selectTime, Integer seatCount,
                               String gvid, String routeId, String extraInfo) {
        this.startPoi = startPoi;
        this.endPoi = endPoi;
        this.selectTime = selectTime;
        this.seatCount = seatCount;
        this.gvid = gvid;
        this.routeId = routeId;
        this.extraInfo = extraInfo;
    }

    public String startPoi() {
        return startPoi;
    }

    public String endPoi() {
        return endPoi;
    }

    public long selectTime() {
        return selectTime;
    }

    public Integer seatCount() {
        return seatCount;
    }

    public String gvid() {
        return gvid;
    }

    public String routeId() {
        return routeId;
    }

    public String extraInfo() {
        return extraInfo;
    }
}
