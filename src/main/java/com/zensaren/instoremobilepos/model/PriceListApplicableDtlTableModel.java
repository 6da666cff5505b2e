/*
 * Holds one applicability row of a price list: an int row id, the price list id, an applicability
 * value and a from and to time, all set and read through plain accessors.
 */
package com.zensaren.instoremobilepos.model;

public class PriceListApplicableDtlTableModel {

	/**
	 * An int, so an unset row reports 0 here rather than null.
	 */
	int Price_List_Applicable_ID;
	String Price_List_ID;
	String Price_List_Applicable;
	/**
	 * From_Time and To_Time are free text. Nothing here parses them or checks that From_Time comes
	 * before To_Time.
	 */
	String From_Time;
	String To_Time;

    public int getPrice_List_Applicable_ID() {
        return Price_List_Applicable_ID;
    }

    public void setPrice_List_Applicable_ID(int price_List_Applicable_ID) {
        Price_List_Applicable_ID = price_List_Applicable_ID;
    }

    public String getPrice_List_ID() {
        return Price_List_ID;
    }

    public void setPrice_List_ID(String price_List_ID) {
        Price_List_ID = price_List_ID;
    }

    public String getPrice_List_Applicable() {
        return Price_List_Applicable;
    }

    public void setPrice_List_Applicable(String price_List_Applicable) {
        Price_List_Applicable = price_List_Applicable;
    }

    public String getFrom_Time() {
        return From_Time;
    }

    public void setFrom_Time(String from_Time) {
        From_Time = from_Time;
    }

    public String getTo_Time() {
        return To_Time;
    }

    public void setTo_Time(String to_Time) {
        To_Time = to_Time;
    }
}
