package com.zensaren.instoremobilepos.model;

public class PrintersListItem {
	
	String strPrinterName, strPrinterValue, strPrinterType;

	public String getStrPrinterName() {
		return strPrinterName;
	}

	public void setStrPrinterName(String strPrinterName) {
		this.strPrinterName = strPrinterName;
	}

	public String getStrPrinterType() {
		return strPrinterType;
	}

	public void setStrPrinterType(String strPrinterType) {
		this.strPrinterType = strPrinterType;
	}

	public String getStrPrinterValue() {
		return strPrinterValue;
	}

	public void setStrPrinterValue(String strPrinterValue) {
		this.strPrinterValue = strPrinterValue;
	}

	

}
