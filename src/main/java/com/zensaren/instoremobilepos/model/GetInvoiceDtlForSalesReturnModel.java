/*
 * Carries one invoice line for a sales return, with every value held as a String. An instance is
 * filled either from a JSONObject or from a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, so an object can be passed between Android components and
 * rebuilt intact. Getters and setters change single fields in between.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInvoiceDtlForSalesReturnModel implements Parcelable {
    /**
     * All seventeen values, including rate, quantities and amount, are Strings, so any maths on
     * them needs parsing.
     */
    String Sales_Return_Product_ID, Sales_Invoice_ID, Invoice_Number, Sales_Invoice_Product_ID, Product_ID,
            Product_Name, Image_Path, Category_ID, Rate, Transaction_Unit_ID, Price_Specification_Combination_ID,
            DispSerial_Number, Product_Transaction_Movement_Dtl_ID, Transaction_Qty, Amount, Returned_Qty,
            Batch_Number;

    /**
     * Each key is read with getString, which throws JSONException if the key is absent. One
     * missing field therefore aborts the whole construction and no partly filled object is
     * returned. The order of reads here does not matter, unlike the Parcel pair.
     */
    public GetInvoiceDtlForSalesReturnModel(JSONObject jsonObject) throws JSONException {
        Sales_Return_Product_ID = jsonObject.getString("Sales_Return_Product_ID");
        Sales_Invoice_ID = jsonObject.getString("Sales_Invoice_ID");
        Invoice_Number = jsonObject.getString("Invoice_Number");
        Sales_Invoice_Product_ID = jsonObject.getString("Sales_Invoice_Product_ID");
        Product_ID = jsonObject.getString("Product_ID");
        Product_Name = jsonObject.getString("Product_Name");
        Image_Path = jsonObject.getString("Image_Path");
        Category_ID = jsonObject.getString("Category_ID");
        Rate = jsonObject.getString("Rate");
        Transaction_Unit_ID = jsonObject.getString("Transaction_Unit_ID");
        Price_Specification_Combination_ID = jsonObject.getString("Price_Specification_Combination_ID");
        DispSerial_Number = jsonObject.getString("DispSerial_Number");
        Product_Transaction_Movement_Dtl_ID = jsonObject.getString("Product_Transaction_Movement_Dtl_ID");
        Transaction_Qty = jsonObject.getString("Transaction_Qty");
        Returned_Qty = jsonObject.getString("Returned_Qty");
        Amount = jsonObject.getString("Amount");
        Batch_Number = jsonObject.getString("Batch_Number");
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: Transaction_Qty, Amount,
     * Batch_Number, then Returned_Qty last. If those two lists drift apart, values land in the
     * wrong fields without any error, for example Amount would receive the returned quantity. A
     * new field must be added at the same position in both.
     */
    protected GetInvoiceDtlForSalesReturnModel(Parcel in) {
        Sales_Return_Product_ID = in.readString();
        Sales_Invoice_ID = in.readString();
        Invoice_Number = in.readString();
        Sales_Invoice_Product_ID = in.readString();
        Product_ID = in.readString();
        Product_Name = in.readString();
        Image_Path = in.readString();
        Category_ID = in.readString();
        Rate = in.readString();
        Transaction_Unit_ID = in.readString();
        Price_Specification_Combination_ID = in.readString();
        DispSerial_Number = in.readString();
        Product_Transaction_Movement_Dtl_ID = in.readString();
        Transaction_Qty = in.readString();
        Amount = in.readString();
        Batch_Number = in.readString();
        Returned_Qty = in.readString();
    }

    /**
     * Android rebuilds Parcelable objects through a public static field with exactly this name.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<GetInvoiceDtlForSalesReturnModel> CREATOR = new Creator<GetInvoiceDtlForSalesReturnModel>() {
        @Override
        public GetInvoiceDtlForSalesReturnModel createFromParcel(Parcel in) {
            return new GetInvoiceDtlForSalesReturnModel(in);
        }

        @Override
        public GetInvoiceDtlForSalesReturnModel[] newArray(int size) {
            // Only allocates an array of the requested length, with every slot null.
            return new GetInvoiceDtlForSalesReturnModel[size];
        }
    };

    public String getSales_Return_Product_ID() {
        return Sales_Return_Product_ID;
    }

    public void setSales_Return_Product_ID(String sales_Return_Product_ID) {
        Sales_Return_Product_ID = sales_Return_Product_ID;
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

    public String getSales_Invoice_Product_ID() {
        return Sales_Invoice_Product_ID;
    }

    public void setSales_Invoice_Product_ID(String sales_Invoice_Product_ID) {
        Sales_Invoice_Product_ID = sales_Invoice_Product_ID;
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

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        Image_Path = image_Path;
    }

    public String getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(String category_ID) {
        Category_ID = category_ID;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getTransaction_Unit_ID() {
        return Transaction_Unit_ID;
    }

    public void setTransaction_Unit_ID(String transaction_Unit_ID) {
        Transaction_Unit_ID = transaction_Unit_ID;
    }

    public String getPrice_Specification_Combination_ID() {
        return Price_Specification_Combination_ID;
    }

    public void setPrice_Specification_Combination_ID(String price_Specification_Combination_ID) {
        Price_Specification_Combination_ID = price_Specification_Combination_ID;
    }

    public String getDispSerial_Number() {
        return DispSerial_Number;
    }

    public void setDispSerial_Number(String dispSerial_Number) {
        DispSerial_Number = dispSerial_Number;
    }

    public String getProduct_Transaction_Movement_Dtl_ID() {
        return Product_Transaction_Movement_Dtl_ID;
    }

    public void setProduct_Transaction_Movement_Dtl_ID(String product_Transaction_Movement_Dtl_ID) {
        Product_Transaction_Movement_Dtl_ID = product_Transaction_Movement_Dtl_ID;
    }

    public String getTransaction_Qty() {
        return Transaction_Qty;
    }

    public void setTransaction_Qty(String transaction_Qty) {
        Transaction_Qty = transaction_Qty;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getBatch_Number() {
        return Batch_Number;
    }

    public void setBatch_Number(String batch_Number) {
        Batch_Number = batch_Number;
    }

    public String getReturned_Qty() {
        return Returned_Qty;
    }

    public void setReturned_Qty(String returned_Qty) {
        Returned_Qty = returned_Qty;
    }

    /**
     * The flags argument i is not used. Every field is written as a String, in the order the
     * Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Sales_Return_Product_ID);
        parcel.writeString(Sales_Invoice_ID);
        parcel.writeString(Invoice_Number);
        parcel.writeString(Sales_Invoice_Product_ID);
        parcel.writeString(Product_ID);
        parcel.writeString(Product_Name);
        parcel.writeString(Image_Path);
        parcel.writeString(Category_ID);
        parcel.writeString(Rate);
        parcel.writeString(Transaction_Unit_ID);
        parcel.writeString(Price_Specification_Combination_ID);
        parcel.writeString(DispSerial_Number);
        parcel.writeString(Product_Transaction_Movement_Dtl_ID);
        parcel.writeString(Transaction_Qty);
        parcel.writeString(Amount);
        parcel.writeString(Batch_Number);
        parcel.writeString(Returned_Qty);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only Strings and no file descriptors.
        return 0;
    }
}
