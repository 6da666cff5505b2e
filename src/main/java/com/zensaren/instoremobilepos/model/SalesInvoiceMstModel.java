/*
 * Holds one sales invoice master record as a mutable bean: identifiers, dates, money totals,
 * delivery timing, closing references, creator and modifier details, and status flags. Every field
 * has one getter that returns it and one setter that overwrites it, with no validation,
 * computation or side effects. No field depends on another, so the object can be filled in any
 * order and left partly filled. The fields have no access modifier, so code in the same package
 * can also read or write them directly without going through the accessors.
 */
package com.zensaren.instoremobilepos.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every String field null
 * and every int field 0 until its setter is called; a caller cannot tell an unset int from one
 * deliberately set to 0.
 */
public class SalesInvoiceMstModel {

    /*  SALES INVOICE MASTER  */
    String Sales_Invoice_ID;
    /**
     * Kept as a plain String; nothing here generates, formats or checks it for uniqueness.
     */
    String Invoice_Number;
    /**
     * Dates and times in this class are Strings that are never parsed, so the format is whatever
     * the caller stores, and ordering or arithmetic on them must be done by the caller.
     */
    String Invoice_Date;
    String Origin_Transaction_Type;
    String Origin_Transaction_ID;
    String Sales_Order_ID;
    String Sales_Order_Date;
    String EndCustomer_ID;
    String EndOther_Entity_Type;
    String EndOther_Entity_ID;
    String EndCustomer_User_ID;
    String Application_Type;
    String Sales_Type;
    /**
     * Money values through Rounding_Net_Amt are Strings; a caller must parse them before doing
     * arithmetic, and a null or non-numeric value such as "abc" passes through the setter
     * unchanged and fails only where it is parsed.
     */
    String Total_Amount;
    String Discount_User_ID;
    String Discount_Type;
    String Discount_Value;
    String Invoice_Discount;
    String Gross_Amount;
    /**
     * Each rounding value is stored beside its amount and is never applied to it here;
     * Gross_Amount and Rounding_Gross_Amt can be read and set separately.
     */
    String Rounding_Gross_Amt;
    String Tax_Plan_ID;
    String Total_Tax_Amount;
    String Rounding_Tax_Amt;
    String Delivery_Charge;
    String Tip_Amount;
    String Net_Amount;
    String Rounding_Net_Amt;
    String Base_Currency_Value;
    String Order_Fullfill_Date;
    /**
     * These two identifiers are ints, unlike most identifiers here, which are Strings, so they
     * default to 0 rather than null.
     */
    int Currency_ID;
    int Customer_Address_ID;
    /**
     * Table_ID is a String while Customer_Address_ID above is an int, so each needs a different
     * check when it is absent: null for one, 0 for the other.
     */
    String Table_ID;
    String Delivery_Type;

    /**
     * Free-form status text; no set of allowed values is enforced.
     */
    String Payment_Status;
    String Invoice_Returnable_Date;
    /**
     * The creator's organisational identifiers are ints defaulting to 0, while CreatedBy_User_ID
     * below is a String defaulting to null.
     */
    int CreatedBy_Company_ID;
    int CreatedBy_Branch_ID;
    int CreatedBy_Outlet_ID;
    int CreatedBy_Front_ID;
    int CreatedBy_POS_ID;
    String CreatedBy_User_ID;
    String Created_Date;
    String ModifiedBy_User_ID;
    String Modified_Date;

    /**
     * Closing references and their users are Strings that start as null until a caller sets them.
     */
    String X_Closing_ID;
    String X_Closing_User_ID;
    String Z_Closing_ID;
    String Z_Closing_User_ID;
    String CallCenter_Delivery_Time;
    String Outlet_Delivery_Time;
    /**
     * These two delivery times are ints, while the call-center, outlet and actual delivery times
     * are Strings; no unit is recorded for either kind.
     */
    int Areawise_Delivery_Time;
    int Prepare_Delivery_Time;
    String Actual_Delivery_Time;
    String Delivery_Later_DateTime;
    /**
     * Used as a flag but typed int with no range check, so any value is stored;
     * Delivery_Later_DateTime is set independently and is not cleared when this changes.
     */
    int Is_Delivery_Later;
    String Process_Start_Time;
    /**
     * The Is_ fields are int flags defaulting to 0; nothing restricts them to 0 or 1 or keeps them
     * consistent with each other.
     */
    int Is_Supervisor_Approved;
    int Is_Outlet_Approved;
    int Is_Order_OnHold;
    int Is_Invoice_Closed;
    int Is_Priority_Order;

    /**
     * Getters return the field as is; setters assign the argument as is.
     */
    public int getCustomer_Address_ID() {
        return Customer_Address_ID;
    }

    public void setCustomer_Address_ID(int customer_Address_ID) {
        Customer_Address_ID = customer_Address_ID;
    }

    public int getCurrency_ID() {
        return Currency_ID;
    }

    public void setCurrency_ID(int currency_ID) {
        Currency_ID = currency_ID;
    }

    public int getIs_Priority_Order() {
        return Is_Priority_Order;
    }

    /**
     * Stores any int, for example 2 or -1, exactly as given; callers that test the flag must
     * decide how such values count.
     */
    public void setIs_Priority_Order(int is_Priority_Order) {
        Is_Priority_Order = is_Priority_Order;
    }

    public int getIs_Supervisor_Approved() {
        return Is_Supervisor_Approved;
    }

    public void setIs_Supervisor_Approved(int is_Supervisor_Approved) {
        Is_Supervisor_Approved = is_Supervisor_Approved;
    }

    public int getIs_Outlet_Approved() {
        return Is_Outlet_Approved;
    }

    public void setIs_Outlet_Approved(int is_Outlet_Approved) {
        Is_Outlet_Approved = is_Outlet_Approved;
    }

    public int getIs_Order_OnHold() {
        return Is_Order_OnHold;
    }

    public void setIs_Order_OnHold(int is_Order_OnHold) {
        Is_Order_OnHold = is_Order_OnHold;
    }

    public int getIs_Invoice_Closed() {
        return Is_Invoice_Closed;
    }

    public void setIs_Invoice_Closed(int is_Invoice_Closed) {
        Is_Invoice_Closed = is_Invoice_Closed;
    }

    public int getAreawise_Delivery_Time() {
        return Areawise_Delivery_Time;
    }

    /**
     * The value is stored without any unit conversion, so readers must use the same unit as
     * whoever set it.
     */
    public void setAreawise_Delivery_Time(int areawise_Delivery_Time) {
        Areawise_Delivery_Time = areawise_Delivery_Time;
    }

    public int getPrepare_Delivery_Time() {
        return Prepare_Delivery_Time;
    }

    public void setPrepare_Delivery_Time(int prepare_Delivery_Time) {
        Prepare_Delivery_Time = prepare_Delivery_Time;
    }

    public int getIs_Delivery_Later() {
        return Is_Delivery_Later;
    }

    /**
     * Changing this flag does not touch Delivery_Later_DateTime, so setting it to 0 can leave a
     * stale date behind.
     */
    public void setIs_Delivery_Later(int is_Delivery_Later) {
        Is_Delivery_Later = is_Delivery_Later;
    }

    public int getCreatedBy_Company_ID() {
        return CreatedBy_Company_ID;
    }

    public void setCreatedBy_Company_ID(int createdBy_Company_ID) {
        CreatedBy_Company_ID = createdBy_Company_ID;
    }

    public int getCreatedBy_Branch_ID() {
        return CreatedBy_Branch_ID;
    }

    public void setCreatedBy_Branch_ID(int createdBy_Branch_ID) {
        CreatedBy_Branch_ID = createdBy_Branch_ID;
    }

    public int getCreatedBy_Outlet_ID() {
        return CreatedBy_Outlet_ID;
    }

    public void setCreatedBy_Outlet_ID(int createdBy_Outlet_ID) {
        CreatedBy_Outlet_ID = createdBy_Outlet_ID;
    }

    public int getCreatedBy_Front_ID() {
        return CreatedBy_Front_ID;
    }

    public void setCreatedBy_Front_ID(int createdBy_Front_ID) {
        CreatedBy_Front_ID = createdBy_Front_ID;
    }

    public int getCreatedBy_POS_ID() {
        return CreatedBy_POS_ID;
    }

    /**
     * Last of the creator identifier setters; these are not filled in automatically and stay 0
     * unless set.
     */
    public void setCreatedBy_POS_ID(int createdBy_POS_ID) {
        CreatedBy_POS_ID = createdBy_POS_ID;
    }

    public String getSales_Invoice_ID() {
        return Sales_Invoice_ID;
    }

    /**
     * No uniqueness or format check; two instances may hold the same identifier.
     */
    public void setSales_Invoice_ID(String sales_Invoice_ID) {
        Sales_Invoice_ID = sales_Invoice_ID;
    }

    public String getInvoice_Number() {
        return Invoice_Number;
    }

    public void setInvoice_Number(String invoice_Number) {
        Invoice_Number = invoice_Number;
    }

    public String getInvoice_Date() {
        return Invoice_Date;
    }

    public void setInvoice_Date(String invoice_Date) {
        Invoice_Date = invoice_Date;
    }

    public String getOrigin_Transaction_Type() {
        return Origin_Transaction_Type;
    }

    public void setOrigin_Transaction_Type(String origin_Transaction_Type) {
        Origin_Transaction_Type = origin_Transaction_Type;
    }

    public String getOrigin_Transaction_ID() {
        return Origin_Transaction_ID;
    }

    public void setOrigin_Transaction_ID(String origin_Transaction_ID) {
        Origin_Transaction_ID = origin_Transaction_ID;
    }

    public String getSales_Order_ID() {
        return Sales_Order_ID;
    }

    public void setSales_Order_ID(String sales_Order_ID) {
        Sales_Order_ID = sales_Order_ID;
    }

    public String getSales_Order_Date() {
        return Sales_Order_Date;
    }

    public void setSales_Order_Date(String sales_Order_Date) {
        Sales_Order_Date = sales_Order_Date;
    }

    public String getEndCustomer_ID() {
        return EndCustomer_ID;
    }

    public void setEndCustomer_ID(String endCustomer_ID) {
        EndCustomer_ID = endCustomer_ID;
    }

    public String getEndOther_Entity_Type() {
        return EndOther_Entity_Type;
    }

    public void setEndOther_Entity_Type(String endOther_Entity_Type) {
        EndOther_Entity_Type = endOther_Entity_Type;
    }

    public String getEndOther_Entity_ID() {
        return EndOther_Entity_ID;
    }

    public void setEndOther_Entity_ID(String endOther_Entity_ID) {
        EndOther_Entity_ID = endOther_Entity_ID;
    }

    public String getEndCustomer_User_ID() {
        return EndCustomer_User_ID;
    }

    public void setEndCustomer_User_ID(String endCustomer_User_ID) {
        EndCustomer_User_ID = endCustomer_User_ID;
    }

    public String getApplication_Type() {
        return Application_Type;
    }

    public void setApplication_Type(String application_Type) {
        Application_Type = application_Type;
    }

    public String getSales_Type() {
        return Sales_Type;
    }

    public void setSales_Type(String sales_Type) {
        Sales_Type = sales_Type;
    }

    public String getTotal_Amount() {
        return Total_Amount;
    }

    /**
     * Stores the total without relating it to Gross_Amount, Invoice_Discount or Net_Amount; any
     * consistency between them is up to the caller.
     */
    public void setTotal_Amount(String total_Amount) {
        Total_Amount = total_Amount;
    }

    public String getDiscount_User_ID() {
        return Discount_User_ID;
    }

    public void setDiscount_User_ID(String discount_User_ID) {
        Discount_User_ID = discount_User_ID;
    }

    public String getDiscount_Type() {
        return Discount_Type;
    }

    public void setDiscount_Type(String discount_Type) {
        Discount_Type = discount_Type;
    }

    public String getDiscount_Value() {
        return Discount_Value;
    }

    /**
     * The value is kept apart from Discount_Type, and the class does not interpret it as a
     * percentage or an amount, so its meaning depends on what the caller stores in Discount_Type.
     */
    public void setDiscount_Value(String discount_Value) {
        Discount_Value = discount_Value;
    }

    public String getInvoice_Discount() {
        return Invoice_Discount;
    }

    /**
     * Invoice_Discount is not derived from Discount_Value; setting one leaves the other unchanged.
     */
    public void setInvoice_Discount(String invoice_Discount) {
        Invoice_Discount = invoice_Discount;
    }

    public String getGross_Amount() {
        return Gross_Amount;
    }

    public void setGross_Amount(String gross_Amount) {
        Gross_Amount = gross_Amount;
    }

    public String getRounding_Gross_Amt() {
        return Rounding_Gross_Amt;
    }

    public void setRounding_Gross_Amt(String rounding_Gross_Amt) {
        Rounding_Gross_Amt = rounding_Gross_Amt;
    }

    public String getTax_Plan_ID() {
        return Tax_Plan_ID;
    }

    public void setTax_Plan_ID(String tax_Plan_ID) {
        Tax_Plan_ID = tax_Plan_ID;
    }

    public String getTotal_Tax_Amount() {
        return Total_Tax_Amount;
    }

    public void setTotal_Tax_Amount(String total_Tax_Amount) {
        Total_Tax_Amount = total_Tax_Amount;
    }

    public String getRounding_Tax_Amt() {
        return Rounding_Tax_Amt;
    }

    public void setRounding_Tax_Amt(String rounding_Tax_Amt) {
        Rounding_Tax_Amt = rounding_Tax_Amt;
    }

    public String getDelivery_Charge() {
        return Delivery_Charge;
    }

    public void setDelivery_Charge(String delivery_Charge) {
        Delivery_Charge = delivery_Charge;
    }

    public String getTip_Amount() {
        return Tip_Amount;
    }

    public void setTip_Amount(String tip_Amount) {
        Tip_Amount = tip_Amount;
    }

    public String getNet_Amount() {
        return Net_Amount;
    }

    /**
     * Net_Amount is never computed from gross, tax, delivery charge or tip here. For example,
     * setting gross "100" and tax "5" leaves net null until it is set explicitly.
     */
    public void setNet_Amount(String net_Amount) {
        Net_Amount = net_Amount;
    }

    public String getRounding_Net_Amt() {
        return Rounding_Net_Amt;
    }

    /**
     * Rounding is stored separately from Net_Amount and is not added to it by this class.
     */
    public void setRounding_Net_Amt(String rounding_Net_Amt) {
        Rounding_Net_Amt = rounding_Net_Amt;
    }

    public String getBase_Currency_Value() {
        return Base_Currency_Value;
    }

    public void setBase_Currency_Value(String base_Currency_Value) {
        Base_Currency_Value = base_Currency_Value;
    }

    public String getOrder_Fullfill_Date() {
        return Order_Fullfill_Date;
    }

    public void setOrder_Fullfill_Date(String order_Fullfill_Date) {
        Order_Fullfill_Date = order_Fullfill_Date;
    }

    public String getTable_ID() {
        return Table_ID;
    }

    public void setTable_ID(String table_ID) {
        Table_ID = table_ID;
    }

    public String getDelivery_Type() {
        return Delivery_Type;
    }

    public void setDelivery_Type(String delivery_Type) {
        Delivery_Type = delivery_Type;
    }

    public String getX_Closing_ID() {
        return X_Closing_ID;
    }

    /**
     * Setting a closing identifier does not set its user field; X_Closing_User_ID must be set by
     * its own call.
     */
    public void setX_Closing_ID(String x_Closing_ID) {
        X_Closing_ID = x_Closing_ID;
    }

    public String getX_Closing_User_ID() {
        return X_Closing_User_ID;
    }

    public void setX_Closing_User_ID(String x_Closing_User_ID) {
        X_Closing_User_ID = x_Closing_User_ID;
    }

    public String getZ_Closing_ID() {
        return Z_Closing_ID;
    }

    /**
     * The Z_ closing pair works the same way as the X_ pair: two fields, each set separately.
     */
    public void setZ_Closing_ID(String z_Closing_ID) {
        Z_Closing_ID = z_Closing_ID;
    }

    public String getZ_Closing_User_ID() {
        return Z_Closing_User_ID;
    }

    public void setZ_Closing_User_ID(String z_Closing_User_ID) {
        Z_Closing_User_ID = z_Closing_User_ID;
    }

    public String getCallCenter_Delivery_Time() {
        return CallCenter_Delivery_Time;
    }

    public void setCallCenter_Delivery_Time(String callCenter_Delivery_Time) {
        CallCenter_Delivery_Time = callCenter_Delivery_Time;
    }

    public String getOutlet_Delivery_Time() {
        return Outlet_Delivery_Time;
    }

    public void setOutlet_Delivery_Time(String outlet_Delivery_Time) {
        Outlet_Delivery_Time = outlet_Delivery_Time;
    }

    public String getActual_Delivery_Time() {
        return Actual_Delivery_Time;
    }

    public void setActual_Delivery_Time(String actual_Delivery_Time) {
        Actual_Delivery_Time = actual_Delivery_Time;
    }

    public String getDelivery_Later_DateTime() {
        return Delivery_Later_DateTime;
    }

    /**
     * Stored as given even when Is_Delivery_Later is 0; the class does not link the two.
     */
    public void setDelivery_Later_DateTime(String delivery_Later_DateTime) {
        Delivery_Later_DateTime = delivery_Later_DateTime;
    }

    public String getProcess_Start_Time() {
        return Process_Start_Time;
    }

    public void setProcess_Start_Time(String process_Start_Time) {
        Process_Start_Time = process_Start_Time;
    }

    public String getPayment_Status() {
        return Payment_Status;
    }

    /**
     * Any string, including null, is accepted and returned unchanged by getPayment_Status.
     */
    public void setPayment_Status(String payment_Status) {
        Payment_Status = payment_Status;
    }

    public String getInvoice_Returnable_Date() {
        return Invoice_Returnable_Date;
    }

    public void setInvoice_Returnable_Date(String invoice_Returnable_Date) {
        Invoice_Returnable_Date = invoice_Returnable_Date;
    }

    public String getCreatedBy_User_ID() {
        return CreatedBy_User_ID;
    }

    public void setCreatedBy_User_ID(String createdBy_User_ID) {
        CreatedBy_User_ID = createdBy_User_ID;
    }

    public String getCreated_Date() {
        return Created_Date;
    }

    /**
     * Not stamped automatically at construction; stays null until a caller sets it.
     */
    public void setCreated_Date(String created_Date) {
        Created_Date = created_Date;
    }

    public String getModifiedBy_User_ID() {
        return ModifiedBy_User_ID;
    }

    public void setModifiedBy_User_ID(String modifiedBy_User_ID) {
        ModifiedBy_User_ID = modifiedBy_User_ID;
    }

    public String getModified_Date() {
        return Modified_Date;
    }

    /**
     * No other setter updates this date or ModifiedBy_User_ID, so callers that change the record
     * must set both themselves.
     */
    public void setModified_Date(String modified_Date) {
        Modified_Date = modified_Date;
    }
}
