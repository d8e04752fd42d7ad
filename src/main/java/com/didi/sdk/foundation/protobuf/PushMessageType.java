package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The push types a pushed message arrives under (Wire 1.x enum of the push proto). */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(0x0101),
    kPushMessageTypeUnifyReq(0x0102),
    kPushMessageTypeDmcMsgReq(0x0103),
    kPushMessageTypeHhCommonMsgReq(0x0104),
    kPushMessageTypeMarketingMsgReq(0x0105);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
