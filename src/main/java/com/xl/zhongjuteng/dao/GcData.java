/*
 * Serializable bean for one engineering bid project, holding its id, title, company, creation
 * time, address, expiry and categories, all set through setters.
 */
package com.xl.zhongjuteng.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 工程招标项目
 */
public class GcData implements Serializable {
    private String id;
    private String title;
    private String company;
    private String createTime;
    private String receiptAddress;
    private String expires;
    /**
     * Neither the getter nor the setter copies the list; callers share it, and it stays null until
     * set.
     */
    private List<String> categories;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }
}
