/*
 * Gson-mapped record of one article entry, with its link, title, preview image link and numeric
 * id, each bound by its JSON key.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

public class Article {

    @SerializedName(value = "article_url")
    public String  articleUrl;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "preview_img_url")
    public String previewImgUrl;

    @SerializedName(value = "article_id")
    public int articleId;
}
