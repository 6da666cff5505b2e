/*
 * Holds one hourly line of a sales report: the hour label, sales amount, percentage, order count
 * and average order, each a String property.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class SalesByHoursModel {

    /**
     * Average order and percentage are stored, not computed from amount and count, so they only
     * match those fields if the caller sets them consistently.
     */
    String By_Hour, Sales_Amount, Percentage, Sales_Order_Coun, Avg_Order;

    public String getBy_Hour() {
        return By_Hour;
    }

    public void setBy_Hour(String by_Hour) {
        By_Hour = by_Hour;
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

    public String getSales_Order_Coun() {
        return Sales_Order_Coun;
    }

    public void setSales_Order_Coun(String sales_Order_Coun) {
        Sales_Order_Coun = sales_Order_Coun;
    }

    public String getAvg_Order() {
        return Avg_Order;
    }

    public void setAvg_Order(String avg_Order) {
        Avg_Order = avg_Order;
    }
}
