/*
 * A plain event record for analytics, with Gson names on each field for JSON. Callers chain the
 * with* setters after construction, because each setter returns the same instance. toBundle then
 * copies the filled fields into an Android Bundle under the same short keys.
 */
package com.fc.facemaster.api.bean.stat;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class StatEvent {
    /**
     * Operation code, written under key "opc" both in JSON and in toBundle.
     */
    @SerializedName("opc") public String opCode;

    /**
     * Information about the operation.
     */
    @SerializedName("opo") public String opOption;

    /**
     * pst: information about the current page.
     */
    @SerializedName("pst") public String pageStat;

    /**
     * Tags of the event.
     */
    @SerializedName("tag") public JsonObject tags;

    /**
     * sub_page_id: id of sub pages.
     */
    @SerializedName("sub_page_id") public String subPageId;

    /**
     * When the StatEvent happened. Unit: millisecond.
     */
    @SerializedName("evt") public long eventTime;

    /**
     * Stamps eventTime with the wall-clock time at construction, not at send time, so build the
     * event when the action happens.
     */
    public StatEvent() {
        eventTime = System.currentTimeMillis();
    }

    /**
     * Each with* setter overwrites the field and returns this so calls can chain; passing null
     * clears the field.
     */
    public StatEvent withOpCode(String opCode) {
        this.opCode = opCode;
        return this;
    }

    public StatEvent withOpOption(String opOption) {
        this.opOption = opOption;
        return this;
    }

    public StatEvent withPageStat(String pageStat) {
        this.pageStat = pageStat;
        return this;
    }

    public StatEvent withTags(JsonObject tags) {
        this.tags = tags;
        return this;
    }

    public StatEvent withSubPageId(String subPageId) {
        this.subPageId = subPageId;
        return this;
    }

    /**
     * Puts only the fields that have content: toBundle skips strings that are null or empty and
     * skips null tags. Tags go in as JSON text, and eventTime is never put, so a reader of the
     * Bundle cannot get the time. For example, an event with only opCode set yields a Bundle with
     * the single key "opc".
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(opOption)) {
            bundle.putString("opo", opOption);
        }
        if (!TextUtils.isEmpty(pageStat)) {
            bundle.putString("pst", pageStat);
        }
        if (null != tags) {
            bundle.putString("tag", tags.toString());
        }
        if (!TextUtils.isEmpty(subPageId)) {
            bundle.putString("sub_page_id", subPageId);
        }
        if (!TextUtils.isEmpty(opCode)) {
            bundle.putString("opc", opCode);
        }
        return bundle;
    }
}
