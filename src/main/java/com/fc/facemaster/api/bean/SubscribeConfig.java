/*
 * Gson-mapped configuration holding two sub-page ids, the int fields no_sub_sw and ga_sc_sw, title
 * and share-link strings, and a VideoItem list. Absent keys leave the ints at 0 and references
 * null.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribeConfig {
    @SerializedName(value = "sub_page_id")
    public int subPageId;
    @SerializedName(value = "crown_sub_page_id")
    public int crownSubPageId;
    @SerializedName(value = "rate_title")
    public String rateTitle;
    @SerializedName(value = "no_sub_sw")
    public int noSubSw;
    @SerializedName(value = "share_link")
    public String shareLink;
    @SerializedName(value = "ga_sc_sw")
    public int gaScSw;
    @SerializedName(value = "video_list")
    public List<VideoItem> videoList;
}
