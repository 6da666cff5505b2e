/*
 * Holds one quantity-tracking row tied to a transaction and a product specification combination,
 * as mutable fields behind getters and setters. Identifier fields are ints that start at 0.
 * Transaction details, quantities and dates are strings that start null and pass through with no
 * parsing or checks. The class has only Java's implicit no-argument constructor, so an instance is
 * filled one setter at a time.
 */
package com.zensaren.instoremobilepos.model;

public class ProductNonSettledQuantityDtl {
    /**
     * The two leading IDs are ints, while Product_ID and Transaction_ID further down are strings,
     * so the two groups are set and compared with different types.
     */
    int Product_NonSettled_Quantity_ID;
    int Product_Specification_Combination_ID;
    /**
     * The CreatedBy_ ints and Created_User_ID hold the creator's company, branch, outlet, front
     * and user as numbers; each stays 0 until its setter is called.
     */
    int CreatedBy_Company_ID;
    int CreatedBy_Branch_ID;
    int CreatedBy_Outlet_ID;
    int CreatedBy_Front_ID;
    int Created_User_ID;
    /**
     * Sys_Date, Transaction_Date and Created_DT are plain strings, and no date format is enforced
     * here.
     */
    String Sys_Date;
    String Transaction_Type;
    String Transaction_Name;
    String Transaction_ID;
    String Transaction_Number;
    String Transaction_Date;
    String Product_ID;
    /**
     * Quantities are strings, so any arithmetic on them needs parsing first.
     */
    String Transaction_Qty;
    String Transaction_Unit_ID;
    /**
     * Non_Settled_Qty and Pending_Non_Settled_Qty are separate fields; setting one never updates
     * the other.
     */
    String Non_Settled_Qty;
    String Pending_Non_Settled_Qty;
    String Created_DT;

    public int getProduct_NonSettled_Quantity_ID() {
        return Product_NonSettled_Quantity_ID;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would only write the parameter back to itself and the field would stay 0.
     */
    public void setProduct_NonSettled_Quantity_ID(int Product_NonSettled_Quantity_ID) {
      this.Product_NonSettled_Quantity_ID = Product_NonSettled_Quantity_ID;
    }

    public int getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    /**
     * The parameter shadows the field here as well, so this. is what directs the value to the
     * field.
     */
    public void setProduct_Specification_Combination_ID(int Product_Specification_Combination_ID) {
        this.Product_Specification_Combination_ID = Product_Specification_Combination_ID;
    }
    public int getCreatedBy_Company_ID() {
        return CreatedBy_Company_ID;
    }

    public void setCreatedBy_Company_ID(int createdBy_Company_ID) {
        CreatedBy_Company_ID = createdBy_Company_ID;
    }

    public int getCreatedBy_Branch_ID() {
        return CreatedBy_Branch_ID;
    }

    public void setCreatedBy_Branch_ID(int createdBy_Branch_ID) {
        CreatedBy_Branch_ID = createdBy_Branch_ID;
    }

    public int getCreatedBy_Outlet_ID() {
        return CreatedBy_Outlet_ID;
    }

    public void setCreatedBy_Outlet_ID(int createdBy_Outlet_ID) {
        CreatedBy_Outlet_ID = createdBy_Outlet_ID;
    }

    public int getCreatedBy_Front_ID() {
        return CreatedBy_Front_ID;
    }

    public void setCreatedBy_Front_ID(int createdBy_Front_ID) {
        CreatedBy_Front_ID = createdBy_Front_ID;
    }

    public int getCreated_User_ID() {
        return Created_User_ID;
    }

    public void setCreated_User_ID(int created_User_ID) {
        Created_User_ID = created_User_ID;
    }

    public String getSys_Date() {
        return Sys_Date;
    }

    public void setSys_Date(String sys_Date) {
        Sys_Date = sys_Date;
    }

    public String getTransaction_Type() {
        return Transaction_Type;
    }

    public void setTransaction_Type(String transaction_Type) {
        Transaction_Type = transaction_Type;
    }

    public String getTransaction_Name() {
        return Transaction_Name;
    }

    public void setTransaction_Name(String transaction_Name) {
        Transaction_Name = transaction_Name;
    }

    public String getTransaction_ID() {
        return Transaction_ID;
    }

    public void setTransaction_ID(String transaction_ID) {
        Transaction_ID = transaction_ID;
    }

    public String getTransaction_Number() {
        return Transaction_Number;
    }

    public void setTransaction_Number(String transaction_Number) {
        Transaction_Number = transaction_Number;
    }

    public String getTransaction_Date() {
        return Transaction_Date;
    }

    /**
     * The parameter name here differs from the field, so this. is optional.
     */
    public void setTransaction_Date(String transaction_Date) {
        this.Transaction_Date = transaction_Date;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getTransaction_Qty() {
        return Transaction_Qty;
    }

    /**
     * The value is stored verbatim, including null or empty text.
     */
    public void setTransaction_Qty(String transaction_Qty) {
        Transaction_Qty = transaction_Qty;
    }

    public String getTransaction_Unit_ID() {
        return Transaction_Unit_ID;
    }

    public void setTransaction_Unit_ID(String transaction_Unit_ID) {
        Transaction_Unit_ID = transaction_Unit_ID;
    }

    public String getNon_Settled_Qty() {
        return Non_Settled_Qty;
    }

    public void setNon_Settled_Qty(String non_Settled_Qty) {
        Non_Settled_Qty = non_Settled_Qty;
    }

    public String getPending_Non_Settled_Qty() {
        return Pending_Non_Settled_Qty;
    }

    public void setPending_Non_Settled_Qty(String pending_Non_Settled_Qty) {
        Pending_Non_Settled_Qty = pending_Non_Settled_Qty;
    }

    public String getCreated_DT() {
        return Created_DT;
    }

    /**
     * Created_DT is independent of Sys_Date and Transaction_Date; no setter fills one field from
     * another.
     */
    public void setCreated_DT(String created_DT) {
        Created_DT = created_DT;
    }
}
