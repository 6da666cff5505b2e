/*
 * Holds one tax line of an order product as a plain mutable bean: two int keys and seven strings
 * set and read through accessors, with no constructor logic, parcelling, validation or
 * calculation.
 */
package com.zensaren.instoremobilepos.model;

public class OrderProductTaxDtlModel {
    /**
     * Order_Product_ID has the same name and int type as the field in OrderMstModel; both int
     * fields default to 0 until set.
     */
    int Order_Product_Tax_ID, Order_Product_ID;
    /**
     * All tax values, including Tax_Calculated_Value, are strings that are stored as given;
     * nothing here computes the calculated value from Tax_Levies_Value or Apply_On.
     */
    String Order_Reference_ID, Tax_Type, Tax_Levies_ID, Tax_Levies_Type, Tax_Levies_Value, Apply_On, Tax_Calculated_Value;

    public int getOrder_Product_Tax_ID() {
        return Order_Product_Tax_ID;
    }

    public void setOrder_Product_Tax_ID(int order_Product_Tax_ID) {
        Order_Product_Tax_ID = order_Product_Tax_ID;
    }

    public int getOrder_Product_ID() {
        return Order_Product_ID;
    }

    public void setOrder_Product_ID(int order_Product_ID) {
        Order_Product_ID = order_Product_ID;
    }

    public String getOrder_Reference_ID() {
        return Order_Reference_ID;
    }

    public void setOrder_Reference_ID(String order_Reference_ID) {
        Order_Reference_ID = order_Reference_ID;
    }

    public String getTax_Type() {
        return Tax_Type;
    }

    public void setTax_Type(String tax_Type) {
        Tax_Type = tax_Type;
    }

    public String getTax_Levies_ID() {
        return Tax_Levies_ID;
    }

    public void setTax_Levies_ID(String tax_Levies_ID) {
        Tax_Levies_ID = tax_Levies_ID;
    }

    public String getTax_Levies_Type() {
        return Tax_Levies_Type;
    }

    public void setTax_Levies_Type(String tax_Levies_Type) {
        Tax_Levies_Type = tax_Levies_Type;
    }

    public String getTax_Levies_Value() {
        return Tax_Levies_Value;
    }

    public void setTax_Levies_Value(String tax_Levies_Value) {
        Tax_Levies_Value = tax_Levies_Value;
    }

    public String getApply_On() {
        return Apply_On;
    }

    public void setApply_On(String apply_On) {
        Apply_On = apply_On;
    }

    public String getTax_Calculated_Value() {
        return Tax_Calculated_Value;
    }

    public void setTax_Calculated_Value(String tax_Calculated_Value) {
        Tax_Calculated_Value = tax_Calculated_Value;
    }
}
