/*
 * Holds one payment record as a mutable bean. It has an int receipt identifier, and the payment
 * type, amount, date, bank, card, gateway, voucher and reason details are all Strings. Each field
 * has a plain getter and setter that does no checking. No constructor is declared, so a new
 * instance starts with the int at 0 and every String at null. Nothing here ties any detail field
 * to Payment_Type, so whichever fields a given payment kind needs must be filled in by the caller.
 */
package com.zensaren.instoremobilepos.model;

public class SalesPaymentsDtlModel {

    /**
     * Sales_Reciepts_ID is the only int here, while Sales_Payments_ID is a String. The two
     * identifiers need different handling when stored or compared.
     */
    int Sales_Reciepts_ID;
    /**
     * Payment_Amount and Payment_Date are plain text with no parsing or format check. The bank,
     * card, gateway, voucher and free-type fields are independent, so a record can hold any mix of
     * them regardless of Payment_Type.
     */
    String Sales_Payments_ID,Payment_Type,Payment_Amount,Payment_Date,Bank_Name,Instrument_Number,Card_Type,Card_Number,Payment_Gateway_Reference_ID,Gift_Voucher_ID,Misc_Free_Type_ID,Free_Reaso;

    public int getSales_Reciepts_ID() {
        return Sales_Reciepts_ID;
    }

    public void setSales_Reciepts_ID(int sales_Reciepts_ID) {
        Sales_Reciepts_ID = sales_Reciepts_ID;
    }

    public String getSales_Payments_ID() {
        return Sales_Payments_ID;
    }

    public void setSales_Payments_ID(String sales_Payments_ID) {
        Sales_Payments_ID = sales_Payments_ID;
    }

    public String getPayment_Type() {
        return Payment_Type;
    }

    public void setPayment_Type(String payment_Type) {
        Payment_Type = payment_Type;
    }

    /**
     * Returns null if the amount was never set. Summing several payments needs a null check before
     * parsing each value.
     */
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

    /**
     * Returns the card number exactly as stored. This class does no masking or formatting.
     */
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

    public String getFree_Reaso() {
        return Free_Reaso;
    }

    public void setFree_Reaso(String free_Reaso) {
        Free_Reaso = free_Reaso;
    }
}
