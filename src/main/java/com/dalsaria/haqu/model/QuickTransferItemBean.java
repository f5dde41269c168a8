/*
 * Pairs a display name with an int picture resource for one item, with plain getters and setters;
 * the no-argument constructor leaves the name null and the resource 0.
 */
package com.dalsaria.haqu.model;

import java.io.Serializable;

public class QuickTransferItemBean implements Serializable {
    private String itemName;
    private int picResource;

    public QuickTransferItemBean() {
    }

    public QuickTransferItemBean(String itemName, int picResource) {
        this.itemName = itemName;
        this.picResource = picResource;
    }

    public int getPicResource() {
        return picResource;
    }

    public void setPicResource(int picResource) {
        this.picResource = picResource;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
