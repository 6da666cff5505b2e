/*
 * Holds one financial year entry: an int id, plus a code, a value and a from/to date pair, all as
 * Strings with no format check.
 */
package com.zensaren.instoremobilepos.model;

public class FinancialYearTableModel {
    int Financial_Year_ID;
    /**
     * The dates are plain text. Nothing here checks that From_Date comes before To_Date.
     */
    String Financial_Year_Code, Financial_Year_Value, From_Date, To_Date;

    public int getFinancial_Year_ID() {
        return Financial_Year_ID;
    }

    public void setFinancial_Year_ID(int financial_Year_ID) {
        Financial_Year_ID = financial_Year_ID;
    }

    public String getFinancial_Year_Code() {
        return Financial_Year_Code;
    }

    public void setFinancial_Year_Code(String financial_Year_Code) {
        Financial_Year_Code = financial_Year_Code;
    }

    public String getFinancial_Year_Value() {
        return Financial_Year_Value;
    }

    public void setFinancial_Year_Value(String financial_Year_Value) {
        Financial_Year_Value = financial_Year_Value;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }
}
