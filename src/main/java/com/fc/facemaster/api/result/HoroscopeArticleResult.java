/*
 * Gson response for one page of articles, with hasNext as an integer flag saying whether more
 * pages follow.
 */
package com.fc.facemaster.api.result;

import com.fc.facemaster.api.bean.Article;
import com.fc.lib_common.network.response.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoroscopeArticleResult extends BaseResult {

    @SerializedName("articles")
    public List<Article> articles;

    /**
     * An int rather than a boolean, so callers compare it against a number.
     */
    @SerializedName("has_next")
    public int hasNext;
}
