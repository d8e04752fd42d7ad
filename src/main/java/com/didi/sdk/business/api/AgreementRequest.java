/*
 * Holds the fields of one agreement signing. The outer class has no instances, and
 * AgreementService sends only agreed, docId, scene and linkUrl from Params.
 */
package com.didi.sdk.business.api;

/** A signing of an agreement document by the driver. */
public final class AgreementRequest {
    private AgreementRequest() {
    }

    public static final class Params {
        public boolean agreed;
        public String title;
        public String content;
        public String linkText;
        public String agreeButton;
        public String refuseButton;
        public String linkUrl;
        public String scene;
        public String docId;
    }
}
