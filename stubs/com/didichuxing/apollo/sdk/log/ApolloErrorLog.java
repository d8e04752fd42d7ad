/*
 * Stand-in for the Apollo remote-config SDK's error record
 * (com.didichuxing.apollo.sdk.log.ApolloErrorLog) that the SDK hands to the app's log sink.
 */
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {
    private final String eventName;
    private final String eventCategory;

    public ApolloErrorLog(String eventName, String eventCategory) {
        this.eventName = eventName;
        this.eventCategory = eventCategory;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventCategory() {
        return eventCategory;
    }
}
