/*
 * Holds one entry of four strings plus a selection flag, built either empty or with all five
 * values at once.
 */
package com.zensaren.instoremobilepos.model;

public class ToppingsSingleItem {
    String ToppingId;
    String ToppingName;
    String ToppingPrice;
    String ToppingURL;
    /**
     * isSelected is public, so it can be changed directly as well as through setSelected, and read
     * through getisSelected; all three touch the same field, which defaults to false.
     */
    public boolean isSelected;

    /**
     * The empty constructor leaves all four strings null and isSelected false.
     */
    public ToppingsSingleItem(){

    }

    public ToppingsSingleItem(String ToppingId, String ToppingName, String ToppingPrice, String ToppingURL, boolean isSelected){
        this.ToppingId = ToppingId;
        this.ToppingName = ToppingName;
        this.ToppingPrice = ToppingPrice;
        this.ToppingURL = ToppingURL;
        this.isSelected = isSelected;
    }

    public String getToppingId() {
        return ToppingId;
    }

    public void setToppingId(String toppingId) {
        ToppingId = toppingId;
    }

    public String getToppingName() {
        return ToppingName;
    }

    public void setToppingName(String toppingName) {
        ToppingName = toppingName;
    }

    public String getToppingPrice() {
        return ToppingPrice;
    }

    public void setToppingPrice(String toppingPrice) {
        ToppingPrice = toppingPrice;
    }

    public String getToppingURL() {
        return ToppingURL;
    }

    public void setToppingURL(String toppingURL) {
        ToppingURL = toppingURL;
    }

    public boolean getisSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
