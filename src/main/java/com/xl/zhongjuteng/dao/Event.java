/*
 * Immutable EventBus payload: an int code that tells receivers which event this is, and data of
 * any type that goes with it.
 */
package com.xl.zhongjuteng.dao;

/**
 * EventBus 事件
 */
public class Event<T> {
    private final int code;
    private final T data;

    public Event(int code, T data) {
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
