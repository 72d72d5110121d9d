/*
 * Serializable bean for one news item; NewsContentActivity receives it as its "news" extra, so
 * every field must stay serializable.
 */
package com.xl.zhongjuteng.dao;

import java.io.Serializable;

/**
 * 频道新闻
 */
public class News implements Serializable {
    private String title;
    private String src;
    private String pic;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
