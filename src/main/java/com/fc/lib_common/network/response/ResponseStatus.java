/*
 * Gson model of the res_status object, with fields mapped one-to-one to the rpc, rpm, rpt and rqd
 * keys.
 */
package com.fc.lib_common.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseStatus implements Serializable {
    @SerializedName("rpc")
    private int rpc;
    @SerializedName("rpm")
    private String rpm;
    @SerializedName("rpt")
    private int rpt;
    @SerializedName("rqd")
    private long rqd;

    public int getRpc() {
        return rpc;
    }

    public void setRpc(int rpc) {
        this.rpc = rpc;
    }

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public long getRqd() {
        return rqd;
    }

    public void setRqd(long rqd) {
        this.rqd = rqd;
    }

    public int getRpt() {
        return rpt;
    }

    public void setRpt(int rpt) {
        this.rpt = rpt;
    }

    /**
     * Only an rpc of exactly 200 counts as success. SignInterceptor throws ApiException for any
     * other value, passing rpc and rpm as the code and message.
     */
    public boolean isOK() {
        return (rpc == 200);
    }
}
