/*
 * Groups one customisation header, made up of its id, title, type, free-value and min/max
 * settings, with the list of single options that belong under it. All header values are kept as
 * text, and the class only stores and returns them.
 */
package com.zensaren.instoremobilepos.model;

import java.util.List;

public class CustomizeItem {

    /**
     * Values that look numeric, such as free value, minimum and maximum, are Strings here, so any
     * caller doing arithmetic must parse them and deal with null or non-numeric text. The maximum
     * accessor names keep the spelling used in the field.
     */
    String CustomizeHeaderId, CustomizeHeaderTitle, CustomizeHeaderProductAccessoryType,
            CustomizeHeaderFreeType, CustomizeHeaderFreeValue, CustomizeHeaderMinimumValue, CustomizeHeaderMaximumVlue;
    /**
     * This stays null until setCustomizeSingleItemList is called, so code that iterates it must
     * check for null first.
     */
    List<CustomizeSingleItem> customizeSingleItemList;

    public String getCustomizeHeaderId() {
        return CustomizeHeaderId;
    }

    public void setCustomizeHeaderId(String customizeHeaderId) {
        CustomizeHeaderId = customizeHeaderId;
    }

    public String getCustomizeHeaderTitle() {
        return CustomizeHeaderTitle;
    }

    public void setCustomizeHeaderTitle(String customizeHeaderTitle) {
        CustomizeHeaderTitle = customizeHeaderTitle;
    }

    public String getCustomizeHeaderProductAccessoryType() {
        return CustomizeHeaderProductAccessoryType;
    }

    public void setCustomizeHeaderProductAccessoryType(String customizeHeaderProductAccessoryType) {
        CustomizeHeaderProductAccessoryType = customizeHeaderProductAccessoryType;
    }

    public String getCustomizeHeaderFreeType() {
        return CustomizeHeaderFreeType;
    }

    public void setCustomizeHeaderFreeType(String customizeHeaderFreeType) {
        CustomizeHeaderFreeType = customizeHeaderFreeType;
    }

    public String getCustomizeHeaderFreeValue() {
        return CustomizeHeaderFreeValue;
    }

    public void setCustomizeHeaderFreeValue(String customizeHeaderFreeValue) {
        CustomizeHeaderFreeValue = customizeHeaderFreeValue;
    }

    public String getCustomizeHeaderMinimumValue() {
        return CustomizeHeaderMinimumValue;
    }

    public void setCustomizeHeaderMinimumValue(String customizeHeaderMinimumValue) {
        CustomizeHeaderMinimumValue = customizeHeaderMinimumValue;
    }

    public String getCustomizeHeaderMaximumVlue() {
        return CustomizeHeaderMaximumVlue;
    }

    public void setCustomizeHeaderMaximumVlue(String customizeHeaderMaximumVlue) {
        CustomizeHeaderMaximumVlue = customizeHeaderMaximumVlue;
    }

    public List<CustomizeSingleItem> getCustomizeSingleItemList() {
        return customizeSingleItemList;
    }

    /**
     * The caller's list is kept as is, not copied, so later changes to that list show through
     * getCustomizeSingleItemList.
     */
    public void setCustomizeSingleItemList(List<CustomizeSingleItem> customizeSingleItemList) {
        this.customizeSingleItemList = customizeSingleItemList;
    }
}
