/*
 * Holds one category line of a sales report: category name, sales amount and percentage, stored as
 * Strings.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class SalesByCategoryTypeModel {
    /**
     * Percentage is stored as given; nothing here derives it from the amount.
     */
    String Category_Name, Sales_Amount, Percentage;

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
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
