/*
 * A Wire 1.x message with two fields, an int32 type at tag 1 and a string text at tag 2. The
 * private constructor makes the nested Builder the only way to create one, and build() copies the
 * builder's public fields into final fields. Equality and hash both use the two fields together.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Objects;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/** A common pushed message: a business type and its text (Wire 1.x message of the push proto). */
public final class CommonMsgReq extends Message {
    /**
     * build() does not apply these defaults, so a field that was never set stays null.
     */
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
    public static final String DEFAULT_RECOMMOND_MSG = "";

    @ProtoField(tag = 1, type = INT32)
    public final Integer recommond_type;
    @ProtoField(tag = 2, type = STRING)
    public final String recommond_msg;

    private CommonMsgReq(Builder builder) {
        recommond_type = builder.recommond_type;
        recommond_msg = builder.recommond_msg;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CommonMsgReq)) return false;
        CommonMsgReq o = (CommonMsgReq) other;
        // Because the class is final, the instanceof test stands in for a class check.
        return equals(recommond_type, o.recommond_type) && equals(recommond_msg, o.recommond_msg);
    }

    @Override
    public int hashCode() {
        // The hash works for null fields too: Objects.hash(null, null) is 31 * (31 * 1 + 0) + 0 =
        // 961.
        return Objects.hash(recommond_type, recommond_msg);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder() {
        }

        /**
         * This copies an existing message for editing. Passing null gives an empty builder.
         */
        public Builder(CommonMsgReq message) {
            super(message);
            if (message == null) return;
            recommond_type = message.recommond_type;
            recommond_msg = message.recommond_msg;
        }

        public Builder recommond_type(Integer type) {
            recommond_type = type;
            return this;
        }

        public Builder recommond_msg(String msg) {
            recommond_msg = msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
