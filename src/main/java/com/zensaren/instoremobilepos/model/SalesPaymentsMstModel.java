/*
 * Holds one sales payment record as plain mutable state covering order, advance, invoice,
 * receivable, receipt and deduction figures, each reached through a getter and setter pair with no
 * checks or computation. Amounts are kept as text, so callers must parse them for any arithmetic
 * or formatting. Six of the amounts each have a companion text field ending in Base_Currency and
 * an int currency id. Deducted_Amount has neither. No constructor is declared, so the String
 * fields start as null and the int ids start at 0 until a setter runs.
 */
package com.zensaren.instoremobilepos.model;

public class SalesPaymentsMstModel {
    /**
     * Text fields, null until set. Amounts are not validated here, so a value like "1,250.00" or
     * an empty string is stored exactly as given and only fails later, when a caller parses it as
     * a number. The fields have package access, so classes in the same package can read or write
     * them directly without the accessors.
     */
    String  Sales_Payments_ID,
            Sales_Order_ID,
            Sales_Order_Total_Amount,
            Sales_Order_Total_Amount_Base_Currency,
            Advance_Amount_Against_Order,
            Advance_Amount_Against_Order_Base_Currency,
            Total_Advance_Against_Order,
            Total_Advance_Against_Order_Base_Currency,
            Sales_Invoice_ID,
            Sales_Invoice_Total_Amount,
            Sales_Invoice_Total_Amount_Base_Currency,
            Sales_Invoice_Recievable_Amount,
            Sales_Invoice_Recievable_Amount_Base_Currency,
            Receipt_Amount_Against_Sales_Invoice,
            Receipt_Amount_Against_Sales_Invoice_Base_Currency,
            Deducted_Against,
            Deducted_Amount,
            Deducted_Transaction_ID;
    /**
     * One currency id for each of the six paired amounts, listed in the same order as their amount
     * fields above. As primitives they cannot hold null, so an id that was never set reads as 0
     * and cannot be told apart from an explicit 0.
     */
    int    Sales_Order_Total_Amount_Currency_ID,
            Advance_Amount_Against_Order_Currency_ID,
            Total_Advance_Against_Order_Currency_ID,
            Sales_Invoice_Total_Amount_Currency_ID,
            Sales_Invoice_Recievable_Amount_Currency_ID,
            Receipt_Amount_Against_Sales_Invoice_Currency_ID;

    /**
     * Currency id that goes with Sales_Order_Total_Amount. It returns 0 if
     * setSales_Order_Total_Amount_Currency_ID was never called.
     */
    public int getSales_Order_Total_Amount_Currency_ID() {
        return Sales_Order_Total_Amount_Currency_ID;
    }

    public void setSales_Order_Total_Amount_Currency_ID(int sales_Order_Total_Amount_Currency_ID) {
        Sales_Order_Total_Amount_Currency_ID = sales_Order_Total_Amount_Currency_ID;
    }

    public int getAdvance_Amount_Against_Order_Currency_ID() {
        return Advance_Amount_Against_Order_Currency_ID;
    }

    public void setAdvance_Amount_Against_Order_Currency_ID(int advance_Amount_Against_Order_Currency_ID) {
        Advance_Amount_Against_Order_Currency_ID = advance_Amount_Against_Order_Currency_ID;
    }

    public int getTotal_Advance_Against_Order_Currency_ID() {
        return Total_Advance_Against_Order_Currency_ID;
    }

    public void setTotal_Advance_Against_Order_Currency_ID(int total_Advance_Against_Order_Currency_ID) {
        Total_Advance_Against_Order_Currency_ID = total_Advance_Against_Order_Currency_ID;
    }

    public int getSales_Invoice_Total_Amount_Currency_ID() {
        return Sales_Invoice_Total_Amount_Currency_ID;
    }

    public void setSales_Invoice_Total_Amount_Currency_ID(int sales_Invoice_Total_Amount_Currency_ID) {
        Sales_Invoice_Total_Amount_Currency_ID = sales_Invoice_Total_Amount_Currency_ID;
    }

    public int getSales_Invoice_Recievable_Amount_Currency_ID() {
        return Sales_Invoice_Recievable_Amount_Currency_ID;
    }

    public void setSales_Invoice_Recievable_Amount_Currency_ID(int sales_Invoice_Recievable_Amount_Currency_ID) {
        Sales_Invoice_Recievable_Amount_Currency_ID = sales_Invoice_Recievable_Amount_Currency_ID;
    }

    public int getReceipt_Amount_Against_Sales_Invoice_Currency_ID() {
        return Receipt_Amount_Against_Sales_Invoice_Currency_ID;
    }

    public void setReceipt_Amount_Against_Sales_Invoice_Currency_ID(int receipt_Amount_Against_Sales_Invoice_Currency_ID) {
        Receipt_Amount_Against_Sales_Invoice_Currency_ID = receipt_Amount_Against_Sales_Invoice_Currency_ID;
    }

    public String getSales_Payments_ID() {
        return Sales_Payments_ID;
    }

    public void setSales_Payments_ID(String sales_Payments_ID) {
        Sales_Payments_ID = sales_Payments_ID;
    }

    public String getSales_Order_ID() {
        return Sales_Order_ID;
    }

    public void setSales_Order_ID(String sales_Order_ID) {
        Sales_Order_ID = sales_Order_ID;
    }

    /**
     * Returned exactly as stored, with no parsing or rounding. It is set independently of
     * getSales_Order_Total_Amount_Base_Currency and getSales_Order_Total_Amount_Currency_ID, so a
     * caller that changes one must update the others itself.
     */
    public String getSales_Order_Total_Amount() {
        return Sales_Order_Total_Amount;
    }

    public void setSales_Order_Total_Amount(String sales_Order_Total_Amount) {
        Sales_Order_Total_Amount = sales_Order_Total_Amount;
    }

    public String getSales_Order_Total_Amount_Base_Currency() {
        return Sales_Order_Total_Amount_Base_Currency;
    }

    public void setSales_Order_Total_Amount_Base_Currency(String sales_Order_Total_Amount_Base_Currency) {
        Sales_Order_Total_Amount_Base_Currency = sales_Order_Total_Amount_Base_Currency;
    }

    public String getAdvance_Amount_Against_Order() {
        return Advance_Amount_Against_Order;
    }

    public void setAdvance_Amount_Against_Order(String advance_Amount_Against_Order) {
        Advance_Amount_Against_Order = advance_Amount_Against_Order;
    }

    public String getAdvance_Amount_Against_Order_Base_Currency() {
        return Advance_Amount_Against_Order_Base_Currency;
    }

    public void setAdvance_Amount_Against_Order_Base_Currency(String advance_Amount_Against_Order_Base_Currency) {
        Advance_Amount_Against_Order_Base_Currency = advance_Amount_Against_Order_Base_Currency;
    }

    /**
     * Kept separately from Advance_Amount_Against_Order. Nothing here sums advances into this
     * field or keeps the two consistent, so the code that works out the running total must set it
     * explicitly.
     */
    public String getTotal_Advance_Against_Order() {
        return Total_Advance_Against_Order;
    }

    public void setTotal_Advance_Against_Order(String total_Advance_Against_Order) {
        Total_Advance_Against_Order = total_Advance_Against_Order;
    }

    public String getTotal_Advance_Against_Order_Base_Currency() {
        return Total_Advance_Against_Order_Base_Currency;
    }

    public void setTotal_Advance_Against_Order_Base_Currency(String total_Advance_Against_Order_Base_Currency) {
        Total_Advance_Against_Order_Base_Currency = total_Advance_Against_Order_Base_Currency;
    }

    public String getSales_Invoice_ID() {
        return Sales_Invoice_ID;
    }

    public void setSales_Invoice_ID(String sales_Invoice_ID) {
        Sales_Invoice_ID = sales_Invoice_ID;
    }

    public String getSales_Invoice_Total_Amount() {
        return Sales_Invoice_Total_Amount;
    }

    public void setSales_Invoice_Total_Amount(String sales_Invoice_Total_Amount) {
        Sales_Invoice_Total_Amount = sales_Invoice_Total_Amount;
    }

    public String getSales_Invoice_Total_Amount_Base_Currency() {
        return Sales_Invoice_Total_Amount_Base_Currency;
    }

    public void setSales_Invoice_Total_Amount_Base_Currency(String sales_Invoice_Total_Amount_Base_Currency) {
        Sales_Invoice_Total_Amount_Base_Currency = sales_Invoice_Total_Amount_Base_Currency;
    }

    /**
     * Stored independently of the invoice total and the receipt amount, and nothing here derives
     * it by subtraction. For example, an invoice total of 500 and a receipt of 200 do not make
     * this 300 unless a caller sets it to 300.
     */
    public String getSales_Invoice_Recievable_Amount() {
        return Sales_Invoice_Recievable_Amount;
    }

    public void setSales_Invoice_Recievable_Amount(String sales_Invoice_Recievable_Amount) {
        Sales_Invoice_Recievable_Amount = sales_Invoice_Recievable_Amount;
    }

    public String getSales_Invoice_Recievable_Amount_Base_Currency() {
        return Sales_Invoice_Recievable_Amount_Base_Currency;
    }

    public void setSales_Invoice_Recievable_Amount_Base_Currency(String sales_Invoice_Recievable_Amount_Base_Currency) {
        Sales_Invoice_Recievable_Amount_Base_Currency = sales_Invoice_Recievable_Amount_Base_Currency;
    }

    /**
     * The receipt against the invoice, kept as text. Unlike the order advance, it has no separate
     * running-total field here.
     */
    public String getReceipt_Amount_Against_Sales_Invoice() {
        return Receipt_Amount_Against_Sales_Invoice;
    }

    public void setReceipt_Amount_Against_Sales_Invoice(String receipt_Amount_Against_Sales_Invoice) {
        Receipt_Amount_Against_Sales_Invoice = receipt_Amount_Against_Sales_Invoice;
    }

    public String getReceipt_Amount_Against_Sales_Invoice_Base_Currency() {
        return Receipt_Amount_Against_Sales_Invoice_Base_Currency;
    }

    public void setReceipt_Amount_Against_Sales_Invoice_Base_Currency(String receipt_Amount_Against_Sales_Invoice_Base_Currency) {
        Receipt_Amount_Against_Sales_Invoice_Base_Currency = receipt_Amount_Against_Sales_Invoice_Base_Currency;
    }

    /**
     * Deduction data is three independent text fields with no Base_Currency or currency id
     * companion. Deducted_Against, Deducted_Amount and Deducted_Transaction_ID are not checked
     * against one another.
     */
    public String getDeducted_Against() {
        return Deducted_Against;
    }

    public void setDeducted_Against(String deducted_Against) {
        Deducted_Against = deducted_Against;
    }

    public String getDeducted_Amount() {
        return Deducted_Amount;
    }

    public void setDeducted_Amount(String deducted_Amount) {
        Deducted_Amount = deducted_Amount;
    }

    public String getDeducted_Transaction_ID() {
        return Deducted_Transaction_ID;
    }

    public void setDeducted_Transaction_ID(String deducted_Transaction_ID) {
        Deducted_Transaction_ID = deducted_Transaction_ID;
    }
}
