/*
 * Holds one invoice row for a sales return screen. An instance is built either from a JSON object
 * or from a Parcel, so it can travel between Android components. The JSON constructor fills only
 * five of the twenty-six string fields, and the rest stay null unless they are set later or arrive
 * in a Parcel. The Parcel constructor and writeToParcel move all twenty-six fields as strings in
 * one fixed order, and CREATOR is how Android rebuilds an instance from that Parcel. Accessors
 * exist for only six of the fields.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInvoiceForSalesReturnModel implements Parcelable {

    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    String Search_Invoice_Number;
    String Sales_Return_Product_ID;
    String Sales_Invoice_ID;
    String Invoice_Number;
    String Invoice_Date;
    String Invoice_Time;
    String From_Date;
    String To_Date;
    String Expiry_Date;
    String Warranty_Date;
    String EndCustomer_ID;
    String Customer_ID;
    String Customer_Name;
    String Sales_Invoice_Product_ID;
    String Product_ID;
    String Product_Name;
    String Category_ID;
    String Rate;
    String Transaction_Unit_ID;
    String Unit_ID;
    String Price_Specification_Combination_ID;
    String DispSerial_Number;
    String Product_Transaction_Movement_Dtl_ID;
    String Transaction_Qty;
    String Returned_Qty;
    String Amount;


    /**
     * Each getString throws JSONException when its key is absent, so the object fails to build if
     * any of these five keys is missing. Every other field, including Customer_ID, is left null.
     */
    public GetInvoiceForSalesReturnModel(JSONObject jsonObject) throws JSONException {
        Sales_Invoice_ID = jsonObject.getString("Sales_Invoice_ID");
        Invoice_Number = jsonObject.getString("Invoice_Number");
        Invoice_Date = jsonObject.getString("Invoice_Date");
        Invoice_Time = jsonObject.getString("Invoice_Time");
        Customer_Name = jsonObject.getString("Customer_Name");
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value into the wrong
     * field. Null strings written by writeString come back as null.
     */
    protected GetInvoiceForSalesReturnModel(Parcel in) {
        Search_Invoice_Number = in.readString();
        Sales_Return_Product_ID = in.readString();
        Sales_Invoice_ID = in.readString();
        Invoice_Number = in.readString();
        Invoice_Date = in.readString();
        Invoice_Time = in.readString();
        From_Date = in.readString();
        To_Date = in.readString();
        Expiry_Date = in.readString();
        Warranty_Date = in.readString();
        EndCustomer_ID = in.readString();
        Customer_ID = in.readString();
        Customer_Name = in.readString();
        Sales_Invoice_Product_ID = in.readString();
        Product_ID = in.readString();
        Product_Name = in.readString();
        Category_ID = in.readString();
        Rate = in.readString();
        Transaction_Unit_ID = in.readString();
        Unit_ID = in.readString();
        Price_Specification_Combination_ID = in.readString();
        DispSerial_Number = in.readString();
        Product_Transaction_Movement_Dtl_ID = in.readString();
        Transaction_Qty = in.readString();
        Returned_Qty = in.readString();
        Amount = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances when it unpacks a Parcel,
     * and newArray sizes arrays for parcelled lists.
     */
    public static final Creator<GetInvoiceForSalesReturnModel> CREATOR = new Creator<GetInvoiceForSalesReturnModel>() {
        @Override
        public GetInvoiceForSalesReturnModel createFromParcel(Parcel in) {
            return new GetInvoiceForSalesReturnModel(in);
        }

        @Override
        public GetInvoiceForSalesReturnModel[] newArray(int size) {
            return new GetInvoiceForSalesReturnModel[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the output is the same in every write context. Keep this
     * order in step with the Parcel constructor, because all twenty-six fields are written,
     * including those still null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Search_Invoice_Number);
        dest.writeString(Sales_Return_Product_ID);
        dest.writeString(Sales_Invoice_ID);
        dest.writeString(Invoice_Number);
        dest.writeString(Invoice_Date);
        dest.writeString(Invoice_Time);
        dest.writeString(From_Date);
        dest.writeString(To_Date);
        dest.writeString(Expiry_Date);
        dest.writeString(Warranty_Date);
        dest.writeString(EndCustomer_ID);
        dest.writeString(Customer_ID);
        dest.writeString(Customer_Name);
        dest.writeString(Sales_Invoice_Product_ID);
        dest.writeString(Product_ID);
        dest.writeString(Product_Name);
        dest.writeString(Category_ID);
        dest.writeString(Rate);
        dest.writeString(Transaction_Unit_ID);
        dest.writeString(Unit_ID);
        dest.writeString(Price_Specification_Combination_ID);
        dest.writeString(DispSerial_Number);
        dest.writeString(Product_Transaction_Movement_Dtl_ID);
        dest.writeString(Transaction_Qty);
        dest.writeString(Returned_Qty);
        dest.writeString(Amount);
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

    public String getInvoice_Time() {
        return Invoice_Time;
    }

    public void setInvoice_Time(String invoice_Time) {
        Invoice_Time = invoice_Time;
    }

    /**
     * The JSON constructor never fills Customer_ID. For a freshly parsed object this returns null
     * unless setCustomer_ID was called or the value arrived through a Parcel.
     */
    public String getCustomer_ID() {
        return Customer_ID;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }
}
