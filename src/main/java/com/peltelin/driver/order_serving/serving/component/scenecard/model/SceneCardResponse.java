package com.peltelin.driver.order_serving.serving.component.scenecard.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The scene card shown on the serving page (dGetSceneCard); no data means no card. */
public class SceneCardResponse extends BaseNetResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String title;
        public String content;
    }
}
