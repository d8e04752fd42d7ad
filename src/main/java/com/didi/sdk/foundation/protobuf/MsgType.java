package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The push channel's top-level message types (Wire 1.x enum of the push proto). */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0100);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
