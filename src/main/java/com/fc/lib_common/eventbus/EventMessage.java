/*
 * Event payload for EventBus: an integer code plus optional typed data, which stays null when only
 * the code is given.
 */
package com.fc.lib_common.eventbus;

public class EventMessage<T> {
    private int code;

    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
