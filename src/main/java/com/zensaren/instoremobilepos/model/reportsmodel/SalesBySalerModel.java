/*
 * Holds one seller line of a sales report: seller name, sales amount, percentage, order count and
 * average order, plus session and customer names.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class SalesBySalerModel {

    /**
     * All seven are Strings with package access; the average and percentage are stored values, not
     * computed from amount and order count, so keeping them consistent is up to whoever fills the
     * bean.
     */
    String Seller_Name, Sales_Amount, Percentage, Order_Count, Avg_Order, Session_Name,Customer_Name;

    public String getSeller_Name() {
        return Seller_Name;
    }

    public void setSeller_Name(String seller_Name) {
        Seller_Name = seller_Name;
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

    public String getOrder_Count() {
        return Order_Count;
    }

    public void setOrder_Count(String order_Count) {
        Order_Count = order_Count;
    }

    public String getAvg_Order() {
        return Avg_Order;
    }

    public void setAvg_Order(String avg_Order) {
        Avg_Order = avg_Order;
    }

    public String getSession_Name() {
        return Session_Name;
    }

    public void setSession_Name(String session_Name) {
        Session_Name = session_Name;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }
}
