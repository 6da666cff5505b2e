/*
 * Carries six strings for one entry and can travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, which CREATOR
 * calls when a parcel is unpacked, reads them back in that same order. The two sequences must stay
 * in step, since a Parcel holds no field names and a mismatch would shift values into the wrong
 * fields.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopSellingModel implements Parcelable{

    String Product_ID;
    String Product_Name;
    String Product_Code;
    String Specification_ID;
    String Specification_Value;
    String Amount;

    /**
     * The empty constructor leaves every field null, for building an instance through the setters.
     */
    public TopSellingModel() {

    }

    protected TopSellingModel(Parcel in) {
        Product_ID = in.readString();
        Product_Name = in.readString();
        Product_Code = in.readString();
        Specification_ID = in.readString();
        Specification_Value = in.readString();
        Amount = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances and to allocate
     * typed arrays of them.
     */
    public static final Creator<TopSellingModel> CREATOR = new Creator<TopSellingModel>() {
        @Override
        public TopSellingModel createFromParcel(Parcel in) {
            return new TopSellingModel(in);
        }

        @Override
        public TopSellingModel[] newArray(int size) {
            return new TopSellingModel[size];
        }
    };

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

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Product_ID);
        dest.writeString(Product_Name);
        dest.writeString(Product_Code);
        dest.writeString(Specification_ID);
        dest.writeString(Specification_Value);
        dest.writeString(Amount);
    }
}
