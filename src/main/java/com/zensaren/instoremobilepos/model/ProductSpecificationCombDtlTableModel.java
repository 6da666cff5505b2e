/*
 * Holds one specification-combination row, linking a product ID with a combination type, a
 * specification ID and a value, plus an int suspension flag. All of these are mutable fields
 * behind getters and setters, and nothing is validated or converted.
 */
package com.zensaren.instoremobilepos.model;

public class ProductSpecificationCombDtlTableModel {
    /**
     * The combination ID is an int here, while ProductMenuMstTableModel keeps
     * Product_Specification_Combination_ID as a String, so joining the two needs a conversion.
     */
    int Product_Specification_Combination_ID;
    String Product_ID;
    String Combination_Type;
    String Combination_Specification_ID;
    String Combination_Specification_Value;
    /**
     * Is_Suspended is an int that starts at 0 and keeps whatever integer is set.
     */
    int Is_Suspended;

    public int getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(int product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public int getIs_Suspended() {
        return Is_Suspended;
    }

    public void setIs_Suspended(int is_Suspended) {
        Is_Suspended = is_Suspended;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getCombination_Type() {
        return Combination_Type;
    }

    public void setCombination_Type(String combination_Type) {
        Combination_Type = combination_Type;
    }

    public String getCombination_Specification_ID() {
        return Combination_Specification_ID;
    }

    public void setCombination_Specification_ID(String combination_Specification_ID) {
        Combination_Specification_ID = combination_Specification_ID;
    }

    public String getCombination_Specification_Value() {
        return Combination_Specification_Value;
    }

    public void setCombination_Specification_Value(String combination_Specification_Value) {
        Combination_Specification_Value = combination_Specification_Value;
    }
}
