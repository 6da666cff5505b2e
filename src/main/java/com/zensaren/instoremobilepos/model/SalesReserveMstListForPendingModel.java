/*
 * Carries one pending reserved-sale product line, built from a JSON row or passed between Android
 * components inside a Parcel. An instance is filled in one of three ways: the empty constructor
 * plus setters, the JSONObject constructor that reads a fixed set of keys, or the Parcel
 * constructor, which CREATOR uses to rebuild an object that writeToParcel flattened. The Parcel
 * path moves all twenty-six fields. The JSON path leaves Order_No and the five advance and
 * adjustment fields null, so those must be set afterwards. Every value, quantities and amounts
 * included, is kept as text.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesReserveMstListForPendingModel implements Parcelable {
    /**
     * Identifiers. Order_Number is filled from JSON, while the separate Order_No field below is
     * only filled through its setter or from a parcel.
     */
    String Pending_Sales_Product_ID, Customer_ID, EndCustomer_ID, Sales_Reserve_ID, Sales_Reserve_Product_ID, Order_Number;
    String Product_ID, Product_Name, Category_ID, Price_Specification_Combination_ID;
    /**
     * Quantities, rate and amount are kept as text exactly as received, for example "2.000". None
     * are parsed or checked against each other here, so Balance_Qty is not recomputed from
     * Order_Qty and Supplied_Qty.
     */
    String Quantity, Unit, Unit_ID, Pending_Quantity, Order_Qty, Balance_Qty, Supplied_Qty, Rate, Amount, Image_Path,Order_No;
    /**
     * Advance and adjustment fields. The JSON constructor does not touch them, so they stay null
     * until a setter runs or a parcel supplies them.
     */
    String Advance_Amount,Part_Adjustment,Available_Advance_Amount,Adjusted_Amount,Adj_Amt_Dtl;

    /**
     * Empty instance for callers that fill it through setters; every field starts as null.
     */
    public SalesReserveMstListForPendingModel() {
    }

    /**
     * Copies twenty distinct keys from one JSON row. getString throws JSONException when a key is
     * absent, so a single missing key aborts construction and the caller gets no partial object.
     * Non-string JSON values such as numbers are turned into their text form.
     */
    public SalesReserveMstListForPendingModel(JSONObject jsonObject) throws JSONException {
        Pending_Sales_Product_ID = jsonObject.getString("Pending_Sales_Product_ID");
        Customer_ID = jsonObject.getString("Customer_ID");
        EndCustomer_ID = jsonObject.getString("EndCustomer_ID");
        Sales_Reserve_ID = jsonObject.getString("Sales_Reserve_ID");
        Sales_Reserve_Product_ID = jsonObject.getString("Sales_Reserve_Product_ID");
        Order_Number = jsonObject.getString("Order_Number");

        Product_ID = jsonObject.getString("Product_ID");
        Product_Name = jsonObject.getString("Product_Name");
        Category_ID = jsonObject.getString("Category_ID");
        Price_Specification_Combination_ID = jsonObject.getString("Price_Specification_Combination_ID");

        Quantity = jsonObject.getString("Quantity");
        Unit = jsonObject.getString("Unit");
        Unit_ID = jsonObject.getString("Unit_ID");
        Category_ID = jsonObject.getString("Category_ID");
        Pending_Quantity = jsonObject.getString("Pending_Quantity");
        Order_Qty = jsonObject.getString("Order_Qty");
        Balance_Qty = jsonObject.getString("Balance_Qty");
        Supplied_Qty = jsonObject.getString("Supplied_Qty");
        Rate = jsonObject.getString("Rate");
        Image_Path = jsonObject.getString("Image_Path");
        Amount = jsonObject.getString("Amount");
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so adding, removing or reordering a field on only one side shifts every later value
     * into the wrong field. readString gives back null wherever a null was written.
     */
    protected SalesReserveMstListForPendingModel(Parcel in) {
        Pending_Sales_Product_ID = in.readString();
        Customer_ID = in.readString();
        EndCustomer_ID = in.readString();
        Sales_Reserve_ID = in.readString();
        Sales_Reserve_Product_ID = in.readString();
        Order_Number = in.readString();
        Product_ID = in.readString();
        Product_Name = in.readString();
        Category_ID = in.readString();
        Price_Specification_Combination_ID = in.readString();
        Quantity = in.readString();
        Unit = in.readString();
        Unit_ID = in.readString();
        Pending_Quantity = in.readString();
        Order_Qty = in.readString();
        Balance_Qty = in.readString();
        Supplied_Qty = in.readString();
        Rate = in.readString();
        Amount = in.readString();
        Image_Path=in.readString();
        Order_No=in.readString();
        Advance_Amount=in.readString();
        Part_Adjustment=in.readString();
        Available_Advance_Amount=in.readString();
        Adjusted_Amount=in.readString();
        Adj_Amt_Dtl=in.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR so the framework can recreate
     * instances, and arrays of them, when reading this type from a Parcel or Bundle.
     */
    public static final Creator<SalesReserveMstListForPendingModel> CREATOR = new Creator<SalesReserveMstListForPendingModel>() {
        @Override
        public SalesReserveMstListForPendingModel createFromParcel(Parcel in) {
            return new SalesReserveMstListForPendingModel(in);
        }

        @Override
        public SalesReserveMstListForPendingModel[] newArray(int size) {
            // Returns an array of the given size full of nulls, which the framework then fills.
            return new SalesReserveMstListForPendingModel[size];
        }
    };

    public String getPending_Sales_Product_ID() {
        return Pending_Sales_Product_ID;
    }

    public void setPending_Sales_Product_ID(String pending_Sales_Product_ID) {
        Pending_Sales_Product_ID = pending_Sales_Product_ID;
    }

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public String getEndCustomer_ID() {
        return EndCustomer_ID;
    }

    public void setEndCustomer_ID(String endCustomer_ID) {
        EndCustomer_ID = endCustomer_ID;
    }

    public String getSales_Reserve_ID() {
        return Sales_Reserve_ID;
    }

    public void setSales_Reserve_ID(String sales_Reserve_ID) {
        Sales_Reserve_ID = sales_Reserve_ID;
    }

    public String getSales_Reserve_Product_ID() {
        return Sales_Reserve_Product_ID;
    }

    public void setSales_Reserve_Product_ID(String sales_Reserve_Product_ID) {
        Sales_Reserve_Product_ID = sales_Reserve_Product_ID;
    }

    public String getOrder_Number() {
        return Order_Number;
    }

    public void setOrder_Number(String order_Number) {
        Order_Number = order_Number;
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

    public String getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(String category_ID) {
        Category_ID = category_ID;
    }

    public String getPrice_Specification_Combination_ID() {
        return Price_Specification_Combination_ID;
    }

    public void setPrice_Specification_Combination_ID(String price_Specification_Combination_ID) {
        Price_Specification_Combination_ID = price_Specification_Combination_ID;
    }

    /**
     * Text as received from JSON or a setter. It is not compared with Pending_Quantity or
     * Order_Qty here.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getUnit_ID() {
        return Unit_ID;
    }

    public void setUnit_ID(String unit_ID) {
        Unit_ID = unit_ID;
    }

    public String getPending_Quantity() {
        return Pending_Quantity;
    }

    public void setPending_Quantity(String pending_Quantity) {
        Pending_Quantity = pending_Quantity;
    }

    public String getOrder_Qty() {
        return Order_Qty;
    }

    public void setOrder_Qty(String order_Qty) {
        Order_Qty = order_Qty;
    }

    public String getBalance_Qty() {
        return Balance_Qty;
    }

    public void setBalance_Qty(String balance_Qty) {
        Balance_Qty = balance_Qty;
    }

    public String getSupplied_Qty() {
        return Supplied_Qty;
    }

    public void setSupplied_Qty(String supplied_Qty) {
        Supplied_Qty = supplied_Qty;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        Image_Path = image_Path;
    }

    /**
     * Separate from getOrder_Number. Only setOrder_No or a parcel fills it, so it is null for
     * instances built from JSON.
     */
    public String getOrder_No() {
        return Order_No;
    }

    public void setOrder_No(String order_No) {
        Order_No = order_No;
    }

    /**
     * Null for instances built from JSON until setAdvance_Amount runs.
     */
    public String getAdvance_Amount() {
        return Advance_Amount;
    }

    public void setAdvance_Amount(String advance_Amount) {
        Advance_Amount = advance_Amount;
    }

    public String getPart_Adjustment() {
        return Part_Adjustment;
    }

    public void setPart_Adjustment(String part_Adjustment) {
        Part_Adjustment = part_Adjustment;
    }

    public String getAvailable_Advance_Amount() {
        return Available_Advance_Amount;
    }

    public void setAvailable_Advance_Amount(String available_Advance_Amount) {
        Available_Advance_Amount = available_Advance_Amount;
    }

    public String getAdjusted_Amount() {
        return Adjusted_Amount;
    }

    public void setAdjusted_Amount(String adjusted_Amount) {
        Adjusted_Amount = adjusted_Amount;
    }

    public String getAdj_Amt_Dtl() {
        return Adj_Amt_Dtl;
    }

    public void setAdj_Amt_Dtl(String adj_Amt_Dtl) {
        Adj_Amt_Dtl = adj_Amt_Dtl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, so no file descriptors travel in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Pending_Sales_Product_ID);
        dest.writeString(Customer_ID);
        dest.writeString(EndCustomer_ID);
        dest.writeString(Sales_Reserve_ID);
        dest.writeString(Sales_Reserve_Product_ID);
        dest.writeString(Order_Number);
        dest.writeString(Product_ID);
        dest.writeString(Product_Name);
        dest.writeString(Category_ID);
        dest.writeString(Price_Specification_Combination_ID);
        dest.writeString(Quantity);
        dest.writeString(Unit);
        dest.writeString(Unit_ID);
        dest.writeString(Pending_Quantity);
        dest.writeString(Order_Qty);
        dest.writeString(Balance_Qty);
        dest.writeString(Supplied_Qty);
        dest.writeString(Rate);
        dest.writeString(Amount);
        dest.writeString(Image_Path);
        dest.writeString(Order_No);
        dest.writeString(Advance_Amount);
        dest.writeString(Part_Adjustment);
        dest.writeString(Available_Advance_Amount);
        dest.writeString(Adjusted_Amount);
        dest.writeString(Adj_Amt_Dtl);

    }
}
