/*
 * Holds one entry of a no-sale details report: seller and POS names, cash tray, date, time, reason
 * and description, all Strings exposed through plain getters and setters.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class NoSalesDetailsModel {
    String Seller_Name;

    public String getSeller_Name() {
        return Seller_Name;
    }

    public void setSeller_Name(String seller_Name) {
        Seller_Name = seller_Name;
    }

    String Pos_Name;

    public String getPos_Name() {
        return Pos_Name;
    }

    public void setPos_Name(String pos_Name) {
        Pos_Name = pos_Name;
    }

    /**
     * Date and time are kept as separate Strings, so this class neither parses nor combines them;
     * whatever text the caller sets comes back unchanged, and any field never set stays null.
     */
    String Cash_Tray, No_sale_date, No_sale_time, No_sale_reason, Sale_Description;

    public String getCash_Tray() {
        return Cash_Tray;
    }

    public void setCash_Tray(String cash_Tray) {
        Cash_Tray = cash_Tray;
    }

    public String getNo_sale_date() {
        return No_sale_date;
    }

    public void setNo_sale_date(String no_sale_date) {
        No_sale_date = no_sale_date;
    }

    public String getNo_sale_time() {
        return No_sale_time;
    }

    public void setNo_sale_time(String no_sale_time) {
        No_sale_time = no_sale_time;
    }

    public String getNo_sale_reason() {
        return No_sale_reason;
    }

    public void setNo_sale_reason(String no_sale_reason) {
        No_sale_reason = no_sale_reason;
    }

    public String getSale_Description() {
        return Sale_Description;
    }

    public void setSale_Description(String sale_Description) {
        Sale_Description = sale_Description;
    }
}
