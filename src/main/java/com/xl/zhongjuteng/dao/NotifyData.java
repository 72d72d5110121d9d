/*
 * Immutable, serializable message holding title, content and time text, all fixed in the
 * constructor.
 */
package com.xl.zhongjuteng.dao;

import java.io.Serializable;

/**
 * 消息
 */
public class NotifyData implements Serializable {
    private final String title;
    private final String content;
    private final String time;

    public NotifyData(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
