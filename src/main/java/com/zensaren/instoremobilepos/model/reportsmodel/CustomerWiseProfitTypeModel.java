/*
 * Carries one row of a customer profit report: product, customer and category names with sales
 * amount, input cost, profit and profit percent, each a plain String property.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class CustomerWiseProfitTypeModel {
    /**
     * Amounts and the percent are Strings, so no arithmetic or rounding happens here; the setters
     * store whatever they get, null included, and any field not set stays null.
     */
    String Product_Name,Customer_Name,Sales_Amount,Input_Cost,Profit,Profit_Percent,Category_Name;

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getSales_Amount() {
        return Sales_Amount;
    }

    public void setSales_Amount(String sales_Amount) {
        Sales_Amount = sales_Amount;
    }

    public String getInput_Cost() {
        return Input_Cost;
    }

    public void setInput_Cost(String input_Cost) {
        Input_Cost = input_Cost;
    }

    public String getProfit() {
        return Profit;
    }

    public void setProfit(String profit) {
        Profit = profit;
    }

    public String getProfit_Percent() {
        return Profit_Percent;
    }

    public void setProfit_Percent(String profit_Percent) {
        Profit_Percent = profit_Percent;
    }
}
