/* Stand-in for the face-detection SDK's guide reply (onesdk GuideResponseResult) and its cards. */
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {
    public static class Card {
        public String name;
    }
}
