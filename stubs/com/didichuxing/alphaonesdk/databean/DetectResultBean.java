/* Stand-in for the face-detection engine's per-frame result (alphaonesdk DetectResultBean). */
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
    public int code;
}
