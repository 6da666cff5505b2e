/*
 * Holds one line of a payment-type summary report as String properties. Twelve fields form three
 * parallel groups, receipts, advance and refund, each with a payment category, amount, ratio and
 * count, plus a separate strType value. Getters and setters only read and write fields, so ratios
 * are not computed from amounts and a row may fill one group while the others stay null.
 */
package com.zensaren.instoremobilepos.model.reportsmodel;

public class SummaryByPaymentTypesModel {

    /**
     * strType is independent of the groups; this class never reads it to decide which group
     * applies.
     */
    String strType;
    /**
     * Receipts group: category, amount, ratio and count; count and ratio are Strings, so no
     * arithmetic or range check applies to them here.
     */
    String Receipts_Payment_Category;
    String Receipts_Amount;
    String Receipts_Ratio;
    String Receipts_Count;
    /**
     * Advance group mirrors the receipts group field for field, with the same String types.
     */
    String Advance_Payment_Category;
    String Advance_Amount;
    String Advance_Ratio;
    String Advance_Count;
    /**
     * Refund group mirrors the other two; package access lets same-package code set these fields
     * without going through the setters.
     */
    String Refund_Payment_Category;
    String Refund_Amount;
    String Refund_Ratio;
    String Refund_Count;

    public String getReceipts_Payment_Category() {
        return Receipts_Payment_Category;
    }

    public void setReceipts_Payment_Category(String receipts_Payment_Category) {
        Receipts_Payment_Category = receipts_Payment_Category;
    }

    public String getReceipts_Amount() {
        return Receipts_Amount;
    }

    public void setReceipts_Amount(String receipts_Amount) {
        Receipts_Amount = receipts_Amount;
    }

    public String getReceipts_Ratio() {
        return Receipts_Ratio;
    }

    public void setReceipts_Ratio(String receipts_Ratio) {
        Receipts_Ratio = receipts_Ratio;
    }

    public String getReceipts_Count() {
        return Receipts_Count;
    }

    public void setReceipts_Count(String receipts_Count) {
        Receipts_Count = receipts_Count;
    }

    public String getAdvance_Payment_Category() {
        return Advance_Payment_Category;
    }

    public void setAdvance_Payment_Category(String advance_Payment_Category) {
        Advance_Payment_Category = advance_Payment_Category;
    }

    public String getAdvance_Amount() {
        return Advance_Amount;
    }

    public void setAdvance_Amount(String advance_Amount) {
        Advance_Amount = advance_Amount;
    }

    public String getAdvance_Ratio() {
        return Advance_Ratio;
    }

    public void setAdvance_Ratio(String advance_Ratio) {
        Advance_Ratio = advance_Ratio;
    }

    public String getAdvance_Count() {
        return Advance_Count;
    }

    public void setAdvance_Count(String advance_Count) {
        Advance_Count = advance_Count;
    }

    public String getRefund_Payment_Category() {
        return Refund_Payment_Category;
    }

    public void setRefund_Payment_Category(String refund_Payment_Category) {
        Refund_Payment_Category = refund_Payment_Category;
    }

    public String getRefund_Amount() {
        return Refund_Amount;
    }

    public void setRefund_Amount(String refund_Amount) {
        Refund_Amount = refund_Amount;
    }

    public String getRefund_Ratio() {
        return Refund_Ratio;
    }

    public void setRefund_Ratio(String refund_Ratio) {
        Refund_Ratio = refund_Ratio;
    }

    public String getRefund_Count() {
        return Refund_Count;
    }

    public void setRefund_Count(String refund_Count) {
        Refund_Count = refund_Count;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }
}
