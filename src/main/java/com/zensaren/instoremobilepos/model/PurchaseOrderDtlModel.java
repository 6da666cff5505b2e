/*
 * Holds one purchase-order line as mutable fields, with a getter and setter pair for each and no
 * behaviour beyond that. Eight int fields carry numeric IDs and the Is_ values. The order ID,
 * product references, quantities, prices, discounts, totals and dates are all kept as thirty
 * Strings. Nothing here computes a row total or checks that Row_Total, Final_Row_Total and
 * Net_Total agree. Purchase_Order_ID has the same String type as the header model's field of that
 * name, and Purchase_Order_Dtl_ID has the same int type as the tax-line model's field, so values
 * copy between them without conversion.
 */
package com.zensaren.instoremobilepos.model;

public class PurchaseOrderDtlModel {

    /**
     * Purchase_Order_Dtl_ID defaults to 0 until set, so a line that was never given an ID reads 0,
     * not null. Code that treats 0 as "no ID" must not also use 0 as a real ID.
     */
    int Purchase_Order_Dtl_ID;
    int Purchase_Order_For_Front_ID;
    int Product_Specification_Combination_ID;
    int Product_Minimum_Balance_Status_ID;
    int Price_Currency_ID;
    int Price_Base_Currency_ID;
    /**
     * The two Is_ fields are ints, so each holds whatever number is set. Nothing ties them
     * together, and an instance can report both as non-zero at once.
     */
    int Is_Product_Qty_Shortclosed;
    int Is_Front_Product_Qty_Fulfilled;
    /**
     * Purchase_Order_ID is a String while Purchase_Order_Dtl_ID above is an int. Code reading both
     * must treat null as unset for the first and 0 as unset for the second.
     */
    String Purchase_Order_ID;
    String Category_ID;
    String Product_ID;
    /**
     * Forecating_From is used with its spelling as it stands, and its accessors follow it as
     * getForecating_From and setForecating_From.
     */
    String Forecating_From;
    String Consumption_Type;
    /**
     * Quantities are text, so comparing Required_Qty with PO_Qty as Strings gives lexical order:
     * "9".compareTo("10") is positive. Parse them first, for example with new BigDecimal("9"),
     * which throws NumberFormatException on an empty string.
     */
    String Required_Qty;
    String PO_Qty;
    String Unit_ID;
    String Base_Unit_Qty;
    /**
     * Price and the other money fields are stored without rounding or normalising. "12.5" and
     * "12.50" stay distinct values, and equals on them returns false.
     */
    String Price;
    String Price_Ref_Transaction_Type;
    String Price_Ref_Transaction_ID;
    String Date_As_Per_Transaction;
    String Price_As_Per_Transaction;
    String Value_As_Per_Transaction;
    String Variance_Percent;
    String Price_Base_Currency;
    /**
     * Row_Total, Final_Row_Total, Row_Total_Post_Voucher_Discount and Net_Total are independent
     * fields, and setting one never updates another. A caller that changes Price, Discount_Value
     * or Voucher_Discount_Percent must set each dependent total itself.
     */
    String Row_Total;
    String Discount_Type;
    String Discount_Value;
    String Line_Discount;
    String Each_Rate_Post_Discount;
    String Final_Row_Total;
    String Voucher_Discount_Percent;
    String Each_Rate_Post_Voucher_Discount;
    String Row_Total_Post_Voucher_Discount;
    /**
     * Tax_Rows is a single String. PurchaseOrderProductTaxDtlModel carries its own
     * Purchase_Order_Dtl_ID of the same int type as this class's ID.
     */
    String Tax_Rows;
    String Net_Total;
    /**
     * Dates are plain Strings with no parsing, so any format, including an empty string, is
     * accepted and returned unchanged.
     */
    String Delivery_By_Date;
    String Pending_PO_Qty_Front;

    public int getPurchase_Order_Dtl_ID() {
        return Purchase_Order_Dtl_ID;
    }

    /**
     * No check is made here, so negative or duplicate IDs are stored as given.
     */
    public void setPurchase_Order_Dtl_ID(int purchase_Order_Dtl_ID) {
        Purchase_Order_Dtl_ID = purchase_Order_Dtl_ID;
    }

    public int getPurchase_Order_For_Front_ID() {
        return Purchase_Order_For_Front_ID;
    }

    public void setPurchase_Order_For_Front_ID(int purchase_Order_For_Front_ID) {
        Purchase_Order_For_Front_ID = purchase_Order_For_Front_ID;
    }

    public int getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(int product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public int getProduct_Minimum_Balance_Status_ID() {
        return Product_Minimum_Balance_Status_ID;
    }

    public void setProduct_Minimum_Balance_Status_ID(int product_Minimum_Balance_Status_ID) {
        Product_Minimum_Balance_Status_ID = product_Minimum_Balance_Status_ID;
    }

    public int getPrice_Currency_ID() {
        return Price_Currency_ID;
    }

    public void setPrice_Currency_ID(int price_Currency_ID) {
        Price_Currency_ID = price_Currency_ID;
    }

    public int getPrice_Base_Currency_ID() {
        return Price_Base_Currency_ID;
    }

    public void setPrice_Base_Currency_ID(int price_Base_Currency_ID) {
        Price_Base_Currency_ID = price_Base_Currency_ID;
    }

    public int getIs_Product_Qty_Shortclosed() {
        return Is_Product_Qty_Shortclosed;
    }

    public void setIs_Product_Qty_Shortclosed(int is_Product_Qty_Shortclosed) {
        Is_Product_Qty_Shortclosed = is_Product_Qty_Shortclosed;
    }

    public int getIs_Front_Product_Qty_Fulfilled() {
        return Is_Front_Product_Qty_Fulfilled;
    }

    public void setIs_Front_Product_Qty_Fulfilled(int is_Front_Product_Qty_Fulfilled) {
        Is_Front_Product_Qty_Fulfilled = is_Front_Product_Qty_Fulfilled;
    }

    public String getPurchase_Order_ID() {
        return Purchase_Order_ID;
    }

    public void setPurchase_Order_ID(String purchase_Order_ID) {
        Purchase_Order_ID = purchase_Order_ID;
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

    public String getForecating_From() {
        return Forecating_From;
    }

    public void setForecating_From(String forecating_From) {
        Forecating_From = forecating_From;
    }

    public String getConsumption_Type() {
        return Consumption_Type;
    }

    public void setConsumption_Type(String consumption_Type) {
        Consumption_Type = consumption_Type;
    }

    public String getRequired_Qty() {
        return Required_Qty;
    }

    public void setRequired_Qty(String required_Qty) {
        Required_Qty = required_Qty;
    }

    public String getPO_Qty() {
        return PO_Qty;
    }

    /**
     * The this. prefix is needed because the parameter shares the field's name PO_Qty. Dropping it
     * would assign the parameter to itself and leave the field null.
     */
    public void setPO_Qty(String PO_Qty) {
        this.PO_Qty = PO_Qty;
    }

    public String getUnit_ID() {
        return Unit_ID;
    }

    public void setUnit_ID(String unit_ID) {
        Unit_ID = unit_ID;
    }

    public String getBase_Unit_Qty() {
        return Base_Unit_Qty;
    }

    public void setBase_Unit_Qty(String base_Unit_Qty) {
        Base_Unit_Qty = base_Unit_Qty;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPrice_Ref_Transaction_Type() {
        return Price_Ref_Transaction_Type;
    }

    public void setPrice_Ref_Transaction_Type(String price_Ref_Transaction_Type) {
        Price_Ref_Transaction_Type = price_Ref_Transaction_Type;
    }

    public String getPrice_Ref_Transaction_ID() {
        return Price_Ref_Transaction_ID;
    }

    public void setPrice_Ref_Transaction_ID(String price_Ref_Transaction_ID) {
        Price_Ref_Transaction_ID = price_Ref_Transaction_ID;
    }

    public String getDate_As_Per_Transaction() {
        return Date_As_Per_Transaction;
    }

    public void setDate_As_Per_Transaction(String date_As_Per_Transaction) {
        Date_As_Per_Transaction = date_As_Per_Transaction;
    }

    public String getPrice_As_Per_Transaction() {
        return Price_As_Per_Transaction;
    }

    public void setPrice_As_Per_Transaction(String price_As_Per_Transaction) {
        Price_As_Per_Transaction = price_As_Per_Transaction;
    }

    public String getValue_As_Per_Transaction() {
        return Value_As_Per_Transaction;
    }

    public void setValue_As_Per_Transaction(String value_As_Per_Transaction) {
        Value_As_Per_Transaction = value_As_Per_Transaction;
    }

    public String getVariance_Percent() {
        return Variance_Percent;
    }

    public void setVariance_Percent(String variance_Percent) {
        Variance_Percent = variance_Percent;
    }

    public String getPrice_Base_Currency() {
        return Price_Base_Currency;
    }

    public void setPrice_Base_Currency(String price_Base_Currency) {
        Price_Base_Currency = price_Base_Currency;
    }

    public String getRow_Total() {
        return Row_Total;
    }

    public void setRow_Total(String row_Total) {
        Row_Total = row_Total;
    }

    public String getDiscount_Type() {
        return Discount_Type;
    }

    public void setDiscount_Type(String discount_Type) {
        Discount_Type = discount_Type;
    }

    public String getDiscount_Value() {
        return Discount_Value;
    }

    public void setDiscount_Value(String discount_Value) {
        Discount_Value = discount_Value;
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

    public String getFinal_Row_Total() {
        return Final_Row_Total;
    }

    public void setFinal_Row_Total(String final_Row_Total) {
        Final_Row_Total = final_Row_Total;
    }

    public String getVoucher_Discount_Percent() {
        return Voucher_Discount_Percent;
    }

    public void setVoucher_Discount_Percent(String voucher_Discount_Percent) {
        Voucher_Discount_Percent = voucher_Discount_Percent;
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

    public String getDelivery_By_Date() {
        return Delivery_By_Date;
    }

    public void setDelivery_By_Date(String delivery_By_Date) {
        Delivery_By_Date = delivery_By_Date;
    }

    public String getPending_PO_Qty_Front() {
        return Pending_PO_Qty_Front;
    }

    public void setPending_PO_Qty_Front(String pending_PO_Qty_Front) {
        Pending_PO_Qty_Front = pending_PO_Qty_Front;
    }
}
