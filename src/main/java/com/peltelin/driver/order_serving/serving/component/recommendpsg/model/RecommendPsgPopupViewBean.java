/*
 * An immutable title and content pair, built from a recommended passenger's popup fields and shown
 * as a dialog's title and message.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

/** What a recommend card's popup shows. */
public class RecommendPsgPopupViewBean {
    public final String title;
    public final String content;

    public RecommendPsgPopupViewBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
