/*
 * Holds fourteen strings describing one sale entry and implements Parcelable so it can be passed
 * between Android components. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order; CREATOR calls that constructor to rebuild an
 * object on the receiving side. Quantity, rate, discount, total and date all stay text, so the
 * class never parses, validates or totals them.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Its parcel layout shares only the first ten strings with VoidSalesModel and has a different
 * tail, so a parcel written by one class cannot be read back by the other's CREATOR without values
 * landing in the wrong fields.
 */
public class TotalSalesModel implements Parcelable {

    String Sales_Invoice_ID;
    String Invoice_Number;
    String Invoice_Date;
    String Product_ID;
    String Product_Name;
    String Product_Code;
    String Specification_ID;
    String Specification_Value;
    String Unit_ID;
    String Unit_Name;
    String Sales_Qty;
    String Rate;
    String Discount;
    String Total_Amount;

    /**
     * The no-argument constructor leaves all fourteen fields null; callers fill them through the
     * setters.
     */
    public TotalSalesModel() {

    }

    /**
     * Each readString must match the writeString at the same position in writeToParcel: Sales_Qty
     * is the eleventh value in both, so dropping it from the writer alone would load the rate into
     * Sales_Qty and shift each later field up by one.
     */
    protected TotalSalesModel(Parcel in) {
        Sales_Invoice_ID = in.readString();
        Invoice_Number = in.readString();
        Invoice_Date = in.readString();
        Product_ID = in.readString();
        Product_Name = in.readString();
        Product_Code = in.readString();
        Specification_ID = in.readString();
        Specification_Value = in.readString();
        Unit_ID = in.readString();
        Unit_Name = in.readString();
        Sales_Qty = in.readString();
        Rate = in.readString();
        Discount = in.readString();
        Total_Amount = in.readString();
    }

    /**
     * The field must be public, static and named CREATOR for Android to find it; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<TotalSalesModel> CREATOR = new Creator<TotalSalesModel>() {
        @Override
        public TotalSalesModel createFromParcel(Parcel in) {
            return new TotalSalesModel(in);
        }

        @Override
        public TotalSalesModel[] newArray(int size) {
            return new TotalSalesModel[size];
        }
    };

    public String getSales_Invoice_ID() {
        return Sales_Invoice_ID;
    }

    public void setSales_Invoice_ID(String sales_Invoice_ID) {
        Sales_Invoice_ID = sales_Invoice_ID;
    }

    public String getInvoice_Number() {
        return Invoice_Number;
    }

    public void setInvoice_Number(String invoice_Number) {
        Invoice_Number = invoice_Number;
    }

    public String getInvoice_Date() {
        return Invoice_Date;
    }

    public void setInvoice_Date(String invoice_Date) {
        Invoice_Date = invoice_Date;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public String getSpecification_ID() {
        return Specification_ID;
    }

    public void setSpecification_ID(String specification_ID) {
        Specification_ID = specification_ID;
    }

    public String getSpecification_Value() {
        return Specification_Value;
    }

    public void setSpecification_Value(String specification_Value) {
        Specification_Value = specification_Value;
    }

    public String getUnit_ID() {
        return Unit_ID;
    }

    public void setUnit_ID(String unit_ID) {
        Unit_ID = unit_ID;
    }

    public String getUnit_Name() {
        return Unit_Name;
    }

    public void setUnit_Name(String unit_Name) {
        Unit_Name = unit_Name;
    }

    public String getSales_Qty() {
        return Sales_Qty;
    }

    public void setSales_Qty(String sales_Qty) {
        Sales_Qty = sales_Qty;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getTotal_Amount() {
        return Total_Amount;
    }

    public void setTotal_Amount(String total_Amount) {
        Total_Amount = total_Amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Sales_Invoice_ID);
        dest.writeString(Invoice_Number);
        dest.writeString(Invoice_Date);
        dest.writeString(Product_ID);
        dest.writeString(Product_Name);
        dest.writeString(Product_Code);
        dest.writeString(Specification_ID);
        dest.writeString(Specification_Value);
        dest.writeString(Unit_ID);
        dest.writeString(Unit_Name);
        dest.writeString(Sales_Qty);
        dest.writeString(Rate);
        dest.writeString(Discount);
        dest.writeString(Total_Amount);
    }
}
