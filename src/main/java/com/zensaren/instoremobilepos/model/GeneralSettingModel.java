/*
 * Holds one set of general settings: text options for date format, digit grouping, rounding, first
 * day of week and financial year month, plus int values for an id, a time-zone minute value and
 * two decimal-place counts. It only stores what callers set.
 */
package com.zensaren.instoremobilepos.model;

public class GeneralSettingModel {
    /**
     * Each text option stays null until its setter is called.
     */
    String Date_Format, Digit_Group, Rounding_Off,ManHours_Rounding_Off_Employees,
            ManHours_Rounding_Off_CustomerBilling, First_Day_Of_Week, Financial_Year_Month;
    /**
     * These ints default to 0, so an unloaded object reports zero decimals and a zero minute
     * offset instead of failing.
     */
    int General_Setting_ID, TimeZone_Minute_Value, Decimal_Setting_Quantity, Decimal_Setting_Financial;

    public String getDate_Format() {
        return Date_Format;
    }

    public void setDate_Format(String date_Format) {
        Date_Format = date_Format;
    }

    public int getGeneral_Setting_ID() {
        return General_Setting_ID;
    }

    public void setGeneral_Setting_ID(int general_Setting_ID) {
        General_Setting_ID = general_Setting_ID;
    }

    public int getTimeZone_Minute_Value() {
        return TimeZone_Minute_Value;
    }

    public void setTimeZone_Minute_Value(int timeZone_Minute_Value) {
        TimeZone_Minute_Value = timeZone_Minute_Value;
    }

    public int getDecimal_Setting_Quantity() {
        return Decimal_Setting_Quantity;
    }

    public void setDecimal_Setting_Quantity(int decimal_Setting_Quantity) {
        Decimal_Setting_Quantity = decimal_Setting_Quantity;
    }

    public int getDecimal_Setting_Financial() {
        return Decimal_Setting_Financial;
    }

    public void setDecimal_Setting_Financial(int decimal_Setting_Financial) {
        Decimal_Setting_Financial = decimal_Setting_Financial;
    }

    public String getDigit_Group() {
        return Digit_Group;
    }

    public void setDigit_Group(String digit_Group) {
        Digit_Group = digit_Group;
    }

    public String getRounding_Off() {
        return Rounding_Off;
    }

    public void setRounding_Off(String rounding_Off) {
        Rounding_Off = rounding_Off;
    }

    public String getManHours_Rounding_Off_Employees() {
        return ManHours_Rounding_Off_Employees;
    }

    public void setManHours_Rounding_Off_Employees(String manHours_Rounding_Off_Employees) {
        ManHours_Rounding_Off_Employees = manHours_Rounding_Off_Employees;
    }

    public String getManHours_Rounding_Off_CustomerBilling() {
        return ManHours_Rounding_Off_CustomerBilling;
    }

    public void setManHours_Rounding_Off_CustomerBilling(String manHours_Rounding_Off_CustomerBilling) {
        ManHours_Rounding_Off_CustomerBilling = manHours_Rounding_Off_CustomerBilling;
    }

    public String getFirst_Day_Of_Week() {
        return First_Day_Of_Week;
    }

    public void setFirst_Day_Of_Week(String first_Day_Of_Week) {
        First_Day_Of_Week = first_Day_Of_Week;
    }

    public String getFinancial_Year_Month() {
        return Financial_Year_Month;
    }

    public void setFinancial_Year_Month(String financial_Year_Month) {
        Financial_Year_Month = financial_Year_Month;
    }
}
