/*
 * Holds one purchase-invoice record as mutable fields, with a getter and setter pair for each and
 * no logic of its own. Sixteen fields are Strings and eight are ints. Amounts, dates and most IDs
 * are kept as text, so any parsing, rounding or arithmetic on them happens in callers. The fields
 * are package-private, so classes in the same package can read or write them directly without
 * going through the accessors. A new instance starts with every String null and every int 0, and
 * nothing here checks that the totals agree with each other.
 */
package com.zensaren.instoremobilepos.model;

public class PurchaseInvoiceMstModel {

    /**
     * String IDs and amounts are stored exactly as given, with no trimming or format check. A
     * value such as "0012" keeps its leading zeros, which an int field would drop.
     */
    String Purchase_Invoice_ID;
    String Invoice_Number;
    String Invoice_Date;
    String Employee_ID;
    String GRN_ID;
    String Credit_Amt;
    String DiscountTypeID;
    String Discount;
    String Sub_Total;
    String Taxes;
    /**
     * The field name is used as it stands, and its accessors follow it as getRoss_Amount and
     * setRoss_Amount. A search for any other spelling will not find them.
     */
    String ross_Amount;
    String Net_Amount;
    String CreatedBy_User_ID;
    String Created_Date;
    String ModifiedBy_User_ID;
    String Modified_Date;
    /**
     * Supplier_ID is an int here, while the purchase-order header model keeps its Supplier_ID as a
     * String. Moving a value between them needs a conversion such as Integer.parseInt("7"), which
     * throws NumberFormatException on null or an empty string.
     */
    int Supplier_ID;
    int Credit_Days;
    /**
     * Approved is an int rather than a boolean, so any value, for example 2 or -1, is stored as
     * given. An instance that was never set reads 0.
     */
    int Approved;
    int CreatedBy_Company_ID;
    int CreatedBy_Branch_ID;
    int CreatedBy_Outlet_ID;
    int CreatedBy_Front_ID;
    int CreatedBy_POS_ID;


    public String getPurchase_Invoice_ID() {
        return Purchase_Invoice_ID;
    }

    /**
     * Setters do no validation, so a null passed here is stored and later returned by the matching
     * getter unchanged.
     */
    public void setPurchase_Invoice_ID(String purchase_Invoice_ID) {
        Purchase_Invoice_ID = purchase_Invoice_ID;
    }

    public String getInvoice_Number() {
        return Invoice_Number;
    }

    public void setInvoice_Number(String invoice_Number) {
        Invoice_Number = invoice_Number;
    }

    public String getInvoice_Date() {
        return Invoice_Date;
    }

    public void setInvoice_Date(String invoice_Date) {
        Invoice_Date = invoice_Date;
    }

    public String getEmployee_ID() {
        return Employee_ID;
    }

    public void setEmployee_ID(String employee_ID) {
        Employee_ID = employee_ID;
    }

    public String getGRN_ID() {
        return GRN_ID;
    }

    /**
     * The this. prefix is needed because the parameter has the same name as the field. Without it
     * the assignment would write the parameter to itself and leave the field null.
     */
    public void setGRN_ID(String GRN_ID) {
        this.GRN_ID = GRN_ID;
    }

    public String getCredit_Amt() {
        return Credit_Amt;
    }

    public void setCredit_Amt(String credit_Amt) {
        Credit_Amt = credit_Amt;
    }

    public String getDiscountTypeID() {
        return DiscountTypeID;
    }

    public void setDiscountTypeID(String discountTypeID) {
        DiscountTypeID = discountTypeID;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getSub_Total() {
        return Sub_Total;
    }

    public void setSub_Total(String sub_Total) {
        Sub_Total = sub_Total;
    }

    public String getTaxes() {
        return Taxes;
    }

    public void setTaxes(String taxes) {
        Taxes = taxes;
    }

    public String getRoss_Amount() {
        return ross_Amount;
    }

    /**
     * As with GRN_ID, the parameter shares the field's name, so this. is what makes the assignment
     * reach the field.
     */
    public void setRoss_Amount(String ross_Amount) {
        this.ross_Amount = ross_Amount;
    }

    public String getNet_Amount() {
        return Net_Amount;
    }

    public void setNet_Amount(String net_Amount) {
        Net_Amount = net_Amount;
    }

    public String getCreatedBy_User_ID() {
        return CreatedBy_User_ID;
    }

    public void setCreatedBy_User_ID(String createdBy_User_ID) {
        CreatedBy_User_ID = createdBy_User_ID;
    }

    public String getCreated_Date() {
        return Created_Date;
    }

    public void setCreated_Date(String created_Date) {
        Created_Date = created_Date;
    }

    public String getModifiedBy_User_ID() {
        return ModifiedBy_User_ID;
    }

    public void setModifiedBy_User_ID(String modifiedBy_User_ID) {
        ModifiedBy_User_ID = modifiedBy_User_ID;
    }

    public String getModified_Date() {
        return Modified_Date;
    }

    public void setModified_Date(String modified_Date) {
        Modified_Date = modified_Date;
    }

    public int getSupplier_ID() {
        return Supplier_ID;
    }

    public void setSupplier_ID(int supplier_ID) {
        Supplier_ID = supplier_ID;
    }

    public int getCredit_Days() {
        return Credit_Days;
    }

    public void setCredit_Days(int credit_Days) {
        Credit_Days = credit_Days;
    }

    public int getApproved() {
        return Approved;
    }

    public void setApproved(int approved) {
        Approved = approved;
    }

    public int getCreatedBy_Company_ID() {
        return CreatedBy_Company_ID;
    }

    public void setCreatedBy_Company_ID(int createdBy_Company_ID) {
        CreatedBy_Company_ID = createdBy_Company_ID;
    }

    public int getCreatedBy_Branch_ID() {
        return CreatedBy_Branch_ID;
    }

    public void setCreatedBy_Branch_ID(int createdBy_Branch_ID) {
        CreatedBy_Branch_ID = createdBy_Branch_ID;
    }

    public int getCreatedBy_Outlet_ID() {
        return CreatedBy_Outlet_ID;
    }

    public void setCreatedBy_Outlet_ID(int createdBy_Outlet_ID) {
        CreatedBy_Outlet_ID = createdBy_Outlet_ID;
    }

    public int getCreatedBy_Front_ID() {
        return CreatedBy_Front_ID;
    }

    public void setCreatedBy_Front_ID(int createdBy_Front_ID) {
        CreatedBy_Front_ID = createdBy_Front_ID;
    }

    public int getCreatedBy_POS_ID() {
        return CreatedBy_POS_ID;
    }

    public void setCreatedBy_POS_ID(int createdBy_POS_ID) {
        CreatedBy_POS_ID = createdBy_POS_ID;
    }
}
