package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.List;

/** Extra display data of a POI: the drop-off bubble's top and bottom lines. */
public class RpcPoiExtendInfo implements Serializable {
    public DropOffBubbleInfo dropOffBubbleInfo;

    public static class DropOffBubbleInfo implements Serializable {
        public BubbleText bubbleTop;
        public BubbleText bubbleBottom;
    }

    public static class BubbleText implements Serializable {
        public String content;
        public String contentColor;
        public List<ContentAttribute> contentattribute;
    }

    public static class ContentAttribute implements Serializable {
        public String color;
    }
}
