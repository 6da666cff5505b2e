/*
 * Holds one tax entry as two int identifiers and six String fields, each with a plain getter and
 * setter that does no validation or conversion. The implicit no-arg constructor leaves the ints at
 * 0 and the Strings at null. The invoice and product-line identifiers use the same types as in
 * SalesInvoiceProductDtlModel.
 */
package com.zensaren.instoremobilepos.model;

public class SalesInvoiceProductTaxDtlModel {

    int Sales_Invoice_Product_Tax_ID,Sales_Invoice_Product_ID;
    /**
     * Tax_Calculated_Value is never derived from Tax_Levies_Value or Tax_Levies_Type. Setting the
     * levy value to "5" leaves the calculated value null until it is assigned separately.
     */
    String Sales_Invoice_ID,Tax_Type,Tax_Levies_ID,Tax_Levies_Type,Tax_Levies_Value,Tax_Calculated_Value;

    public int getSales_Invoice_Product_Tax_ID() {
        return Sales_Invoice_Product_Tax_ID;
    }

    public void setSales_Invoice_Product_Tax_ID(int sales_Invoice_Product_Tax_ID) {
        Sales_Invoice_Product_Tax_ID = sales_Invoice_Product_Tax_ID;
    }

    public int getSales_Invoice_Product_ID() {
        return Sales_Invoice_Product_ID;
    }

    public void setSales_Invoice_Product_ID(int sales_Invoice_Product_ID) {
        Sales_Invoice_Product_ID = sales_Invoice_Product_ID;
    }

    public String getSales_Invoice_ID() {
        return Sales_Invoice_ID;
    }

    public void setSales_Invoice_ID(String sales_Invoice_ID) {
        Sales_Invoice_ID = sales_Invoice_ID;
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

    /**
     * Returns the stored text unchanged. A caller adding up tax amounts must parse each value and
     * skip or reject null.
     */
    public String getTax_Calculated_Value() {
        return Tax_Calculated_Value;
    }

    public void setTax_Calculated_Value(String tax_Calculated_Value) {
        Tax_Calculated_Value = tax_Calculated_Value;
    }
}
