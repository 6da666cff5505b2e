/*
 * Carries one product row of a category profit report: category and product names plus sales
 * amount, input cost, profit and profit percent.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class CategoryWiseProfitTypeModel {
    /**
     * All six values, including the amounts and percent, are Strings, so the bean does no
     * arithmetic or formatting and any number parsing falls to its users; each stays null until
     * set.
     */
    String Category_Name, Product_Name,Sales_Amount,Input_Cost,Profit,Profit_Percent;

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
