/*
 * Immutable news item built from a fastjson JSONObject with the keys title, src, pic, time and
 * url.
 */
package com.xl.zhongjuteng.dao;

import com.alibaba.fastjson.JSONObject;

/**
 * 苗木资讯
 */
public class NewsMm {
    private final String title;
    private final String src;
    private final String pic;
    private final String time;
    private final String url;

    /**
     * getString returns null for an absent key, so any missing field becomes null instead of
     * failing.
     */
    public NewsMm(JSONObject object) {
        title = object.getString("title");
        src = object.getString("src");
        pic = object.getString("pic");
        time = object.getString("time");
        url = object.getString("url");
    }

    public String getTitle() {
        return title;
    }

    public String getSrc() {
        return src;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
