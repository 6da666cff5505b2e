/*
 * Holds one fixed-menu detail row as plain mutable fields: an int id, plus a menu id, a date
 * range, available days and a time range, all kept as strings. Callers fill it through the setters
 * and read it back through the getters. Nothing is parsed, checked or derived, and unset fields
 * stay null, or 0 for the int id.
 */
package com.zensaren.instoremobilepos.model;

public class ProductFixdMenuDtlTableModel {

    int Product_Fixed_Menu_ID;
    String Product_Menu_ID;
    /**
     * From_Date and To_Date are free text, so nothing here checks their format or that the start
     * comes before the end.
     */
    String From_Date;
    String To_Date;
    String Available_Days;
    String Time_From;
    String Time_To;

    public int getProduct_Fixed_Menu_ID() {
        return Product_Fixed_Menu_ID;
    }

    public void setProduct_Fixed_Menu_ID(int product_Fixed_Menu_ID) {
        Product_Fixed_Menu_ID = product_Fixed_Menu_ID;
    }

    public String getProduct_Menu_ID() {
        return Product_Menu_ID;
    }

    public void setProduct_Menu_ID(String product_Menu_ID) {
        Product_Menu_ID = product_Menu_ID;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }

    public String getAvailable_Days() {
        return Available_Days;
    }

    public void setAvailable_Days(String available_Days) {
        Available_Days = available_Days;
    }

    public String getTime_From() {
        return Time_From;
    }

    public void setTime_From(String time_From) {
        Time_From = time_From;
    }

    public String getTime_To() {
        return Time_To;
    }

    public void setTime_To(String time_To) {
        Time_To = time_To;
    }
}
