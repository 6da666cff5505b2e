/*
 * Groups one order number with its advance, part-adjustment, available-advance and adjusted
 * amounts plus an amount-detail string, all kept as text, together with a list of
 * SalesReserveMstListForPendingModel entries.
 */
package com.zensaren.instoremobilepos.model;

import java.util.ArrayList;

public class PendingProductDeliverdItem {

	String Order_No, Advance_Amount, Part_Adjustment,
			Available_Advance_Amount, Adjusted_Amount, Adj_Amt_Dtl;

	/**
	 * Starts null, so a caller must set a list before iterating what the getter returns.
	 */
	ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModels;

	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this
	 * object's list.
	 */
	public ArrayList<SalesReserveMstListForPendingModel> getSalesReserveMstListForPendingModels() {
		return salesReserveMstListForPendingModels;
	}

	/**
	 * Stores the given reference without copying, so the caller and this object share one list
	 * afterwards.
	 */
	public void setSalesReserveMstListForPendingModels(
			ArrayList<SalesReserveMstListForPendingModel> salesReserveMstListForPendingModels) {
		this.salesReserveMstListForPendingModels = salesReserveMstListForPendingModels;
	}

	public String getOrder_No() {
		return Order_No;
	}

	public void setOrder_No(String order_No) {
		Order_No = order_No;
	}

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

}
