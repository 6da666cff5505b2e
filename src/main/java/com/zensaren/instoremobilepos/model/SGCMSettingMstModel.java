/*
 * Holds six int and six String settings in package-access fields, behind getter and setter pairs
 * and with no logic. Ints read 0 and Strings null until set, and no setter validates its argument.
 * SGCM_ID, Increment_Number, From_Date and To_Date share name and type with SGCMSettingDtlModel,
 * so values copied between the two need no conversion.
 */
package com.zensaren.instoremobilepos.model;

public class SGCMSettingMstModel {
	int SGCM_ID;
	int Module_ID;
	int Is_Terminalwise;
	/**
	 * No method here advances Increment_Number; it changes only through setIncrement_Number or
	 * direct field access.
	 */
	int Increment_Number;
	int From_Date;
	int To_Date;
	String Form_Key;
	String Define_Code;
	/**
	 * Define_Code, Separator, SGCM_Seq and SGCM_Format are separate Strings; nothing here joins or
	 * formats them together.
	 */
	String Separator;
	String SGCM_Seq;
	String Increment_Type;
	String SGCM_Format;

	public int getSGCM_ID() {
		return SGCM_ID;
	}

	public void setSGCM_ID(int sGCM_ID) {
		SGCM_ID = sGCM_ID;
	}

	public int getModule_ID() {
		return Module_ID;
	}

	public void setModule_ID(int module_ID) {
		Module_ID = module_ID;
	}

	public int getIs_Terminalwise() {
		return Is_Terminalwise;
	}

	public void setIs_Terminalwise(int is_Terminalwise) {
		Is_Terminalwise = is_Terminalwise;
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

	public String getForm_Key() {
		return Form_Key;
	}

	public void setForm_Key(String form_Key) {
		Form_Key = form_Key;
	}

	public String getDefine_Code() {
		return Define_Code;
	}

	public void setDefine_Code(String define_Code) {
		Define_Code = define_Code;
	}

	public String getSeparator() {
		return Separator;
	}

	public void setSeparator(String separator) {
		Separator = separator;
	}

	public String getSGCM_Seq() {
		return SGCM_Seq;
	}

	public void setSGCM_Seq(String sGCM_Seq) {
		SGCM_Seq = sGCM_Seq;
	}

	public String getSGCM_Format() {
		return SGCM_Format;
	}

	public void setSGCM_Format(String sGCM_Format) {
		SGCM_Format = sGCM_Format;
	}

	public String getIncrement_Type() {
		return Increment_Type;
	}

	public void setIncrement_Type(String increment_Type) {
		Increment_Type = increment_Type;
	}

}
