/*
 * Builds the app's local SQLite database for a point-of-sale terminal through an SQLiteOpenHelper
 * subclass. Callers normally get one cached helper from sharedInstance. The Android framework
 * calls onCreate the first time the file is opened; it issues one CREATE TABLE per table, covering
 * settings, users, products, prices, customers, orders, taxes, sales invoices, payments, cash
 * collection, purchasing and stock movement. When DB_VERSION is raised above the version stored in
 * an existing file, the framework calls onUpgrade, which drops tables by name. Both callbacks run
 * inside a transaction the framework opens, so a statement that throws rolls back that whole step.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opening is lazy: the constructor only records the file name and version. The file is created or
 * upgraded on the first getReadableDatabase or getWritableDatabase call on an instance, so a
 * schema error surfaces there and not at construction.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	Context context;
	/**
	 * File name handed to the framework, which places it in the app's private databases directory.
	 * Being public, other code can use it to locate the same file, for example to delete it so
	 * onCreate runs again.
	 */
	public static final String DB_NAME = "MarketPlaceDB.db";
	/**
	 * Compared with the version stored in the file. A file with no version gets onCreate, and a
	 * stored value lower than this gets onUpgrade. A higher stored value makes the framework call
	 * onDowngrade, whose default implementation throws.
	 */
	private static final int DB_VERSION = 1;
	/**
	 * Lazily filled cache used by sharedInstance; it holds the helper built from whichever Context
	 * the first caller passed.
	 */
	private static DatabaseHelper holder;

	/**
	 * Returns the cached helper, building it on the first call only. Later calls ignore their
	 * context argument, so callers share one helper and the single SQLiteDatabase it caches.
	 * Example: a first call with context A builds helper A, and a later call with context B still
	 * returns helper A.
	 */
	public static DatabaseHelper sharedInstance(Context context) {
		// Null only before the first call. Construction does not open the file, so this branch
		// cannot fail on schema errors.
		if (holder == null)
			holder = new DatabaseHelper(context);
		return holder;
	}

	/**
	 * Public, so code can also build helpers outside the cache; each such helper opens its own
	 * handle on the same file name.
	 */
	public DatabaseHelper(Context context) {
		// The null argument selects the default cursor factory.
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/**
	 * Runs only when the file has no stored version yet, inside the framework's transaction,
	 * executing the statements in the order written. None uses IF NOT EXISTS, so an existing table
	 * makes execSQL throw and rolls back every table created before it. No statement declares
	 * REFERENCES, so SQLite does not enforce links between tables, such as order lines pointing at
	 * a Product_ID.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Has no primary key, so the same code, name and type can be inserted any number of times.
		// Rows differ only by their values and the implicit rowid.
		db.execSQL("create table tbl_default_values ( defailt_id integer, " +
				"default_code Text , " +
				"default_name Text, " +
				"default_type Text )");

		// No key here either. Sequence_No and Max_Payment_Type_Allowed are plain integers with no
		// range or uniqueness check at the schema level.
		db.execSQL("create table tbl_POS_Payment_Category_Mst ( " +
				"Payment_Category_ID integer, " +
				"Payment_Category_Name Text , " +
				"Payment_Category_Code Text, " +
				"Image_Path Text , " +
				"Sequence_No integer, " +
				"Max_Payment_Type_Allowed integer " +
				")");

		// The Is_ columns here and throughout are declared integer because SQLite has no boolean
		// type. The schema does not restrict them to 0 and 1.
		db.execSQL("create table tbl_POS_Account_Transaction_Type_Mst ( " +
				"Account_Transaction_Type_ID integer, " +
				"Serial_No integer , " +
				"Is_Fixed_Debit_Account integer, " +
				"Fixed_Debit_Account_ID integer , " +
				"Is_Fixed_Credit_Account integer, " +
				"Fixed_Credit_Account_ID integer " +
				")");

		// The only AUTOINCREMENT key in the schema. SQLite assigns Sync_Table_ID when it is
		// omitted and, because of AUTOINCREMENT, never reuses a value after a delete, keeping its
		// counter in sqlite_sequence. Table_Name is not unique, so one table name can have several
		// rows.
		db.execSQL("create table tbl_Sync_Table_Mst ( " +
				"Sync_Table_ID integer primary key autoincrement, " +
				"Table_Name Text , " +
				"Last_Sync_Date integer " +
				")");

		// POS_ID, a lone integer primary key, aliases the rowid. Inserting an existing POS_ID
		// fails with a constraint error unless a conflict strategy such as replace is requested,
		// and omitting it lets SQLite pick the next free value. Company, branch, outlet and front
		// names sit beside their IDs, so the terminal's identity can be read without joins.
		db.execSQL("create table tbl_PointOfSale_Mst ( " +
				"POS_ID integer primary key, " +
				"POS_Name Text , " +
				"Company_ID integer, " +
				"Company_Name Text, " +
				"Company_Short_Code Text, " +
				"Branch_ID integer, " +
				"Branch_Name Text, " +
				"Branch_Short_Code Text, " +
				"Outlet_ID integer, " +
				"Outlet_Name Text, " +
				"Outlet_Short_Code Text, " +
				"Front_ID integer, " +
				"Front_Name Text, " +
				"Front_Short_Code Text, " +
				"Currency_ID integer, " +
				"Currency_Name integer, " +
				"Currency_Symbol integer, " +
				"Access_Type Text, " +
				"Is_Invoice_Offline integer, " +
				"Current_Declaration_User_ID Text, " +
				"Current_Declaration_ID Text, " +
				"Current_Declaration_DT Text, " +
				"Last_Closing_Type Text, " +
				"Last_Closing_ID Text " +
				")");

		// User_ID is a text primary key. Unlike an integer key it does not alias the rowid and is
		// backed by a separate unique index, so a repeated User_ID insert fails unless replaced.
		db.execSQL("create table tbl_User_Mst ( " +
				"User_ID Text primary key, " +
				"User_Name Text , " +
				"Password Text, " +
				"Employee_ID Text, " +
				"Employee_Name Text, " +
				"Email_ID Text, " +
				"Mobile_Number Text, " +
				"Is_Active integer " +
				")");

		// One row per setting ID. Decimal_Setting_Quantity and Decimal_Setting_Financial are
		// integers, while Digit_Group and the rounding columns are free text whose meaning is set
		// by whatever code reads them.
		db.execSQL("create table tbl_general_settings ( " +
				"General_Setting_ID integer primary key, " +
				"TimeZone_Minute_Value integer , " +
				"Date_Format Text, " +
				"Decimal_Setting_Quantity integer, " +
				"Decimal_Setting_Financial integer, " +
				"Digit_Group Text, " +
				"Rounding_Off Text, " +
				"ManHours_Rounding_Off_Employees Text, " +
				"ManHours_Rounding_Off_CustomerBilling Text, " +
				"First_Day_Of_Week Text, " +
				"Financial_Year_Month integer " +
				")");

		// A single text value per settings ID. POS_Screen carries no structure at the schema
		// level.
		db.execSQL("create table tbl_POS_POSSettings ( " +
				"POS_Settings_ID integer primary key, " +
				"POS_Screen Text " +
				")");

		// The composite key lets the same POS_Device_Dtl_ID repeat under different POS_ID values.
		// In this and the other composite keys, the columns are not declared NOT NULL and the
		// table is not WITHOUT ROWID, so SQLite accepts NULL in them and treats two NULLs as
		// different.
		db.execSQL("create table tbl_POS_PointOfSale_Device_Dtl ( " +
				"POS_Device_Dtl_ID integer, " +
				"POS_ID integer, " +
				"Device_Type Text, " +
				"Device_No Text, " +
				"Device_Name Text, " +
				"Description Text," +
				"Paper_Code Text," +
				"PRIMARY KEY (POS_Device_Dtl_ID,POS_ID)" +
				")");

		// From_Date and To_Date are integers, and nothing here requires From_Date to be at most
		// To_Date. Their unit is whatever the writer stores.
		db.execSQL("create table tbl_Financial_Year ( " +
				"Financial_Year_ID integer primary key, " +
				"Financial_Year_Code Text , " +
				"Financial_Year_Value Text, " +
				"From_Date integer, " +
				"To_Date integer " +
				")");

		// Product_ID is a text key, so identifiers are stored and compared as strings. Text
		// affinity turns a numeric value bound on insert into its text form, for example 12 into
		// '12'.
		db.execSQL("create table tbl_Product_Mst ( " +
				"Product_ID Text primary key, " +
				"Product_Name Text , " +
				"Alternate_Product_Name Text , " +
				"Product_Category_ID Text, " +
				"Product_Category_Name Text, " +
				"Unit_ID Text, " +
				"Unit_Name Text, " +
				"Is_Active integer, " +
				"Is_Returnable integer, " +
				"Returnable_Within_Days integer," +
				"Product_Type Text, " +
				"Is_Specification integer, " +
				"Is_Accessory integer, " +
				"Product_Form_Type integer, " +
				"Is_FIFO_LIFO integer " +
				")");

		// Specification_Values and Specification_Value_Names are single text columns. Several
		// values for one specification therefore have to be packed into one string by the writer,
		// and this schema defines no format for that packing.
		db.execSQL("create table tbl_Product_Specification_Dtl ( " +
				"Product_Specification_ID integer, " +
				"Product_ID Text , " +
				"Specification_ID Text, " +
				"Specification_Name Text, " +
				"Specification_Values Text, " +
				"Specification_Value_Names Text, " +
				"Is_Effect_Price integer, " +
				"Is_Images integer, " +
				"Discontinued_Specification_Values Text," +
				"Discontinued_Specification_Values_Names Text," +
				"PRIMARY KEY (Product_Specification_ID,Product_ID)" +
				")");

		// The three-part key lets the same combination ID and product appear once per
		// Combination_Type. A second row with all three equal is rejected.
		db.execSQL("create table tbl_Product_Specification_Combination_Dtl ( " +
				"Product_Specification_Combination_ID integer , " +
				"Product_ID Text , " +
				"Combination_Type Text, " +
				"Combination_Specification_ID Text, " +
				"Combination_Specification_Value Text, " +
				"Is_Suspended integer," +
				"PRIMARY KEY (Product_Specification_Combination_ID,Product_ID,Combination_Type)" +
				")");

		// Image_Data holds image bytes in the row beside Image_Path. Selecting it copies the whole
		// blob into the cursor window, which Android caps in size, so queries that need only paths
		// or flags can leave it out.
		db.execSQL("create table tbl_Product_Image_Dtl ( " +
				"Product_Image_ID integer, " +
				"Product_ID Text, " +
				"Image_Path Text, " +
				"Product_Specification_Combination_ID integer, " +
				"Is_DefaultImage integer, " +
				"Sr_No integer," +
				"Image_Data BLOB," +
				"PRIMARY KEY (Product_Image_ID,Product_ID)" +
				")");

		// Product_Accessory_Dtl_ID is part of the key, so one accessory of a product is stored as
		// several rows, one per component, with the accessory-level columns repeated on each. No
		// check keeps Minimum_Value at or below Maximum_Value.
		db.execSQL("create table tbl_Product_Accessory_Mst ( " +
				"Product_Accessory_ID integer, " +
				"Product_ID Text , " +
				"Product_Name Text, " +
				"Product_Accessory_Type Text, " +
				"Product_Accessory_Name Text, " +
				"Minimum_Value real, " +
				"Maximum_Value real, " +
				"Value_Type Text," +
				"Free_Type Text, " +
				"Free_Value real, " +
				"Cost_Type Text, " +
				"Product_Accessory_Sr_No integer," +
				"Product_Accessory_Dtl_ID integer," +
				"Component_ID Text, " +
				"Component_Name Text, " +
				"Quantity real, " +
				"Unit_ID Text," +
				"Unit_Name Text, " +
				"Is_MandatoryChargeable integer, " +
				"Component_Sr_No integer, " +
				"PRIMARY KEY (Product_Accessory_ID,Product_ID,Product_Accessory_Dtl_ID)" +
				")");

		// Barcodes here are three fixed columns, so this table holds at most three per product
		// row. tbl_Product_Barcode_Status below stores barcodes as one row each instead.
		db.execSQL("create table tbl_POS_Product_Rules ( " +
				"Rules_Product_ID integer, " +
				"Product_ID Text , " +
				"Is_Returnable integer, " +
				"Storage_Loss real, " +
				"Cleaning_Loss real, " +
				"Custom_Tariff_Code Text, " +
				"Barcode1 Text, " +
				"Barcode2 Text, " +
				"Barcode3 Text," +
				"Barcode_Generator Text, " +
				"Is_NonInventoryFreeItem integer, " +
				"Is_NegativeStockSales integer, " +
				"Is_MadeToOrder integer, " +
				"Is_Reserve integer, " +
				"Is_DiscontinuePurchase integer," +
				"PRIMARY KEY (Rules_Product_ID,Product_ID)" +
				")");

		// One row per barcode under an integer rowid key. BarCode is not unique, so the same code
		// can be stored against two products or two units.
		db.execSQL("create table tbl_Product_Barcode_Status ( " +
				"Product_Barcode_ID integer primary key, " +
				"SrNo integer , " +
				"Product_ID Text, " +
				"Product_Specification_Combination_ID integer, " +
				"BarCode Text, " +
				"Generated_By Text, " +
				"Supplier_ID Text, " +
				"Unit_ID Text, " +
				"Is_Deleted integer," +
				"Is_Discontinued integer " +
				")");

		// Each row is one unit of a product, with separate availability flags for purchase, sales
		// and stock. No constraint limits a product to a single row with Is_Base_Unit set.
		db.execSQL("create table tbl_Product_Unit_Dtl ( " +
				"Product_Unit_Dtl_ID integer, " +
				"Product_ID Text, " +
				"Base_Unit_ID Text, " +
				"Base_Unit_Value Text, " +
				"Alternate_Unit_ID Text, " +
				"Alternate_Unit_Value real, " +
				"Alternate_Unit_Barcode Text, " +
				"Is_Available_For_Purchase integer, " +
				"Is_Available_For_Sales integer, " +
				"Is_Available_For_Stock integer, " +
				"Is_Base_Unit integer, " +
				"Alias_Name Text, " +
				"PRIMARY KEY (Product_Unit_Dtl_ID,Product_ID)" +
				")");

		// Pairs a product with a Warehouse_ID and carries availability and default flags per
		// purpose. Nothing stops two rows for one product from both having, for example,
		// Is_Default_Sales set.
		db.execSQL("create table tbl_Product_Storage_Dtl ( " +
				"Product_Storage_ID integer, " +
				"Product_ID Text, " +
				"Warehouse_ID integer, " +
				"Storage_Capacity real, " +
				"Misc_Storage_Unit_ID Text, " +
				"Storage_Unit_Value real, " +
				"Alternate_Unit_Barcode Text, " +
				"Available_For_Purchase integer, " +
				"Available_For_Transfer integer, " +
				"Available_For_Sales integer, " +
				"Available_For_Production integer, " +
				"Is_Default_Purchase integer, " +
				"Is_Default_Transfer integer, " +
				"Is_Default_Sales integer, " +
				"Is_Default_Production integer, " +
				"PRIMARY KEY (Product_Storage_ID,Product_ID)" +
				")");

		// Maintenance flags per category under a single text key. tbl_Product_Maintenance_Mst
		// below repeats the same flag set per product.
		db.execSQL("create table tbl_Product_Maintenance_Rule_Mst ( " +
				"Product_Maintenance_Rule_ID Text primary key, " +
				"Maintenance_Type Text , " +
				"Category_ID Text, " +
				"Is_FIFO integer, " +
				"Is_LIFO integer, " +
				"Is_Expiry integer, " +
				"Is_LOT integer, " +
				"Is_Batchwise integer, " +
				"Is_Warranty integer, " +
				"Is_SerialNumber_Purchase integer," +
				"Is_SerialNumber_Generate integer," +
				"Is_BarCode_Generate integer " +
				")");

		// Same flag set as the rule table, but Product_ID is in the key, so one
		// Product_Maintenance_ID can cover many products with one row each.
		db.execSQL("create table tbl_Product_Maintenance_Mst ( " +
				"Product_Maintenance_ID Text, " +
				"Category_ID Text , " +
				"Product_ID Text, " +
				"Is_FIFO integer, " +
				"Is_LIFO integer, " +
				"Is_Expiry integer, " +
				"Is_LOT integer, " +
				"Is_Batchwise integer, " +
				"Is_Warranty integer, " +
				"Is_SerialNumber_Purchase integer," +
				"Is_SerialNumber_Generate integer," +
				"Is_BarCode_Generate integer," +
				"PRIMARY KEY (Product_Maintenance_ID,Product_ID)" +
				")");

		// The three-part key makes each row one dish within one dish type of one menu. Menu name,
		// effective dates and the image blob are repeated on every dish row of that menu.
		db.execSQL("create table tbl_Product_Menu_Mst ( " +
				"Product_Menu_ID Text , " +
				"Menu_ID Text , " +
				"Menu_Name Text, " +
				"Effective_From_DT integer, " +
				"Effective_To_DT integer, " +
				"Dish_Type_ID Text, " +
				"DishType_Name Text, " +
				"Image_Path Text, " +
				"Dish_Sr_No integer, " +
				"Dish_Product_ID Text , " +
				"Dish_Product_Name Text," +
				"Image_Data BLOB," +
				"PRIMARY KEY (Product_Menu_ID,Dish_Type_ID,Dish_Product_ID)" +
				")");

		// Time windows for a menu. Available_Days is free text, and Time_From and Time_To are
		// integers whose encoding is set by the writer.
		db.execSQL("create table tbl_Product_Fixed_Menu_Dtl ( " +
				"Product_Fixed_Menu_ID integer , " +
				"Product_Menu_ID Text , " +
				"From_Date integer, " +
				"To_Date integer, " +
				"Available_Days Text, " +
				"Time_From integer, " +
				"Time_To integer," +
				"PRIMARY KEY (Product_Fixed_Menu_ID,Product_Menu_ID)" +
				")");

		// The four-part key allows one price per price list, product, combination and unit. If
		// Product_Specification_Combination_ID is NULL, two rows with the same other three values
		// both insert, because SQLite treats NULLs in a key as distinct.
		db.execSQL("create table tbl_Price_Mst ( " +
				"Price_List_ID Text , " +
				"Price_List_Name Text , " +
				"Effective_From integer, " +
				"Effective_To integer, " +
				"Product_ID Text, " +
				"Product_Specification_Combination_ID integer, " +
				"Unit_ID Text, " +
				"Unit_Name Text, " +
				"Price real, " +
				"Currency_ID integer, " +
				"Currency_Name Text, " +
				"PRIMARY KEY (Price_List_ID,Product_ID,Product_Specification_Combination_ID,Unit_ID)" +
				")");

		// From_Time and To_Time bound when an applicability row holds, and no check orders them.
		// The key allows many applicability rows per price list.
		db.execSQL("create table tbl_Price_List_Applicable_dtl ( " +
				"Price_List_Applicable_ID integer, " +
				"Price_List_ID Text, " +
				"Price_List_Applicable Text, " +
				"From_Time integer, " +
				"To_Time integer," +
				"PRIMARY KEY (Price_List_Applicable_ID,Price_List_ID)" +
				")");

		// Keeps both Customer_Name and the split salutation, first, middle and last names, plus an
		// optional image blob. Category and type are stored as ID and name pairs, so they can be
		// shown without joins.
		db.execSQL("create table tbl_Customer_Mst ( " +
				"Customer_ID Text primary key, " +
				"Customer_Company_Name Text , " +
				"Customer_Name Text, " +
				"Salutation_ID integer, " +
				"Salutation Text, " +
				"First_Name Text, " +
				"Middle_Name Text, " +
				"Last_Name Text, " +
				"Account_Code Text, " +
				"Customer_Category_ID Text, " +
				"Customer_Category Text, " +
				"Customer_Type_ID Text , " +
				"Customer_Type Text , " +
				"Mobile_Number Text, " +
				"Alternate_Number Text, " +
				"Email_ID Text, " +
				"Image_Path Text , " +
				"Image_Data BLOB, " +
				"Is_Active integer, " +
				"Current_Status Text, " +
				"Is_Account_Created integer " +
				")");

		// Latitude_Value and Longitude_Value are text, so coordinates come back exactly as
		// written. Is_Delete and Is_Default are integer columns, and no constraint limits a
		// customer to one default address.
		db.execSQL("create table tbl_Customer_Address_Dtl ( " +
				"Customer_Address_Dtl_ID Text , " +
				"Customer_ID Text , " +
				"Address_Type Text, " +
				"Address1 Text, " +
				"Address2 Text, " +
				"Country_ID integer , " +
				"Country_Name Text , " +
				"State_ID Text, " +
				"State_Name Text, " +
				"City_ID Text, " +
				"City_Name Text, " +
				"Postal_Code Text , " +
				"Landmark Text, " +
				"Location Text, " +
				"Latitude_Value Text, " +
				"Longitude_Value Text, " +
				"Is_Delete integer, " +
				"Is_Default integer, " +
				"PRIMARY KEY (Customer_Address_Dtl_ID,Customer_ID)" +
				")");

		// The key spans city, state and country IDs, so a City_ID only has to be unique within its
		// state and country. State and country names and codes are repeated on every city row.
		db.execSQL("create table tbl_City_Mst ( " +
				"City_ID integer, " +
				"City_Name Text , " +
				"City_Code Text, " +
				"State_ID integer, " +
				"State_Name Text, " +
				"State_Code Text, " +
				"Country_ID integer, " +
				"Country_Name Text," +
				"Country_Code Text, " +
				"PRIMARY KEY (City_ID,State_ID,Country_ID)" +
				")");

		// Generic lookup rows grouped by Misc_Type_ID under a text key. Type name, name and code
		// are stored together on each row.
		db.execSQL("create table tbl_Misc_Mst ( " +
				"Misc_ID Text primary key, " +
				"Misc_Type_ID integer , " +
				"Misc_Type_Name Text, " +
				"Misc_Name Text, " +
				"Misc_Code Text " +
				")");

		// Sales settings keyed by an integer rowid alias. Reprint_User_Role, PriceList_With_Tax
		// and Excess_Payment_Type are free text interpreted elsewhere.
		db.execSQL("create table tbl_Company_Sales_Setting ( " +
				"Company_Sales_Setting_ID integer primary key, " +
				"Is_Allow_Credit_Line integer , " +
				"Reprint_User_Role Text, " +
				"PriceList_With_Tax Text , " +
				"Is_Sales_By_Chair integer, " +
				"Excess_Payment_Type Text " +
				")");

		// Return settings. Max_Return_Days is an integer with no range check, and
		// Inv_Number_Entry_Type is free text.
		db.execSQL("create table tbl_Company_Sales_Return_Setting ( " +
				"Company_Sales_Return_Setting_ID integer primary key, " +
				"Max_Return_Days integer , " +
				"Refund_Type Text, " +
				"Is_Sales_Invoice_Mandatory integer, " +
				"Inv_Number_Entry_Type Text " +
				")");

		// Each row is one product line of an order, keyed by Order_Reference_ID and
		// Order_Product_ID. The tax and add-on tables below carry the same two columns to tie
		// their rows to a line. Amounts are real, which is binary floating point, so totals summed
		// across lines can carry rounding error.
		db.execSQL("create table tbl_order_mst ( " +
				"Order_Reference_ID Text, " +
				"Order_Product_ID integer, " +
				"Order_DateTime integer, " +
				"Customer_ID Text, " +
				"Order_Number Text," +
				"Category_Type Text, " +
				"Category_ID Text, " +
				"Product_ID Text," +
				"Product_Name Text," +
				"Product_Type Text, " +
				"Parent_ID Text, " +
				"Price_Unit_ID Text," +
				"Specification_Search Text, " +
				"Specification_ID Text, " +
				"Price_Specification_Combination_ID Text," +
				"Free_Scheme_ID Text, " +
				"Is_Free integer, " +
				"Free_User_ID Text," +
				"Free_Reason Text, " +
				"Free_Reason_ID Text, " +
				"Transaction_Type Text," +
				"Request_Quantity Text, " +
				"Is_Credit_LineintegerCredit_Line_Qty real, " +
				"Rate real, " +
				"Row_Total real," +
				"Line_Discount real, " +
				"Each_Rate_Post_Discount real, " +
				"Final_Row_Total real," +
				"Each_Rate_Post_Voucher_Discount real, " +
				"Row_Total_Post_Voucher_Discount real, " +
				"Row_Tax real," +
				"Net_Total real, " +
				"Is_Request_Sent integer, " +
				"Request_Sent_DT integer," +
				"Request_Sent_To Text, " +
				"Is_Recived_Request_Ack integer, " +
				"Request_Processed_DT integer," +
				"Issued_Quantity real, " +
				"Rejected_Quantity real, " +
				"Pending_Quantity real," +
				"Is_Cancelled integer, " +
				"Cancelled_Quantity real," +
				"Sold_Customer_Quantity real, " +
				"Is_OnHold integer, " +
				"Product_Inventory_ID Text," +
				"Is_Return integer, " +
				"Parent_Sales_Invoice_ID Text, " +
				"Parent_Sales_Invoice_Product_ID integer, " +
				"PRIMARY KEY (Order_Reference_ID,Order_Product_ID)" +
				")");

		// No primary key, so inserting the taxes for a line twice leaves duplicate rows. Rows
		// reach their line only through Order_Reference_ID and Order_Product_ID.
		db.execSQL("create table tbl_order_product_tax_dtl ( " +
				"Order_Product_Tax_ID integer, " +
				"Order_Reference_ID Text , " +
				"Order_Product_ID integer, " +
				"Tax_Type Text, " +
				"Tax_Levies_ID Text, " +
				"Tax_Levies_Type Text , " +
				"Tax_Levies_Value real, " +
				"Apply_On Text, " +
				"Tax_Calculated_Value real " +
				")");

		// Add-on lines hang off an order line through Order_Reference_ID and Order_Product_ID.
		// With no primary key, duplicates are possible.
		db.execSQL("create table tbl_order_addon_product_dtl ( " +
				"Order_AddOn_Product_Dtl_ID integer, " +
				"Order_Reference_ID Text , " +
				"Order_Product_ID integer, " +
				"Category_ID Text, " +
				"Product_ID Text, " +
				"Product_Name Text, " +
				"Quantity real , " +
				"Price_Unit_ID Text, " +
				"Is_Free integer, " +
				"Rate real, " +
				"Row_Total real , " +
				"Line_Discount real, " +
				"Row_Tax real, " +
				"Final_Row_Total real, " +
				"Product_Inventory_ID Text " +
				")");

		// Taxes of an add-on line, tied to it by Order_AddOn_Product_Dtl_ID plus the order line
		// columns. There is no key, so repeated inserts add rows.
		db.execSQL("create table tbl_order_addon_tax_dtl ( " +
				"Order_AddOn_Tax_ID integer, " +
				"Order_AddOn_Product_Dtl_ID integer, " +
				"Order_Reference_ID Text , " +
				"Order_Product_ID integer, " +
				"Tax_Type Text, " +
				"Tax_Levies_ID Text, " +
				"Tax_Levies_Type Text , " +
				"Tax_Levies_Value real, " +
				"Apply_On Text, " +
				"Tax_Calculated_Value real " +
				")");

		// Tax_Plan_ID alone is the key, so different versions recorded in Tax_Plan_Ver need
		// different IDs to coexist.
		db.execSQL("create table tbl_Tax_Plan_Mst ( " +
				"Tax_Plan_ID Text primary key, " +
				"Tax_Plan_Name Text , " +
				"Tax_Plan_Ver integer, " +
				"Tax_Plan_Code Text, " +
				"Tax_Plan_Type Text, " +
				"Tax_Plan_Effective_From_DT integer, " +
				"Tax_Plan_Effective_To_DT integer " +
				")");

		// One row per account in a tax plan, keyed by Tax_Plan_Dtl_ID and Tax_Plan_ID. Tax_Value
		// and Max_Prompt_Value are real.
		db.execSQL("create table tbl_Tax_Plan_Dtl ( " +
				"Tax_Plan_Dtl_ID integer , " +
				"Tax_Plan_ID Text , " +
				"Account_ID Text, " +
				"Is_Include_Price_List integer, " +
				"Is_Include_ItemCost_InviocePrint integer, " +
				"Account_Name Text, " +
				"Account_Type_ID integer, " +
				"Account_Type_Name Text, " +
				"Tax_Effective_On integer, " +
				"Tax_Type integer, " +
				"Tax_Value real, " +
				"Max_Prompt_Type integer, " +
				"Max_Prompt_Value real, " +
				"Tax_Apply_On Text, " +
				"PRIMARY KEY (Tax_Plan_Dtl_ID,Tax_Plan_ID)" +
				")");

		// Cost bands under a plan detail. Basic_Cost_From and Basic_Cost_To are real bounds with
		// no check against overlap between bands.
		db.execSQL("create table tbl_Tax_Plan_Basic_Cost_Dtl ( " +
				"Tax_Plan_Basic_Cost_Dtl_ID integer , " +
				"Tax_Plan_Dtl_ID integer , " +
				"Tax_Plan_ID Text, " +
				"Basic_Cost_From real, " +
				"Basic_Cost_To real, " +
				"Basic_Cost_Value real," +
				"PRIMARY KEY (Tax_Plan_Basic_Cost_Dtl_ID,Tax_Plan_Dtl_ID,Tax_Plan_ID)" +
				")");

		// Keyed by Return_Tax_Plan_ID together with Tax_Plan_ID, so one return plan can be stored
		// once per tax plan it covers.
		db.execSQL("create table tbl_Return_Tax_Plan_Mst ( " +
				"Return_Tax_Plan_ID Text , " +
				"Return_Tax_Plan_Name Text , " +
				"Return_Tax_Plan_Ver integer, " +
				"Return_Tax_Plan_Effective_From_DT integer, " +
				"Return_Tax_Plan_Effective_To_DT integer, " +
				"Return_Tax_Plan_Type Text , " +
				"Tax_Plan_ID Text, " +
				"WithHold_Basic_Rate real, " +
				"Is_Debit_Credit_Account integer, " +
				"Debit_Credit_Account_ID Text," +
				"PRIMARY KEY (Return_Tax_Plan_ID,Tax_Plan_ID)" +
				")");

		// The three-part key lets a return plan hold one deduction row per tax plan detail and
		// detail ID. Deduct_Tax_Value is real.
		db.execSQL("create table tbl_Return_Tax_Plan_Dtl ( " +
				"Return_Tax_Plan_Dtl_ID integer , " +
				"Return_Tax_Plan_ID Text , " +
				"Tax_Plan_Dtl_ID integer, " +
				"Tax_Plan_Basic_Cost_Dtl_ID integer, " +
				"Deduct_Tax_Value real, " +
				"Account_ID Text," +
				"PRIMARY KEY (Return_Tax_Plan_Dtl_ID,Return_Tax_Plan_ID,Tax_Plan_Dtl_ID)" +
				")");

		// Maps a Sales_Type_ID to a Tax_Plan_ID over an effective date range. Nothing prevents
		// overlapping ranges for the same sales type.
		db.execSQL("create table tbl_Tax_Plan_Mapping_Mst ( " +
				"Tax_Plan_Mapping_ID Text primary key, " +
				"Sales_Type_ID integer , " +
				"Tax_Plan_ID Text, " +
				"Effective_From_DT integer, " +
				"Effective_To_DT integer " +
				")");

		// Account_ID is part of the key, so one mapping detail ID can appear once per account.
		// Value is real.
		db.execSQL("create table tbl_Tax_Plan_Mapping_Dtl ( " +
				"Tax_Plan_Mapping_Dtl_ID integer, " +
				"Tax_Plan_Mapping_ID Text , " +
				"Category_ID Text, " +
				"Tax_Plan_Dtl_ID integer, " +
				"Tax_Plan_Basic_Cost_Dtl_ID integer, " +
				"Account_ID Text, " +
				"Value real," +
				"PRIMARY KEY (Tax_Plan_Mapping_Dtl_ID,Tax_Plan_Mapping_ID,Account_ID)" +
				")");

		// Header row per invoice under a text key. Gross, tax and net amounts each sit beside a
		// separate Rounding_ column, so both the computed and the rounded values are kept. X and Z
		// closing IDs and users are recorded on the invoice row itself.
		db.execSQL("create table tbl_sales_invoice_mst ( " +
				"Sales_Invoice_ID Text primary key, " +
				"Invoice_Number Text, " +
				"Invoice_Date integer, " +
				"Origin_Transaction_Type Text, " +
				"Origin_Transaction_ID Text, " +
				"Sales_Order_ID Text, " +
				"Sales_Order_Date integer, " +
				"Customer_Address_ID integer, " +
				"EndCustomer_ID Text, " +
				"EndOther_Entity_Type Text, " +
				"EndOther_Entity_ID Text, " +
				"EndCustomer_User_ID Text, " +
				"Application_Type Text, " +
				"Sales_Type Text, " +
				"Total_Amount real, " +
				"Discount_User_ID Text, " +
				"Discount_Type Text, " +
				"Discount_Value real, " +
				"Invoice_Discount real, " +
				"Gross_Amount real, " +
				"Rounding_Gross_Amt real, " +
				"Tax_Plan_ID Text, " +
				"Total_Tax_Amount real, " +
				"Rounding_Tax_Amt real, " +
				"Delivery_Charge real, " +
				"Tip_Amount real, " +
				"Net_Amount real, " +
				"Rounding_Net_Amt real, " +
				"Currency_ID integer, " +
				"Base_Currency_Value real, " +
				"Is_Priority_Order integer, " +
				"Is_Supervisor_Approved integer, " +
				"Is_Outlet_Approved integer, " +
				"Order_Fullfill_Date integer, " +
				"Table_ID Text, " +
				"Is_Order_OnHold integer, " +
				"Delivery_Type Text, " +
				"X_Closing_ID Text, " +
				"X_Closing_User_ID Text, " +
				"Z_Closing_ID Text, " +
				"Z_Closing_User_ID Text, " +
				"Is_Invoice_Closed integer, " +
				"Areawise_Delivery_Time integer, " +
				"Prepare_Delivery_Time integer, " +
				"CallCenter_Delivery_Time integer, " +
				"Outlet_Delivery_Time integer, " +
				"Actual_Delivery_Time integer, " +
				"Is_Delivery_Later integer, " +
				"Delivery_Later_DateTime integer, " +
				"Process_Start_Time integer, " +
				"Payment_Status Text, " +
				"Invoice_Returnable_Date integer, " +
				"CreatedBy_Company_ID integer, " +
				"CreatedBy_Branch_ID integer, " +
				"CreatedBy_Outlet_ID integer, " +
				"CreatedBy_Front_ID integer, " +
				"CreatedBy_POS_ID integer, " +
				"CreatedBy_User_ID Text, " +
				"Created_Date integer, " +
				"ModifiedBy_User_ID Text, " +
				"Modified_Date integer " +
				")");

		// Invoice lines keyed by line ID, invoice ID and Product_ID together. Each line records
		// two location hierarchies, OrderBookedBy_ and SalesOrderOn_, each running from company
		// down to POS, plus approval fields.
		db.execSQL("create table tbl_sales_invoice_product_dtl ( " +
				"Sales_Invoice_Product_ID integer, " +
				"Sales_Invoice_ID Text, " +
				"Order_Number Text, " +
				"Order_Date_Time integer, " +
				"Counter integer, " +
				"Category_ID Text, " +
				"Product_ID Text, " +
				"Specification_Search Text, " +
				"Price_Specification_Combination_ID Text, " +
				"Image_Specification_Combination_ID Text, " +
				"Product_Type Text, " +
				"Parent_ID integer, " +
				"Transaction_Type Text, " +
				"Is_Prepare integer, " +
				"Quantity real, " +
				"Price_Unit_ID integer, " +
				"Free_Scheme_ID Text, " +
				"Is_Free integer, " +
				"Free_User_ID Text, " +
				"Free_Reason Text, " +
				"Free_Reason_ID Text, " +
				"Is_Rejected integer, " +
				"Rejected_Reason Text, " +
				"Rejected_By Text, " +
				"Is_Credit_Line integer, " +
				"Credit_Line_Qty real, " +
				"Is_Return integer, " +
				"Parent_Sales_Invoice_ID Text, " +
				"Parent_Sales_Invoice_Product_ID integer, " +
				"Is_Returnable integer, " +
				"Returnable_Date integer, " +
				"Returnable_Qty real, " +
				"Rate real, " +
				"Row_Total real, " +
				"Line_Discount real, " +
				"Each_Rate_Post_Discount real, " +
				"Final_Row_Total real, " +
				"Each_Rate_Post_Voucher_Discount real, " +
				"Row_Total_Post_Voucher_Discount real, " +
				"Sub_Total real, " +
				"Tax_Rows real, " +
				"Net_Total Text, " +
				"Chair_ID integer, " +
				"OrderBookedBy_Company_ID integer, " +
				"OrderBookedBy_Branch_ID integer, " +
				"OrderBookedBy_Outlet_ID integer, " +
				"OrderBookedBy_Front_ID integer, " +
				"OrderBookedBy_POS_ID integer, " +
				"OrderBookedBy_Entity_Type_ID Text, " +
				"OrderBookedBy_Entity_ID Text, " +
				"OrderBookedBy_User_ID Text, " +
				"SalesOrderOn_Company_ID integer, " +
				"SalesOrderOn_Branch_ID integer, " +
				"SalesOrderOn_Outlet_ID integer, " +
				"SalesOrderOn_Front_ID integer, " +
				"SalesOrderOn_POS_ID integer, " +
				"SalesOrderOn_Entity_Type_ID Text, " +
				"SalesOrderOn_Entity_ID Text, " +
				"SalesOrderOn_Date_Time integer, " +
				"Approval_Is_Required integer, " +
				"Approval_Status Text, " +
				"Approval_User_ID Text, " +
				"Approval_Date_Time integer, " +
				"PRIMARY KEY (Sales_Invoice_Product_ID,Sales_Invoice_ID,Product_ID)" +
				")");

		// Specification values chosen for an invoice line, one row per specification under the
		// line.
		db.execSQL("create table tbl_sales_invoice_product_specification_dtl ( " +
				"Sales_Invoice_Product_Specification_ID integer," +
				" Sales_Invoice_Product_ID integer, " +
				"Sales_Invoice_ID Text, " +
				"Specification_ID Text, " +
				"Specification_Value_ID Text," +
				"PRIMARY KEY (Sales_Invoice_Product_Specification_ID,Sales_Invoice_Product_ID)" +
				")");

		// Per-line tax rows keyed by tax ID and line ID. Sales_Invoice_ID is stored but not part
		// of the key.
		db.execSQL("create table tbl_sales_invoice_product_tax_dtl ( " +
				"Sales_Invoice_Product_Tax_ID integer, " +
				"Sales_Invoice_Product_ID integer, " +
				"Sales_Invoice_ID Text, " +
				"Tax_Type Text, " +
				"Tax_Levies_ID Text," +
				"Tax_Levies_Type Text, " +
				"Tax_Levies_Value real, " +
				"Apply_On Text, " +
				"Tax_Calculated_Value real," +
				"PRIMARY KEY (Sales_Invoice_Product_Tax_ID,Sales_Invoice_Product_ID)" +
				")");

		// Add-on lines under an invoice line, keyed by add-on ID and line ID. Reference_ID is free
		// text.
		db.execSQL("create table tbl_sales_invoice_addon_product_dtl ( " +
				"Sales_Invoice_AddOn_Product_ID integer, " +
				"Sales_Invoice_Product_ID integer, " +
				"Sales_Invoice_ID Text, " +
				"Category_ID Text, " +
				"Product_ID Text," +
				"Transaction_Type Text, " +
				"Quantity real, " +
				"Price_Unit_ID Text," +
				"Is_Free integer, " +
				"Rate real," +
				"Row_Total real, " +
				"Line_Discount real, " +
				"Reference_ID Text," +
				"PRIMARY KEY (Sales_Invoice_AddOn_Product_ID,Sales_Invoice_Product_ID)" +
				")");

		// Add-on taxes keyed by tax, add-on and line IDs. The invoice ID is carried for lookup
		// only.
		db.execSQL("create table tbl_sales_invoice_addon_tax_dtl ( " +
				"Sales_Invoice_AddOn_Tax_ID integer, " +
				"Sales_Invoice_AddOn_Product_ID integer, " +
				"Sales_Invoice_Product_ID integer, " +
				"Sales_Invoice_ID Text," +
				"Tax_Type Text, " +
				"Tax_Levies_ID Text," +
				"Tax_Levies_Type Text, " +
				"Tax_Levies_Value real, " +
				"Apply_On Text, " +
				"Tax_Calculated_Value real," +
				"PRIMARY KEY (Sales_Invoice_AddOn_Tax_ID,Sales_Invoice_AddOn_Product_ID,Sales_Invoice_Product_ID)" +
				")");

		// Each amount appears three times: the value, its currency ID and its base-currency
		// equivalent. The schema computes none of them, so the writer must keep the three
		// consistent.
		db.execSQL("create table tbl_sales_payments_mst ( Sales_Payments_ID Text primary key, " +
				"Sales_Order_ID Text, " +
				"Sales_Order_Total_Amount real, " +
				"Sales_Order_Total_Amount_Currency_ID integer," +
				"Sales_Order_Total_Amount_Base_Currency real, " +
				"Advance_Amount_Against_Order real," +
				"Advance_Amount_Against_Order_Currency_ID integer, " +
				"Advance_Amount_Against_Order_Base_Currency real, " +
				"Total_Advance_Against_Order real, " +
				"Total_Advance_Against_Order_Currency_ID integer, " +
				"Total_Advance_Against_Order_Base_Currency real, " +
				"Sales_Invoice_ID Text, " +
				"Sales_Invoice_Total_Amount real," +
				"Sales_Invoice_Total_Amount_Currency_ID integer, " +
				"Sales_Invoice_Total_Amount_Base_Currency real," +
				"Sales_Invoice_Recievable_Amount real, " +
				"Sales_Invoice_Recievable_Amount_Currency_ID integer, " +
				"Sales_Invoice_Recievable_Amount_Base_Currency real, " +
				"Receipt_Amount_Against_Sales_Invoice real, " +
				"Receipt_Amount_Against_Sales_Invoice_Currency_ID integer, " +
				"Receipt_Amount_Against_Sales_Invoice_Base_Currency real, " +
				"Deducted_Against Text," +
				"Deducted_Amount real, " +
				"Deducted_Transaction_ID Text, " +
				"Sales_Invoice_Final_Balance real " +
				")");

		// One row per tender against a Sales_Payments_ID, keyed by detail ID and payment ID. Bank,
		// instrument, card and gateway columns sit on every row whatever the tender.
		db.execSQL("create table tbl_sales_payments_dtl ( Sales_Payments_Dtl_ID integer, " +
				"Sales_Payments_ID Text, " +
				"Payment_Type integer, " +
				"Payment_Amount Text," +
				"Payment_Date integer, " +
				"Bank_Name Text," +
				"Instrument_Number Text, " +
				"Card_Type real, " +
				"Card_Number Text," +
				"Payment_Gateway_Reference_ID Text," +
				"Gift_Voucher_ID real," +
				"Misc_Free_Type_ID real, " +
				"Free_Reason real," +
				"PRIMARY KEY (Sales_Payments_Dtl_ID,Sales_Payments_ID)" +
				")");

		// Currency definitions under an integer rowid key. Sub_Currency_Value is real.
		db.execSQL("create table tbl_POS_Currency_Mst ( " +
				"Currency_ID integer primary key, " +
				"Currency_Name Text , " +
				"Currency_Code Text, " +
				"Currency_Symbol Text, " +
				"Sub_Currency_Name Text, " +
				"Sub_Currency_Value real " +
				")");

		// Conversion rates with effective ranges. Nothing prevents two rows for one Currency_ID
		// from overlapping in time.
		db.execSQL("create table tbl_POS_Currency_Convertion_Mst ( " +
				"Currency_Convertion_ID integer primary key, " +
				"Effective_From_DT integer , " +
				"Effective_To_DT integer, " +
				"Currency_ID integer, " +
				"Base_Currency_Value real, " +
				"CreatedBy_Company_ID integer," +
				"CreatedBy_Branch_ID integer," +
				"CreatedBy_Outlet_ID integer," +
				"CreatedBy_Front_ID integer," +
				"CreatedBy_POS_ID integer," +
				"CreatedBy_User_ID Text," +
				"Created_Date integer," +
				"ModifiedBy_User_ID Text," +
				"Modified_Date integer " +
				")");

		// Denomination rows under a text key. Value and Sub_Currency_Value are real, and the
		// CreatedBy_ and Modified columns record origin.
		db.execSQL("create table tbl_POS_Currency_Denom_Mst ( " +
				"Currency_Denom_ID Text primary key, " +
				"Base_Currency_ID integer , " +
				"Base_Currency_Name Text, " +
				"Currency_Type Text, " +
				"Value real, " +
				"Sub_Currency_Value real, " +
				"CreatedBy_Company_ID integer," +
				"CreatedBy_Branch_ID integer," +
				"CreatedBy_Outlet_ID integer," +
				"CreatedBy_Front_ID integer," +
				"CreatedBy_POS_ID integer," +
				"CreatedBy_User_ID Text," +
				"Created_Date integer," +
				"ModifiedBy_User_ID Text," +
				"Modified_Date integer " +
				")");

		// Payment types under a text key, with an optional image blob. Payment_Type_Sr_No is a
		// plain integer with no uniqueness.
		db.execSQL("create table tbl_POS_Payment_Type_Mst ( " +
				"Payment_Type_ID Text primary key, " +
				"Payment_Category Text , " +
				"Payment_Category_Name Text, " +
				"Image_Path Text, " +
				"Payment_Type_Name Text, " +
				"Currency_ID integer, " +
				"Payment_Type_Sr_No integer, " +
				"Is_Active integer," +
				"Image_Data BLOB," +
				"CreatedBy_Company_ID integer," +
				"CreatedBy_Branch_ID integer," +
				"CreatedBy_Outlet_ID integer," +
				"CreatedBy_Front_ID integer," +
				"CreatedBy_POS_ID integer," +
				"CreatedBy_User_ID Text," +
				"Created_Date integer," +
				"ModifiedBy_User_ID Text," +
				"Modified_Date integer " +
				")");

		// Closing rules. Cash_Limit is text and Z_Closing_Time is an integer whose unit is set by
		// the writer.
		db.execSQL("create table tbl_POS_Closing_Settings ( " +
				"Closing_Settings_ID integer primary key, " +
				"Closing_Type Text , " +
				"Force_Daily_Z_Closing_Type Text, " +
				"Z_Closing_Time integer, " +
				"Is_Cash_Declaration_Mandatory integer, " +
				"Is_Sale_Limit_Mandatory_For_X_Closing integer," +
				"Cash_Limit Text," +
				"Is_Allow_Multiple_User_Session integer " +
				")");

		// Opening declaration rows carry their later X and Z closing IDs and times as plain
		// columns on the same row.
		db.execSQL("create table tbl_POS_Opening_Declaration_Mst ( " +
				"Opening_Declaration_ID Text primary key, " +
				"POS_ID integer , " +
				"Opening_Declaration_DT integer, " +
				"X_Closing_ID Text, " +
				"X_Closing_DT integer, " +
				"Z_Closing_ID Text, " +
				"Z_Closing_DT integer, " +
				"CreatedBy_Company_ID integer," +
				"CreatedBy_Branch_ID integer," +
				"CreatedBy_Outlet_ID integer," +
				"CreatedBy_Front_ID integer," +
				"CreatedBy_POS_ID integer," +
				"CreatedBy_User_ID Text," +
				"Created_Date integer," +
				"ModifiedBy_User_ID Text," +
				"Modified_Date integer " +
				")");

		// Vouchers reference an Opening_Declaration_ID and a Declaration_SrNo. Since no foreign
		// key is declared, SQLite does not check that the declaration exists.
		db.execSQL("create table tbl_POS_Collection_Voucher_Mst ( " +
				"Collection_Voucher_ID Text primary key, " +
				"Opening_Declaration_ID Text , " +
				"Declaration_SrNo integer, " +
				"Transaction_Type Text, " +
				"Transaction_ID Text, " +
				"Transaction_DT integer, " +
				"CreatedBy_Company_ID integer," +
				"CreatedBy_Branch_ID integer," +
				"CreatedBy_Outlet_ID integer," +
				"CreatedBy_Front_ID integer," +
				"CreatedBy_POS_ID integer," +
				"CreatedBy_User_ID Text," +
				"Created_Date integer," +
				"ModifiedBy_User_ID Text,Modified_Date integer" +
				")");

		// Opening_Balance_Amount, Amount and Closing_Balance_Amount sit side by side. Nothing here
		// enforces closing equals opening plus amount; for example, 100 plus 25 giving 125 must be
		// written by the code.
		db.execSQL("create table tbl_POS_Collection_Voucher_Dtl ( " +
				"Collection_Voucher_Dtl_ID integer, " +
				"Collection_Voucher_ID Text, " +
				"Opening_Declaration_ID Text, " +
				"Declaration_SrNo integer, " +
				"Collection_Type Text, " +
				"Collection_Type_ID Text, " +
				"Collection_Type_Number Text," +
				"Remarks Text," +
				"Currency_ID integer," +
				"Opening_Balance_Amount real," +
				"Amount real," +
				"Closing_Balance_Amount real," +
				"PRIMARY KEY (Collection_Voucher_Dtl_ID,Collection_Voucher_ID)" +
				")");

		// Counts per denomination within a voucher line. With Currency_Denom_Each_Value 50 and
		// Currency_Denom_Count_Qty 3, the denomination is worth 150, but the schema does not
		// compute or check that product.
		db.execSQL("create table tbl_POS_Collection_Currency_Denom_Dtl ( " +
				"Collection_Currency_Denom_ID integer, " +
				"Collection_Voucher_Dtl_ID integer, " +
				"Collection_Voucher_ID Text , " +
				"Opening_Declaration_ID Text, " +
				"Declaration_SrNo integer, " +
				"POS_ID integer, " +
				"Cash_Type Text, " +
				"Remarks Text," +
				"Currency_Denom_ID Text," +
				"Currency_ID integer," +
				"Currency_Denom_Each_Value real," +
				"Opening_Currency_Count_Qty real," +
				"Currency_Denom_Count_Qty real," +
				"Closing_Currency_Count_Qty real," +
				"Closing_Currency_Denom_Balance real," +
				"PRIMARY KEY (Collection_Currency_Denom_ID,Collection_Voucher_Dtl_ID,Collection_Voucher_ID)" +
				")");


		// Warehouse_ID is an integer rowid alias. Parent_ID relates warehouses only by convention,
		// since no foreign key is declared.
		db.execSQL("create table tbl_Warehouse_Mst ( " +
				"Warehouse_ID integer PRIMARY KEY , " +
				"Warehouse_Name Text , " +
				"Branch_ID integer, " +
				"Outlets_ID integer, " +
				"Front_ID integer, " +
				"Parent_ID integer,Warehouse_Type integer" +
				")");

		// The key is Pur_Price_List_ID and Category_ID only. A second row with the same pair, even
		// for another Product_ID, fails the constraint unless a conflict strategy such as replace
		// is requested.
		db.execSQL("create table tbl_Purchase_Price_List_Mst ( " +
				"Pur_Price_List_ID Text , " +
				"Pur_Price_List_Ref_Number Text , " +
				"Pur_Price_List_Code Text, Supplier_ID Text," +
				" Supplier_Address_Dtl_ID integer, Variance_Price real," +
				" Price_List_Number Text, Effective_From_DT integer," +
				" Effective_To_DT integer, Is_Active integer, Is_Final_Approved integer, " +
				"Category_ID Text, Product_ID Text," +
				" Product_Specification_Combination_ID integer, Combination_Specification_ID Text," +
				" Is_Suspended integer, Qty_From real, Qty_To real, Price_Unit_ID Text," +
				" Price real, Discount_Percent real, Discount_Amount real, Final_Price real," +
				" Price_Currency_ID Text, Price_Base_Currency real, " +
				"Price_Base_Currency_ID Text," +
				"PRIMARY KEY (Pur_Price_List_ID,Category_ID)" +
				")");

		// One row per stock entry under a text key. It records Opening_Quantity in
		// Opening_Unit_ID, its Base_Unit_Qty, and the batch, lot, expiry, serial and barcode
		// details.
		db.execSQL("create table tbl_Product_Warehouse_Mst ( " +
				"Product_Warehouse_ID Text PRIMARY KEY , " +
				"Product_ID Text, " +
				"Product_Specification_Combination_ID integer," +
				" Warehouse_ID integer, " +
				"Opening_Quantity real," +
				"Opening_Unit_ID Text," +
				" Base_Unit_Qty real , " +
				"Used_Stock_Qty real, Each_Rate_Opeing_Unit real, " +
				"Each_Rate_Base_Unit real, " +
				"Batch_No Text,Lot_No Text , " +
				"Expiry_Date integer , Warranty_Date integer, " +
				"Barcode Text, " +
				"Serial_No Text, " +
				"Supplier_Serial_No Text," +
				"Transaction_Type Text, " +
				"Is_Used integer," +
				"Status Text" +
				")");

		// Purchase order header under a text key. It holds totals with Rounding_ columns beside
		// them, approval and fulfilment flags, and origin IDs down to POS plus Financial_Year_ID.
		db.execSQL("create table tbl_Purchase_Order_Mst ( " +
				"Purchase_Order_ID Text PRIMARY KEY , " +
				"Purchase_Order_Date integer , " +
				"Purchase_Order_No Text," +
				" Purchase_Order_Type Text, Analytical_Order_No Text, " +
				"Purchase_Order_Against_Type Text," +
				"Purchase_Order_Against_ID Text, Supplier_ID Text , " +
				"Supplier_Address_Type Text, Credit_Limit real, " +
				"Credit_Days integer, PO_To_Customer_ID Text," +
				"Customer_Address_ID Text , Delivery_At Text ," +
				" Total_Amount real, Order_Discount real, Discount_Type Text, " +
				"Discount_Value real," +
				"Gross_Amount real, Rounding_Gross_Amt Text," +
				"Tax_Plan_ID real, Total_Tax_Amount real, " +
				"Rounding_Tax_Amt real, Net_Amount real," +
				"Rounding_Net_Amt integer , Currency_ID integer " +
				", Is_Active integer, PO_Status Text, " +
				"Is_Final_Approved integer, " +
				"Used_In_Transaction_Type Text," +
				"Is_Order_Fulfilled integer, Is_Order_Short_Closed integer," +
				"CreatedBy_Company_ID integer, CreatedBy_Branch_ID integer, " +
				"CreatedBy_Outlet_ID integer, CreatedBy_Front_ID integer," +
				" CreatedBy_POS_ID integer, Financial_Year_ID integer," +
				" CreatedBy_User_ID Text, Created_Date integer, " +
				"ModifiedBy_User_ID Text, Modified_Date integer" +
				")");

		// Lines keyed by line ID, order ID and Category_ID. Quantities are held both in Unit_ID
		// and as Base_Unit_Qty, and prices carry their currency and base-currency value.
		db.execSQL("create table tbl_Purchase_Order_Dtl ( " +
				"Purchase_Order_Dtl_ID integer, " +
				"Purchase_Order_ID Text , " +
				"Purchase_Order_For_Front_ID integer, " +
				"Category_ID Text, Product_ID Text, " +
				"Product_Specification_Combination_ID integer," +
				"Product_Minimum_Balance_Status_ID integer," +
				" Forecating_From integer , Consumption_Type Text," +
				" Required_Qty real, PO_Qty real, Unit_ID Text," +
				"Base_Unit_Qty real , Price real , Price_Ref_Transaction_Type Text," +
				" Price_Ref_Transaction_ID Text, Date_As_Per_Transaction integer," +
				" Price_As_Per_Transaction real,Value_As_Per_Transaction Text," +
				" Variance_Percent real," +
				"Price_Currency_ID integer, Price_Base_Currency real, " +
				"Price_Base_Currency_ID integer, Row_Total real,Discount_Type Text ," +
				" Discount_Value real , " +
				"Line_Discount real, Each_Rate_Post_Discount real, " +
				"Final_Row_Total real, Voucher_Discount_Percent real," +
				"Each_Rate_Post_Voucher_Discount real," +
				" Row_Total_Post_Voucher_Discount real , Tax_Rows real, " +
				"Net_Total real, Is_Product_Qty_Shortclosed integer," +
				" Delivery_By_Date integer, " +
				"Is_Front_Product_Qty_Fulfilled integer, Pending_PO_Qty_Front real," +
				"PRIMARY KEY (Purchase_Order_Dtl_ID,Purchase_Order_ID,Category_ID)" +

				")");

		// The key omits PO_Product_Tax_ID, so a second tax row for the same line and order pair
		// fails the constraint unless replaced.
		db.execSQL("create table tbl_Purchase_Order_Product_Tax_Dtl ( " +
				"PO_Product_Tax_ID integer , " +
				"Purchase_Order_Dtl_ID integer , " +
				"Purchase_Order_ID Text," +
				" Tax_Type Text, Tax_Levies_ID Text, Tax_Levies_Type Text," +
				" Tax_Levies_Value real, Apply_On Text, Tax_Calculated_Value real, " +
				"PRIMARY KEY (Purchase_Order_Dtl_ID,Purchase_Order_ID)" +
				")");

		// Header under a text key with Is_Uploaded as an integer flag. Its origin and total
		// columns mirror the purchase order header.
		db.execSQL("create table tbl_Purchase_GRN_Mst ( " +
				"Purchase_GRN_ID Text PRIMARY KEY , " +
				"Purchase_GRN_Date integer , " +
				"Purchase_GRN_No Text," +
				" Purchase_GRN_Against_Type Text, " +
				"Purchase_GRN_Against_ID Text, Supplier_ID Text," +
				"Supplier_Address_Type Text, Supplier_Challan_No Text , " +
				"Credit_Limit real, Credit_Days integer," +
				" Delivery_At Text, Delivered_At_Front_ID integer," +
				"Customer_ID Text , Customer_Address_ID Text , Total_Amount real," +
				" Discount_Type Text, Discount_Value real, GRN_Discount real," +
				"Gross_Amount real, Rounding_Gross_Amt real," +
				"Tax_Plan_ID Text, Total_Tax_Amount real, Rounding_Tax_Amt real," +
				" Net_Amount real," +
				"Rounding_Net_Amt real , Currency_ID integer , Is_Active integer, " +
				"GRN_Status Text, " +
				"Is_Final_Approved integer, Used_In_Transaction_Type Text," +
				"CreatedBy_Company_ID integer, CreatedBy_Branch_ID integer," +
				"CreatedBy_Outlet_ID integer , CreatedBy_Front_ID integer , " +
				"CreatedBy_POS_ID integer, Financial_Year_ID integer, " +
				"CreatedBy_User_ID Text, Created_Date integer," +
				"ModifiedBy_User_ID Text," +
				" Modified_Date integer, Is_Uploaded integer" +
				")");

		// Lines keyed by line ID, header ID and Category_ID. PO_Dtl_ID ties a line to a purchase
		// order line by value only, and PO, challan, inward, rejected and scrap quantities are
		// separate real columns.
		db.execSQL("create table tbl_Purchase_GRN_Dtl ( " +
				"Purchase_GRN_Dtl_ID integer, " +
				"Purchase_GRN_ID Text , " +
				"Category_ID Text, Product_ID Text, " +
				"Product_Specification_Combination_ID integer," +
				" PO_Dtl_ID integer," +
				"PO_Qty real, Balance_Qty real ," +
				" Supplier_Challan_Qty real, Inward_Qty real, Unit_ID Text," +
				" Rejected_Qty real," +
				"Scrap_Qty real , Inventory_Update_Qty real , Base_Unit_Qty real," +
				" Price real, " +
				"Received_Warehouse_ID Text, Price_Ref_Transaction_Type Text," +
				"Price_Ref_Transaction_ID Text, Date_As_Per_Transaction integer," +
				"Price_As_Per_Transaction real, Value_As_Per_Transaction Text," +
				" Variance_Percent real, Price_Currency_ID integer," +
				"Price_Base_Currency real , Price_Base_Currency_ID integer ," +
				" Row_Total real, Discount_Type Text, Discount_Value real, " +
				"Line_Discount real," +
				"Each_Rate_Post_Discount real, Final_Row_Total real," +
				"Voucher_Discount_Percent real , Each_Rate_Post_Voucher_Discount real , " +
				"Row_Total_Post_Voucher_Discount real, " +
				"Tax_Rows real, Net_Total real, " +
				"Delivery_By_Date integer," +
				"Delivery_Date_Difference integer, Is_Uploaded integer," +
				"PRIMARY KEY (Purchase_GRN_Dtl_ID,Purchase_GRN_ID,Category_ID)" +
				")");

		// The table name is spelled exactly as in the matching DROP in onUpgrade. Any query
		// against it must use the same spelling.
		db.execSQL("create table tbl_Purcahse_GRN_Product_Dtl " +
				" ( Purchase_GRN_Product_Dtl_ID integer , " +
				"Purchase_GRN_Dtl_ID integer , " +
				"Purchase_GRN_ID Text," +
				" Product_ID Text, Sr_No integer," +
				" Quantity real," +
				"Batch_Number Text, Lot_Number Text, " +
				"Serial_No integer," +
				"Supplier_Serial_No Text, " +
				"Expiry_Date integer, Warranty_Date integer," +
				"Bar_Code Text, Reject real, Scrap real," +
				"Is_Uploaded integer," +
				"PRIMARY KEY (Purchase_GRN_Product_Dtl_ID,Purchase_GRN_Dtl_ID,Purchase_GRN_ID)" +

				")");

		// Taxes per line keyed by tax, line and header IDs, with its own Is_Uploaded flag.
		db.execSQL("create table tbl_Purchase_GRN_Product_Tax_Dtl ( " +
				"Purchase_GRN_Product_Tax_ID integer , " +
				"Purchase_GRN_Dtl_ID integer , " +
				"Purchase_GRN_ID Text," +
				" Tax_Type Text, " +
				"Tax_Levies_ID Text, Tax_Levies_Type Text," +
				"Tax_Levies_Value real, " +
				"Apply_On Text, Tax_Calculated_Value real," +
				"Is_Uploaded integer," +
				"PRIMARY KEY (Purchase_GRN_Product_Tax_ID,Purchase_GRN_Dtl_ID,Purchase_GRN_ID)" +
				")");

		// Parent_ID lets account categories form a tree by value. SQLite does not check that the
		// parent exists.
		db.execSQL("create table tbl_POS_Account_Category_Mst ( " +
				"Account_Category_ID Text primary key, " +
				"Account_Category_Name Text , " +
				"Parent_ID Text " +
				")");

		// Accounts under a text key. Credit_Days is text and Credit_Limit is real.
		db.execSQL("create table tbl_POS_Account_Mst ( " +
				"Account_ID Text primary key, " +
				"Account_Name Text , " +
				"Account_Code Text , " +
				"Account_Type_ID Text , " +
				"Credit_Days Text , " +
				"Credit_Limit real , " +
				"Account_Category_ID Text " +
				")");

		// Maps a category and Account_Transaction_Type_ID to debit and credit account IDs. Is_Used
		// is an integer flag.
		db.execSQL("create table tbl_Product_Transaction_Account_Mst ( " +
				"Product_Transaction_Account_ID Text primary key, " +
				"Category_ID Text , " +
				"Category_Type Text , " +
				"Account_Transaction_Type_ID integer , " +
				"AccountingEffect integer , " +
				"Debit_Account_ID Text , " +
				"Credit_Account_ID Text , " +
				"Is_Used integer " +
				")");

		// Debtor account choice per sales type. It holds separate debit accounts for when a
		// customer is selected and when none is.
		db.execSQL("create table tbl_Debtor_Account_Rule_Mst ( Debtor_Account_Rule_ID Text primary key," +
				" Sales_Type_ID integer , " +
				"Customer_Select_Debit_Type Text , " +
				"Customer_Select_Debit_Account_ID Text , " +
				"Customer_NonSelect_Debit_Account_ID Text " +
				")");

		// Default charges linking a transaction type and charge type to credit and debit account
		// transaction types. All of these are stored as text.
		db.execSQL("create table tbl_POS_Default_Charges_Mst ( " +
				"Default_Charge_ID Text primary key, " +
				"Transaction_Type_ID Text , " +
				"Charges_Type_ID Text , " +
				"Calculate_On Text , " +
				"Credit_Account_Transaction_Type_ID Text , " +
				"Debit_Account_Transaction_Type_ID Text " +
				")");

		// One paper code per print settings ID.
		db.execSQL("create table tbl_POS_Receipt_Print_Settings_Mst ( Receipt_Print_Settings_ID integer primary key, Paper_Code Text " +
				")");

		// Each row formats one receipt section, with its bold, italic and underline flags, font
		// size and alignment. Rows link to the settings header by Receipt_Print_Settings_ID.
		db.execSQL("create table tbl_POS_Receipt_Print_Settings_Dtl ( Receipt_Print_Settings_Dtl_ID integer primary key, " +
				"Receipt_Print_Settings_ID integer , " +
				"Section_Name Text , " +
				"Description Text , " +
				"Is_Bold integer , " +
				"Is_Italic integer , " +
				"Is_Underline integer , " +
				"Font_Size integer , " +
				"Alignment Text " +
				")");

		// Header under a text key. Supplier_ID is declared integer here, and Approved and
		// Is_Final_Approved are separate integer flags.
		db.execSQL("create table tbl_Purchase_Invoice_Mst ( " +
				"Purchase_Invoice_ID Text primary key, " +
				"Invoice_Number Text , " +
				"Invoice_Date integer, " +
				"Employee_ID Text, " +
				"Supplier_Invoice_Number Text, " +
				"Supplier_Invoice_Date integer, " +
				"Supplier_ID integer, " +
				"Credit_Days integer, " +
				"Credit_Amount real, " +
				"Total_Amount real, " +
				"Discount_Type Text," +
				"Discount_Value real, " +
				"Purchase_Invoice_Discount real, " +
				"Gross_Amount real, " +
				"Rounding_Gross_Amt real, " +
				"Tax_Plan_ID Text, " +
				"Total_Tax_Amount real, " +
				"Rounding_Tax_Amt real, " +
				"Net_Amount real, " +
				"Rounding_Net_Amt real, " +
				"Currency_ID integer, " +
				"Approved integer, " +
				"Is_Final_Approved integer, " +
				"Document_Path Text, " +
				"Reference_ID Text, " +
				"CreatedBy_Company_ID integer, " +
				"CreatedBy_Branch_ID integer, " +
				"CreatedBy_Outlet_ID integer, " +
				"CreatedBy_Front_ID integer," +
				"CreatedBy_POS_ID integer, " +
				"Financial_Year_ID integer, " +
				"CreatedBy_User_ID Text, " +
				"Created_Date integer, " +
				"ModifiedBy_User_ID Text, " +
				"Modified_Date integer, " +
				"Is_Uploaded integer " +
				")");

		// Purchase_Invoice_Dtl_ID, as a lone integer primary key, aliases the rowid, so SQLite
		// assigns it when it is omitted.
		db.execSQL("create table tbl_Purchase_Invoice_Dtl ( " +
				"Purchase_Invoice_Dtl_ID integer primary key, " +
				"Purchase_Invoice_ID Text , " +
				"GRN_ID Text, " +
				"GRN_Dtl_ID integer, " +
				"Product_ID integer, " +
				"Specification_Combination_ID integer, " +
				"Quantity real, " +
				"Unit_ID Text, " +
				"Base_Unit_Qty real, " +
				"Price real," +
				"Price_Currency_ID integer, " +
				"Price_Base_Currency real, " +
				"Price_Base_Currency_ID integer, " +
				"Row_Total real, " +
				"Discount_Type Text, " +
				"Discount_Value real, " +
				"Line_Discount real, " +
				"Each_Rate_Post_Discount real, " +
				"Final_Row_Total real, " +
				"Voucher_Discount_Percent real, " +
				"Each_Rate_Post_Voucher_Discount real, " +
				"Row_Total_Post_Voucher_Discount real, " +
				"Tax_Rows real, " +
				"Net _Total real, " +
				"Is_Uploaded integer " +
				")");

		// Keyed by Purchase_Invoice_ID and Purchase_Invoice_Dtl_ID, leaving out
		// Purchase_Invoice_Tax_ID. A second tax row for the same pair fails unless replaced.
		db.execSQL("create table tbl_Purchase_Invoice_Tax_Dtl ( " +
				"Purchase_Invoice_Tax_ID integer , " +
				"Purchase_Invoice_ID integer , " +
				"Purchase_Invoice_Dtl_ID Text, " +
				"Tax_Type Text, " +
				"Tax_Levies_ID Text, " +
				"Tax_Levies_Type Text, " +
				"Tax_Levies_Value real, " +
				"Apply_On Text, " +
				"Tax_Calculated_Value real, " +
				"Is_Uploaded integer, " +
				"PRIMARY KEY (Purchase_Invoice_ID,Purchase_Invoice_Dtl_ID)" +
				")");

		// Holds format, separator, sequence and increment settings per Form_Key under an integer
		// rowid key. From_Date and To_Date bound each setting.
		db.execSQL("create table tbl_POS_SGCM_Setting_Mst ( " +
				"SGCM_ID integer primary key, " +
				"Module_ID integer , " +
				"Form_Key Text, " +
				"Define_Code Text, " +
				"Is_Terminalwise integer, " +
				"Separator Text, " +
				"SGCM_Seq Text, " +
				"SGCM_Format Text, " +
				"Increment_Type Text, " +
				"Increment_Number integer, " +
				"From_Date integer, " +
				"To_Date integer " +
				")");

		// Detail rows under an SGCM_ID, each carrying its own Increment_Number, dates,
		// Financial_Year_ID and POS_ID. All of these except From_Date are declared text here.
		db.execSQL("create table tbl_POS_SGCM_Setting_Dtl ( " +
				"SGCM_Dtl_ID integer, " +
				"SGCM_ID integer, " +
				"Increment_Number Text, " +
				"From_Date integer, " +
				"To_Date Text, " +
				"Financial_Year_ID Text, " +
				"POS_ID Text," +
				"PRIMARY KEY (SGCM_Dtl_ID,SGCM_ID)" +
				")");

		// One wide row per stock event, under an integer rowid key. It holds Opening_Balance, a
		// real column for each movement kind, and the Final_ balances per purpose for warehouse
		// and front. The schema does not derive the Final_ columns from the others.
		db.execSQL("create table tbl_Product_Transaction_Status ( " +
				"Product_Transaction_ID integer primary key, " +
				"Sys_Date integer , " +
				"Product_ID Text, " +
				"Product_Specification_Combination_ID integer, " +
				"Warehouse_ID integer, " +
				"Front_ID_Inventory integer, " +
				"Transaction_Type Text, " +
				"Transaction_Name Text, " +
				"Transaction_ID Text, " +
				"Transaction_Number Text,Transaction_Date integer, " +
				"Transaction_Scope Text, Is_Used_Transaction integer, " +
				"Opening_Balance real, StockGain real, " +
				"StockLoss real,Inward real, FPSFInward real, Sale real ," +
				" ScrapSale real , ReturnToSupplier real, " +
				"Reject real, Rework real, " +
				"Scrap real, Reassign_StockLoss real, " +
				"ScrapReassign real, Issue real,Production_Consumption real, " +
				"Rejection real, ReIssue_Rejection real," +
				" InLineProcess_Return real, ReIssue_Reject real, " +
				"ReIssue_Rework real, ReIssue_Scrap real,ReIssue_ProcessLoss real," +
				" ReIssue_ProcessDamage real, " +
				"ReIssue_ProcessScrap real , Final_Balance_Warehouse real , " +
				"Final_AvailableForUse_Warehouse real, " +
				"Final_AvailableForUse_Front real, " +
				"Final_AvailableForSales_Warehouse real," +
				" Final_AvailableForSales_Front real, Final_AvailableForTransfer_Warehouse real, " +
				"Final_AvailableForTransfer_Front real, Final_AvailableForProduction_Warehouse real," +
				"Final_AvailableForProduction_Front real, Final_GeneralStockGain real, " +
				"Final_GeneralStockLoss real, Final_Reject real, Final_Rework real, " +
				"Final_Scrap real , Final_Reassign_StockLoss real , Final_Reassign_StockGain real, " +
				"Final_Rework_StockGain real, Final_Scrap_Reverse_StockGain real, " +
				"Final_Scrap_Reassign_StockLoss real, Final_Scrap_Reassign_StockGain real, " +
				"Final_Scrap_Sale real, Final_Issue real,Final_Rejection real, " +
				"Final_ReIssue_Rejection real, Final_InLineProcess_ReturnDamage real, " +
				"Final_InLineProcess_ReturnScrap real, Final_ReIssue_Reject real, " +
				"Final_ReIssue_Rework real, Final_ReIssue_Scrap real,Final_ReIssue_ProcessLoss real," +
				" Final_ReIssue_ProcessDamage real, Final_ReIssue_ProcessScrap real, " +
				"CreatedBy_Company_ID integer, CreatedBy_Branch_ID integer, " +
				"CreatedBy_Outlet_ID integer,CreatedBy_Front_ID integer, " +
				"Created_User_ID integer, Created_DT integer " +
				")");

		// One row per stock movement, with quantities in the transaction unit and in the base
		// unit. MoveTo_ columns name the destination, and blocked and available quantities sit
		// beside the final balances.
		db.execSQL("create table tbl_Product_Transaction_Movement_Dtl ( " +
				"Product_Transaction_Movement_Dtl_ID integer primary key, " +
				"Origin_Invoice_ID Text , " +
				"Origin_Transaction_Type Text, " +
				"Parent_ID integer, " +
				"Sys_Date integer, " +
				"Transaction_Type Text, " +
				"Transaction_Name Text, " +
				"Transaction_ID Text, " +
				"Transaction_Number Text, " +
				"Transaction_Date integer," +
				"Transaction_Dtl_ID integer, " +
				"Product_ID Text, " +
				"Product_Specification_Combination_ID integer, " +
				"Warehouse_ID integer, " +
				"Is_Warehouse_Sales_Allowed integer, " +
				"Is_Warehouse_Transfer_Allowed integer," +
				"Is_Production_Consumption_Allowed integer, " +
				"Transaction_Qty real, " +
				"Transaction_Unit_ID Text , " +
				"Base_Unit_Qty real , " +
				"Base_Unit_ID Text, " +
				"MoveTo_Sales_Order_ID integer, " +
				"MoveTo_User_ID integer, " +
				"MoveTo_Department_ID integer, " +
				"MoveTo_Warehouse_ID integer, " +
				"MoveTo_Front_ID integer, " +
				"MoveTo_Jobber_ID integer," +
				"MoveTo_SubContractor_ID integer, " +
				"MoveTo_Customer_ID integer, " +
				"SrNo integer, " +
				"Serial_Number Text, " +
				"Supplier_Serial_No Text, " +
				"Batch_Number Text, " +
				"Lot_Number Text," +
				"BarCode Text, " +
				"Supplier_BarCode Text, " +
				"Expiry_Date integer , Warranty_Date integer , " +
				"FIFOLIFO Text, " +
				"Scrap_Qty real, " +
				"Reject_Qty real, Rework_Qty real, " +
				"Reassign_Qty real, " +
				"Final_Balance_Qty real, " +
				"Final_Balance_BaseUnit_Qty real," +
				"IsAllowTransaction integer, " +
				"AdditionalInfo_ID integer, " +
				"EachRate real, Commit_Qty real, Process_ID integer, " +
				"Service_ID integer, Blocked_Qty real," +
				"Available_Qty real, Blocked_Qty_Base_Unit real, " +
				"Available_Qty_Base_Unit real, " +
				"CreatedBy_Company_ID integer, CreatedBy_Branch_ID integer," +
				" CreatedBy_Outlet_ID integer," +
				"CreatedBy_Front_ID integer, " +
				"Created_User_ID integer, Created_DT integer " +
				")");

		// Tracks quantities not yet settled per transaction and product. Non_Settled_Qty sits
		// beside Pending_Non_Settled_Qty, and Created_DT is text.
		db.execSQL("create table tbl_Product_NonSettled_Quantity_Dtl ( " +
				"Product_NonSettled_Quantity_ID integer primary key, " +
				"Sys_Date integer , " +
				"Transaction_Type Text, " +
				"Transaction_Name Text, " +
				"Transaction_ID Text, " +
				"Transaction_Number Text, " +
				"Transaction_Date integer, " +
				"Product_ID Text, " +
				"Product_Specification_Combination_ID integer," +
				"Transaction_Qty real, " +
				"Transaction_Unit_ID Text, " +
				"Non_Settled_Qty real, " +
				"Pending_Non_Settled_Qty real, " +
				"CreatedBy_Company_ID integer, " +
				"CreatedBy_Branch_ID integer, " +
				"CreatedBy_Outlet_ID integer," +
				"CreatedBy_Front_ID integer, " +
				"Created_User_ID integer, " +
				"Created_DT Text " +
				")");

	}

	/**
	 * Called inside the framework's transaction when DB_VERSION exceeds the stored version;
	 * oldVersion and newVersion are not consulted. IF EXISTS turns each DROP into a no-op for an
	 * absent table, so a file lacking some tables still passes, but data in the tables that are
	 * dropped is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		//delete all table if exist
		db.execSQL("DROP TABLE IF EXISTS tbl_PointOfSale_Mst");
		// The drops run one statement at a time in the order written. Since no table declares
		// foreign keys, dropping a parent before its child tables raises no error.
		db.execSQL("DROP TABLE IF EXISTS tbl_default_values");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Payment_Category_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Account_Transaction_Type_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Sync_Table_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_User_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_general_settings");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_POSSettings");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_PointOfSale_Device_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Financial_Year");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Specification_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Specification_Combination_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Image_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Accessory_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Product_Rules");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Barcode_Status");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Unit_Dtl");

		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Storage_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Maintenance_Rule_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Maintenance_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Menu_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Fixed_Menu_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Price_Mst");

		db.execSQL("DROP TABLE IF EXISTS tbl_Price_List_Applicable_dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Customer_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Customer_Address_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_City_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Misc_Mst");


		db.execSQL("DROP TABLE IF EXISTS tbl_Company_Sales_Setting");
		db.execSQL("DROP TABLE IF EXISTS tbl_Company_Sales_Return_Setting");

		db.execSQL("DROP TABLE IF EXISTS tbl_order_mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_order_product_tax_dtl");

		db.execSQL("DROP TABLE IF EXISTS tbl_order_addon_product_dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_order_addon_tax_dtl");


		db.execSQL("DROP TABLE IF EXISTS tbl_Tax_Plan_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Tax_Plan_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Tax_Plan_Basic_Cost_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Return_Tax_Plan_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Return_Tax_Plan_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Tax_Plan_Mapping_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Tax_Plan_Mapping_Dtl");

		// Sales invoice tables, together with their line, tax, add-on and payment tables below,
		// are dropped by the same names onCreate uses.
		db.execSQL("DROP TABLE IF EXISTS tbl_sales_invoice_mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_sales_invoice_product_dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_sales_invoice_product_specification_dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_sales_invoice_product_tax_dtl");

		db.execSQL("DROP TABLE IF EXISTS tbl_sales_invoice_addon_product_dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_sales_invoice_addon_tax_dtl");

		db.execSQL("DROP TABLE IF EXISTS tbl_sales_payments_mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_sales_payments_dtl");

		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Currency_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Currency_Convertion_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Currency_Denom_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Payment_Type_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Closing_Settings");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Opening_Declaration_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Collection_Voucher_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Collection_Voucher_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Collection_Currency_Denom_Dtl");


		db.execSQL("DROP TABLE IF EXISTS tbl_Warehouse_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_Price_List_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Warehouse_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_Order_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_Order_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_Order_Product_Tax_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_GRN_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_GRN_Dtl");
		// The trailing space inside the string is ignored when SQLite parses it. The table name
		// must match the spelling used in onCreate.
		db.execSQL("DROP TABLE IF EXISTS tbl_Purcahse_GRN_Product_Dtl ");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_GRN_Product_Tax_Dtl");


		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Account_Category_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Account_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Transaction_Account_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Debtor_Account_Rule_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Default_Charges_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Receipt_Print_Settings_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_Receipt_Print_Settings_Dtl");


		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_Invoice_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_Invoice_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Purchase_Invoice_Tax_Dtl");


		db.execSQL("DROP TABLE IF EXISTS tbl_POS_SGCM_Setting_Mst");
		db.execSQL("DROP TABLE IF EXISTS tbl_POS_SGCM_Setting_Dtl");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Transaction_Status");
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_Transaction_Movement_Dtl");
		// A name here that differs from its CREATE statement would leave that table in place,
		// because IF EXISTS would hide the mismatch.
		db.execSQL("DROP TABLE IF EXISTS tbl_Product_NonSettled_Quantity_Dtl");
	}

}
