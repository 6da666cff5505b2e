/*
 * Holds a company's sales settings: a record ID, two int flags for credit lines and sales by
 * chair, the user role allowed to reprint, whether price lists include tax, and how excess payment
 * is handled. Each field is read and written only through a plain getter and setter pair, with no
 * validation.
 */
package com.zensaren.instoremobilepos.model;

public class CompanySalesSettingModel {

    int Company_Sales_Setting_ID;

    public int getCompany_Sales_Setting_ID() {
        return Company_Sales_Setting_ID;
    }

    public void setCompany_Sales_Setting_ID(int company_Sales_Setting_ID) {
        Company_Sales_Setting_ID = company_Sales_Setting_ID;
    }

    int Is_Allow_Credit_Line;

    public int getIs_Allow_Credit_Line() {
        return Is_Allow_Credit_Line;
    }

    public void setIs_Allow_Credit_Line(int is_Allow_Credit_Line) {
        Is_Allow_Credit_Line = is_Allow_Credit_Line;
    }

    int Is_Sales_By_Chair;

    public int getIs_Sales_By_Chair() {
        return Is_Sales_By_Chair;
    }

    public void setIs_Sales_By_Chair(int is_Sales_By_Chair) {
        Is_Sales_By_Chair = is_Sales_By_Chair;
    }

    String Reprint_User_Role;

    public String getReprint_User_Role() {
        return Reprint_User_Role;
    }

    public void setReprint_User_Role(String reprint_User_Role) {
        Reprint_User_Role = reprint_User_Role;
    }

    /**
     * PriceList_With_Tax is kept as a string, unlike the int flags above, so any test of it must
     * compare text rather than a number.
     */
    String PriceList_With_Tax;

    public String getPriceList_With_Tax() {
        return PriceList_With_Tax;
    }

    public void setPriceList_With_Tax(String priceList_With_Tax) {
        PriceList_With_Tax = priceList_With_Tax;
    }

    String Excess_Payment_Type;

    public String getExcess_Payment_Type() {
        return Excess_Payment_Type;
    }

    public void setExcess_Payment_Type(String excess_Payment_Type) {
        Excess_Payment_Type = excess_Payment_Type;
    }


}
