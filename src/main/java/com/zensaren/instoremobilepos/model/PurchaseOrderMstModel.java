/*
 * Holds one purchase-order header as mutable fields, with a getter and setter pair for each and no
 * logic that ties the fields together. Twenty-six fields are Strings, covering the order ID,
 * supplier and customer references, every amount and its rounding value, and the status. Six
 * fields are ints, for credit days, currency and the Is_ values. The header's Purchase_Order_ID is
 * a String of the same type as the one held by the line and tax-line models, so it must be
 * compared with equals rather than ==. A new instance reads null for each String and 0 for each
 * int.
 */
package com.zensaren.instoremobilepos.model;

public class PurchaseOrderMstModel {

    String Purchase_Order_ID;
    String Purchase_Order_Date;
    String Purchase_Order_No;
    String Purchase_Order_Type;
    String Analytical_Order_No;
    String Purchase_Order_Against_Type;
    String Purchase_Order_Against_ID;
    /**
     * Supplier_ID is a String here but an int in the invoice model. Converting between them needs
     * Integer.parseInt or String.valueOf, and parsing "" or null throws NumberFormatException.
     */
    String Supplier_ID;
    String Supplier_Address_Type;
    String Credit_Limit;
    String PO_To_Customer_ID;
    String Customer_Address_ID;
    String Delivery_At;
    /**
     * Total_Amount, Gross_Amount, Total_Tax_Amount and Net_Amount are set independently, and
     * nothing here derives Net_Amount from the others. Changing Order_Discount or Discount_Value
     * leaves every total as it was until a caller sets it again.
     */
    String Total_Amount;
    String Order_Discount;
    String Discount_Type;
    String Discount_Value;
    String Gross_Amount;
    /**
     * Each Rounding_ field is its own String stored beside the amount it names. The class never
     * adds it to that amount or subtracts it.
     */
    String Rounding_Gross_Amt;
    String Tax_Plan_ID;
    String Total_Tax_Amount;
    String Rounding_Tax_Amt;
    String Net_Amount;
    String Rounding_Net_Amt;
    /**
     * PO_Status is free text with no allowed values enforced here. Compare it with equals, and
     * expect null on an instance where it was never set.
     */
    String PO_Status;
    String Used_In_Transaction_Type;
    /**
     * Credit_Days reads 0 until set. It has the same int type as the invoice model's Credit_Days,
     * so it copies across without conversion.
     */
    int Credit_Days;
    int Currency_ID;
    /**
     * The Is_ fields are ints rather than booleans, so a value such as 2 is kept. A check written
     * as == 1 and one written as != 0 would disagree on that value.
     */
    int Is_Active;
    int Is_Final_Approved;
    int Is_Order_Fulfilled;
    int Is_Order_Short_Closed;

    public String getPurchase_Order_ID() {
        return Purchase_Order_ID;
    }

    public void setPurchase_Order_ID(String purchase_Order_ID) {
        Purchase_Order_ID = purchase_Order_ID;
    }

    public String getPurchase_Order_Date() {
        return Purchase_Order_Date;
    }

    public void setPurchase_Order_Date(String purchase_Order_Date) {
        Purchase_Order_Date = purchase_Order_Date;
    }

    public String getPurchase_Order_No() {
        return Purchase_Order_No;
    }

    public void setPurchase_Order_No(String purchase_Order_No) {
        Purchase_Order_No = purchase_Order_No;
    }

    public String getPurchase_Order_Type() {
        return Purchase_Order_Type;
    }

    public void setPurchase_Order_Type(String purchase_Order_Type) {
        Purchase_Order_Type = purchase_Order_Type;
    }

    public String getAnalytical_Order_No() {
        return Analytical_Order_No;
    }

    public void setAnalytical_Order_No(String analytical_Order_No) {
        Analytical_Order_No = analytical_Order_No;
    }

    public String getPurchase_Order_Against_Type() {
        return Purchase_Order_Against_Type;
    }

    public void setPurchase_Order_Against_Type(String purchase_Order_Against_Type) {
        Purchase_Order_Against_Type = purchase_Order_Against_Type;
    }

    public String getPurchase_Order_Against_ID() {
        return Purchase_Order_Against_ID;
    }

    public void setPurchase_Order_Against_ID(String purchase_Order_Against_ID) {
        Purchase_Order_Against_ID = purchase_Order_Against_ID;
    }

    public String getSupplier_ID() {
        return Supplier_ID;
    }

    public void setSupplier_ID(String supplier_ID) {
        Supplier_ID = supplier_ID;
    }

    public String getSupplier_Address_Type() {
        return Supplier_Address_Type;
    }

    public void setSupplier_Address_Type(String supplier_Address_Type) {
        Supplier_Address_Type = supplier_Address_Type;
    }

    public String getCredit_Limit() {
        return Credit_Limit;
    }

    public void setCredit_Limit(String credit_Limit) {
        Credit_Limit = credit_Limit;
    }

    public String getPO_To_Customer_ID() {
        return PO_To_Customer_ID;
    }

    /**
     * The this. prefix is needed because the parameter name equals the field name. Without it the
     * field would stay null.
     */
    public void setPO_To_Customer_ID(String PO_To_Customer_ID) {
        this.PO_To_Customer_ID = PO_To_Customer_ID;
    }

    public String getCustomer_Address_ID() {
        return Customer_Address_ID;
    }

    public void setCustomer_Address_ID(String customer_Address_ID) {
        Customer_Address_ID = customer_Address_ID;
    }

    public String getDelivery_At() {
        return Delivery_At;
    }

    public void setDelivery_At(String delivery_At) {
        Delivery_At = delivery_At;
    }

    public String getTotal_Amount() {
        return Total_Amount;
    }

    public void setTotal_Amount(String total_Amount) {
        Total_Amount = total_Amount;
    }

    public String getOrder_Discount() {
        return Order_Discount;
    }

    public void setOrder_Discount(String order_Discount) {
        Order_Discount = order_Discount;
    }

    public String getDiscount_Type() {
        return Discount_Type;
    }

    public void setDiscount_Type(String discount_Type) {
        Discount_Type = discount_Type;
    }

    public String getDiscount_Value() {
        return Discount_Value;
    }

    public void setDiscount_Value(String discount_Value) {
        Discount_Value = discount_Value;
    }

    public String getGross_Amount() {
        return Gross_Amount;
    }

    public void setGross_Amount(String gross_Amount) {
        Gross_Amount = gross_Amount;
    }

    public String getRounding_Gross_Amt() {
        return Rounding_Gross_Amt;
    }

    public void setRounding_Gross_Amt(String rounding_Gross_Amt) {
        Rounding_Gross_Amt = rounding_Gross_Amt;
    }

    public String getTax_Plan_ID() {
        return Tax_Plan_ID;
    }

    public void setTax_Plan_ID(String tax_Plan_ID) {
        Tax_Plan_ID = tax_Plan_ID;
    }

    public String getTotal_Tax_Amount() {
        return Total_Tax_Amount;
    }

    public void setTotal_Tax_Amount(String total_Tax_Amount) {
        Total_Tax_Amount = total_Tax_Amount;
    }

    public String getRounding_Tax_Amt() {
        return Rounding_Tax_Amt;
    }

    public void setRounding_Tax_Amt(String rounding_Tax_Amt) {
        Rounding_Tax_Amt = rounding_Tax_Amt;
    }

    public String getNet_Amount() {
        return Net_Amount;
    }

    public void setNet_Amount(String net_Amount) {
        Net_Amount = net_Amount;
    }

    public String getRounding_Net_Amt() {
        return Rounding_Net_Amt;
    }

    public void setRounding_Net_Amt(String rounding_Net_Amt) {
        Rounding_Net_Amt = rounding_Net_Amt;
    }

    public String getPO_Status() {
        return PO_Status;
    }

    /**
     * The this. prefix is needed here for the same reason as in setPO_To_Customer_ID: the
     * parameter shadows the field PO_Status.
     */
    public void setPO_Status(String PO_Status) {
        this.PO_Status = PO_Status;
    }

    public String getUsed_In_Transaction_Type() {
        return Used_In_Transaction_Type;
    }

    public void setUsed_In_Transaction_Type(String used_In_Transaction_Type) {
        Used_In_Transaction_Type = used_In_Transaction_Type;
    }

    public int getCredit_Days() {
        return Credit_Days;
    }

    public void setCredit_Days(int credit_Days) {
        Credit_Days = credit_Days;
    }

    public int getCurrency_ID() {
        return Currency_ID;
    }

    public void setCurrency_ID(int currency_ID) {
        Currency_ID = currency_ID;
    }

    public int getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(int is_Active) {
        Is_Active = is_Active;
    }

    public int getIs_Final_Approved() {
        return Is_Final_Approved;
    }

    public void setIs_Final_Approved(int is_Final_Approved) {
        Is_Final_Approved = is_Final_Approved;
    }

    public int getIs_Order_Fulfilled() {
        return Is_Order_Fulfilled;
    }

    public void setIs_Order_Fulfilled(int is_Order_Fulfilled) {
        Is_Order_Fulfilled = is_Order_Fulfilled;
    }

    public int getIs_Order_Short_Closed() {
        return Is_Order_Short_Closed;
    }

    public void setIs_Order_Short_Closed(int is_Order_Short_Closed) {
        Is_Order_Short_Closed = is_Order_Short_Closed;
    }
}
