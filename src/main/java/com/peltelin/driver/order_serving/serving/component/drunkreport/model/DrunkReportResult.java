/*
 * Gson reads the JSON key result_text into resultText; data stays null when the reply carries no
 * data object.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a drunk-driving report (dDrunkReport). */
public class DrunkReportResult extends BaseNetResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("result_text")
        public String resultText;
    }
}
