/*
 * Holds six int fields behind getter and setter pairs with no logic; each reads 0 until set, so an
 * unset ID looks the same as an ID of 0.
 */
package com.zensaren.instoremobilepos.model;

public class SGCMSettingDtlModel {
	int SGCM_Dtl_ID;
	int SGCM_ID;
	int Financial_Year_ID;
	int Increment_Number;
	/**
	 * From_Date and To_Date are plain ints; nothing here checks that From_Date does not exceed
	 * To_Date.
	 */
	int From_Date;
	int To_Date;

	public int getSGCM_Dtl_ID() {
		return SGCM_Dtl_ID;
	}

	public void setSGCM_Dtl_ID(int sGCM_Dtl_ID) {
		SGCM_Dtl_ID = sGCM_Dtl_ID;
	}

	public int getSGCM_ID() {
		return SGCM_ID;
	}

	public void setSGCM_ID(int sGCM_ID) {
		SGCM_ID = sGCM_ID;
	}

	public int getIncrement_Number() {
		return Increment_Number;
	}

	public void setIncrement_Number(int increment_Number) {
		Increment_Number = increment_Number;
	}

	public int getFrom_Date() {
		return From_Date;
	}

	public void setFrom_Date(int from_Date) {
		From_Date = from_Date;
	}

	public int getTo_Date() {
		return To_Date;
	}

	public void setTo_Date(int to_Date) {
		To_Date = to_Date;
	}

	public int getFinancial_Year_ID() {
		return Financial_Year_ID;
	}

	public void setFinancial_Year_ID(int financial_Year_ID) {
		Financial_Year_ID = financial_Year_ID;
	}

}
