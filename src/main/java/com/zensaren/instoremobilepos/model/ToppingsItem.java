/*
 * Groups a header id and title, an int flag and a list of ToppingsSingleItem objects into one
 * mutable holder; the accessors only store and return.
 */
package com.zensaren.instoremobilepos.model;

import java.util.List;

public class ToppingsItem{


    String ToppingHeaderId;
    String ToppingsHeaderTitle;
    int intIsEffectPrice;
    /**
     * The list starts null, and the setter keeps the very list it is given, so changes made
     * through either reference are seen through the other.
     */
    List<ToppingsSingleItem> toppingsSingleItemList;

    public String getToppingHeaderId() {
        return ToppingHeaderId;
    }

    public void setToppingHeaderId(String toppingHeaderId) {
        ToppingHeaderId = toppingHeaderId;
    }

    public String getToppingsHeaderTitle() {
        return ToppingsHeaderTitle;
    }

    public void setToppingsHeaderTitle(String toppingsHeaderTitle) {
        ToppingsHeaderTitle = toppingsHeaderTitle;
    }

    public int getIntIsEffectPrice() {
        return intIsEffectPrice;
    }

    public void setIntIsEffectPrice(int intIsEffectPrice) {
        this.intIsEffectPrice = intIsEffectPrice;
    }

    public List<ToppingsSingleItem> getToppingsSingleItemList() {
        return toppingsSingleItemList;
    }

    public void setToppingsSingleItemList(List<ToppingsSingleItem> toppingsSingleItemList) {
        this.toppingsSingleItemList = toppingsSingleItemList;
    }
}
