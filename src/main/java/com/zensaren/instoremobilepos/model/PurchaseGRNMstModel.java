/*
 * Carries the header of one goods receipt as a mutable bean: eleven int fields and twenty-nine
 * String fields, each behind a getter/setter pair that only reads or assigns. Purchase_GRN_ID is a
 * String here, as in the line, per-unit and tax models that repeat it, so the header value can be
 * copied to them unchanged. Amounts, rounding values and status are free text, and no method
 * derives one field from another.
 */
package com.zensaren.instoremobilepos.model;

/**
 * With no constructor declared, every int field starts at 0 and every String field at null. No
 * equals or hashCode exists, so instances compare by identity only.
 */
public class PurchaseGRNMstModel {

	/**
	 * Is_Active and Is_Final_Approved are ints, not booleans. Their setters accept any value, such
	 * as 2 or -1, without narrowing it to 0 or 1.
	 */
	int Credit_Days,Delivered_At_Front_ID,Currency_ID,
	Is_Active,Is_Final_Approved,CreatedBy_Company_ID,CreatedBy_Branch_ID,
	CreatedBy_Outlet_ID,CreatedBy_Front_ID,CreatedBy_POS_ID,Financial_Year_ID;
	/**
	 * All twenty-nine of these fields are Strings, including the amounts and dates. No format is
	 * enforced, so "2024-1-5" and an empty string are stored exactly as given.
	 */
	String Purchase_GRN_ID,Purchase_GRN_Date,Purchase_GRN_No,Purchase_GRN_Against_Type,Purchase_GRN_Against_ID,
			Supplier_ID, Supplier_Address_Type, Supplier_Challan_No, Credit_Limit,Delivery_At,Customer_ID,Customer_Address_ID,Total_Amount,
			Discount_Type,Discount_Value, GRN_Discount, Gross_Amount,Rounding_Gross_Amt,Tax_Plan_ID,
			Total_Tax_Amount,Rounding_Tax_Amt,Net_Amount,Rounding_Net_Amt,GRN_Status,Used_In_Transaction_Type,
			CreatedBy_User_ID,Created_Date,ModifiedBy_User_ID,Modified_Date;
	public int getCredit_Days() {
		return Credit_Days;
	}
	public void setCredit_Days(int credit_Days) {
		Credit_Days = credit_Days;
	}
	public int getDelivered_At_Front_ID() {
		return Delivered_At_Front_ID;
	}
	public void setDelivered_At_Front_ID(int delivered_At_Front_ID) {
		Delivered_At_Front_ID = delivered_At_Front_ID;
	}
	public int getCurrency_ID() {
		return Currency_ID;
	}
	public void setCurrency_ID(int currency_ID) {
		Currency_ID = currency_ID;
	}
	public int getIs_Active() {
		return Is_Active;
	}
	public void setIs_Active(int is_Active) {
		Is_Active = is_Active;
	}
	public int getIs_Final_Approved() {
		return Is_Final_Approved;
	}
	public void setIs_Final_Approved(int is_Final_Approved) {
		Is_Final_Approved = is_Final_Approved;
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
	public int getCreatedBy_POS_ID() {
		return CreatedBy_POS_ID;
	}
	public void setCreatedBy_POS_ID(int createdBy_POS_ID) {
		CreatedBy_POS_ID = createdBy_POS_ID;
	}
	public int getFinancial_Year_ID() {
		return Financial_Year_ID;
	}
	public void setFinancial_Year_ID(int financial_Year_ID) {
		Financial_Year_ID = financial_Year_ID;
	}
	/**
	 * Purchase_GRN_ID is the value the other GRN models repeat in their own Purchase_GRN_ID
	 * fields. This header does not hold references to those line records.
	 */
	public String getPurchase_GRN_ID() {
		return Purchase_GRN_ID;
	}
	public void setPurchase_GRN_ID(String purchase_GRN_ID) {
		Purchase_GRN_ID = purchase_GRN_ID;
	}
	public String getPurchase_GRN_Date() {
		return Purchase_GRN_Date;
	}
	public void setPurchase_GRN_Date(String purchase_GRN_Date) {
		Purchase_GRN_Date = purchase_GRN_Date;
	}
	public String getPurchase_GRN_No() {
		return Purchase_GRN_No;
	}
	public void setPurchase_GRN_No(String purchase_GRN_No) {
		Purchase_GRN_No = purchase_GRN_No;
	}
	public String getPurchase_GRN_Against_Type() {
		return Purchase_GRN_Against_Type;
	}
	public void setPurchase_GRN_Against_Type(String purchase_GRN_Against_Type) {
		Purchase_GRN_Against_Type = purchase_GRN_Against_Type;
	}
	public String getPurchase_GRN_Against_ID() {
		return Purchase_GRN_Against_ID;
	}
	public void setPurchase_GRN_Against_ID(String purchase_GRN_Against_ID) {
		Purchase_GRN_Against_ID = purchase_GRN_Against_ID;
	}
	public String getSupplier_ID() {
		return Supplier_ID;
	}
	public void setSupplier_ID(String supplier_ID) {
		Supplier_ID = supplier_ID;
	}
	public String getSupplier_Address_Type() {
		return Supplier_Address_Type;
	}
	public void setSupplier_Address_Type(String supplier_Address_Type) {
		Supplier_Address_Type = supplier_Address_Type;
	}
	public String getSupplier_Challan_No() {
		return Supplier_Challan_No;
	}
	public void setSupplier_Challan_No(String supplier_Challan_No) {
		Supplier_Challan_No = supplier_Challan_No;
	}
	public String getCredit_Limit() {
		return Credit_Limit;
	}
	public void setCredit_Limit(String credit_Limit) {
		Credit_Limit = credit_Limit;
	}
	public String getDelivery_At() {
		return Delivery_At;
	}
	public void setDelivery_At(String delivery_At) {
		Delivery_At = delivery_At;
	}
	public String getCustomer_ID() {
		return Customer_ID;
	}
	public void setCustomer_ID(String customer_ID) {
		Customer_ID = customer_ID;
	}
	public String getCustomer_Address_ID() {
		return Customer_Address_ID;
	}
	public void setCustomer_Address_ID(String customer_Address_ID) {
		Customer_Address_ID = customer_Address_ID;
	}
	public String getTotal_Amount() {
		return Total_Amount;
	}
	/**
	 * Total_Amount, Gross_Amount, Net_Amount and the three Rounding_ amounts are independent
	 * fields. Changing one does not recalculate any other, so the caller must keep them
	 * consistent.
	 */
	public void setTotal_Amount(String total_Amount) {
		Total_Amount = total_Amount;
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
	public String getGRN_Discount() {
		return GRN_Discount;
	}
	/**
	 * GRN_Discount is held apart from Discount_Type and Discount_Value. Setting either of those
	 * leaves GRN_Discount as it was.
	 */
	public void setGRN_Discount(String gRN_Discount) {
		GRN_Discount = gRN_Discount;
	}
	public String getGross_Amount() {
		return Gross_Amount;
	}
	public void setGross_Amount(String gross_Amount) {
		Gross_Amount = gross_Amount;
	}
	public String getRounding_Gross_Amt() {
		return Rounding_Gross_Amt;
	}
	public void setRounding_Gross_Amt(String rounding_Gross_Amt) {
		Rounding_Gross_Amt = rounding_Gross_Amt;
	}
	public String getTax_Plan_ID() {
		return Tax_Plan_ID;
	}
	public void setTax_Plan_ID(String tax_Plan_ID) {
		Tax_Plan_ID = tax_Plan_ID;
	}
	public String getTotal_Tax_Amount() {
		return Total_Tax_Amount;
	}
	public void setTotal_Tax_Amount(String total_Tax_Amount) {
		Total_Tax_Amount = total_Tax_Amount;
	}
	public String getRounding_Tax_Amt() {
		return Rounding_Tax_Amt;
	}
	public void setRounding_Tax_Amt(String rounding_Tax_Amt) {
		Rounding_Tax_Amt = rounding_Tax_Amt;
	}
	public String getNet_Amount() {
		return Net_Amount;
	}
	public void setNet_Amount(String net_Amount) {
		Net_Amount = net_Amount;
	}
	public String getRounding_Net_Amt() {
		return Rounding_Net_Amt;
	}
	public void setRounding_Net_Amt(String rounding_Net_Amt) {
		Rounding_Net_Amt = rounding_Net_Amt;
	}
	public String getGRN_Status() {
		return GRN_Status;
	}
	/**
	 * GRN_Status and Used_In_Transaction_Type accept any text. No set of allowed values is
	 * enforced here.
	 */
	public void setGRN_Status(String gRN_Status) {
		GRN_Status = gRN_Status;
	}
	public String getUsed_In_Transaction_Type() {
		return Used_In_Transaction_Type;
	}
	public void setUsed_In_Transaction_Type(String used_In_Transaction_Type) {
		Used_In_Transaction_Type = used_In_Transaction_Type;
	}
	public String getCreatedBy_User_ID() {
		return CreatedBy_User_ID;
	}
	/**
	 * CreatedBy_User_ID is a String, unlike the int CreatedBy_ company, branch, outlet, front and
	 * POS IDs. Copying between these fields therefore needs a conversion.
	 */
	public void setCreatedBy_User_ID(String createdBy_User_ID) {
		CreatedBy_User_ID = createdBy_User_ID;
	}
	public String getCreated_Date() {
		return Created_Date;
	}
	public void setCreated_Date(String created_Date) {
		Created_Date = created_Date;
	}
	public String getModifiedBy_User_ID() {
		return ModifiedBy_User_ID;
	}
	/**
	 * Setting the ModifiedBy and Modified_Date values leaves CreatedBy_User_ID and Created_Date
	 * untouched. Nothing here stamps either date automatically.
	 */
	public void setModifiedBy_User_ID(String modifiedBy_User_ID) {
		ModifiedBy_User_ID = modifiedBy_User_ID;
	}
	public String getModified_Date() {
		return Modified_Date;
	}
	public void setModified_Date(String modified_Date) {
		Modified_Date = modified_Date;
	}

          
}
