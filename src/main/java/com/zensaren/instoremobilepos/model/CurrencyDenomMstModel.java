/*
 * Holds one denomination row for a cash count: the base currency, the denomination ID, names and
 * value, a sub-currency name and value, and paired system and entered counts and amounts with a
 * remark. Only Base_Currency_ID is numeric; every other value, including counts and amounts, is
 * text. The accessors store and return values without checks, so no amount is derived from a count
 * and a value inside this class.
 */
package com.zensaren.instoremobilepos.model;

public class CurrencyDenomMstModel {
    /**
     * As an int this reads 0 when never set, whereas the string fields read null.
     */
    int Base_Currency_ID;
    String Base_Currency_Name;
    String Collection_Type;
    String Currency_Denom_ID;
    String Currency_Name;
    String Currency_Type;
    String Enter_Amount;
    String Enter_Count;
    String Enter_Remark;
    String Sub_Currency_Name;
    String Sub_Currency_Value;
    /**
     * The System_ and Enter_ pairs are independent fields; setting an entered count changes
     * neither the entered amount nor the system values, so each must be set on its own.
     */
    String System_Amount;
    String System_Count;
    /**
     * Value and Sub_Currency_Value are strings, so a total such as a count of 5 times a Value of
     * "100" gives 500 only after both are parsed to numbers by the caller.
     */
    String Value;
    /**
     * qty is separate from Enter_Count and System_Count; none of the three is copied into another.
     */
    String qty;

    public int getBase_Currency_ID() {
        return this.Base_Currency_ID;
    }

    public void setBase_Currency_ID(int base_Currency_ID) {
        this.Base_Currency_ID = base_Currency_ID;
    }

    public String getCurrency_Denom_ID() {
        return this.Currency_Denom_ID;
    }

    public void setCurrency_Denom_ID(String currency_Denom_ID) {
        this.Currency_Denom_ID = currency_Denom_ID;
    }

    public String getBase_Currency_Name() {
        return this.Base_Currency_Name;
    }

    public void setBase_Currency_Name(String base_Currency_Name) {
        this.Base_Currency_Name = base_Currency_Name;
    }

    public String getCurrency_Type() {
        return this.Currency_Type;
    }

    public void setCurrency_Type(String currency_Type) {
        this.Currency_Type = currency_Type;
    }

    public String getValue() {
        return this.Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getSub_Currency_Value() {
        return this.Sub_Currency_Value;
    }

    public void setSub_Currency_Value(String sub_Currency_Value) {
        this.Sub_Currency_Value = sub_Currency_Value;
    }

    public String getQty() {
        return this.qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getCurrency_Name() {
        return this.Currency_Name;
    }

    public void setCurrency_Name(String currency_Name) {
        this.Currency_Name = currency_Name;
    }

    public String getSub_Currency_Name() {
        return this.Sub_Currency_Name;
    }

    public void setSub_Currency_Name(String sub_Currency_Name) {
        this.Sub_Currency_Name = sub_Currency_Name;
    }

    public String getSystem_Count() {
        return this.System_Count;
    }

    public void setSystem_Count(String system_Count) {
        this.System_Count = system_Count;
    }

    public String getSystem_Amount() {
        return this.System_Amount;
    }

    public void setSystem_Amount(String system_Amount) {
        this.System_Amount = system_Amount;
    }

    public String getEnter_Count() {
        return this.Enter_Count;
    }

    public void setEnter_Count(String enter_Count) {
        this.Enter_Count = enter_Count;
    }

    public String getEnter_Amount() {
        return this.Enter_Amount;
    }

    public void setEnter_Amount(String enter_Amount) {
        this.Enter_Amount = enter_Amount;
    }

    public String getEnter_Remark() {
        return this.Enter_Remark;
    }

    public void setEnter_Remark(String enter_Remark) {
        this.Enter_Remark = enter_Remark;
    }

    public String getCollection_Type() {
        return this.Collection_Type;
    }

    public void setCollection_Type(String collection_Type) {
        this.Collection_Type = collection_Type;
    }
}
