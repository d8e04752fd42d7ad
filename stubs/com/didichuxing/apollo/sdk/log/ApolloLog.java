/*
 * Stand-in for the Apollo remote-config SDK's log record (com.didichuxing.apollo.sdk.log.ApolloLog)
 * that the SDK hands to the app's log sink: its detail, key by key.
 */
package com.didichuxing.apollo.sdk.log;

import java.util.Map;

public class ApolloLog {
    private final Map<String, Object> logDetail;

    public ApolloLog(Map<String, Object> logDetail) {
        this.logDetail = logDetail;
    }

    public Map<String, Object> getLogDetail() {
        return logDetail;
    }
}
