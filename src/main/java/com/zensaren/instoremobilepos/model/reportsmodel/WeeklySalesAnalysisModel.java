/*
 * Holds one weekly line of a sales analysis report: week name, net sales, total taxes, total
 * sales, percentage, order count and average order, all Strings.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class WeeklySalesAnalysisModel {
    /**
     * Total sales is stored separately from net sales and taxes and is not computed from them, nor
     * is the average from sales and count; each comes back exactly as set, or null if never set.
     */
    String Week_Name, Net_Sales, Total_Taxes, Total_Sales, Percentage, Sales_Order_Count, Avg_Order;

    public String getWeek_Name() {
        return Week_Name;
    }

    public void setWeek_Name(String week_Name) {
        Week_Name = week_Name;
    }

    public String getNet_Sales() {
        return Net_Sales;
    }

    public void setNet_Sales(String net_Sales) {
        Net_Sales = net_Sales;
    }

    public String getTotal_Taxes() {
        return Total_Taxes;
    }

    public void setTotal_Taxes(String total_Taxes) {
        Total_Taxes = total_Taxes;
    }

    public String getTotal_Sales() {
        return Total_Sales;
    }

    public void setTotal_Sales(String total_Sales) {
        Total_Sales = total_Sales;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getSales_Order_Count() {
        return Sales_Order_Count;
    }

    public void setSales_Order_Count(String sales_Order_Count) {
        Sales_Order_Count = sales_Order_Count;
    }

    public String getAvg_Order() {
        return Avg_Order;
    }

    public void setAvg_Order(String avg_Order) {
        Avg_Order = avg_Order;
    }
}
