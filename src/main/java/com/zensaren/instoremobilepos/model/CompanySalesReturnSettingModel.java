/*
 * Holds a company's sales-return settings: a record ID, the maximum number of days allowed for a
 * return, whether a sales invoice must be given, the refund type and how the invoice number is
 * entered. The accessors only store and return values, without checks.
 */
package com.zensaren.instoremobilepos.model;

public class CompanySalesReturnSettingModel {

    int Company_Sales_Return_Setting_ID;

    public int getCompany_Sales_Return_Setting_ID() {
        return Company_Sales_Return_Setting_ID;
    }

    public void setCompany_Sales_Return_Setting_ID(int company_Sales_Return_Setting_ID) {
        Company_Sales_Return_Setting_ID = company_Sales_Return_Setting_ID;
    }

    int Max_Return_Days;

    public int getMax_Return_Days() {
        return Max_Return_Days;
    }

    public void setMax_Return_Days(int max_Return_Days) {
        Max_Return_Days = max_Return_Days;
    }

    /**
     * The flag is an int rather than a boolean, so its meaning rests on the number stored; when
     * never set it reads as 0.
     */
    int Is_Sales_Invoice_Mandatory;

    public int getIs_Sales_Invoice_Mandatory() {
        return Is_Sales_Invoice_Mandatory;
    }

    public void setIs_Sales_Invoice_Mandatory(int is_Sales_Invoice_Mandatory) {
        Is_Sales_Invoice_Mandatory = is_Sales_Invoice_Mandatory;
    }

    String Refund_Type;

    public String getRefund_Type() {
        return Refund_Type;
    }

    public void setRefund_Type(String refund_Type) {
        Refund_Type = refund_Type;
    }

    String Inv_Number_Entry_Type;

    public String getInv_Number_Entry_Type() {
        return Inv_Number_Entry_Type;
    }

    public void setInv_Number_Entry_Type(String inv_Number_Entry_Type) {
        Inv_Number_Entry_Type = inv_Number_Entry_Type;
    }

}
