/*
 * Holds one product line of a sales report: product name, quantity, sales amount and percentage,
 * all Strings.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class SalesByProductTypeModel {
    /**
     * No value is derived here; quantity and percentage come back exactly as set, or null when
     * never set.
     */
    String Product_Name, Quantity, Sales_Amount, Percentage;

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getSales_Amount() {
        return Sales_Amount;
    }

    public void setSales_Amount(String sales_Amount) {
        Sales_Amount = sales_Amount;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }


}
