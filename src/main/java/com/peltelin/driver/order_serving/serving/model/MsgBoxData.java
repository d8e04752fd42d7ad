/*
 * Holds the reply's data object, whose list of message strings the serving page joins one per
 * line.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** The serving page's scene messages (dGetSceneMsg/index). */
public class MsgBoxData extends BaseNetResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<String> msgs;
    }
}
