/*
 * Carries one complimentary line from a sales invoice: the invoice, the product with its
 * specification and unit, and the rate, discount, complimentary amount and quantity, all as text.
 * It implements Parcelable so it can be passed through an Android Parcel: writeToParcel writes the
 * fourteen fields in a fixed order, and the protected constructor, reached through CREATOR, reads
 * them back in that same order. A new field must be added to both places at the same position, or
 * every later value lands in the wrong field.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplimentarySalesModel implements Parcelable {
    /**
     * Android looks up this public static final field named CREATOR to rebuild objects from a
     * Parcel; createFromParcel delegates to the Parcel constructor, and newArray only allocates an
     * array of the requested size whose elements are null.
     */
    public static final Creator<ComplimentarySalesModel> CREATOR = new Creator<ComplimentarySalesModel>() {
        @Override
        public ComplimentarySalesModel createFromParcel(Parcel parcel) {
            return new ComplimentarySalesModel(parcel);
        }

        @Override
        public ComplimentarySalesModel[] newArray(int i) {
            return new ComplimentarySalesModel[i];
        }
    };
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
    String Rate;
    String Discount;
    String Complimentary_Amt;
    String Complimentary_Qty;

    /**
     * The no-argument constructor leaves every field null, to be filled in with the setters.
     */
    public ComplimentarySalesModel() {

    }

    /**
     * Protected, so code outside this package and its subclasses rebuilds instances through
     * CREATOR. Reads must match writeToParcel field for field: for example, if Invoice_Number were
     * read before Sales_Invoice_ID here, the two values would swap on every round trip.
     */
    protected ComplimentarySalesModel(Parcel in) {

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
        // Rate, Discount and the complimentary amount and quantity are strings, so any arithmetic
        // on them needs parsing first.
        Rate = in.readString();
        Discount = in.readString();
        Complimentary_Amt = in.readString();
        Complimentary_Qty = in.readString();
    }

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

    public String getComplimentary_Amt() {
        return Complimentary_Amt;
    }

    public void setComplimentary_Amt(String complimentary_Amt) {
        Complimentary_Amt = complimentary_Amt;
    }

    public String getComplimentary_Qty() {
        return Complimentary_Qty;
    }

    public void setComplimentary_Qty(String complimentary_Qty) {
        Complimentary_Qty = complimentary_Qty;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; each field is written as a string, and Parcel.writeString
     * accepts null, so unset fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(Sales_Invoice_ID);
        parcel.writeString(Invoice_Number);
        parcel.writeString(Invoice_Date);
        parcel.writeString(Product_ID);
        parcel.writeString(Product_Name);
        parcel.writeString(Product_Code);
        parcel.writeString(Specification_ID);
        parcel.writeString(Specification_Value);
        parcel.writeString(Unit_ID);
        parcel.writeString(Unit_Name);
        parcel.writeString(Rate);
        parcel.writeString(Discount);
        parcel.writeString(Complimentary_Amt);
        parcel.writeString(Complimentary_Qty);
    }
}
