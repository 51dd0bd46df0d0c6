/*
 * Wraps a list of statistics events under the events key of one request body.
 */
package com.fc.facemaster.api.request.stat;

import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.request.ApiRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A batch of statistics events, sent together.
 */
public class StatRequest extends ApiRequest {

    @SerializedName("events")
    public List<StatEvent> events;

    /**
     * The list is stored as given. Any later change to it before serialization shows up in the
     * sent body.
     */
    public StatRequest(List<StatEvent> events) {
        this.events = events;
    }
}
