/*
 * Serializable bean for one purchase request, filled and read through its setters and getters, so
 * it can travel in an Intent extra or a Bundle.
 */
package com.xl.zhongjuteng.dao;

import java.io.Serializable;

/**
 * 求购信息
 */
public class BuyInfo implements Serializable {
    private String title;
    /**
     * Defaults to 0 while unset; unit gives the measure it is counted in.
     */
    private int quantity;
    private String unit;
    /**
     * 规格：JSON 数组文本，每项有 name、value、unit
     */
    private String specifications;
    private String receiptAddress;
    /**
     * 发布时间：秒级时间戳
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
