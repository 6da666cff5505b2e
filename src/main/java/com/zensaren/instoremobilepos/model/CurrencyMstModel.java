/*
 * Holds one currency master record: an int ID, code, name, symbol and a sub-currency value as
 * text. The accessors store and return each value unchanged.
 */
package com.zensaren.instoremobilepos.model;

public class CurrencyMstModel {
    int Currency_ID;
    String Currency_Code;
    String Currency_Name;
    String Currency_Symbol;
    /**
     * Sub_Currency_Value is a string, so using it as a number requires parsing; when unset it
     * reads null, while an unset Currency_ID reads 0.
     */
    String Sub_Currency_Value;

    public int getCurrency_ID() {
        return this.Currency_ID;
    }

    public void setCurrency_ID(int currency_ID) {
        this.Currency_ID = currency_ID;
    }

    public String getCurrency_Name() {
        return this.Currency_Name;
    }

    public void setCurrency_Name(String currency_Name) {
        this.Currency_Name = currency_Name;
    }

    public String getCurrency_Code() {
        return this.Currency_Code;
    }

    public void setCurrency_Code(String currency_Code) {
        this.Currency_Code = currency_Code;
    }

    public String getCurrency_Symbol() {
        return this.Currency_Symbol;
    }

    public void setCurrency_Symbol(String currency_Symbol) {
        this.Currency_Symbol = currency_Symbol;
    }

    public String getSub_Currency_Value() {
        return this.Sub_Currency_Value;
    }

    public void setSub_Currency_Value(String sub_Currency_Value) {
        this.Sub_Currency_Value = sub_Currency_Value;
    }
}
