/*
 * Holds one stock-movement snapshot for a product at a warehouse or front: identifiers, creator
 * IDs, transaction details, per-movement quantities and the matching Final_ totals. Each field has
 * a getter and a setter that only read or write it, so the object keeps exactly what the filling
 * code supplies. No value is derived from another. Quantities and dates are Strings that are never
 * parsed here. The setters are independent and can be called in any order.
 */
package com.zensaren.instoremobilepos.model;

/**
 * No constructor is declared, so the compiler's public no-arg constructor is used. A new instance
 * starts with every int field at 0 and every String field at null until its setter runs, so a 0
 * from an ID getter cannot be told apart from an ID that was never set.
 */
public class ProductTransactionStatusModel {
    /**
     * The fields have no access modifier, so any class in the same package can read or write them
     * directly without the setters. Because the accessors do no checking, both routes currently
     * give the same result.
     */
    int Product_Transaction_ID;
    int Product_Specification_Combination_ID;
    int Warehouse_ID;
    int Front_ID_Inventory;
    /**
     * This flag is held as an int rather than a boolean, and nothing limits it to 0 or 1. A value
     * such as 2 or -1 passed to the setter is kept and returned unchanged, so readers decide how
     * to treat such values.
     */
    int Is_Used_Transaction;
    /**
     * Five int IDs are declared on one line, and each defaults to 0. Negative or zero values are
     * accepted as well, since no setter checks its argument.
     */
    int CreatedBy_Company_ID,CreatedBy_Branch_ID,CreatedBy_Outlet_ID,CreatedBy_Front_ID,Created_User_ID;
    /**
     * Product_ID is a String while the IDs above are ints, so matching it against an int ID needs
     * a conversion. For example, Integer.parseInt("42") gives 42, but it throws
     * NumberFormatException for an empty or non-numeric string.
     */
    String Product_ID,Transaction_Name,Opening_Balance,StockGain,StockLoss,Inward,FPSFInward,Sale,ScrapSale,ReturnToSupplier,Reject;
    /**
     * The movement quantities are text, not numbers, so no rounding or normalising happens.
     * "10.500" and "10.5" stay distinct, and equals() between them is false, even though both
     * parse to the same double.
     */
    String  Rework,Scrap,Reassign_StockLoss,ScrapReassign,Issue,Production_Consumption,Rejection,ReIssue_Rejection,InLineProcess_Return;
    String ReIssue_Reject,ReIssue_Rework,ReIssue_Scrap,ReIssue_ProcessLoss,ReIssue_ProcessDamage,ReIssue_ProcessScrap;
    /**
     * The Final_ fields are stored independently of the movement fields above. The class never
     * computes Final_Balance_Warehouse from Opening_Balance, Inward, Sale or any other field, so
     * whatever is set is returned even if the figures disagree.
     */
    String Final_Balance_Warehouse,Final_AvailableForUse_Warehouse,Final_AvailableForUse_Front;
    String Final_AvailableForSales_Warehouse,Final_AvailableForSales_Front,Final_AvailableForTransfer_Warehouse,Final_AvailableForTransfer_Front;
    String Final_AvailableForProduction_Warehouse,Final_AvailableForProduction_Front,Final_GeneralStockGain,Final_GeneralStockLoss,Final_Reject,Final_Rework;
    /**
     * The Final_ reassign, rework and scrap figures are separate fields with no link to the
     * matching movement fields on earlier lines. Setting Final_Scrap, for instance, leaves Scrap
     * unchanged.
     */
    String Final_Scrap,Final_Reassign_StockLoss,Final_Reassign_StockGain,Final_Rework_StockGain,Final_Scrap_Reverse_StockGain;
    String Final_Scrap_Reassign_StockLoss,Final_Scrap_Reassign_StockGain,Final_Scrap_Sale,Final_Issue,Final_Rejection,Final_ReIssue_Rejection;
    String Final_InLineProcess_ReturnDamage,Final_InLineProcess_ReturnScrap,Final_ReIssue_Reject,Final_ReIssue_Rework,Final_ReIssue_Scrap;
    String Final_ReIssue_ProcessLoss,Final_ReIssue_ProcessDamage,Final_ReIssue_ProcessScrap;
    /**
     * Sys_Date, Transaction_Date and Created_DT are plain text with no parsing or validation, so
     * their format is set by the code that fills them. Sorting them as strings matches date order
     * only when that format is fixed-width and runs from year down to second.
     */
    String Sys_Date;
    String Transaction_Type;
    /**
     * Transaction_ID is a String while Product_Transaction_ID is an int. The class keeps no link
     * between the two, so setting one never changes the other.
     */
    String Transaction_ID;
    String Transaction_Number;
    String Transaction_Date;
    String Created_DT;
    String Transaction_Scope;

    /**
     * Every accessor here only returns or assigns its field, with no computation, loading or side
     * effect. Calling a getter repeatedly therefore always gives the last value set.
     */
    public int getProduct_Transaction_ID() {
        return Product_Transaction_ID;
    }

    /**
     * Setters assign without validation, so zero, negative or repeated IDs are accepted. The
     * parameter starts with a lower-case letter, which keeps it distinct from the field, so the
     * unqualified assignment reaches the field.
     */
    public void setProduct_Transaction_ID(int product_Transaction_ID) {
        Product_Transaction_ID = product_Transaction_ID;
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

    public int getFront_ID_Inventory() {
        return Front_ID_Inventory;
    }

    public void setFront_ID_Inventory(int front_ID_Inventory) {
        Front_ID_Inventory = front_ID_Inventory;
    }

    /**
     * This returns whatever int was last stored; 0 comes back both for an explicit 0 and for a
     * flag that was never set.
     */
    public int getIs_Used_Transaction() {
        return Is_Used_Transaction;
    }

    public void setIs_Used_Transaction(int is_Used_Transaction) {
        Is_Used_Transaction = is_Used_Transaction;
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

    /**
     * This returns null if setProduct_ID was never called, because String fields are not
     * initialised by the class.
     */
    public String getProduct_ID() {
        return Product_ID;
    }

    public void setProduct_ID(String product_ID) {
        Product_ID = product_ID;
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

    /**
     * Transaction_Type is free text, and the class defines no allowed set of values. A misspelt or
     * empty type is stored and returned like any other.
     */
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

    public String getTransaction_Scope() {
        return Transaction_Scope;
    }

    public void setTransaction_Scope(String transaction_Scope) {
        // Transaction_Scope is stored as given, with no check against Transaction_Type or
        // Transaction_Name, so inconsistent combinations are kept as is.
        Transaction_Scope = transaction_Scope;
    }

    /**
     * This returns the text as stored, so a caller doing stock arithmetic must parse it.
     * Double.parseDouble("12.5") gives 12.5, but parsing the null of an unset field throws
     * NullPointerException, and parsing an empty string throws NumberFormatException.
     */
    public String getOpening_Balance() {
        return Opening_Balance;
    }

    public void setOpening_Balance(String opening_Balance) {
        Opening_Balance = opening_Balance;
    }

    public String getStockGain() {
        return StockGain;
    }

    public void setStockGain(String stockGain) {
        StockGain = stockGain;
    }

    public String getStockLoss() {
        return StockLoss;
    }

    public void setStockLoss(String stockLoss) {
        StockLoss = stockLoss;
    }

    public String getInward() {
        return Inward;
    }

    public void setInward(String inward) {
        Inward = inward;
    }

    public String getFPSFInward() {
        return FPSFInward;
    }

    public void setFPSFInward(String FPSFInward) {
        // The parameter has exactly the field's name and hides it, so the this. qualifier is
        // required. Without it the statement would assign the parameter to itself and leave the
        // field null.
        this.FPSFInward = FPSFInward;
    }

    public String getSale() {
        return Sale;
    }

    /**
     * The text is stored as given, so a value such as "-3" is not rejected. The class enforces no
     * sign convention for any movement quantity.
     */
    public void setSale(String sale) {
        Sale = sale;
    }

    public String getScrapSale() {
        return ScrapSale;
    }

    public void setScrapSale(String scrapSale) {
        ScrapSale = scrapSale;
    }

    public String getReturnToSupplier() {
        return ReturnToSupplier;
    }

    public void setReturnToSupplier(String returnToSupplier) {
        ReturnToSupplier = returnToSupplier;
    }

    public String getReject() {
        return Reject;
    }

    public void setReject(String reject) {
        Reject = reject;
    }

    public String getRework() {
        return Rework;
    }

    public void setRework(String rework) {
        Rework = rework;
    }

    public String getScrap() {
        return Scrap;
    }

    public void setScrap(String scrap) {
        Scrap = scrap;
    }

    public String getReassign_StockLoss() {
        return Reassign_StockLoss;
    }

    public void setReassign_StockLoss(String reassign_StockLoss) {
        Reassign_StockLoss = reassign_StockLoss;
    }

    public String getScrapReassign() {
        return ScrapReassign;
    }

    public void setScrapReassign(String scrapReassign) {
        ScrapReassign = scrapReassign;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public String getProduction_Consumption() {
        return Production_Consumption;
    }

    public void setProduction_Consumption(String production_Consumption) {
        Production_Consumption = production_Consumption;
    }

    public String getRejection() {
        return Rejection;
    }

    public void setRejection(String rejection) {
        Rejection = rejection;
    }

    public String getReIssue_Rejection() {
        return ReIssue_Rejection;
    }

    public void setReIssue_Rejection(String reIssue_Rejection) {
        ReIssue_Rejection = reIssue_Rejection;
    }

    public String getInLineProcess_Return() {
        return InLineProcess_Return;
    }

    public void setInLineProcess_Return(String inLineProcess_Return) {
        InLineProcess_Return = inLineProcess_Return;
    }

    public String getReIssue_Reject() {
        return ReIssue_Reject;
    }

    public void setReIssue_Reject(String reIssue_Reject) {
        ReIssue_Reject = reIssue_Reject;
    }

    public String getReIssue_Rework() {
        return ReIssue_Rework;
    }

    public void setReIssue_Rework(String reIssue_Rework) {
        ReIssue_Rework = reIssue_Rework;
    }

    public String getReIssue_Scrap() {
        return ReIssue_Scrap;
    }

    public void setReIssue_Scrap(String reIssue_Scrap) {
        ReIssue_Scrap = reIssue_Scrap;
    }

    public String getReIssue_ProcessLoss() {
        return ReIssue_ProcessLoss;
    }

    public void setReIssue_ProcessLoss(String reIssue_ProcessLoss) {
        ReIssue_ProcessLoss = reIssue_ProcessLoss;
    }

    public String getReIssue_ProcessDamage() {
        return ReIssue_ProcessDamage;
    }

    public void setReIssue_ProcessDamage(String reIssue_ProcessDamage) {
        ReIssue_ProcessDamage = reIssue_ProcessDamage;
    }

    public String getReIssue_ProcessScrap() {
        return ReIssue_ProcessScrap;
    }

    public void setReIssue_ProcessScrap(String reIssue_ProcessScrap) {
        ReIssue_ProcessScrap = reIssue_ProcessScrap;
    }

    public String getFinal_Balance_Warehouse() {
        return Final_Balance_Warehouse;
    }

    /**
     * Setting this changes only Final_Balance_Warehouse. It is not recalculated later when
     * movement fields such as Inward or Sale are set.
     */
    public void setFinal_Balance_Warehouse(String final_Balance_Warehouse) {
        Final_Balance_Warehouse = final_Balance_Warehouse;
    }

    public String getFinal_AvailableForUse_Warehouse() {
        return Final_AvailableForUse_Warehouse;
    }

    public void setFinal_AvailableForUse_Warehouse(String final_AvailableForUse_Warehouse) {
        Final_AvailableForUse_Warehouse = final_AvailableForUse_Warehouse;
    }

    public String getFinal_AvailableForUse_Front() {
        return Final_AvailableForUse_Front;
    }

    /**
     * The Warehouse and Front variants of each availability figure are separate fields, so setting
     * one leaves its partner unchanged. For example, after setting Final_AvailableForUse_Warehouse
     * to "20", Final_AvailableForUse_Front still reads null until its own setter runs.
     */
    public void setFinal_AvailableForUse_Front(String final_AvailableForUse_Front) {
        Final_AvailableForUse_Front = final_AvailableForUse_Front;
    }

    public String getFinal_AvailableForSales_Warehouse() {
        return Final_AvailableForSales_Warehouse;
    }

    public void setFinal_AvailableForSales_Warehouse(String final_AvailableForSales_Warehouse) {
        Final_AvailableForSales_Warehouse = final_AvailableForSales_Warehouse;
    }

    public String getFinal_AvailableForSales_Front() {
        return Final_AvailableForSales_Front;
    }

    public void setFinal_AvailableForSales_Front(String final_AvailableForSales_Front) {
        Final_AvailableForSales_Front = final_AvailableForSales_Front;
    }

    public String getFinal_AvailableForTransfer_Warehouse() {
        return Final_AvailableForTransfer_Warehouse;
    }

    /**
     * Transfer availability is held apart from sales and use availability, so setting "5" here
     * does not lower Final_AvailableForSales_Warehouse or any other Final_ figure.
     */
    public void setFinal_AvailableForTransfer_Warehouse(String final_AvailableForTransfer_Warehouse) {
        Final_AvailableForTransfer_Warehouse = final_AvailableForTransfer_Warehouse;
    }

    public String getFinal_AvailableForTransfer_Front() {
        return Final_AvailableForTransfer_Front;
    }

    public void setFinal_AvailableForTransfer_Front(String final_AvailableForTransfer_Front) {
        Final_AvailableForTransfer_Front = final_AvailableForTransfer_Front;
    }

    public String getFinal_AvailableForProduction_Warehouse() {
        return Final_AvailableForProduction_Warehouse;
    }

    public void setFinal_AvailableForProduction_Warehouse(String final_AvailableForProduction_Warehouse) {
        Final_AvailableForProduction_Warehouse = final_AvailableForProduction_Warehouse;
    }

    public String getFinal_AvailableForProduction_Front() {
        return Final_AvailableForProduction_Front;
    }

    public void setFinal_AvailableForProduction_Front(String final_AvailableForProduction_Front) {
        Final_AvailableForProduction_Front = final_AvailableForProduction_Front;
    }

    public String getFinal_GeneralStockGain() {
        return Final_GeneralStockGain;
    }

    /**
     * Final_GeneralStockGain and Final_GeneralStockLoss are independent fields, and no net value
     * is kept. A caller that wants gain minus loss must parse both and subtract, for example "8"
     * and "3" giving 5.
     */
    public void setFinal_GeneralStockGain(String final_GeneralStockGain) {
        Final_GeneralStockGain = final_GeneralStockGain;
    }

    public String getFinal_GeneralStockLoss() {
        return Final_GeneralStockLoss;
    }

    public void setFinal_GeneralStockLoss(String final_GeneralStockLoss) {
        Final_GeneralStockLoss = final_GeneralStockLoss;
    }

    public String getFinal_Reject() {
        return Final_Reject;
    }

    public void setFinal_Reject(String final_Reject) {
        Final_Reject = final_Reject;
    }

    public String getFinal_Rework() {
        return Final_Rework;
    }

    public void setFinal_Rework(String final_Rework) {
        Final_Rework = final_Rework;
    }

    public String getFinal_Scrap() {
        return Final_Scrap;
    }

    public void setFinal_Scrap(String final_Scrap) {
        Final_Scrap = final_Scrap;
    }

    public String getFinal_Reassign_StockLoss() {
        return Final_Reassign_StockLoss;
    }

    public void setFinal_Reassign_StockLoss(String final_Reassign_StockLoss) {
        Final_Reassign_StockLoss = final_Reassign_StockLoss;
    }

    public String getFinal_Reassign_StockGain() {
        return Final_Reassign_StockGain;
    }

    public void setFinal_Reassign_StockGain(String final_Reassign_StockGain) {
        Final_Reassign_StockGain = final_Reassign_StockGain;
    }

    public String getFinal_Rework_StockGain() {
        return Final_Rework_StockGain;
    }

    public void setFinal_Rework_StockGain(String final_Rework_StockGain) {
        Final_Rework_StockGain = final_Rework_StockGain;
    }

    public String getFinal_Scrap_Reverse_StockGain() {
        return Final_Scrap_Reverse_StockGain;
    }

    /**
     * This stores the text exactly as passed, including null, which makes the getter report the
     * field as unset again.
     */
    public void setFinal_Scrap_Reverse_StockGain(String final_Scrap_Reverse_StockGain) {
        Final_Scrap_Reverse_StockGain = final_Scrap_Reverse_StockGain;
    }

    public String getFinal_Scrap_Reassign_StockLoss() {
        return Final_Scrap_Reassign_StockLoss;
    }

    public void setFinal_Scrap_Reassign_StockLoss(String final_Scrap_Reassign_StockLoss) {
        Final_Scrap_Reassign_StockLoss = final_Scrap_Reassign_StockLoss;
    }

    public String getFinal_Scrap_Reassign_StockGain() {
        return Final_Scrap_Reassign_StockGain;
    }

    public void setFinal_Scrap_Reassign_StockGain(String final_Scrap_Reassign_StockGain) {
        Final_Scrap_Reassign_StockGain = final_Scrap_Reassign_StockGain;
    }

    public String getFinal_Scrap_Sale() {
        return Final_Scrap_Sale;
    }

    public void setFinal_Scrap_Sale(String final_Scrap_Sale) {
        Final_Scrap_Sale = final_Scrap_Sale;
    }

    public String getFinal_Issue() {
        return Final_Issue;
    }

    public void setFinal_Issue(String final_Issue) {
        Final_Issue = final_Issue;
    }

    public String getFinal_Rejection() {
        return Final_Rejection;
    }

    public void setFinal_Rejection(String final_Rejection) {
        Final_Rejection = final_Rejection;
    }

    public String getFinal_ReIssue_Rejection() {
        return Final_ReIssue_Rejection;
    }

    public void setFinal_ReIssue_Rejection(String final_ReIssue_Rejection) {
        Final_ReIssue_Rejection = final_ReIssue_Rejection;
    }

    public String getFinal_InLineProcess_ReturnDamage() {
        return Final_InLineProcess_ReturnDamage;
    }

    /**
     * Final_InLineProcess_ReturnDamage and Final_InLineProcess_ReturnScrap are two totals, while
     * the movement side has the single field InLineProcess_Return. The class does not split or sum
     * between them.
     */
    public void setFinal_InLineProcess_ReturnDamage(String final_InLineProcess_ReturnDamage) {
        Final_InLineProcess_ReturnDamage = final_InLineProcess_ReturnDamage;
    }

    public String getFinal_InLineProcess_ReturnScrap() {
        return Final_InLineProcess_ReturnScrap;
    }

    public void setFinal_InLineProcess_ReturnScrap(String final_InLineProcess_ReturnScrap) {
        Final_InLineProcess_ReturnScrap = final_InLineProcess_ReturnScrap;
    }

    public String getFinal_ReIssue_Reject() {
        return Final_ReIssue_Reject;
    }

    public void setFinal_ReIssue_Reject(String final_ReIssue_Reject) {
        Final_ReIssue_Reject = final_ReIssue_Reject;
    }

    public String getFinal_ReIssue_Rework() {
        return Final_ReIssue_Rework;
    }

    public void setFinal_ReIssue_Rework(String final_ReIssue_Rework) {
        Final_ReIssue_Rework = final_ReIssue_Rework;
    }

    public String getFinal_ReIssue_Scrap() {
        return Final_ReIssue_Scrap;
    }

    public void setFinal_ReIssue_Scrap(String final_ReIssue_Scrap) {
        Final_ReIssue_Scrap = final_ReIssue_Scrap;
    }

    /**
     * The three Final_ReIssue_Process figures are set one by one. Filling only some of them leaves
     * the others null, with no default of "0".
     */
    public String getFinal_ReIssue_ProcessLoss() {
        return Final_ReIssue_ProcessLoss;
    }

    public void setFinal_ReIssue_ProcessLoss(String final_ReIssue_ProcessLoss) {
        Final_ReIssue_ProcessLoss = final_ReIssue_ProcessLoss;
    }

    public String getFinal_ReIssue_ProcessDamage() {
        return Final_ReIssue_ProcessDamage;
    }

    public void setFinal_ReIssue_ProcessDamage(String final_ReIssue_ProcessDamage) {
        Final_ReIssue_ProcessDamage = final_ReIssue_ProcessDamage;
    }

    public String getFinal_ReIssue_ProcessScrap() {
        return Final_ReIssue_ProcessScrap;
    }

    public void setFinal_ReIssue_ProcessScrap(String final_ReIssue_ProcessScrap) {
        Final_ReIssue_ProcessScrap = final_ReIssue_ProcessScrap;
    }

    /**
     * Like the other date fields, Created_DT is plain text, so it carries no time zone unless the
     * stored string includes one.
     */
    public String getCreated_DT() {
        return Created_DT;
    }

    /**
     * A later call overwrites the earlier value. Nothing stops the creation timestamp from being
     * changed after the object has been filled.
     */
    public void setCreated_DT(String created_DT) {
        Created_DT = created_DT;
    }
}
