/*
 * Holds the values of one invoice product line as a mutable bean, with each field read and written
 * through its own plain getter and setter. Identifiers, flags and organisation codes are int;
 * amounts, quantities, dates and most other identifiers are String. No constructor is declared, so
 * an instance starts with every int at 0 and every String at null until a setter runs. No method
 * reads more than one field, validates, converts or computes anything, so totals, discounts, tax
 * and approval data stay consistent only if the calling code assigns them consistently. The fields
 * have no access modifier, so classes in the same package can read or write them directly without
 * the accessors.
 */
package com.zensaren.instoremobilepos.model;

public class SalesInvoiceProductDtlModel {
    /**
     * These ints start at 0. A getter returns 0 both after an explicit set to 0 and when the
     * setter was never called, so 0 cannot mark a value as unset without extra state.
     */
    int  Sales_Invoice_Product_ID,Counter,Parent_ID,Is_Prepare,Price_Unit_ID;
    /**
     * Every amount in this group is text that nothing in this class parses. A value such as
     * "12.50", "12.5" or even "abc" is stored and returned exactly as given, so arithmetic,
     * rounding and format checks belong to the caller. Parent_Sales_Invoice_ID is declared here as
     * a String, unlike the int Parent_Sales_Invoice_Product_ID below.
     */
    String Credit_Line_Qty,Each_Rate_Post_Discount,Each_Rate_Post_Voucher_Discount,Final_Row_Total,Net_Total,Line_Discount
            ,Parent_Sales_Invoice_ID,Returnable_Date,Returnable_Qty,Rate,Row_Total,Row_Total_Post_Voucher_Discount,Tax_Rows,Sub_Total;
    /**
     * The Is_ fields are int rather than boolean, so a setter accepts any int. Values such as 2 or
     * -1 pass through unchanged, and code that tests these fields must agree on which numbers
     * count as set.
     */
    int Is_Free,Is_Rejected,Is_Credit_Line,Is_Return,Parent_Sales_Invoice_Product_ID,Is_Returnable,Chair_ID;
    /**
     * The OrderBookedBy and SalesOrderOn groups hold parallel int codes for Company, Branch,
     * Outlet, Front and POS. Their Entity_Type_ID, Entity_ID and User_ID counterparts are Strings
     * declared further down, so a complete set for either group spans two declarations of
     * different types.
     */
    int OrderBookedBy_Company_ID,OrderBookedBy_Branch_ID,OrderBookedBy_Outlet_ID,OrderBookedBy_Front_ID,OrderBookedBy_POS_ID;
    /**
     * Approval_Is_Required is an int, while Approval_Status, Approval_User_ID and
     * Approval_Date_Time are Strings declared below. The class does not link them, so setting one
     * leaves the others unchanged.
     */
    int SalesOrderOn_Company_ID,SalesOrderOn_Branch_ID,SalesOrderOn_Outlet_ID,SalesOrderOn_Front_ID,SalesOrderOn_POS_ID,Approval_Is_Required;


    /**
     * Quantity is text like the amounts. "1", "1.0" and "01" are therefore three distinct stored
     * values, and any comparison or total has to parse them first. Order_Date_Time likewise keeps
     * whatever text it is given, with no date format enforced.
     */
    String Sales_Invoice_ID,Order_Number,Order_Date_Time,Category_ID,Product_ID,Specification_Search
    ,Price_Specification_Combination_ID,Image_Specification_Combination_ID,Product_Type,Transaction_Type,Quantity;

    /**
     * These Strings are null until assigned. A reader that concatenates, compares or parses one of
     * them must handle null for any field that was never set.
     */
    String Free_Scheme_ID,Free_User_ID,Free_Reason,Free_Reason_ID,Rejected_Reason,Rejected_By,OrderBookedBy_Entity_Type_ID,OrderBookedBy_Entity_ID,OrderBookedBy_User_ID
            ,SalesOrderOn_Entity_Type_ID,SalesOrderOn_Entity_ID,SalesOrderOn_Date_Time,Approval_Status,Approval_User_ID,Approval_Date_Time;

    /**
     * Each getter returns the field itself. Every field is a primitive or an immutable String, so
     * a returned value cannot be used to change the object.
     */
    public int getSales_Invoice_Product_ID() {
        return Sales_Invoice_Product_ID;
    }

    /**
     * Each setter assigns without any check. Calling a setter twice keeps only the last value, and
     * no other field is updated as a side effect.
     */
    public void setSales_Invoice_Product_ID(int sales_Invoice_Product_ID) {
        Sales_Invoice_Product_ID = sales_Invoice_Product_ID;
    }

    public int getCounter() {
        return Counter;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }

    public int getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(int parent_ID) {
        Parent_ID = parent_ID;
    }

    public int getIs_Prepare() {
        return Is_Prepare;
    }

    public void setIs_Prepare(int is_Prepare) {
        Is_Prepare = is_Prepare;
    }

    public int getPrice_Unit_ID() {
        return Price_Unit_ID;
    }

    public void setPrice_Unit_ID(int price_Unit_ID) {
        Price_Unit_ID = price_Unit_ID;
    }

    public int getIs_Free() {
        return Is_Free;
    }

    public void setIs_Free(int is_Free) {
        Is_Free = is_Free;
    }

    public int getIs_Rejected() {
        return Is_Rejected;
    }

    public void setIs_Rejected(int is_Rejected) {
        Is_Rejected = is_Rejected;
    }

    public int getIs_Credit_Line() {
        return Is_Credit_Line;
    }

    public void setIs_Credit_Line(int is_Credit_Line) {
        Is_Credit_Line = is_Credit_Line;
    }

    public int getIs_Return() {
        return Is_Return;
    }

    public void setIs_Return(int is_Return) {
        Is_Return = is_Return;
    }

    /**
     * This int has the same type as Sales_Invoice_Product_ID, so one line's ID can be copied into
     * another line's parent field without conversion.
     */
    public int getParent_Sales_Invoice_Product_ID() {
        return Parent_Sales_Invoice_Product_ID;
    }

    public void setParent_Sales_Invoice_Product_ID(int parent_Sales_Invoice_Product_ID) {
        Parent_Sales_Invoice_Product_ID = parent_Sales_Invoice_Product_ID;
    }

    public int getIs_Returnable() {
        return Is_Returnable;
    }

    public void setIs_Returnable(int is_Returnable) {
        Is_Returnable = is_Returnable;
    }

    public int getChair_ID() {
        return Chair_ID;
    }

    public void setChair_ID(int chair_ID) {
        Chair_ID = chair_ID;
    }

    public int getOrderBookedBy_Company_ID() {
        return OrderBookedBy_Company_ID;
    }

    public void setOrderBookedBy_Company_ID(int orderBookedBy_Company_ID) {
        OrderBookedBy_Company_ID = orderBookedBy_Company_ID;
    }

    public int getOrderBookedBy_Branch_ID() {
        return OrderBookedBy_Branch_ID;
    }

    public void setOrderBookedBy_Branch_ID(int orderBookedBy_Branch_ID) {
        OrderBookedBy_Branch_ID = orderBookedBy_Branch_ID;
    }

    public int getOrderBookedBy_Outlet_ID() {
        return OrderBookedBy_Outlet_ID;
    }

    public void setOrderBookedBy_Outlet_ID(int orderBookedBy_Outlet_ID) {
        OrderBookedBy_Outlet_ID = orderBookedBy_Outlet_ID;
    }

    public int getOrderBookedBy_Front_ID() {
        return OrderBookedBy_Front_ID;
    }

    public void setOrderBookedBy_Front_ID(int orderBookedBy_Front_ID) {
        OrderBookedBy_Front_ID = orderBookedBy_Front_ID;
    }

    public int getOrderBookedBy_POS_ID() {
        return OrderBookedBy_POS_ID;
    }

    public void setOrderBookedBy_POS_ID(int orderBookedBy_POS_ID) {
        OrderBookedBy_POS_ID = orderBookedBy_POS_ID;
    }

    public int getSalesOrderOn_Company_ID() {
        return SalesOrderOn_Company_ID;
    }

    public void setSalesOrderOn_Company_ID(int salesOrderOn_Company_ID) {
        SalesOrderOn_Company_ID = salesOrderOn_Company_ID;
    }

    public int getSalesOrderOn_Branch_ID() {
        return SalesOrderOn_Branch_ID;
    }

    public void setSalesOrderOn_Branch_ID(int salesOrderOn_Branch_ID) {
        SalesOrderOn_Branch_ID = salesOrderOn_Branch_ID;
    }

    public int getSalesOrderOn_Outlet_ID() {
        return SalesOrderOn_Outlet_ID;
    }

    public void setSalesOrderOn_Outlet_ID(int salesOrderOn_Outlet_ID) {
        SalesOrderOn_Outlet_ID = salesOrderOn_Outlet_ID;
    }

    public int getSalesOrderOn_Front_ID() {
        return SalesOrderOn_Front_ID;
    }

    public void setSalesOrderOn_Front_ID(int salesOrderOn_Front_ID) {
        SalesOrderOn_Front_ID = salesOrderOn_Front_ID;
    }

    public int getSalesOrderOn_POS_ID() {
        return SalesOrderOn_POS_ID;
    }

    public void setSalesOrderOn_POS_ID(int salesOrderOn_POS_ID) {
        SalesOrderOn_POS_ID = salesOrderOn_POS_ID;
    }

    public int getApproval_Is_Required() {
        return Approval_Is_Required;
    }

    public void setApproval_Is_Required(int approval_Is_Required) {
        Approval_Is_Required = approval_Is_Required;
    }

    /**
     * Sales_Invoice_ID is a String, while Sales_Invoice_Product_ID is an int. Code that stores or
     * compares the two identifiers must treat them differently.
     */
    public String getSales_Invoice_ID() {
        return Sales_Invoice_ID;
    }

    public void setSales_Invoice_ID(String sales_Invoice_ID) {
        Sales_Invoice_ID = sales_Invoice_ID;
    }

    public String getOrder_Number() {
        return Order_Number;
    }

    public void setOrder_Number(String order_Number) {
        Order_Number = order_Number;
    }

    public String getOrder_Date_Time() {
        return Order_Date_Time;
    }

    public void setOrder_Date_Time(String order_Date_Time) {
        Order_Date_Time = order_Date_Time;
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

    public String getSpecification_Search() {
        return Specification_Search;
    }

    public void setSpecification_Search(String specification_Search) {
        Specification_Search = specification_Search;
    }

    public String getPrice_Specification_Combination_ID() {
        return Price_Specification_Combination_ID;
    }

    public void setPrice_Specification_Combination_ID(String price_Specification_Combination_ID) {
        Price_Specification_Combination_ID = price_Specification_Combination_ID;
    }

    public String getImage_Specification_Combination_ID() {
        return Image_Specification_Combination_ID;
    }

    public void setImage_Specification_Combination_ID(String image_Specification_Combination_ID) {
        Image_Specification_Combination_ID = image_Specification_Combination_ID;
    }

    public String getProduct_Type() {
        return Product_Type;
    }

    public void setProduct_Type(String product_Type) {
        Product_Type = product_Type;
    }

    public String getTransaction_Type() {
        return Transaction_Type;
    }

    public void setTransaction_Type(String transaction_Type) {
        Transaction_Type = transaction_Type;
    }

    /**
     * Returns the raw text. A caller that needs a number has to parse it and must handle null
     * first, since Double.parseDouble(null) throws NullPointerException.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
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

    public String getRejected_Reason() {
        return Rejected_Reason;
    }

    public void setRejected_Reason(String rejected_Reason) {
        Rejected_Reason = rejected_Reason;
    }

    public String getRejected_By() {
        return Rejected_By;
    }

    public void setRejected_By(String rejected_By) {
        Rejected_By = rejected_By;
    }

    /**
     * Credit_Line_Qty is independent of the int Is_Credit_Line flag. Setting either one does not
     * affect the other.
     */
    public String getCredit_Line_Qty() {
        return Credit_Line_Qty;
    }

    public void setCredit_Line_Qty(String credit_Line_Qty) {
        Credit_Line_Qty = credit_Line_Qty;
    }

    public String getParent_Sales_Invoice_ID() {
        return Parent_Sales_Invoice_ID;
    }

    public void setParent_Sales_Invoice_ID(String parent_Sales_Invoice_ID) {
        Parent_Sales_Invoice_ID = parent_Sales_Invoice_ID;
    }

    public String getReturnable_Date() {
        return Returnable_Date;
    }

    public void setReturnable_Date(String returnable_Date) {
        Returnable_Date = returnable_Date;
    }

    /**
     * Returnable_Qty and Returnable_Date are Strings that do not depend on the int Is_Returnable.
     * A line can carry a returnable quantity while the flag stays 0.
     */
    public String getReturnable_Qty() {
        return Returnable_Qty;
    }

    public void setReturnable_Qty(String returnable_Qty) {
        Returnable_Qty = returnable_Qty;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    /**
     * None of the totals (Row_Total, Final_Row_Total, Row_Total_Post_Voucher_Discount, Sub_Total,
     * Net_Total) is computed from Rate, Quantity or Line_Discount. For example, setting Rate to
     * "10" and Quantity to "3" leaves Row_Total null until "30" is set explicitly.
     */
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

    /**
     * Each_Rate_Post_Discount and Each_Rate_Post_Voucher_Discount are stored as given. Nothing
     * here checks them against Rate or Line_Discount.
     */
    public String getEach_Rate_Post_Discount() {
        return Each_Rate_Post_Discount;
    }

    public void setEach_Rate_Post_Discount(String each_Rate_Post_Discount) {
        Each_Rate_Post_Discount = each_Rate_Post_Discount;
    }

    public String getFinal_Row_Total() {
        return Final_Row_Total;
    }

    public void setFinal_Row_Total(String final_Row_Total) {
        Final_Row_Total = final_Row_Total;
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

    public String getSub_Total() {
        return Sub_Total;
    }

    public void setSub_Total(String sub_Total) {
        Sub_Total = sub_Total;
    }

    /**
     * Tax_Rows is a single String, and nothing in this class splits or parses it. Any structure
     * inside it is defined by the code that writes and reads it.
     */
    public String getTax_Rows() {
        return Tax_Rows;
    }

    public void setTax_Rows(String tax_Rows) {
        Tax_Rows = tax_Rows;
    }

    public String getNet_Total() {
        return Net_Total;
    }

    public void setNet_Total(String net_Total) {
        Net_Total = net_Total;
    }

    /**
     * The OrderBookedBy entity and user identifiers are Strings, while the matching organisation
     * codes are ints. Moving a full booking context therefore needs both the int and the String
     * accessors.
     */
    public String getOrderBookedBy_Entity_Type_ID() {
        return OrderBookedBy_Entity_Type_ID;
    }

    public void setOrderBookedBy_Entity_Type_ID(String orderBookedBy_Entity_Type_ID) {
        OrderBookedBy_Entity_Type_ID = orderBookedBy_Entity_Type_ID;
    }

    public String getOrderBookedBy_Entity_ID() {
        return OrderBookedBy_Entity_ID;
    }

    public void setOrderBookedBy_Entity_ID(String orderBookedBy_Entity_ID) {
        OrderBookedBy_Entity_ID = orderBookedBy_Entity_ID;
    }

    public String getOrderBookedBy_User_ID() {
        return OrderBookedBy_User_ID;
    }

    public void setOrderBookedBy_User_ID(String orderBookedBy_User_ID) {
        OrderBookedBy_User_ID = orderBookedBy_User_ID;
    }

    public String getSalesOrderOn_Entity_Type_ID() {
        return SalesOrderOn_Entity_Type_ID;
    }

    public void setSalesOrderOn_Entity_Type_ID(String salesOrderOn_Entity_Type_ID) {
        SalesOrderOn_Entity_Type_ID = salesOrderOn_Entity_Type_ID;
    }

    public String getSalesOrderOn_Entity_ID() {
        return SalesOrderOn_Entity_ID;
    }

    public void setSalesOrderOn_Entity_ID(String salesOrderOn_Entity_ID) {
        SalesOrderOn_Entity_ID = salesOrderOn_Entity_ID;
    }

    public String getSalesOrderOn_Date_Time() {
        return SalesOrderOn_Date_Time;
    }

    public void setSalesOrderOn_Date_Time(String salesOrderOn_Date_Time) {
        SalesOrderOn_Date_Time = salesOrderOn_Date_Time;
    }

    /**
     * Approval_Status accepts any text. This class checks it against no set of allowed values and
     * does not compare it with Approval_Is_Required.
     */
    public String getApproval_Status() {
        return Approval_Status;
    }

    public void setApproval_Status(String approval_Status) {
        Approval_Status = approval_Status;
    }

    public String getApproval_User_ID() {
        return Approval_User_ID;
    }

    public void setApproval_User_ID(String approval_User_ID) {
        Approval_User_ID = approval_User_ID;
    }

    public String getApproval_Date_Time() {
        return Approval_Date_Time;
    }

    /**
     * The last setter works like the others: it assigns only this field and leaves all other
     * approval and order data unchanged.
     */
    public void setApproval_Date_Time(String approval_Date_Time) {
        Approval_Date_Time = approval_Date_Time;
    }
}
