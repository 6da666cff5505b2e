/*
 * Holds one line of a payment-type detail report as String properties. Its twelve payment fields
 * form three parallel groups, receipts, advance and refund, each with a payment category, time,
 * bill number and amount, plus a separate strType value. The setters only store values and the
 * getters only return them, so a row may fill one group and leave the others null; nothing here
 * checks which group is in use or keeps the groups consistent.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class DetailByPaymentTypesModel {
    /**
     * strType is set and read independently of the twelve payment fields; this class never
     * compares it with them or branches on it.
     */
    String strType;

    /**
     * Receipts group: category, time, bill number and amount, all Strings, so times and amounts
     * keep whatever text format the caller supplies.
     */
    String Receipts_Payment_Category;
    String Receipts_Payment_Time;
    String Receipts_Bill_No;
    String Receipts_Amount;
    /**
     * Advance group mirrors the receipts group field for field.
     */
    String Advance_Payment_Category;
    String Advance_Payment_Time;
    String Advance_Bill_No;
    String Advance_Amount;
    /**
     * Refund group mirrors the other two; fields have package access, so same-package code can
     * write them without the setters.
     */
    String Refund_Payment_Category;
    String Refund_Payment_Time;
    String Refund_Bill_No;
    String Refund_Amount;

    public String getReceipts_Payment_Category() {
        return Receipts_Payment_Category;
    }

    public void setReceipts_Payment_Category(String receipts_Payment_Category) {
        Receipts_Payment_Category = receipts_Payment_Category;
    }

    public String getReceipts_Payment_Time() {
        return Receipts_Payment_Time;
    }

    public void setReceipts_Payment_Time(String receipts_Payment_Time) {
        Receipts_Payment_Time = receipts_Payment_Time;
    }

    public String getReceipts_Bill_No() {
        return Receipts_Bill_No;
    }

    public void setReceipts_Bill_No(String receipts_Bill_No) {
        Receipts_Bill_No = receipts_Bill_No;
    }

    public String getReceipts_Amount() {
        return Receipts_Amount;
    }

    public void setReceipts_Amount(String receipts_Amount) {
        Receipts_Amount = receipts_Amount;
    }

    public String getAdvance_Payment_Category() {
        return Advance_Payment_Category;
    }

    public void setAdvance_Payment_Category(String advance_Payment_Category) {
        Advance_Payment_Category = advance_Payment_Category;
    }

    public String getAdvance_Payment_Time() {
        return Advance_Payment_Time;
    }

    public void setAdvance_Payment_Time(String advance_Payment_Time) {
        Advance_Payment_Time = advance_Payment_Time;
    }

    public String getAdvance_Bill_No() {
        return Advance_Bill_No;
    }

    public void setAdvance_Bill_No(String advance_Bill_No) {
        Advance_Bill_No = advance_Bill_No;
    }

    public String getAdvance_Amount() {
        return Advance_Amount;
    }

    public void setAdvance_Amount(String advance_Amount) {
        Advance_Amount = advance_Amount;
    }

    public String getRefund_Payment_Category() {
        return Refund_Payment_Category;
    }

    public void setRefund_Payment_Category(String refund_Payment_Category) {
        Refund_Payment_Category = refund_Payment_Category;
    }

    public String getRefund_Payment_Time() {
        return Refund_Payment_Time;
    }

    public void setRefund_Payment_Time(String refund_Payment_Time) {
        Refund_Payment_Time = refund_Payment_Time;
    }

    public String getRefund_Bill_No() {
        return Refund_Bill_No;
    }

    public void setRefund_Bill_No(String refund_Bill_No) {
        Refund_Bill_No = refund_Bill_No;
    }

    public String getRefund_Amount() {
        return Refund_Amount;
    }

    public void setRefund_Amount(String refund_Amount) {
        Refund_Amount = refund_Amount;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }
}
