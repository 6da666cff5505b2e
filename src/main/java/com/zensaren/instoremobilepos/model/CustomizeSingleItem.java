/*
 * Holds one selectable customisation option: its ids, name, price, quantity and link as text, plus
 * two boolean flags. Callers change the flags through setSelected and setMandetoryChargeble.
 */
package com.zensaren.instoremobilepos.model;

public class CustomizeSingleItem {
    /**
     * Price and quantity are Strings, so totals built from them need parsing by the caller.
     */
    String CustomizeId, CustomizeName, CustomizePrice, CustomizeURL,
            CustomizePriceListID, CustomizeQty, CustomizeCategoryID;
    /**
     * Unlike the package-visible Strings, these two flags are private and reachable only through
     * their accessors. Both start as false.
     */
    private boolean isSelected, isMandetoryChargeble;

    public String getCustomizeId() {
        return CustomizeId;
    }

    public void setCustomizeId(String customizeId) {
        CustomizeId = customizeId;
    }

    public String getCustomizeName() {
        return CustomizeName;
    }

    public void setCustomizeName(String customizeName) {
        CustomizeName = customizeName;
    }

    public String getCustomizePrice() {
        return CustomizePrice;
    }

    public void setCustomizePrice(String customizePrice) {
        CustomizePrice = customizePrice;
    }

    public String getCustomizeURL() {
        return CustomizeURL;
    }

    public void setCustomizeURL(String customizeURL) {
        CustomizeURL = customizeURL;
    }

    public String getCustomizePriceListID() {
        return CustomizePriceListID;
    }

    public void setCustomizePriceListID(String customizePriceListID) {
        CustomizePriceListID = customizePriceListID;
    }

    public String getCustomizeQty() {
        return CustomizeQty;
    }

    public void setCustomizeQty(String customizeQty) {
        CustomizeQty = customizeQty;
    }

    public String getCustomizeCategoryID() {
        return CustomizeCategoryID;
    }

    public void setCustomizeCategoryID(String customizeCategoryID) {
        CustomizeCategoryID = customizeCategoryID;
    }

    /**
     * The boolean getter is named with an "is" prefix and its setter drops it, as in setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isMandetoryChargeble() {
        return isMandetoryChargeble;
    }

    public void setMandetoryChargeble(boolean mandetoryChargeble) {
        isMandetoryChargeble = mandetoryChargeble;
    }
}
