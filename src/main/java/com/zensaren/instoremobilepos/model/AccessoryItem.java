/*
 * Holds one accessory group: header values describing the group and the list of product accessory
 * rows that belong to it. Every header value is kept as text, so any numeric use of the free,
 * minimum or maximum values needs parsing by the caller. The accessors only read and write the
 * fields, with no checks or defaults, so a value never set stays null.
 */
package com.zensaren.instoremobilepos.model;

import java.util.List;

public class AccessoryItem {
    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without going through the accessors.
     */
    String AccessoryHeaderProductAccessoryType;
    String AccessoryHeaderProductAccessoryName;
    String AccessoryHeaderFreeType;
    String AccessoryHeaderFreeValue;
    String AccessoryHeaderMinimumValue;
    String AccessoryHeaderMaximumVlue;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes a caller makes to the list are seen through this object.
     */
    List<ProductAccessoryMstTableModel> AccessorySingleItemList;

    public String getAccessoryHeaderProductAccessoryType() {
        return AccessoryHeaderProductAccessoryType;
    }

    public void setAccessoryHeaderProductAccessoryType(String accessoryHeaderProductAccessoryType) {
        this.AccessoryHeaderProductAccessoryType = accessoryHeaderProductAccessoryType;
    }

    public String getAccessoryHeaderProductAccessoryName() {
        return AccessoryHeaderProductAccessoryName;
    }

    public void setAccessoryHeaderProductAccessoryName(String accessoryHeaderProductAccessoryName) {
        this.AccessoryHeaderProductAccessoryName = accessoryHeaderProductAccessoryName;
    }

    public String getAccessoryHeaderFreeType() {
        return AccessoryHeaderFreeType;
    }

    public void setAccessoryHeaderFreeType(String accessoryHeaderFreeType) {
        this.AccessoryHeaderFreeType = accessoryHeaderFreeType;
    }

    public String getAccessoryHeaderFreeValue() {
        return AccessoryHeaderFreeValue;
    }

    public void setAccessoryHeaderFreeValue(String accessoryHeaderFreeValue) {
        this.AccessoryHeaderFreeValue = accessoryHeaderFreeValue;
    }

    public String getAccessoryHeaderMinimumValue() {
        return AccessoryHeaderMinimumValue;
    }

    public void setAccessoryHeaderMinimumValue(String accessoryHeaderMinimumValue) {
        this.AccessoryHeaderMinimumValue = accessoryHeaderMinimumValue;
    }

    public String getAccessoryHeaderMaximumVlue() {
        return AccessoryHeaderMaximumVlue;
    }

    public void setAccessoryHeaderMaximumVlue(String accessoryHeaderMaximumVlue) {
        this.AccessoryHeaderMaximumVlue = accessoryHeaderMaximumVlue;
    }

    public List<ProductAccessoryMstTableModel> getAccessorySingleItemList() {
        return this.AccessorySingleItemList;
    }

    public void setAccessorySingleItemList(List<ProductAccessoryMstTableModel> list) {
        this.AccessorySingleItemList = list;
    }
}
