/*
 * Holds a specification identifier and value identifier together with the invoice and product-line
 * identifiers they belong to, each exposed through a bare getter and setter. With no declared
 * constructor, the two ints start at 0 and the three Strings start at null.
 */
package com.zensaren.instoremobilepos.model;

public class SalesInvoiceProductSpecificationDtlModel {
    /**
     * Sales_Invoice_Product_ID is an int and Sales_Invoice_ID is a String, the same types as the
     * same-named fields in SalesInvoiceProductDtlModel. Values can therefore be copied between the
     * two classes without conversion.
     */
    int Sales_Invoice_Product_Specification_ID,Sales_Invoice_Product_ID;
    String Sales_Invoice_ID,Specification_ID,Specification_Value_ID;

    public int getSales_Invoice_Product_Specification_ID() {
        return Sales_Invoice_Product_Specification_ID;
    }

    public void setSales_Invoice_Product_Specification_ID(int sales_Invoice_Product_Specification_ID) {
        Sales_Invoice_Product_Specification_ID = sales_Invoice_Product_Specification_ID;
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

    public String getSpecification_ID() {
        return Specification_ID;
    }

    public void setSpecification_ID(String specification_ID) {
        Specification_ID = specification_ID;
    }

    public String getSpecification_Value_ID() {
        return Specification_Value_ID;
    }

    public void setSpecification_Value_ID(String specification_Value_ID) {
        Specification_Value_ID = specification_Value_ID;
    }
}
