/*
 * Holds one payment type with its category, currency, image path, image bytes, ordering number and
 * active flag. It can also carry a particulars row: a currency value, system and entered counts
 * and amounts, an entered remark and a collection type. Seventeen of the twenty fields are
 * Strings, two are ints and one is a byte array. The accessors only move values in and out, with
 * no parsing, copying or checks.
 */
package com.zensaren.instoremobilepos.model;

public class PaymentTypeMstModel {

    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    String Payment_Type_ID;
    String Payment_Category;
    String Currency_ID;
    String Payment_Category_Name;
    String Image_Path;
    String Payment_Type_Name;
    /**
     * Payment_Type_Sr_No and Is_Active are ints, so an instance that was never set reports 0 for
     * both rather than null, unlike the String fields beside them.
     */
    int Payment_Type_Sr_No;
    int Is_Active;
    /**
     * Stored by reference; nothing in this class copies the array.
     */
    byte[] Payment_Image_Data;
    String Amount;
    String Remark;
    String Particulars_ID;
    String Particulars;
    /**
     * Counts and amounts for both the system side and the entered side are text. Any comparison or
     * difference between them must be worked out by a caller after parsing, and a blank value
     * fails only at that point.
     */
    String Currency_Value;
    String System_Count;
    String System_Amount;
    String Enter_Count;
    String Enter_Amount;
    String Enter_Remark;
    String Collection_Type;

    public String getPayment_Type_ID() {
        return Payment_Type_ID;
    }

    public void setPayment_Type_ID(String payment_Type_ID) {
        Payment_Type_ID = payment_Type_ID;
    }

    public String getPayment_Category() {
        return Payment_Category;
    }

    public void setPayment_Category(String payment_Category) {
        Payment_Category = payment_Category;
    }

    public String getCurrency_ID() {
        return Currency_ID;
    }

    /**
     * The explicit this. is optional here, because the parameter's lower-case name already differs
     * from the field.
     */
    public void setCurrency_ID(String currency_ID) {
        this.Currency_ID = currency_ID;
    }

    public String getPayment_Category_Name() {
        return Payment_Category_Name;
    }

    public void setPayment_Category_Name(String payment_Category_Name) {
        Payment_Category_Name = payment_Category_Name;
    }

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        Image_Path = image_Path;
    }

    public String getPayment_Type_Name() {
        return Payment_Type_Name;
    }

    public void setPayment_Type_Name(String payment_Type_Name) {
        Payment_Type_Name = payment_Type_Name;
    }

    public int getPayment_Type_Sr_No() {
        return Payment_Type_Sr_No;
    }

    public void setPayment_Type_Sr_No(int payment_Type_Sr_No) {
        Payment_Type_Sr_No = payment_Type_Sr_No;
    }

    public int getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(int is_Active) {
        Is_Active = is_Active;
    }

    /**
     * Returns the stored array itself, so changing its bytes through the returned reference
     * changes this object's image data.
     */
    public byte[] getPayment_Image_Data() {
        return Payment_Image_Data;
    }

    /**
     * Keeps the caller's array reference and accepts null. Later writes the caller makes to that
     * array show up here.
     */
    public void setPayment_Image_Data(byte[] payment_Image_Data) {
        Payment_Image_Data = payment_Image_Data;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getParticulars_ID() {
        return Particulars_ID;
    }

    public void setParticulars_ID(String particulars_ID) {
        Particulars_ID = particulars_ID;
    }

    public String getParticulars() {
        return Particulars;
    }

    public void setParticulars(String particulars) {
        Particulars = particulars;
    }

    public String getCurrency_Value() {
        return Currency_Value;
    }

    public void setCurrency_Value(String currency_Value) {
        Currency_Value = currency_Value;
    }

    public String getSystem_Count() {
        return System_Count;
    }

    public void setSystem_Count(String system_Count) {
        System_Count = system_Count;
    }

    public String getSystem_Amount() {
        return System_Amount;
    }

    public void setSystem_Amount(String system_Amount) {
        System_Amount = system_Amount;
    }

    public String getEnter_Count() {
        return Enter_Count;
    }

    public void setEnter_Count(String enter_Count) {
        Enter_Count = enter_Count;
    }

    public String getEnter_Amount() {
        return Enter_Amount;
    }

    public void setEnter_Amount(String enter_Amount) {
        Enter_Amount = enter_Amount;
    }

    public String getEnter_Remark() {
        return Enter_Remark;
    }

    public void setEnter_Remark(String enter_Remark) {
        Enter_Remark = enter_Remark;
    }

    public String getCollection_Type() {
        return Collection_Type;
    }

    public void setCollection_Type(String collection_Type) {
        Collection_Type = collection_Type;
    }
}
