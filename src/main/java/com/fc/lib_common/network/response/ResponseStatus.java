package com.fc.lib_common.network.response;

import com.google.gson.a.c;

import java.io.Serializable;

public class ResponseStatus implements Serializable {
    @c(a = "rpc")
    private int rpc;
    @c(a = "rpm")
    private String rpm;
    @c(a = "rpt")
    private int rpt;
    @c(a = "rqd")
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

    public boolean isOK() {
        return (rpc == 200);
    }
}
