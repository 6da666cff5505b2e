/*
 * Holds one pending sales reserve order row, together with the search filters and paging values
 * returned with it. It can pass between Android components as a Parcel. The JSON constructor
 * requires all thirteen keys and keeps every value as a string, including dates and page counts.
 * The Parcel constructor and writeToParcel move the same thirteen fields in one shared order, and
 * each field has a getter and a setter.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPendingSalesReserveListModel implements Parcelable {

    String Sales_Reserve_ID;
    String Search_Order_Number;
    String From_Date;
    String To_Date;
    String Customer_ID;
    String Product_ID;
    String Order_Number;
    String OrderDateTime;
    String Customer_Name;
    String OrderStatus;
    String PageNumber;
    String PageSize;
    String NoOfPages;

    /**
     * Any missing key makes getString throw JSONException. A response that lacks even one paging
     * key, such as PageNumber, PageSize or NoOfPages, fails the whole row instead of leaving that
     * field null.
     */
    public GetPendingSalesReserveListModel(JSONObject jsonObject) throws JSONException {

        Sales_Reserve_ID = jsonObject.getString("Sales_Reserve_ID");
        Search_Order_Number = jsonObject.getString("Search_Order_Number");
        From_Date = jsonObject.getString("From_Date");
        To_Date = jsonObject.getString("To_Date");
        Customer_ID = jsonObject.getString("Customer_ID");
        Product_ID = jsonObject.getString("Product_ID");
        Order_Number = jsonObject.getString("Order_Number");
        OrderDateTime = jsonObject.getString("OrderDateTime");
        Customer_Name = jsonObject.getString("Customer_Name");
        OrderStatus = jsonObject.getString("OrderStatus");
        // Paging values are stored as text. A PageNumber of "2" and a NoOfPages of "3" need
        // Integer.parseInt before a check such as page < pages, because comparing the strings
        // directly gives a lexical result, not a numeric one.
        PageNumber = jsonObject.getString("PageNumber");
        PageSize = jsonObject.getString("PageSize");
        NoOfPages = jsonObject.getString("NoOfPages");
    }

    /**
     * Reads must stay in the same order that writeToParcel writes. Swapping two reads here, for
     * example From_Date and To_Date, without swapping the writes would silently exchange those two
     * dates after a round trip.
     */
    protected GetPendingSalesReserveListModel(Parcel in) {
        Sales_Reserve_ID = in.readString();
        Search_Order_Number = in.readString();
        From_Date = in.readString();
        To_Date = in.readString();
        Customer_ID = in.readString();
        Product_ID = in.readString();
        Order_Number = in.readString();
        OrderDateTime = in.readString();
        Customer_Name = in.readString();
        OrderStatus = in.readString();
        PageNumber = in.readString();
        PageSize = in.readString();
        NoOfPages = in.readString();
    }

    /**
     * Android uses this static field by name to rebuild instances when it unpacks a Parcel, and
     * newArray sizes arrays for parcelled lists of these rows.
     */
    public static final Creator<GetPendingSalesReserveListModel> CREATOR = new Creator<GetPendingSalesReserveListModel>() {
        @Override
        public GetPendingSalesReserveListModel createFromParcel(Parcel in) {
            return new GetPendingSalesReserveListModel(in);
        }

        @Override
        public GetPendingSalesReserveListModel[] newArray(int size) {
            return new GetPendingSalesReserveListModel[size];
        }
    };

    public String getSales_Reserve_ID() {
        return Sales_Reserve_ID;
    }

    public void setSales_Reserve_ID(String sales_Reserve_ID) {
        Sales_Reserve_ID = sales_Reserve_ID;
    }

    public String getSearch_Order_Number() {
        return Search_Order_Number;
    }

    public void setSearch_Order_Number(String search_Order_Number) {
        Search_Order_Number = search_Order_Number;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getOrder_Number() {
        return Order_Number;
    }

    public void setOrder_Number(String order_Number) {
        Order_Number = order_Number;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        OrderDateTime = orderDateTime;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    /**
     * Returns the page number exactly as received. No numeric check is done, so a non-numeric
     * value is kept as it is.
     */
    public String getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(String pageNumber) {
        PageNumber = pageNumber;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getNoOfPages() {
        return NoOfPages;
    }

    public void setNoOfPages(String noOfPages) {
        NoOfPages = noOfPages;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes all thirteen fields in the order the Parcel constructor reads them,
     * including values changed through setters and any nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Sales_Reserve_ID);
        dest.writeString(Search_Order_Number);
        dest.writeString(From_Date);
        dest.writeString(To_Date);
        dest.writeString(Customer_ID);
        dest.writeString(Product_ID);
        dest.writeString(Order_Number);
        dest.writeString(OrderDateTime);
        dest.writeString(Customer_Name);
        dest.writeString(OrderStatus);
        dest.writeString(PageNumber);
        dest.writeString(PageSize);
        dest.writeString(NoOfPages);
    }


}
