/*
 * Gson maps the reply's data object onto Data, reading the JSON key question_id into questionId
 * and question by its field name.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The server's drunk-driving report question for an order (dGetDrunkReportInfo). */
public class DrunkReportInfo extends BaseNetResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("question_id")
        public String questionId;
        public String question;
    }
}
