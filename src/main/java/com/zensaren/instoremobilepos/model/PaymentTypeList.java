/*
 * Carries one payment type row with its category, image path, name, currency details, amount,
 * split id, insert time, remark and credit limit, balance and days. All sixteen fields are
 * Strings, so amounts, serial numbers, currency values and credit figures stay as text, and any
 * conversion falls to the caller. An instance is built empty and filled through setters, or filled
 * in one step by the sixteen-argument constructor. Either way the accessors only read and write
 * fields, with no checks. Payment_Type_Sr_No is text here, while PaymentTypeMstModel keeps the
 * same value as an int, so moving data between the two needs parsing.
 */
package com.zensaren.instoremobilepos.model;

public class PaymentTypeList {
	
	/**
	 * Every field is null until set. Numeric-looking values such as Amount or Credit_Limit are
	 * kept exactly as given, so a blank or non-numeric value is stored without complaint and only
	 * fails where some caller parses it.
	 */
	private String Payment_Type_ID,Payment_Category_Code,Image_Path,Payment_Type_Name,
	Currency_ID,Payment_Type_Sr_No,Currency_Code,Base_Currency_Value,Currency_Symbol,Amount,Sales_Invoice_Split_ID,InsertTime,Remark,Credit_Limit,Credit_Balance,Credit_Days;
	
	  /**
	   * Leaves all sixteen fields null, so every getter returns null until the matching setter has
	   * been called.
	   */
	  public PaymentTypeList()
	  {
		  
	  }
	  
	  /**
	   * Arguments are assigned by position, in the same order as the field declaration. Because
	   * every parameter is a String, swapping two arguments still compiles and quietly stores each
	   * value in the wrong field.
	   */
	  public PaymentTypeList(String Payment_Type_ID,String Payment_Category_Code,String Image_Path,String Payment_Type_Name,
				String Currency_ID,String Payment_Type_Sr_No,String Currency_Code,String Base_Currency_Value,String Currency_Symbol,String Amount,String Sales_Invoice_Split_ID,String InsertTime,String Remark,String Credit_Limit,String Credit_Balance,String Credit_Days)
		    {
		    	// Only runs Object's no-argument constructor, which Java runs implicitly anyway,
		    	// so it does not affect the fields.
		    	super();
		    	this.Payment_Type_ID=Payment_Type_ID;
		    	this.Payment_Category_Code=Payment_Category_Code;
		    	this.Image_Path=Image_Path;
		    	this.Payment_Type_Name=Payment_Type_Name;
		    	this.Currency_ID=Currency_ID;
		    	this.Payment_Type_Sr_No=Payment_Type_Sr_No;
		    	this.Currency_Code=Currency_Code;
		    	this.Base_Currency_Value=Base_Currency_Value;
		    	this.Currency_Symbol=Currency_Symbol;
		    	this.Amount=Amount;
		    	this.Sales_Invoice_Split_ID=Sales_Invoice_Split_ID;
		    	this.InsertTime=InsertTime;
		    	this.Remark=Remark;
		    	this.Credit_Limit=Credit_Limit;
		    	this.Credit_Balance=Credit_Balance;
		    	this.Credit_Days=Credit_Days;
		    	   
		    }
			
	public String getPayment_Type_ID() {
		return Payment_Type_ID;
	}
	/**
	 * Java names are case-sensitive, so the lower-case parameter does not shadow the field and
	 * this bare assignment writes the field; the other setters rely on the same rule.
	 */
	public void setPayment_Type_ID(String payment_Type_ID) {
		Payment_Type_ID = payment_Type_ID;
	}
	public String getPayment_Category_Code() {
		return Payment_Category_Code;
	}
	public void setPayment_Category_Code(String payment_Category_Code) {
		Payment_Category_Code = payment_Category_Code;
	}
	public String getImage_Path() {
		return Image_Path;
	}
	public void setImage_Path(String image_Path) {
		Image_Path = image_Path;
	}
	public String getPayment_Type_Name() {
		return Payment_Type_Name;
	}
	public void setPayment_Type_Name(String payment_Type_Name) {
		Payment_Type_Name = payment_Type_Name;
	}
	public String getCurrency_ID() {
		return Currency_ID;
	}
	public void setCurrency_ID(String currency_ID) {
		Currency_ID = currency_ID;
	}
	public String getPayment_Type_Sr_No() {
		return Payment_Type_Sr_No;
	}
	public void setPayment_Type_Sr_No(String payment_Type_Sr_No) {
		Payment_Type_Sr_No = payment_Type_Sr_No;
	}
	public String getCurrency_Code() {
		return Currency_Code;
	}
	public void setCurrency_Code(String currency_Code) {
		Currency_Code = currency_Code;
	}
	public String getBase_Currency_Value() {
		return Base_Currency_Value;
	}
	public void setBase_Currency_Value(String base_Currency_Value) {
		Base_Currency_Value = base_Currency_Value;
	}
	public String getCurrency_Symbol() {
		return Currency_Symbol;
	}
	public void setCurrency_Symbol(String currency_Symbol) {
		Currency_Symbol = currency_Symbol;
	}
	/**
	 * Returns the amount text as stored, which may be null or empty; the class does no numeric
	 * handling.
	 */
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getSales_Invoice_Split_ID() {
		return Sales_Invoice_Split_ID;
	}
	public void setSales_Invoice_Split_ID(String sales_Invoice_Split_ID) {
		Sales_Invoice_Split_ID = sales_Invoice_Split_ID;
	}
	public String getInsertTime() {
		return InsertTime;
	}
	public void setInsertTime(String insertTime) {
		InsertTime = insertTime;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getCredit_Limit() {
		return Credit_Limit;
	}
	public void setCredit_Limit(String credit_Limit) {
		Credit_Limit = credit_Limit;
	}
	public String getCredit_Balance() {
		return Credit_Balance;
	}
	public void setCredit_Balance(String credit_Balance) {
		Credit_Balance = credit_Balance;
	}
	public String getCredit_Days() {
		return Credit_Days;
	}
	public void setCredit_Days(String credit_Days) {
		Credit_Days = credit_Days;
	}
	
	
}
