/*
 * Holds one currency denomination line: the currency ID and face value, a particulars label and
 * ID, and several quantity and total fields. All values, including quantities and totals, are kept
 * as text and pass through plain accessors without checks or conversion, so any sum or product
 * must be worked out by the caller after parsing.
 */
package com.zensaren.instoremobilepos.model;

public class CurrencyDenom {
    String Currency_ID;
    String Currency_Value;
    String Particulars;
    String Particulars_ID;
    /**
     * qty and strQty are separate fields with separate accessors; setting one does not change the
     * other.
     */
    String qty;
    String strInvoiceSplitId;
    String strQty;
    /**
     * strTotAmt and strTotQty change only through their setters; nothing here computes them from
     * Currency_Value or the quantities.
     */
    String strTotAmt;
    String strTotQty;

    public String getParticulars_ID() {
        return this.Particulars_ID;
    }

    public void setParticulars_ID(String particulars_ID) {
        this.Particulars_ID = particulars_ID;
    }

    public String getParticulars() {
        return this.Particulars;
    }

    public void setParticulars(String particulars) {
        this.Particulars = particulars;
    }

    public String getCurrency_ID() {
        return this.Currency_ID;
    }

    public void setCurrency_ID(String currency_ID) {
        this.Currency_ID = currency_ID;
    }

    public String getCurrency_Value() {
        return this.Currency_Value;
    }

    public void setCurrency_Value(String currency_Value) {
        this.Currency_Value = currency_Value;
    }

    public String getStrQty() {
        return this.strQty;
    }

    public void setStrQty(String strQty) {
        this.strQty = strQty;
    }

    public String getStrInvoiceSplitId() {
        return this.strInvoiceSplitId;
    }

    public void setStrInvoiceSplitId(String strInvoiceSplitId) {
        this.strInvoiceSplitId = strInvoiceSplitId;
    }

    public String getQty() {
        return this.qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getStrTotQty() {
        return this.strTotQty;
    }

    public void setStrTotQty(String strTotQty) {
        this.strTotQty = strTotQty;
    }

    public String getStrTotAmt() {
        return this.strTotAmt;
    }

    public void setStrTotAmt(String strTotAmt) {
        this.strTotAmt = strTotAmt;
    }
}
