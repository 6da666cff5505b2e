/*
 * Gathers the values of one payment entry into a mutable bean of thirteen strings and an int ID,
 * each reached through a getter and setter that store and return the value unchanged. Amounts and
 * dates are kept as text, so any arithmetic or date handling happens where the values are read,
 * not here.
 */
package com.zensaren.instoremobilepos.model;

public class TempPaymentDltModel {
    /**
     * ID is the only primitive field, so it reads as 0 before setID is called; every other field
     * reads as null.
     */
    int ID;
    String Payment_Category;
    String Payment_Type_ID;
    /**
     * Payment_Amount is a String, so a caller that sums payments has to parse it and has to expect
     * null when it was never set.
     */
    String Payment_Amount;
    String Payment_Date;
    String Bank_Name;
    String Instrument_Number;
    String Card_Type;
    String Card_Number;
    String Payment_Gateway_Reference_ID;
    String Gift_Voucher_ID;
    String Misc_Free_Type_ID;
    String Free_Reason;
    String Currency_Id;

    public int getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would stay 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPayment_Category() {
        return Payment_Category;
    }

    public void setPayment_Category(String payment_Category) {
        Payment_Category = payment_Category;
    }

    public String getPayment_Type_ID() {
        return Payment_Type_ID;
    }

    public void setPayment_Type_ID(String payment_Type_ID) {
        Payment_Type_ID = payment_Type_ID;
    }

    public String getPayment_Amount() {
        return Payment_Amount;
    }

    public void setPayment_Amount(String payment_Amount) {
        Payment_Amount = payment_Amount;
    }

    public String getPayment_Date() {
        return Payment_Date;
    }

    public void setPayment_Date(String payment_Date) {
        Payment_Date = payment_Date;
    }

    public String getBank_Name() {
        return Bank_Name;
    }

    public void setBank_Name(String bank_Name) {
        Bank_Name = bank_Name;
    }

    public String getInstrument_Number() {
        return Instrument_Number;
    }

    public void setInstrument_Number(String instrument_Number) {
        Instrument_Number = instrument_Number;
    }

    public String getCard_Type() {
        return Card_Type;
    }

    public void setCard_Type(String card_Type) {
        Card_Type = card_Type;
    }

    public String getCard_Number() {
        return Card_Number;
    }

    public void setCard_Number(String card_Number) {
        Card_Number = card_Number;
    }

    public String getPayment_Gateway_Reference_ID() {
        return Payment_Gateway_Reference_ID;
    }

    public void setPayment_Gateway_Reference_ID(String payment_Gateway_Reference_ID) {
        Payment_Gateway_Reference_ID = payment_Gateway_Reference_ID;
    }

    public String getGift_Voucher_ID() {
        return Gift_Voucher_ID;
    }

    public void setGift_Voucher_ID(String gift_Voucher_ID) {
        Gift_Voucher_ID = gift_Voucher_ID;
    }

    public String getMisc_Free_Type_ID() {
        return Misc_Free_Type_ID;
    }

    public void setMisc_Free_Type_ID(String misc_Free_Type_ID) {
        Misc_Free_Type_ID = misc_Free_Type_ID;
    }

    public String getFree_Reason() {
        return Free_Reason;
    }

    public String getCurrency_Id() {
        return Currency_Id;
    }

    public void setCurrency_Id(String currency_Id) {
        Currency_Id = currency_Id;
    }

    /**
     * setFree_Reason sits apart from its getter but writes the same Free_Reason field that
     * getFree_Reason returns.
     */
    public void setFree_Reason(String free_Reason) {
        Free_Reason = free_Reason;
    }
}
