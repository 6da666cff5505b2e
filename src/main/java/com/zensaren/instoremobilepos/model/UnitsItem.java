/*
 * Holds one unit entry with its price, currency and base-unit markers, plus a selection flag; the
 * accessors only store and return values.
 */
package com.zensaren.instoremobilepos.model;

public class UnitsItem {

    String priceUnitID;
    /**
     * The boxed fields stay null until set. Unboxing an unset price, baseCurrency or isBaseUnit
     * throws NullPointerException.
     */
    Float price;
    String priceUnitName;
    Integer baseCurrency;
    String currencySymbol;
    Integer isBaseUnit;
    /**
     * isSelected is public and primitive, so it defaults to false and can be set directly or
     * through setSelected; isSelected() reads it back.
     */
    public boolean isSelected;

    public String getPriceUnitID() {
        return priceUnitID;
    }

    public void setPriceUnitID(String priceUnitID) {
        this.priceUnitID = priceUnitID;
    }

    /**
     * Returns the boxed Float as stored, so comparing two prices with == compares references;
     * compare with equals, or unbox after a null check.
     */
    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public Integer getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(Integer baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Integer getIsBaseUnit() {
        return isBaseUnit;
    }

    public void setIsBaseUnit(Integer isBaseUnit) {
        this.isBaseUnit = isBaseUnit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
