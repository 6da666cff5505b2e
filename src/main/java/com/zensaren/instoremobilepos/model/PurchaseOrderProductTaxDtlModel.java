/*
 * Holds one tax row for a purchase-order line as mutable fields with plain accessors. Its int
 * Purchase_Order_Dtl_ID matches the line model's ID type, and its String Purchase_Order_ID matches
 * the header's. The levy value and calculated value are Strings, so no tax is computed here.
 */
package com.zensaren.instoremobilepos.model;

public class PurchaseOrderProductTaxDtlModel {
    int PO_Product_Tax_ID;
    int Purchase_Order_Dtl_ID;
    String Purchase_Order_ID;
    String Tax_Type;
    String Tax_Levies_ID;
    String Tax_Levies_Type;
    String Tax_Levies_Value;
    String Apply_On;
    /**
     * Tax_Calculated_Value is set separately from Tax_Levies_Value and Apply_On. Changing either
     * of those does not recalculate it.
     */
    String Tax_Calculated_Value;


    public int getPO_Product_Tax_ID() {
        return PO_Product_Tax_ID;
    }

    /**
     * The this. prefix is needed because the parameter has the field's exact name. Without it the
     * ID would stay 0.
     */
    public void setPO_Product_Tax_ID(int PO_Product_Tax_ID) {
        this.PO_Product_Tax_ID = PO_Product_Tax_ID;
    }

    public int getPurchase_Order_Dtl_ID() {
        return Purchase_Order_Dtl_ID;
    }

    public void setPurchase_Order_Dtl_ID(int purchase_Order_Dtl_ID) {
        Purchase_Order_Dtl_ID = purchase_Order_Dtl_ID;
    }

    public String getPurchase_Order_ID() {
        return Purchase_Order_ID;
    }

    public void setPurchase_Order_ID(String purchase_Order_ID) {
        Purchase_Order_ID = purchase_Order_ID;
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
