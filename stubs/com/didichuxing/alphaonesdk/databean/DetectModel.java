/* Stand-in for the face-detection engine's model description (alphaonesdk DetectModel). */
package com.didichuxing.alphaonesdk.databean;

public class DetectModel {
    public String name;
}
