/*
 * Carries one report row pairing a product with a specification value and an add-on product name,
 * along with its sales quantity and sales amount.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class ProductswithModifiresorAccessoriesModel {

    /**
     * Quantity and amount are Strings, so no totals or checks happen here; setters accept any
     * value including null, and each field stays null until set.
     */
    String Product_Name, Sales_Qty, Sales_Amount, Specification_Value, AddOn_Product_Name;

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getSales_Qty() {
        return Sales_Qty;
    }

    public void setSales_Qty(String sales_Qty) {
        Sales_Qty = sales_Qty;
    }

    public String getSales_Amount() {
        return Sales_Amount;
    }

    public void setSales_Amount(String sales_Amount) {
        Sales_Amount = sales_Amount;
    }

    public String getSpecification_Value() {
        return Specification_Value;
    }

    public void setSpecification_Value(String specification_Value) {
        Specification_Value = specification_Value;
    }

    public String getAddOn_Product_Name() {
        return AddOn_Product_Name;
    }

    public void setAddOn_Product_Name(String addOn_Product_Name) {
        AddOn_Product_Name = addOn_Product_Name;
    }
}
