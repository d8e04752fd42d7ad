/* Stand-in for the map SDK's protobuf enum of calling apps. */
package com.didi.sdk.foundation.protobuf;

public enum SourceType {
    SourceTypeHonghu
}
