/*
 * Holds one order line as a mutable bean and lets Android pass it between components as a
 * Parcelable. Callers fill it through the no-argument constructor and the setters. writeToParcel
 * flattens every field except jsonArrayAddons into a Parcel in a fixed order, and CREATOR rebuilds
 * an instance through the Parcel constructor, which reads the same fields back in that same order.
 * That shared order is the whole contract of the parcel format, so the write list and the read
 * list must always change together. Amounts and quantities are kept as strings, and the class does
 * no arithmetic or validation on any field.
 */
package com.zensaren.instoremobilepos.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

public class OrderMstModel implements Parcelable {

    /**
     * Android finds this public static field by the exact name CREATOR when it unparcels an
     * OrderMstModel, so renaming it or making it non-static makes unparcelling fail at runtime.
     */
    public static final Creator<OrderMstModel> CREATOR = new Creator<OrderMstModel>() {
        @Override
        public OrderMstModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the parcel's values in the
            // order writeToParcel produced them.
            return new OrderMstModel(in);
        }

        @Override
        public OrderMstModel[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new OrderMstModel[size];
        }
    };
    /**
     * Several of these carry Is_ names yet are ints rather than booleans, so any int value, not
     * just 0 or 1, is stored and parcelled unchanged.
     */
    int Order_Product_ID, Is_Free, Is_Credit_Line, Is_Request_Sent, Request_Sent_DT, Is_Recived_Request_Ack, Request_Processed_DT,
            Is_Cancelled, Is_OnHold;
    /**
     * These three booleans travel through the parcel as one byte each, 1 for true and 0 for false.
     */
    boolean Is_Return, Is_Reserved, Is_Product_Free;
    int Parent_Sales_Invoice_Product_ID;
    int Is_InvSettle_Done;
    /**
     * Every String field may be null; writeString marks a null and readString returns null for it,
     * so an unset field is still null after a round trip through a Parcel.
     */
    String Order_Reference_ID, Order_DateTime, Customer_ID, Customer_Name, Order_Number;
    String Category_Type, Category_ID;
    String Product_ID, Product_Name, Product_Type, Parent_ID;
    String Price_Unit_ID, Specification_Search, Specification_ID, Price_Specification_Combination_ID;
    String Free_Scheme_ID, Free_User_ID, Free_Reason, Free_Reason_ID;
    String Transaction_Type, Request_Quantity, Credit_Line_Qty;
    /**
     * Prices, totals, discounts and tax are strings, not numbers; nothing in this class parses or
     * checks them, so a value such as "12.50", an empty string or a non-numeric string is stored
     * and parcelled exactly as given.
     */
    String Rate, Row_Total, Line_Discount, Each_Rate_Post_Discount, Final_Row_Total, Request_Sent_To, Each_Rate_Post_Voucher_Discount,
            Row_Total_Post_Voucher_Discount, Row_Tax, Net_Total;
    /**
     * Quantities are strings as well, so no relation such as issued plus rejected plus pending
     * equalling the requested quantity is enforced here.
     */
    String Issued_Quantity, Rejected_Quantity, Pending_Quantity,
            Cancelled_Quantity, Sold_Customer_Quantity;
    String Product_Inventory_ID, Parent_Sales_Invoice_ID, Modifiers_ID, Price_List_ID, strAddons, addonsTotal;
    String Tax_Plan_ID, Payment_status, Unit_Name, Sales_Order_ID, Reserve_Amount, Image_Path;
    /**
     * Kept apart from Reserve_Amount with its own accessors, and parcelled at a different
     * position: Reserve_Amount comes before Image_Path, this field after it.
     */
    String Entered_Reserve_Amoun;
    /**
     * Read through isAddons() and written through setAddons(), which share the field's name
     * without the Is_ prefix used elsewhere.
     */
    boolean isAddons;
    boolean chkIsFree;
    boolean Is_FIFO_LIFO;
    /**
     * Never written by writeToParcel nor read by the Parcel constructor, so an instance rebuilt
     * through CREATOR has this field null even if the sending instance had it set.
     */
    JSONArray jsonArrayAddons;
    /**
     * Declared last and also written last to the parcel, as an int.
     */
    int Is_Alternate_Unit;

    /**
     * Leaves every int at 0, every boolean false and every object field null until setters run.
     */
    public OrderMstModel() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes: nine ints, three boolean bytes, two
     * ints, fifty strings, three boolean bytes and one final int. Parcel reads are positional, so
     * adding, removing or reordering one read without the matching write shifts every later value
     * into the wrong field without any error.
     */
    protected OrderMstModel(Parcel in) {
        Order_Product_ID = in.readInt();
        Is_Free = in.readInt();
        Is_Credit_Line = in.readInt();
        Is_Request_Sent = in.readInt();
        Request_Sent_DT = in.readInt();
        Is_Recived_Request_Ack = in.readInt();
        Request_Processed_DT = in.readInt();
        Is_Cancelled = in.readInt();
        Is_OnHold = in.readInt();
        // Any nonzero byte counts as true, though writeToParcel only ever writes 1 or 0.
        Is_Return = in.readByte() != 0;
        Is_Reserved = in.readByte() != 0;
        Is_Product_Free = in.readByte() != 0;
        // These two ints sit between the two boolean groups, matching their place in
        // writeToParcel.
        Parent_Sales_Invoice_Product_ID = in.readInt();
        Is_InvSettle_Done = in.readInt();
        // From here on, fifty strings are read in a row; readString returns null wherever the
        // writer wrote a null.
        Order_Reference_ID = in.readString();
        Order_DateTime = in.readString();
        Customer_ID = in.readString();
        Customer_Name = in.readString();
        Order_Number = in.readString();
        Category_Type = in.readString();
        Category_ID = in.readString();
        Product_ID = in.readString();
        Product_Name = in.readString();
        Product_Type = in.readString();
        Parent_ID = in.readString();
        Price_Unit_ID = in.readString();
        Specification_Search = in.readString();
        Specification_ID = in.readString();
        Price_Specification_Combination_ID = in.readString();
        Free_Scheme_ID = in.readString();
        Free_User_ID = in.readString();
        Free_Reason = in.readString();
        Free_Reason_ID = in.readString();
        Transaction_Type = in.readString();
        Request_Quantity = in.readString();
        Credit_Line_Qty = in.readString();
        Rate = in.readString();
        Row_Total = in.readString();
        Line_Discount = in.readString();
        Each_Rate_Post_Discount = in.readString();
        Final_Row_Total = in.readString();
        Request_Sent_To = in.readString();
        Each_Rate_Post_Voucher_Discount = in.readString();
        Row_Total_Post_Voucher_Discount = in.readString();
        Row_Tax = in.readString();
        Net_Total = in.readString();
        Issued_Quantity = in.readString();
        Rejected_Quantity = in.readString();
        Pending_Quantity = in.readString();
        Cancelled_Quantity = in.readString();
        Sold_Customer_Quantity = in.readString();
        Product_Inventory_ID = in.readString();
        Parent_Sales_Invoice_ID = in.readString();
        Modifiers_ID = in.readString();
        Price_List_ID = in.readString();
        strAddons = in.readString();
        addonsTotal = in.readString();
        Tax_Plan_ID = in.readString();
        Payment_status = in.readString();
        Unit_Name = in.readString();
        Sales_Order_ID = in.readString();
        Reserve_Amount = in.readString();
        Image_Path = in.readString();
        // Read right after Image_Path, matching its write position, not next to Reserve_Amount.
        Entered_Reserve_Amoun = in.readString();
        // The second group of boolean bytes comes after all the strings.
        isAddons = in.readByte() != 0;
        chkIsFree = in.readByte() != 0;
        Is_FIFO_LIFO = in.readByte() != 0;
        // Final value in the parcel; jsonArrayAddons has no slot, so it stays null on the rebuilt
        // instance.
        Is_Alternate_Unit = in.readInt();
    }

    /**
     * Accessors from here on read or replace one field each, with no validation, defaulting or
     * conversion; int setters accept any value and String setters accept null.
     */
    public int getOrder_Product_ID() {
        return Order_Product_ID;
    }

    public void setOrder_Product_ID(int order_Product_ID) {
        Order_Product_ID = order_Product_ID;
    }

    /**
     * Returns the int flag as stored; it is separate from the boolean Is_Product_Free and from
     * chkIsFree, and no code here keeps the three in step.
     */
    public int getIs_Free() {
        return Is_Free;
    }

    public void setIs_Free(int is_Free) {
        Is_Free = is_Free;
    }

    public int getIs_Credit_Line() {
        return Is_Credit_Line;
    }

    public void setIs_Credit_Line(int is_Credit_Line) {
        Is_Credit_Line = is_Credit_Line;
    }

    public int getIs_Request_Sent() {
        return Is_Request_Sent;
    }

    public void setIs_Request_Sent(int is_Request_Sent) {
        Is_Request_Sent = is_Request_Sent;
    }

    /**
     * Returns the stored int as is; this class does no date conversion on it.
     */
    public int getRequest_Sent_DT() {
        return Request_Sent_DT;
    }

    public void setRequest_Sent_DT(int request_Sent_DT) {
        Request_Sent_DT = request_Sent_DT;
    }

    public int getIs_Recived_Request_Ack() {
        return Is_Recived_Request_Ack;
    }

    public void setIs_Recived_Request_Ack(int is_Recived_Request_Ack) {
        Is_Recived_Request_Ack = is_Recived_Request_Ack;
    }

    public int getRequest_Processed_DT() {
        return Request_Processed_DT;
    }

    public void setRequest_Processed_DT(int request_Processed_DT) {
        Request_Processed_DT = request_Processed_DT;
    }

    public int getIs_Cancelled() {
        return Is_Cancelled;
    }

    public void setIs_Cancelled(int is_Cancelled) {
        Is_Cancelled = is_Cancelled;
    }

    public int getIs_OnHold() {
        return Is_OnHold;
    }

    public void setIs_OnHold(int is_OnHold) {
        Is_OnHold = is_OnHold;
    }

    /**
     * Returns the same field as isIs_Return(), so either getter can be used.
     */
    public boolean getIs_Return() {
        return Is_Return;
    }

    public void setIs_Return(boolean is_Return) {
        Is_Return = is_Return;
    }

    /**
     * Boolean getters here use an is prefix followed by the field's own name, giving forms such as
     * isIs_Reserved.
     */
    public boolean isIs_Reserved() {
        return Is_Reserved;
    }

    public void setIs_Reserved(boolean is_Reserved) {
        Is_Reserved = is_Reserved;
    }

    public boolean isIs_Product_Free() {
        return Is_Product_Free;
    }

    public void setIs_Product_Free(boolean is_Product_Free) {
        Is_Product_Free = is_Product_Free;
    }

    public int getParent_Sales_Invoice_Product_ID() {
        return Parent_Sales_Invoice_Product_ID;
    }

    public void setParent_Sales_Invoice_Product_ID(int parent_Sales_Invoice_Product_ID) {
        Parent_Sales_Invoice_Product_ID = parent_Sales_Invoice_Product_ID;
    }

    public int getIs_InvSettle_Done() {
        return Is_InvSettle_Done;
    }

    public void setIs_InvSettle_Done(int is_InvSettle_Done) {
        Is_InvSettle_Done = is_InvSettle_Done;
    }

    /**
     * String getters return the stored reference, or null if the field was never set and was not
     * filled from a parcel.
     */
    public String getOrder_Reference_ID() {
        return Order_Reference_ID;
    }

    public void setOrder_Reference_ID(String order_Reference_ID) {
        Order_Reference_ID = order_Reference_ID;
    }

    public String getOrder_DateTime() {
        return Order_DateTime;
    }

    public void setOrder_DateTime(String order_DateTime) {
        Order_DateTime = order_DateTime;
    }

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

    public String getOrder_Number() {
        return Order_Number;
    }

    public void setOrder_Number(String order_Number) {
        Order_Number = order_Number;
    }

    public String getCategory_Type() {
        return Category_Type;
    }

    public void setCategory_Type(String category_Type) {
        Category_Type = category_Type;
    }

    public String getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(String category_ID) {
        Category_ID = category_ID;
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

    public String getProduct_Type() {
        return Product_Type;
    }

    public void setProduct_Type(String product_Type) {
        Product_Type = product_Type;
    }

    public String getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(String parent_ID) {
        Parent_ID = parent_ID;
    }

    public String getPrice_Unit_ID() {
        return Price_Unit_ID;
    }

    public void setPrice_Unit_ID(String price_Unit_ID) {
        Price_Unit_ID = price_Unit_ID;
    }

    public String getSpecification_Search() {
        return Specification_Search;
    }

    public void setSpecification_Search(String specification_Search) {
        Specification_Search = specification_Search;
    }

    public String getSpecification_ID() {
        return Specification_ID;
    }

    public void setSpecification_ID(String specification_ID) {
        Specification_ID = specification_ID;
    }

    public String getPrice_Specification_Combination_ID() {
        return Price_Specification_Combination_ID;
    }

    public void setPrice_Specification_Combination_ID(String price_Specification_Combination_ID) {
        Price_Specification_Combination_ID = price_Specification_Combination_ID;
    }

    public String getFree_Scheme_ID() {
        return Free_Scheme_ID;
    }

    public void setFree_Scheme_ID(String free_Scheme_ID) {
        Free_Scheme_ID = free_Scheme_ID;
    }

    public String getFree_User_ID() {
        return Free_User_ID;
    }

    public void setFree_User_ID(String free_User_ID) {
        Free_User_ID = free_User_ID;
    }

    public String getFree_Reason() {
        return Free_Reason;
    }

    public void setFree_Reason(String free_Reason) {
        Free_Reason = free_Reason;
    }

    public String getFree_Reason_ID() {
        return Free_Reason_ID;
    }

    public void setFree_Reason_ID(String free_Reason_ID) {
        Free_Reason_ID = free_Reason_ID;
    }

    public String getTransaction_Type() {
        return Transaction_Type;
    }

    public void setTransaction_Type(String transaction_Type) {
        Transaction_Type = transaction_Type;
    }

    public String getRequest_Quantity() {
        return Request_Quantity;
    }

    public void setRequest_Quantity(String request_Quantity) {
        Request_Quantity = request_Quantity;
    }

    public String getCredit_Line_Qty() {
        return Credit_Line_Qty;
    }

    public void setCredit_Line_Qty(String credit_Line_Qty) {
        Credit_Line_Qty = credit_Line_Qty;
    }

    /**
     * Returns the rate text as stored; a caller that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getRow_Total() {
        return Row_Total;
    }

    public void setRow_Total(String row_Total) {
        Row_Total = row_Total;
    }

    public String getLine_Discount() {
        return Line_Discount;
    }

    public void setLine_Discount(String line_Discount) {
        Line_Discount = line_Discount;
    }

    public String getEach_Rate_Post_Discount() {
        return Each_Rate_Post_Discount;
    }

    public void setEach_Rate_Post_Discount(String each_Rate_Post_Discount) {
        Each_Rate_Post_Discount = each_Rate_Post_Discount;
    }

    /**
     * Final_Row_Total is set on its own and not computed from Row_Total and Line_Discount here, so
     * it only changes when this setter is called.
     */
    public String getFinal_Row_Total() {
        return Final_Row_Total;
    }

    /**
     * Storing a new row total does not update Net_Total, Row_Tax or any other total; each must be
     * set on its own.
     */
    public void setFinal_Row_Total(String final_Row_Total) {
        Final_Row_Total = final_Row_Total;
    }

    public String getRequest_Sent_To() {
        return Request_Sent_To;
    }

    public void setRequest_Sent_To(String request_Sent_To) {
        Request_Sent_To = request_Sent_To;
    }

    public String getEach_Rate_Post_Voucher_Discount() {
        return Each_Rate_Post_Voucher_Discount;
    }

    public void setEach_Rate_Post_Voucher_Discount(String each_Rate_Post_Voucher_Discount) {
        Each_Rate_Post_Voucher_Discount = each_Rate_Post_Voucher_Discount;
    }

    public String getRow_Total_Post_Voucher_Discount() {
        return Row_Total_Post_Voucher_Discount;
    }

    public void setRow_Total_Post_Voucher_Discount(String row_Total_Post_Voucher_Discount) {
        Row_Total_Post_Voucher_Discount = row_Total_Post_Voucher_Discount;
    }

    public String getRow_Tax() {
        return Row_Tax;
    }

    public void setRow_Tax(String row_Tax) {
        Row_Tax = row_Tax;
    }

    /**
     * Net_Total is only what was last set or unparcelled; no sum of row total and tax is formed
     * here.
     */
    public String getNet_Total() {
        return Net_Total;
    }

    public void setNet_Total(String net_Total) {
        Net_Total = net_Total;
    }

    public String getIssued_Quantity() {
        return Issued_Quantity;
    }

    public void setIssued_Quantity(String issued_Quantity) {
        Issued_Quantity = issued_Quantity;
    }

    public String getRejected_Quantity() {
        return Rejected_Quantity;
    }

    public void setRejected_Quantity(String rejected_Quantity) {
        Rejected_Quantity = rejected_Quantity;
    }

    public String getPending_Quantity() {
        return Pending_Quantity;
    }

    public void setPending_Quantity(String pending_Quantity) {
        Pending_Quantity = pending_Quantity;
    }

    public String getCancelled_Quantity() {
        return Cancelled_Quantity;
    }

    public void setCancelled_Quantity(String cancelled_Quantity) {
        Cancelled_Quantity = cancelled_Quantity;
    }

    public String getSold_Customer_Quantity() {
        return Sold_Customer_Quantity;
    }

    public void setSold_Customer_Quantity(String sold_Customer_Quantity) {
        Sold_Customer_Quantity = sold_Customer_Quantity;
    }

    public String getProduct_Inventory_ID() {
        return Product_Inventory_ID;
    }

    public void setProduct_Inventory_ID(String product_Inventory_ID) {
        Product_Inventory_ID = product_Inventory_ID;
    }

    public String getParent_Sales_Invoice_ID() {
        return Parent_Sales_Invoice_ID;
    }

    public void setParent_Sales_Invoice_ID(String parent_Sales_Invoice_ID) {
        Parent_Sales_Invoice_ID = parent_Sales_Invoice_ID;
    }

    public String getModifiers_ID() {
        return Modifiers_ID;
    }

    public void setModifiers_ID(String modifiers_ID) {
        Modifiers_ID = modifiers_ID;
    }

    public String getPrice_List_ID() {
        return Price_List_ID;
    }

    public void setPrice_List_ID(String price_List_ID) {
        Price_List_ID = price_List_ID;
    }

    /**
     * strAddons holds addons as text and is parcelled, unlike jsonArrayAddons, which holds them as
     * a JSONArray and is not.
     */
    public String getStrAddons() {
        return strAddons;
    }

    public void setStrAddons(String strAddons) {
        this.strAddons = strAddons;
    }

    /**
     * addonsTotal is a string set by the caller; nothing here derives it from strAddons or
     * jsonArrayAddons.
     */
    public String getAddonsTotal() {
        return addonsTotal;
    }

    public void setAddonsTotal(String addonsTotal) {
        this.addonsTotal = addonsTotal;
    }

    public String getTax_Plan_ID() {
        return Tax_Plan_ID;
    }

    public void setTax_Plan_ID(String tax_Plan_ID) {
        Tax_Plan_ID = tax_Plan_ID;
    }

    public String getPayment_status() {
        return Payment_status;
    }

    public void setPayment_status(String payment_status) {
        Payment_status = payment_status;
    }

    public String getUnit_Name() {
        return Unit_Name;
    }

    public void setUnit_Name(String unit_Name) {
        Unit_Name = unit_Name;
    }

    public String getSales_Order_ID() {
        return Sales_Order_ID;
    }

    public void setSales_Order_ID(String sales_Order_ID) {
        Sales_Order_ID = sales_Order_ID;
    }

    public String getReserve_Amount() {
        return Reserve_Amount;
    }

    public void setReserve_Amount(String reserve_Amount) {
        Reserve_Amount = reserve_Amount;
    }

    /**
     * Getter for Entered_Reserve_Amoun, which is independent of getReserve_Amount.
     */
    public String getEntered_Reserve_Amoun() {
        return Entered_Reserve_Amoun;
    }

    public void setEntered_Reserve_Amoun(String entered_Reserve_Amoun) {
        Entered_Reserve_Amoun = entered_Reserve_Amoun;
    }

    /**
     * Returns the isAddons field; no code here sets it from strAddons or jsonArrayAddons.
     */
    public boolean isAddons() {
        return isAddons;
    }

    public void setAddons(boolean addons) {
        isAddons = addons;
    }

    /**
     * chkIsFree is set only through setChkIsFree or read from the parcel.
     */
    public boolean isChkIsFree() {
        return chkIsFree;
    }

    public void setChkIsFree(boolean chkIsFree) {
        this.chkIsFree = chkIsFree;
    }

    public boolean isIs_FIFO_LIFO() {
        return Is_FIFO_LIFO;
    }

    public void setIs_FIFO_LIFO(boolean is_FIFO_LIFO) {
        Is_FIFO_LIFO = is_FIFO_LIFO;
    }

    public String getImage_Path() {
        return Image_Path;
    }

    public void setImage_Path(String image_Path) {
        Image_Path = image_Path;
    }

    /**
     * Second getter for Is_Return; it returns the same value as getIs_Return().
     */
    public boolean isIs_Return() {
        return Is_Return;
    }

    /**
     * Despite the is prefix, this returns the int field, so callers compare it with a number
     * rather than use it as a boolean.
     */
    public int isIs_Alternate_Unit() {
        return Is_Alternate_Unit;
    }

    public void setIs_Alternate_Unit(int is_Alternate_Unit) {
        Is_Alternate_Unit = is_Alternate_Unit;
    }

    /**
     * Returns the held JSONArray itself, so changes made to it through the result also show in
     * this model.
     */
    public JSONArray getJsonArrayAddons() {
        return jsonArrayAddons;
    }

    /**
     * Keeps a reference to the caller's array; later changes to that array show through
     * getJsonArrayAddons.
     */
    public void setJsonArrayAddons(JSONArray jsonArrayAddons) {
        this.jsonArrayAddons = jsonArrayAddons;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them and ignores flags, so the
     * output is the same for every flag value; jsonArrayAddons is skipped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Order_Product_ID);
        dest.writeInt(Is_Free);
        dest.writeInt(Is_Credit_Line);
        dest.writeInt(Is_Request_Sent);
        dest.writeInt(Request_Sent_DT);
        dest.writeInt(Is_Recived_Request_Ack);
        dest.writeInt(Request_Processed_DT);
        dest.writeInt(Is_Cancelled);
        dest.writeInt(Is_OnHold);
        // Booleans go out as a single byte, 1 or 0, because the constructor reads them back with
        // readByte.
        dest.writeByte((byte) (Is_Return ? 1 : 0));
        dest.writeByte((byte) (Is_Reserved ? 1 : 0));
        dest.writeByte((byte) (Is_Product_Free ? 1 : 0));
        dest.writeInt(Parent_Sales_Invoice_Product_ID);
        dest.writeInt(Is_InvSettle_Done);
        // The fifty strings follow in declaration order except that Image_Path is written before
        // Entered_Reserve_Amoun; nulls are written as nulls.
        dest.writeString(Order_Reference_ID);
        dest.writeString(Order_DateTime);
        dest.writeString(Customer_ID);
        dest.writeString(Customer_Name);
        dest.writeString(Order_Number);
        dest.writeString(Category_Type);
        dest.writeString(Category_ID);
        dest.writeString(Product_ID);
        dest.writeString(Product_Name);
        dest.writeString(Product_Type);
        dest.writeString(Parent_ID);
        dest.writeString(Price_Unit_ID);
        dest.writeString(Specification_Search);
        dest.writeString(Specification_ID);
        dest.writeString(Price_Specification_Combination_ID);
        dest.writeString(Free_Scheme_ID);
        dest.writeString(Free_User_ID);
        dest.writeString(Free_Reason);
        dest.writeString(Free_Reason_ID);
        dest.writeString(Transaction_Type);
        dest.writeString(Request_Quantity);
        dest.writeString(Credit_Line_Qty);
        dest.writeString(Rate);
        dest.writeString(Row_Total);
        dest.writeString(Line_Discount);
        dest.writeString(Each_Rate_Post_Discount);
        dest.writeString(Final_Row_Total);
        dest.writeString(Request_Sent_To);
        dest.writeString(Each_Rate_Post_Voucher_Discount);
        dest.writeString(Row_Total_Post_Voucher_Discount);
        dest.writeString(Row_Tax);
        dest.writeString(Net_Total);
        dest.writeString(Issued_Quantity);
        dest.writeString(Rejected_Quantity);
        dest.writeString(Pending_Quantity);
        dest.writeString(Cancelled_Quantity);
        dest.writeString(Sold_Customer_Quantity);
        dest.writeString(Product_Inventory_ID);
        dest.writeString(Parent_Sales_Invoice_ID);
        dest.writeString(Modifiers_ID);
        dest.writeString(Price_List_ID);
        dest.writeString(strAddons);
        dest.writeString(addonsTotal);
        dest.writeString(Tax_Plan_ID);
        dest.writeString(Payment_status);
        dest.writeString(Unit_Name);
        dest.writeString(Sales_Order_ID);
        dest.writeString(Reserve_Amount);
        // Image_Path precedes Entered_Reserve_Amoun here, and the constructor reads them in the
        // same order.
        dest.writeString(Image_Path);
        dest.writeString(Entered_Reserve_Amoun);
        // The second group of boolean bytes comes after all strings, mirroring the constructor.
        dest.writeByte((byte) (isAddons ? 1 : 0));
        dest.writeByte((byte) (chkIsFree ? 1 : 0));
        dest.writeByte((byte) (Is_FIFO_LIFO ? 1 : 0));
        // Last write; a new field has to be added at the same point in both this method and the
        // constructor.
        dest.writeInt(Is_Alternate_Unit);
    }
}
