/*
 * Holds one price entry: a price list with its name and effective dates, and the product,
 * specification combination, unit, currency and price it applies to. The price and dates are text,
 * while the combination id and currency id are ints. Rows order themselves by price list id alone,
 * which lets collections of them be sorted or grouped by list.
 */
package com.zensaren.instoremobilepos.model;

public class PriceMstTableModel implements Comparable<PriceMstTableModel> {

    String Price_List_ID,Price_List_Name,Effective_From,Effective_To,Product_ID, Unit_ID,Unit_Name,Price,Currency_Name,Combination_Specification_ID;
    /**
     * Ints, so both read 0 until set.
     */
    int Product_Specification_Combination_ID,Currency_ID;


    public String getPrice_List_ID() {
        return Price_List_ID;
    }

    public void setPrice_List_ID(String price_List_ID) {
        Price_List_ID = price_List_ID;
    }

    public String getPrice_List_Name() {
        return Price_List_Name;
    }

    public void setPrice_List_Name(String price_List_Name) {
        Price_List_Name = price_List_Name;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public void setEffective_From(String effective_From) {
        Effective_From = effective_From;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public void setEffective_To(String effective_To) {
        Effective_To = effective_To;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getUnit_ID() {
        return Unit_ID;
    }

    public void setUnit_ID(String unit_ID) {
        Unit_ID = unit_ID;
    }

    public String getUnit_Name() {
        return Unit_Name;
    }

    public void setUnit_Name(String unit_Name) {
        Unit_Name = unit_Name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getCurrency_Name() {
        return Currency_Name;
    }

    public void setCurrency_Name(String currency_Name) {
        Currency_Name = currency_Name;
    }

    public int getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(int product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public int getCurrency_ID() {
        return Currency_ID;
    }

    public void setCurrency_ID(int currency_ID) {
        Currency_ID = currency_ID;
    }

    public String getCombination_Specification_ID() {
        return Combination_Specification_ID;
    }

    public void setCombination_Specification_ID(String combination_Specification_ID) {
        Combination_Specification_ID = combination_Specification_ID;
    }

    @Override
    public int compareTo(PriceMstTableModel another) {
        // Orders by String.compareTo, which is lexicographic, not numeric. For example, "10" sorts
        // before "9", because '1' is less than '9'. It throws NullPointerException if this row's
        // Price_List_ID is null, if another is null, or if another's id is null. Two rows with the
        // same list id compare as 0 even when their products differ. A TreeSet or TreeMap
        // therefore keeps just one of them, while a stable sort such as List.sort leaves such rows
        // in their original relative order.
        return Price_List_ID.compareTo(another.getPrice_List_ID());
    }
}
