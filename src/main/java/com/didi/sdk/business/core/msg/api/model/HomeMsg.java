package com.didi.sdk.business.core.msg.api.model;

import com.google.gson.annotations.SerializedName;

/** A message card of the home page (from the home data or a marketing push; parsed by Gson). */
public class HomeMsg {
    /** The card kind: 3, 20, 5 and 6 are message cards. */
    @SerializedName("type")
    public int mType;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("content")
    public String mContent;
    /** "yyyy-MM-dd", shown as the card's date. */
    @SerializedName("date")
    public String mDate;
    @SerializedName("button_text")
    public String mButtonText;
    @SerializedName("button_url")
    public String mButtonUrl;
    @SerializedName("card_url")
    public String mCardUrl;
    @SerializedName("statistics_content")
    public String mStatisticsContent;
    @SerializedName("uid")
    public String mUid;
}
