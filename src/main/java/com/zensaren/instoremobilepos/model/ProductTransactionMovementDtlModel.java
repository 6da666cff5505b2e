/*
 * Holds one product transaction movement record as a flat set of mutable fields, each exposed by a
 * getter that returns it unchanged and a setter that overwrites it. IDs, MoveTo_ targets, the Is_
 * and IsAllow values and creator IDs are ints. Transaction identity, dates, codes and every
 * quantity or rate are Strings, so no arithmetic, date parsing or balance calculation happens
 * here. No constructor, equals or hashCode is declared: instances start with ints at 0 and Strings
 * at null, and compare by identity. Fields have package access, letting same-package code bypass
 * the accessors.
 */
package com.zensaren.instoremobilepos.model;

public class ProductTransactionMovementDtlModel {

    /**
     * With no constructor, this ID is 0 until setProduct_Transaction_Movement_Dtl_ID is called. A
     * 0 here cannot be told apart from an unset value by this class alone.
     */
    int Product_Transaction_Movement_Dtl_ID;
    /**
     * Parent_ID and Transaction_Dtl_ID are plain ints with no link enforced here. The class never
     * looks up or checks the records they refer to.
     */
    int Parent_ID;
    int Transaction_Dtl_ID;
    int Product_Specification_Combination_ID;
    int Warehouse_ID;
    /**
     * The three Is_..._Allowed ints and IsAllowTransaction accept any int. No setter limits them
     * to 0 or 1, and each reads 0 when never set.
     */
    int Is_Warehouse_Sales_Allowed;
    int Is_Warehouse_Transfer_Allowed;
    int Is_Production_Consumption_Allowed;
    /**
     * The eight MoveTo_ IDs are independent fields, and setting one does not clear the others. A
     * record can therefore carry several non-zero targets at once unless callers prevent it.
     */
    int MoveTo_Sales_Order_ID;
    int MoveTo_User_ID;
    int MoveTo_Department_ID;
    int MoveTo_Warehouse_ID;
    int MoveTo_Front_ID;
    int MoveTo_Jobber_ID;
    int MoveTo_SubContractor_ID;
    int MoveTo_Customer_ID;
    /**
     * SrNo is stored as given; nothing here assigns or renumbers it across records.
     */
    int SrNo;
    int IsAllowTransaction;
    int AdditionalInfo_ID;
    int Process_ID;
    int Service_ID;
    /**
     * Transaction_ID is a String while Transaction_Dtl_ID and Parent_ID are ints, so joins across
     * these fields need a conversion done by the caller.
     */
    String Transaction_ID;
    /**
     * Transaction_Type and Origin_Transaction_Type are separate Strings. Nothing ties the origin
     * type to Origin_Invoice_ID or checks either against a fixed set of values.
     */
    String Transaction_Type;
    String Transaction_Name;
    String Transaction_Number;
    String Origin_Invoice_ID;
    String Origin_Transaction_Type;
    /**
     * Transaction_Date, Expiry_Date, Warranty_Date, Created_DT and Sys_Date are kept as text, and
     * no format is parsed or checked. To compare or sort them, callers must parse them first or
     * agree on one format.
     */
    String Transaction_Date;
    String Product_ID;
    /**
     * Transaction_Qty and Base_Unit_Qty are separate Strings, and nothing here converts one into
     * the other using the unit IDs. A caller that changes one quantity must update the other
     * itself.
     */
    String Transaction_Qty;
    String Transaction_Unit_ID;
    String Base_Unit_Qty;
    String Base_Unit_ID;
    /**
     * Serial, batch, lot and barcode fields are free text with no uniqueness check, so two
     * instances may hold the same Serial_Number.
     */
    String Serial_Number;
    String Supplier_Serial_No;
    String Batch_Number;
    String Lot_Number;
    String BarCode;
    String Supplier_BarCode;
    String Expiry_Date;
    String Warranty_Date;
    String FIFOLIFO;
    String Scrap_Qty;
    String Reject_QtyRework_Qty;
    String Reassign_Qty;
    /**
     * Final balance, commit, blocked and available quantities are each stored on their own as
     * Strings. No setter recomputes Available_Qty from Blocked_Qty or any other value, so callers
     * must keep them consistent.
     */
    String Final_Balance_Qty;
    String Final_Balance_BaseUnit_Qty;
    /**
     * EachRate is text as well, so multiplying it by a quantity needs parsing. For example, "2.50"
     * and "4" give 10.00 only after the caller converts both to numbers.
     */
    String EachRate;
    String Commit_Qty;
    String Blocked_Qty;
    String Available_Qty;
    /**
     * The _Base_Unit variants sit beside their plain counterparts, with no conversion between
     * them.
     */
    String Blocked_Qty_Base_Unit;
    String Available_Qty_Base_Unit;
    /**
     * The five creator IDs are ints set one at a time. Nothing here fills them in, so each stays 0
     * unless a caller sets it.
     */
    int CreatedBy_Company_ID;
    int CreatedBy_Branch_ID;
    int CreatedBy_Outlet_ID;
    int CreatedBy_Front_ID;
    int Created_User_ID;
    String Created_DT;
    String Sys_Date;

    public int getProduct_Transaction_Movement_Dtl_ID() {
        return Product_Transaction_Movement_Dtl_ID;
    }

    public void setProduct_Transaction_Movement_Dtl_ID(int product_Transaction_Movement_Dtl_ID) {
        // The unqualified name on the left is the field, because the parameter differs only in the
        // case of its first letter. Renaming either one to match exactly would need this., as in
        // setFIFOLIFO.
        Product_Transaction_Movement_Dtl_ID = product_Transaction_Movement_Dtl_ID;
    }

    public int getParent_ID() {
        return Parent_ID;
    }

    public void setParent_ID(int parent_ID) {
        Parent_ID = parent_ID;
    }

    public int getTransaction_Dtl_ID() {
        return Transaction_Dtl_ID;
    }

    public void setTransaction_Dtl_ID(int transaction_Dtl_ID) {
        Transaction_Dtl_ID = transaction_Dtl_ID;
    }

    public int getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(int product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public int getWarehouse_ID() {
        return Warehouse_ID;
    }

    public void setWarehouse_ID(int warehouse_ID) {
        Warehouse_ID = warehouse_ID;
    }

    public int getIs_Warehouse_Sales_Allowed() {
        return Is_Warehouse_Sales_Allowed;
    }

    public void setIs_Warehouse_Sales_Allowed(int is_Warehouse_Sales_Allowed) {
        Is_Warehouse_Sales_Allowed = is_Warehouse_Sales_Allowed;
    }

    public int getIs_Warehouse_Transfer_Allowed() {
        return Is_Warehouse_Transfer_Allowed;
    }

    public void setIs_Warehouse_Transfer_Allowed(int is_Warehouse_Transfer_Allowed) {
        Is_Warehouse_Transfer_Allowed = is_Warehouse_Transfer_Allowed;
    }

    public int getIs_Production_Consumption_Allowed() {
        return Is_Production_Consumption_Allowed;
    }

    public void setIs_Production_Consumption_Allowed(int is_Production_Consumption_Allowed) {
        Is_Production_Consumption_Allowed = is_Production_Consumption_Allowed;
    }

    public int getMoveTo_Sales_Order_ID() {
        return MoveTo_Sales_Order_ID;
    }

    public void setMoveTo_Sales_Order_ID(int moveTo_Sales_Order_ID) {
        MoveTo_Sales_Order_ID = moveTo_Sales_Order_ID;
    }

    public int getMoveTo_User_ID() {
        return MoveTo_User_ID;
    }

    public void setMoveTo_User_ID(int moveTo_User_ID) {
        MoveTo_User_ID = moveTo_User_ID;
    }

    public int getMoveTo_Department_ID() {
        return MoveTo_Department_ID;
    }

    public void setMoveTo_Department_ID(int moveTo_Department_ID) {
        MoveTo_Department_ID = moveTo_Department_ID;
    }

    public int getMoveTo_Warehouse_ID() {
        return MoveTo_Warehouse_ID;
    }

    public void setMoveTo_Warehouse_ID(int moveTo_Warehouse_ID) {
        MoveTo_Warehouse_ID = moveTo_Warehouse_ID;
    }

    public int getMoveTo_Front_ID() {
        return MoveTo_Front_ID;
    }

    public void setMoveTo_Front_ID(int moveTo_Front_ID) {
        MoveTo_Front_ID = moveTo_Front_ID;
    }

    public int getMoveTo_Jobber_ID() {
        return MoveTo_Jobber_ID;
    }

    public void setMoveTo_Jobber_ID(int moveTo_Jobber_ID) {
        MoveTo_Jobber_ID = moveTo_Jobber_ID;
    }

    public int getMoveTo_SubContractor_ID() {
        return MoveTo_SubContractor_ID;
    }

    public void setMoveTo_SubContractor_ID(int moveTo_SubContractor_ID) {
        MoveTo_SubContractor_ID = moveTo_SubContractor_ID;
    }

    public int getMoveTo_Customer_ID() {
        return MoveTo_Customer_ID;
    }

    public void setMoveTo_Customer_ID(int moveTo_Customer_ID) {
        MoveTo_Customer_ID = moveTo_Customer_ID;
    }

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int srNo) {
        SrNo = srNo;
    }

    public int getIsAllowTransaction() {
        return IsAllowTransaction;
    }

    public void setIsAllowTransaction(int isAllowTransaction) {
        IsAllowTransaction = isAllowTransaction;
    }

    public int getAdditionalInfo_ID() {
        return AdditionalInfo_ID;
    }

    public void setAdditionalInfo_ID(int additionalInfo_ID) {
        AdditionalInfo_ID = additionalInfo_ID;
    }

    public int getProcess_ID() {
        return Process_ID;
    }

    public void setProcess_ID(int process_ID) {
        Process_ID = process_ID;
    }

    public int getService_ID() {
        return Service_ID;
    }

    public void setService_ID(int service_ID) {
        Service_ID = service_ID;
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

    public int getCreated_User_ID() {
        return Created_User_ID;
    }

    public void setCreated_User_ID(int created_User_ID) {
        Created_User_ID = created_User_ID;
    }

    public String getOrigin_Invoice_ID() {
        return Origin_Invoice_ID;
    }

    public void setOrigin_Invoice_ID(String origin_Invoice_ID) {
        Origin_Invoice_ID = origin_Invoice_ID;
    }

    public String getOrigin_Transaction_Type() {
        return Origin_Transaction_Type;
    }

    public void setOrigin_Transaction_Type(String origin_Transaction_Type) {
        Origin_Transaction_Type = origin_Transaction_Type;
    }

    public String getSys_Date() {
        return Sys_Date;
    }

    public void setSys_Date(String sys_Date) {
        Sys_Date = sys_Date;
    }

    public String getTransaction_Type() {
        return Transaction_Type;
    }

    public void setTransaction_Type(String transaction_Type) {
        Transaction_Type = transaction_Type;
    }

    public String getTransaction_Name() {
        return Transaction_Name;
    }

    public void setTransaction_Name(String transaction_Name) {
        Transaction_Name = transaction_Name;
    }

    public String getTransaction_ID() {
        return Transaction_ID;
    }

    public void setTransaction_ID(String transaction_ID) {
        Transaction_ID = transaction_ID;
    }

    public String getTransaction_Number() {
        return Transaction_Number;
    }

    public void setTransaction_Number(String transaction_Number) {
        Transaction_Number = transaction_Number;
    }

    public String getTransaction_Date() {
        return Transaction_Date;
    }

    public void setTransaction_Date(String transaction_Date) {
        Transaction_Date = transaction_Date;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
    }

    public String getTransaction_Qty() {
        // Returns the text as stored, which is null on an unset instance. A caller parsing it as a
        // number must handle null and non-numeric input itself.
        return Transaction_Qty;
    }

    public void setTransaction_Qty(String transaction_Qty) {
        Transaction_Qty = transaction_Qty;
    }

    public String getTransaction_Unit_ID() {
        return Transaction_Unit_ID;
    }

    public void setTransaction_Unit_ID(String transaction_Unit_ID) {
        Transaction_Unit_ID = transaction_Unit_ID;
    }

    public String getBase_Unit_Qty() {
        return Base_Unit_Qty;
    }

    public void setBase_Unit_Qty(String base_Unit_Qty) {
        Base_Unit_Qty = base_Unit_Qty;
    }

    public String getBase_Unit_ID() {
        return Base_Unit_ID;
    }

    public void setBase_Unit_ID(String base_Unit_ID) {
        Base_Unit_ID = base_Unit_ID;
    }

    public String getSerial_Number() {
        return Serial_Number;
    }

    public void setSerial_Number(String serial_Number) {
        Serial_Number = serial_Number;
    }

    public String getSupplier_Serial_No() {
        return Supplier_Serial_No;
    }

    public void setSupplier_Serial_No(String supplier_Serial_No) {
        Supplier_Serial_No = supplier_Serial_No;
    }

    public String getBatch_Number() {
        return Batch_Number;
    }

    public void setBatch_Number(String batch_Number) {
        Batch_Number = batch_Number;
    }

    public String getLot_Number() {
        return Lot_Number;
    }

    public void setLot_Number(String lot_Number) {
        Lot_Number = lot_Number;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getSupplier_BarCode() {
        return Supplier_BarCode;
    }

    public void setSupplier_BarCode(String supplier_BarCode) {
        Supplier_BarCode = supplier_BarCode;
    }

    public String getExpiry_Date() {
        return Expiry_Date;
    }

    public void setExpiry_Date(String expiry_Date) {
        Expiry_Date = expiry_Date;
    }

    public String getWarranty_Date() {
        return Warranty_Date;
    }

    public void setWarranty_Date(String warranty_Date) {
        Warranty_Date = warranty_Date;
    }

    public String getFIFOLIFO() {
        return FIFOLIFO;
    }

    public void setFIFOLIFO(String FIFOLIFO) {
        // The parameter has exactly the field's name and shadows it, so this. is required. Without
        // it, the assignment would write the parameter to itself and leave the field unchanged.
        this.FIFOLIFO = FIFOLIFO;
    }

    public String getScrap_Qty() {
        return Scrap_Qty;
    }

    public void setScrap_Qty(String scrap_Qty) {
        Scrap_Qty = scrap_Qty;
    }

    public String getReject_QtyRework_Qty() {
        return Reject_QtyRework_Qty;
    }

    public void setReject_QtyRework_Qty(String reject_QtyRework_Qty) {
        Reject_QtyRework_Qty = reject_QtyRework_Qty;
    }

    public String getReassign_Qty() {
        return Reassign_Qty;
    }

    public void setReassign_Qty(String reassign_Qty) {
        Reassign_Qty = reassign_Qty;
    }

    public String getFinal_Balance_Qty() {
        return Final_Balance_Qty;
    }

    public void setFinal_Balance_Qty(String final_Balance_Qty) {
        Final_Balance_Qty = final_Balance_Qty;
    }

    public String getFinal_Balance_BaseUnit_Qty() {
        return Final_Balance_BaseUnit_Qty;
    }

    public void setFinal_Balance_BaseUnit_Qty(String final_Balance_BaseUnit_Qty) {
        Final_Balance_BaseUnit_Qty = final_Balance_BaseUnit_Qty;
    }

    public String getEachRate() {
        return EachRate;
    }

    public void setEachRate(String eachRate) {
        EachRate = eachRate;
    }

    public String getCommit_Qty() {
        return Commit_Qty;
    }

    public void setCommit_Qty(String commit_Qty) {
        Commit_Qty = commit_Qty;
    }

    public String getBlocked_Qty() {
        return Blocked_Qty;
    }

    public void setBlocked_Qty(String blocked_Qty) {
        Blocked_Qty = blocked_Qty;
    }

    public String getAvailable_Qty() {
        // Returns the stored text unchanged; it is not derived from Commit_Qty or Blocked_Qty when
        // read.
        return Available_Qty;
    }

    public void setAvailable_Qty(String available_Qty) {
        Available_Qty = available_Qty;
    }

    public String getBlocked_Qty_Base_Unit() {
        return Blocked_Qty_Base_Unit;
    }

    public void setBlocked_Qty_Base_Unit(String blocked_Qty_Base_Unit) {
        Blocked_Qty_Base_Unit = blocked_Qty_Base_Unit;
    }

    public String getAvailable_Qty_Base_Unit() {
        return Available_Qty_Base_Unit;
    }

    public void setAvailable_Qty_Base_Unit(String available_Qty_Base_Unit) {
        Available_Qty_Base_Unit = available_Qty_Base_Unit;
    }

    public String getCreated_DT() {
        return Created_DT;
    }

    public void setCreated_DT(String created_DT) {
        Created_DT = created_DT;
    }
}
