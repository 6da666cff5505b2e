/*
 * Holds one conversion entry: a currency ID, an effective-from and effective-to pair, and the base
 * currency value. The class has plain accessors and no conversion logic of its own.
 */
package com.zensaren.instoremobilepos.model;

public class POSCurrencyConvertionMstModel {
	/*Fields*/
	int Currency_Convertion_ID;
	/**
	 * The range bounds are ints, and nothing here checks that the start is not after the end.
	 */
	int Effective_From_DT;
	int Effective_To_DT;
	int Currency_ID;
	/**
	 * The base currency value is text, so callers parse it before any arithmetic.
	 */
	String Base_Currency_Value;
	
	/*Getter and Setter*/
	public int getCurrency_Convertion_ID() {
		return Currency_Convertion_ID;
	}
	public void setCurrency_Convertion_ID(int value) {
		this.Currency_Convertion_ID = value;
	}
	
	public int getEffective_From_DT() {
		return Effective_From_DT;
	}
	public void setEffective_From_DT(int value) {
		this.Effective_From_DT = value;
	}
	
	public int getEffective_To_DT() {
		return Effective_To_DT;
	}
	public void setEffective_To_DT(int value) {
		this.Effective_To_DT = value;
	}
	
	public int getCurrency_ID() {
		return Currency_ID;
	}
	public void setCurrency_ID(int value){
		this.Currency_ID = value;
	}
	
	public String getBase_Currency_Value() {
		return Base_Currency_Value;
	}
	public void setBase_Currency_Value(String value) {
		this.Base_Currency_Value = value;
	}
	
}//end class
