/* Stand-in for the face-detection SDK's random-position check settings (onesdk RandomPositionParam). */
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
    public boolean enabled;
}
