/*
 * Keeps the POS app's login state, printer setup, device identifiers, the
 * company/branch/outlet/front hierarchy, currency and regional settings in one private
 * SharedPreferences file as flat key/value pairs. The constructor opens the file once and takes a
 * single Editor that every setter reuses. Each setter puts its value and then either commits it (a
 * synchronous write) or applies it (in memory at once, to disk in the background). Getters read
 * straight from the SharedPreferences object, which Android shares per file name within a process,
 * so values written through another PrefManager over the same file are seen here. A key that was
 * never set falls back to "", null, false or 0, depending on the getter.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences pref;
    /**
     * One editor is shared by every setter. A commit or apply in any setter therefore also writes
     * whatever another call left pending on this same editor.
     */
    SharedPreferences.Editor editor;
    /**
     * Kept only to open the preferences file in the constructor; no other method uses it.
     */
    Context _context;
    /**
     * The file belongs to this app's user ID only.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * This is the on-disk file name. If it changes, the app reads a new, empty file, and every
     * getter returns its fallback until the values are written again.
     */
    private static final String PREF_NAME = "PrefranceDataMarketPlace";

    /**
     * The string values, not the constant names, are what is stored on disk. Changing a value
     * strands any data already saved under the old key.
     */
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    private static final String KEY_USERID = "userid";
    private static final String KEY_USERNAME = "username";
    /**
     * No setter writes this key. SetLogin only removes it.
     */
    private static final String KEY_PASSWORD = "passwored";
    private static final String KEY_EMPID = "empid";
    private static final String KEY_EMPNAME = "empname";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_IS_ACTIVE = "is_active";
    private static final String KEY_PRINTER_TYPE = "printer_type";
    private static final String KEY_PAPER_TYPE = "paper_type";
    private static final String KEY_COMPANY_TYPE = "company_type";
    private static final String KEY_DEVICE_ID = "device_id";


    /**
     * Keys from here to Access_Type back getters that return null when unset, so callers of those
     * getters must check for null.
     */
    private static final String KEY_POS_ID = "POS_ID";
    private static final String KEY_POS_Name = "POS_Name";
    private static final String KEY_POS_Code = "POS_Code";
    private static final String KEY_Company_ID = "Company_ID";
    private static final String KEY_Company_Name = "Company_Name";
    private static final String KEY_Company_Short_Code = "Company_Short_Code";
    private static final String KEY_Company_Code = "Company_Code";
    private static final String KEY_Branch_ID = "Branch_ID";
    private static final String KEY_Branch_Name = "Branch_Name";
    private static final String KEY_Branch_Short_Code = "Branch_Short_Code";
    private static final String KEY_Branch_Code = "Branch_Code";
    private static final String KEY_Outlet_ID = "Outlet_ID";
    private static final String KEY_Outlet_Name = "Outlet_Name";
    private static final String KEY_Outlet_Short_Code = "Outlet_Short_Code";
    private static final String KEY_Outlet_Code = "Outlet_Code";
    private static final String KEY_Front_ID = "Front_ID";
    private static final String KEY_Front_Name = "Front_Name";
    private static final String KEY_Front_Short_Code = "Front_Short_Code";
    private static final String KEY_Front_Code = "Front_Code";
    private static final String KEY_Currency_ID = "Currency_ID";
    private static final String KEY_Currency_Name = "Currency_Name";
    private static final String KEY_Currency_Symbol = "Currency_Symbol";
    private static final String KEY_Access_Type = "Access_Type";
    /**
     * Keys from here to Max_Return_Days are read with "" as the fallback, unlike the hierarchy
     * keys above, which fall back to null.
     */
    private static final String KEY_General_Setting_ID = "General_Setting_ID";
    private static final String KEY_TimeZone_Minute_Value = "TimeZone_Minute_Value";
    private static final String KEY_Date_Format = "Date_Format";
    private static final String KEY_Digit_Group = "Digit_Group";
    private static final String KEY_Rounding_Off = "Rounding_Off";
    private static final String KEY_ManHours_Rounding_Off_Employees = "ManHours_Rounding_Off_Employees";
    private static final String KEY_ManHours_Rounding_Off_CustomerBilling = "ManHours_Rounding_Off_CustomerBilling";
    private static final String KEY_First_Day_Of_Week = "First_Day_Of_Week";
    private static final String KEY_Financial_Year_Month = "Financial_Year_Month";
    private static final String KEY_Decimal_Setting_Quantity = "Decimal_Setting_Quantity";
    private static final String KEY_Decimal_Setting_Financial = "Decimal_Setting_Financial";
    private static final String KEY_Max_Return_Days = "Max_Return_Days";


    private static final String KEY_LANGUAGE_CODE = "language_code";

    private static final String KEY_IS_SYNCED = "isSynced";
    private static final String KEY_IMEI_NO = "imei_no";
    private static final String KEY_ORD_REF_ID = "Order_Reference_ID";
    private static final String KEY_ORD_NO = "Order_number";
    private static final String KEY_BLUETOOTH = "bluetooth_avail";
    private static final String KEY_ETHERNET = "ethernet_avail";
    private static final String KEY_PAPER_SIZE = "paper_size";
    private static final String KEY_PRINTER_PACKAGE_NAME = "printer_package_name";
    private static final String KEY_PRINTER_NAME = "printer_name";
    private static final String KEY_PRINTER_CONNECTION_TYPE = "printer_conn_type";

    private static final String KEY_DOMAIN_URL = "domain_url";
    private static final String KEY_Publish_Image_URL = "Publish_Image_URL";
    private static final String KEY_Is_Cash_Declaration_Mandatory = "Is_Cash_Declaration_Mandatory";
    private static final String KEY_IS_ONLINE  = "is_online";
    private static final String KEY_Opening_Declaration_ID  = "Opening_Declaration_ID";

    private static final String KEY_CREATED_BY_POS_ID = "createdBy_pos_id";
    private static final String KEY_POS_SCREEN = "POS_Screen";
    private static final String KEY_COMPANY_LOGO = "Company_Logo";

    private static final String KEY_Cust_Id = "cust_id";
    private static final String KEY_Cust_Name = "cust_name";


    /**
     * Opens the file with MODE_PRIVATE and creates the editor once, so both fields are ready
     * before any setter or getter runs.
     */
    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * commit blocks the calling thread until the flag is on disk, so a crash right after this call
     * still leaves it stored. isSynced reads it back with false as the fallback.
     */
    public void setSynced(boolean isSync) {
        editor.putBoolean(KEY_IS_SYNCED, isSync);
        editor.commit();
    }

    public void setIMEINO(String value) {
        editor.putString(KEY_IMEI_NO, value);
        editor.commit();
    }

    public void setOrder_Ref_ID(String value) {
        editor.putString(KEY_ORD_REF_ID, value);
        editor.commit();
    }

    public void setOrder_No(String value) {
        editor.putString(KEY_ORD_NO, value);
        editor.commit();
    }

    /**
     * All four printer values are put first and written in a single commit, so a reader never sees
     * a new printer type alongside an old paper type or device id.
     */
    public void setPrinterSetting(int company_type, int printer_type, int paper_type, String device_id) {

        editor.putInt(KEY_COMPANY_TYPE, company_type);
        editor.putInt(KEY_PRINTER_TYPE, printer_type);
        editor.putInt(KEY_PAPER_TYPE, paper_type);
        editor.putString(KEY_DEVICE_ID, device_id);
        editor.commit();
        L.l("setPrinterSetting");
    }

    /**
     * Zero and "" match the fallbacks of getPrinterType, getPaperType, getCompanyType and
     * getDeviceID. After a reset, those getters return exactly what they return on a fresh
     * install.
     */
    public void resetPrinterSetting() {

        editor.putInt(KEY_COMPANY_TYPE, 0);
        editor.putInt(KEY_PRINTER_TYPE, 0);
        editor.putInt(KEY_PAPER_TYPE, 0);
        editor.putString(KEY_DEVICE_ID, "");
        editor.commit();
        L.l("setPrinterSetting");
    }

    /**
     * The password argument is never stored, and remove clears any value left under the password
     * key, so none survives a login. The login flag is set in the same commit as the user fields,
     * so isLoggedIn turns true only together with them. No getter in this class reads the value
     * stored under KEY_USERNAME.
     */
    public void SetLogin(String userid, String usernmae, String passwored, String empid, String empname, String email, String mobile, boolean is_active) {
        editor.putString(KEY_USERID, userid);
        editor.putString(KEY_USERNAME, usernmae);
        editor.remove(KEY_PASSWORD);
        editor.putString(KEY_EMPID, empid);
        editor.putString(KEY_EMPNAME, empname);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_MOBILE, mobile);
        editor.putBoolean(KEY_IS_ACTIVE, is_active);
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.commit();
    }

    /**
     * Returns false until SetLogin or setIsLoggedIn(true) runs. It also returns false after
     * logOutSession removes the key, because the fallback is false.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public boolean isSynced() {
        return pref.getBoolean(KEY_IS_SYNCED, false);
    }

    /**
     * Reads the employee-name key, so it returns the empname argument last passed to SetLogin, not
     * the usernmae argument.
     */
    public String getUsername() {
        return pref.getString(KEY_EMPNAME, "");
    }

    public String getUserId() {
        return pref.getString(KEY_USERID, "");
    }

    public String getIMEINO() {
        return pref.getString(KEY_IMEI_NO, "");
    }

    /**
     * Returns "" when no order reference has been stored.
     */
    public String getOrder_Ref_ID() {
        return pref.getString(KEY_ORD_REF_ID, "");
    }

    public String getOrder_No() {
        return pref.getString(KEY_ORD_NO, "");
    }

    public int getPrinterType() {
        return pref.getInt(KEY_PRINTER_TYPE, 0);
    }

    public int getPaperType() {
        return pref.getInt(KEY_PAPER_TYPE, 0);
    }

    public int getCompanyType() {
        return pref.getInt(KEY_COMPANY_TYPE, 0);
    }

    public String getDeviceID() {
        return pref.getString(KEY_DEVICE_ID, "");
    }

    /**
     * Only the login flag is removed. User, printer, company and settings values stay in the file,
     * and their getters keep returning them after logout.
     */
    public void logOutSession() {
        editor.remove(KEY_IS_LOGGED_IN);
        editor.commit();
    }

    /**
     * Stored as a String rather than a boolean, so callers compare text. getBluetooth returns ""
     * when nothing has been set.
     */
    public void setBluetooth(String value) {
        editor.putString(KEY_BLUETOOTH, value);
        editor.commit();
    }

    public String getBluetooth() {
        return pref.getString(KEY_BLUETOOTH, "");
    }

    /**
     * Same string-based pattern as setBluetooth. getEthernetState falls back to "".
     */
    public void setEthernetState(String value) {
        editor.putString(KEY_ETHERNET, value);
        editor.commit();
    }

    public String getEthernetState() {
        return pref.getString(KEY_ETHERNET, "");
    }

    /**
     * getLanguageCode returns "" until this has been called once, so callers must handle the case
     * where no language has been chosen.
     */
    public void setLanguageCode(String value) {
        editor.putString(KEY_LANGUAGE_CODE, value);
        editor.commit();
    }

    public String getLanguageCode() {
        return pref.getString(KEY_LANGUAGE_CODE, "");
    }

    public void setKeyPaperSize(String message) {
        editor.putString(KEY_PAPER_SIZE, message);
        editor.commit();
    }

    /**
     * Unlike most string getters here, the fallback is null, not "". Calling a method on the
     * result before setKeyPaperSize has run throws NullPointerException.
     */
    public String getKeyPaperSize() {
        return pref.getString(KEY_PAPER_SIZE, null);
    }

    /**
     * The package name, printer name and connection type are saved by separate setters with
     * separate commits. Each is read back independently, with "" as the fallback.
     */
    public void setKeyPrinterPackageName(String value) {
        editor.putString(KEY_PRINTER_PACKAGE_NAME, value);
        editor.commit();
    }

    public String getKeyPrinterPackageName() {
        return pref.getString(KEY_PRINTER_PACKAGE_NAME, "");
    }

    public void setKeyPrinterName(String value) {
        editor.putString(KEY_PRINTER_NAME, value);
        editor.commit();
    }

    public void setKeyPrinterConnType(String value) {
        editor.putString(KEY_PRINTER_CONNECTION_TYPE, value);
        editor.commit();
    }

    public String getKeyPrinterConnType() {
        return pref.getString(KEY_PRINTER_CONNECTION_TYPE, "");
    }

    public String getKeyPrinterName() {
        return pref.getString(KEY_PRINTER_NAME, "");
    }

    /**
     * apply updates the in-memory map before it returns, so getDomainUrl sees the new value at
     * once even though the disk write may still be pending. The argument is returned unchanged to
     * the caller.
     */
    public String setDomainUrl(String value) {
        editor.putString(KEY_DOMAIN_URL, value);
        editor.apply();
        // Images (ConstantClass.Image_Path_URL) come from the server the cashier set, not a fixed
        // address; SDApplication reads the stored one when the app starts.
        ConstantClass.Image_Path_URL = value;
        return value;
    }

    public String getDomainUrl() {
        return pref.getString(KEY_DOMAIN_URL, "");
    }

    /**
     * Written with apply, and the argument is handed back unchanged. getPublish_Image_URL falls
     * back to "".
     */
    public String setPublish_Image_URL(String value) {
        editor.putString(KEY_Publish_Image_URL, value);
        editor.apply();
        return value;
    }

    public String getPublish_Image_URL() {
        return pref.getString(KEY_Publish_Image_URL, "");
    }

    /**
     * The online state is kept as a String, with "" when unset. Callers decide what text counts as
     * online.
     */
    public String setIs_Online(String value) {
        editor.putString(KEY_IS_ONLINE, value);
        editor.apply();
        return value;
    }

    public String getIs_Online() {
        return pref.getString(KEY_IS_ONLINE, "");
    }

    /**
     * Uses apply, so the id is readable at once through getOpening_Declaration_ID, while the disk
     * write finishes in the background.
     */
    public void setOpening_Declaration_ID(String value) {
        editor.putString(KEY_Opening_Declaration_ID, value);
        editor.apply();
    }

    /**
     * Stored as text. getCash_Declaration_Mandatory returns "" when the flag was never set.
     */
    public void setCash_Declaration_Mandatory(String value) {
        editor.putString(KEY_Is_Cash_Declaration_Mandatory, value);
        editor.apply();
    }

    public String getCash_Declaration_Mandatory() {
        return pref.getString(KEY_Is_Cash_Declaration_Mandatory, "");
    }

    public String getOpening_Declaration_ID() {
        return pref.getString(KEY_Opening_Declaration_ID, "");
    }

    /**
     * Falls back to null, like the hierarchy getters below, not "".
     */
    public String getCreatedBy_POS_ID() {
        return pref.getString(KEY_CREATED_BY_POS_ID, null);
    }

    public void setCreatedBy_POS_ID(String value) {
        editor.putString(KEY_CREATED_BY_POS_ID, value);
        editor.commit();
    }

    /**
     * The logo value is stored and returned as one String, with null when unset. Its content is
     * whatever the caller passed to setCompany_Logo.
     */
    public String getCompany_Logo() {
        return pref.getString(KEY_COMPANY_LOGO, null);
    }

    public void setCompany_Logo(String value) {
        editor.putString(KEY_COMPANY_LOGO, value);
        editor.commit();
    }

    /**
     * Falls back to null when no screen value has been stored.
     */
    public String getPOS_Screen() {
        return pref.getString(KEY_POS_SCREEN, null);
    }

    public void setPOS_Screen(String value) {
        editor.putString(KEY_POS_SCREEN, value);
        editor.commit();
    }

    /**
     * Uses apply, whereas SetLogin uses commit. Storing false here has the same effect on
     * isLoggedIn as logOutSession removing the key.
     */
    public void setIsLoggedIn(boolean result) {
        editor.putBoolean(KEY_IS_LOGGED_IN, result);
        editor.apply();
    }

    /**
     * Returns null when unset. Getters from here through getAccess_Type share that fallback, and
     * each of their setters commits a single key.
     */
    public String getPOS_ID() {
        return pref.getString(KEY_POS_ID, null);
    }

    public void setPOS_ID(String value) {
        editor.putString(KEY_POS_ID, value);
        editor.commit();
    }

    public String getPOS_Name() {
        return pref.getString(KEY_POS_Name, null);
    }

    public void setPOS_Name(String value) {
        editor.putString(KEY_POS_Name, value);
        editor.commit();
    }

    public String getPOS_Code() {
        return pref.getString(KEY_POS_Code, null);
    }

    public void setPOS_Code(String value) {
        editor.putString(KEY_POS_Code, value);
        editor.commit();
    }


    /**
     * The four company values are saved by separate commits. If they are set one after another, a
     * reader in between can see a new company id with an old name.
     */
    public String getCompany_ID() {
        return pref.getString(KEY_Company_ID, null);
    }

    public void setCompany_ID(String value) {
        editor.putString(KEY_Company_ID, value);
        editor.commit();
    }

    public String getCompany_Name() {
        return pref.getString(KEY_Company_Name, null);
    }

    public void setCompany_Name(String value) {
        editor.putString(KEY_Company_Name, value);
        editor.commit();
    }

    public String getCompany_Short_Code() {
        return pref.getString(KEY_Company_Short_Code, null);
    }

    public void setCompany_Short_Code(String value) {
        editor.putString(KEY_Company_Short_Code, value);
        editor.commit();
    }

    public String getCompany_Code() {
        return pref.getString(KEY_Company_Code, null);
    }

    public void setCompany_Code(String value) {
        editor.putString(KEY_Company_Code, value);
        editor.commit();
    }


    /**
     * Branch values follow the same pattern as company values: a null fallback and one commit per
     * key.
     */
    public String getBranch_ID() {
        return pref.getString(KEY_Branch_ID, null);
    }

    public void setBranch_ID(String value) {
        editor.putString(KEY_Branch_ID, value);
        editor.commit();
    }

    public String getBranch_Name() {
        return pref.getString(KEY_Branch_Name, null);
    }

    public void setBranch_Name(String value) {
        editor.putString(KEY_Branch_Name, value);
        editor.commit();
    }

    public String getBranch_Short_Code() {
        return pref.getString(KEY_Branch_Short_Code, null);
    }

    public void setBranch_Short_Code(String value) {
        editor.putString(KEY_Branch_Short_Code, value);
        editor.commit();
    }

    public String getBranch_Code() {
        return pref.getString(KEY_Branch_Code, null);
    }

    public void setBranch_Code(String value) {
        editor.putString(KEY_Branch_Code, value);
        editor.commit();
    }

    /**
     * Outlet values use a null fallback and are written one key at a time.
     */
    public String getOutlet_ID() {
        return pref.getString(KEY_Outlet_ID, null);
    }

    public void setOutlet_ID(String value) {
        editor.putString(KEY_Outlet_ID, value);
        editor.commit();
    }

    public String getOutlet_Name() {
        return pref.getString(KEY_Outlet_Name, null);
    }

    public void setOutlet_Name(String value) {
        editor.putString(KEY_Outlet_Name, value);
        editor.commit();
    }

    public String getOutlet_Short_Code() {
        return pref.getString(KEY_Outlet_Short_Code, null);
    }

    public void setOutlet_Short_Code(String value) {
        editor.putString(KEY_Outlet_Short_Code, value);
        editor.commit();
    }

    public String getOutlet_Code() {
        return pref.getString(KEY_Outlet_Code, null);
    }

    public void setOutlet_Code(String value) {
        editor.putString(KEY_Outlet_Code, value);
        editor.commit();
    }

    /**
     * Front values use a null fallback and are written one key at a time.
     */
    public String getFront_ID() {
        return pref.getString(KEY_Front_ID, null);
    }

    public void setFront_ID(String value) {
        editor.putString(KEY_Front_ID, value);
        editor.commit();
    }

    public String getFront_Name() {
        return pref.getString(KEY_Front_Name, null);
    }

    public void setFront_Name(String value) {
        editor.putString(KEY_Front_Name, value);
        editor.commit();
    }

    public String getFront_Short_Code() {
        return pref.getString(KEY_Front_Short_Code, null);
    }

    public void setFront_Short_Code(String value) {
        editor.putString(KEY_Front_Short_Code, value);
        editor.commit();
    }

    public String getFront_Code() {
        return pref.getString(KEY_Front_Code, null);
    }

    public void setFront_Code(String value) {
        editor.putString(KEY_Front_Code, value);
        editor.commit();
    }


    /**
     * The currency id, name and symbol are independent keys. After only setCurrency_ID has run,
     * getCurrency_Symbol still returns null.
     */
    public String getCurrency_ID() {
        return pref.getString(KEY_Currency_ID, null);
    }

    public void setCurrency_ID(String value) {
        editor.putString(KEY_Currency_ID, value);
        editor.commit();
    }

    public String getCurrency_Name() {
        return pref.getString(KEY_Currency_Name, null);
    }

    public void setCurrency_Name(String value) {
        editor.putString(KEY_Currency_Name, value);
        editor.commit();
    }

    public String getCurrency_Symbol() {
        return pref.getString(KEY_Currency_Symbol, null);
    }

    public void setCurrency_Symbol(String value) {
        editor.putString(KEY_Currency_Symbol, value);
        editor.commit();
    }

    /**
     * Access type is kept as text, with null when unset.
     */
    public String getAccess_Type() {
        return pref.getString(KEY_Access_Type, null);
    }

    public void setAccess_Type(String value) {
        editor.putString(KEY_Access_Type, value);
        editor.commit();
    }

    /**
     * From here on, the general settings are all strings that fall back to "". Numeric ones must
     * be parsed by the caller.
     */
    public void setGeneral_Setting_ID(String value) {
        editor.putString(KEY_General_Setting_ID, value);
        editor.commit();
    }

    public String getGeneral_Setting_ID() {
        return pref.getString(KEY_General_Setting_ID, "");
    }

    /**
     * The minute offset is kept as text. For example, storing "330" returns "330", and turning it
     * into a number is left to the caller.
     */
    public void setTimeZone_Minute_Value(String value) {
        editor.putString(KEY_TimeZone_Minute_Value, value);
        editor.commit();
    }

    public String getTimeZone_Minute_Value() {
        return pref.getString(KEY_TimeZone_Minute_Value, "");
    }

    /**
     * The date format string is stored verbatim. getDate_Format returns "" if it was never set.
     */
    public void setDate_Format(String value) {
        editor.putString(KEY_Date_Format, value);
        editor.commit();
    }

    public String getDate_Format() {
        return pref.getString(KEY_Date_Format, "");
    }

    public void setDigit_Group(String value) {
        editor.putString(KEY_Digit_Group, value);
        editor.commit();
    }

    public String getDigit_Group() {
        return pref.getString(KEY_Digit_Group, "");
    }


    /**
     * The rounding setting is stored as given. This class does no rounding.
     */
    public void setRounding_Off(String value) {
        editor.putString(KEY_Rounding_Off, value);
        editor.commit();
    }

    public String getRounding_Off() {
        return pref.getString(KEY_Rounding_Off, "");
    }

    /**
     * The employee and customer-billing man-hours rounding values are two separate keys. Setting
     * one leaves the other unchanged.
     */
    public void setManHours_Rounding_Off_Employees(String value) {
        editor.putString(KEY_ManHours_Rounding_Off_Employees, value);
        editor.commit();
    }

    public String getManHours_Rounding_Off_Employees() {
        return pref.getString(KEY_ManHours_Rounding_Off_Employees, "");
    }


    public void setManHours_Rounding_Off_CustomerBilling(String value) {
        editor.putString(KEY_ManHours_Rounding_Off_CustomerBilling, value);
        editor.commit();
    }

    public String getManHours_Rounding_Off_CustomerBilling() {
        return pref.getString(KEY_ManHours_Rounding_Off_CustomerBilling, "");
    }

    /**
     * The week-start and financial-year-month values are stored as text, with "" as the fallback.
     */
    public void setFirst_Day_Of_Week(String value) {
        editor.putString(KEY_First_Day_Of_Week, value);
        editor.commit();
    }

    public String getFirst_Day_Of_Week() {
        return pref.getString(KEY_First_Day_Of_Week, "");
    }

    public void setFinancial_Year_Month(String value) {
        editor.putString(KEY_Financial_Year_Month, value);
        editor.commit();
    }

    public String getFinancial_Year_Month() {
        return pref.getString(KEY_Financial_Year_Month, "");
    }


    /**
     * Decimal settings for quantity and for financial amounts are separate keys. Each is returned
     * as the exact string that was last stored.
     */
    public void setDecimal_Setting_Quantity(String value) {
        editor.putString(KEY_Decimal_Setting_Quantity, value);
        editor.commit();
    }

    public String getDecimal_Setting_Quantity() {
        return pref.getString(KEY_Decimal_Setting_Quantity, "");
    }


    public void setDecimal_Setting_Financial(String value) {
        editor.putString(KEY_Decimal_Setting_Financial, value);
        editor.commit();
    }

    public String getDecimal_Setting_Financial() {
        return pref.getString(KEY_Decimal_Setting_Financial, "");
    }


    /**
     * The customer name and id are set by separate commits, so one can be updated without the
     * other.
     */
    public void setCust_Name(String value) {
        editor.putString(KEY_Cust_Name, value);
        editor.commit();
    }

    public String getCust_Name() {
        return pref.getString(KEY_Cust_Name, "");
    }

    public void setCust_Id(String value) {
        editor.putString(KEY_Cust_Id, value);
        editor.commit();
    }

    public String getCust_Id() {
        return pref.getString(KEY_Cust_Id, "");
    }

    /**
     * The return-day limit is stored as text. Parsing the unset fallback "" with Integer.parseInt
     * throws NumberFormatException, so callers must handle an empty value.
     */
    public void setMax_Return_Days(String value) {
        editor.putString(KEY_Max_Return_Days, value);
        editor.commit();
    }

    public String getMax_Return_Days() {
        return pref.getString(KEY_Max_Return_Days, "");
    }
}
