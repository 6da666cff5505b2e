/*
 * Builds a fresh database with one tax plan that has a general 10% line and a row-wise line whose
 * rate comes from a category mapping. It saves a cart line through TBL_ORDER_MST and checks the
 * line's totals and the tax rows stored in TBL_ORDER_PRODUCT_TAX_DTL. It then saves the same
 * product with another specification and edits that line back, checking that the cart merges the
 * two lines.
 */
package com.zensaren.instoremobilepos.database;

import static com.zensaren.instoremobilepos.database.TestDb.row;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.OrderProductTaxDtlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The offline cart: a saved line gets the tax rows of the current tax plan and its totals.
 */
@RunWith(RobolectricTestRunner.class)
public class TBL_ORDER_MSTTest {

    @Test
    public void savedLineGetsItsTaxRowsAndTotals() throws Exception {
        Context context = TestDb.fresh();
        // What the first sync run seeds and then stores: a 10% bill-wide (GENERAL) tax and a
        // row-wise tax whose rate, 5%, comes from the product category's mapping.
        TBL_SYNC_MST syncMst = new TBL_SYNC_MST(context);
        syncMst.open();
        syncMst.insertINSyncMst();
        TBL_DEFAULT_VALUES defaults = new TBL_DEFAULT_VALUES(context);
        defaults.open();
        defaults.insertIntoDefaultTBL();
        TBL_GENERAL_SETTINGS settings = new TBL_GENERAL_SETTINGS(context);
        settings.open();
        settings.insertIntoGenSettings(row("General_Setting_ID=1", "TimeZone_Minute_Value=240", "Date_Format=dd/MM/yyyy",
                "Decimal_Setting_Quantity=2", "Decimal_Setting_Financial=2", "Digit_Group=3", "Rounding_Off=0",
                "ManHours_Rounding_Off_Employees=0", "ManHours_Rounding_Off_CustomerBilling=0",
                "First_Day_Of_Week=1", "Financial_Year_Month=4"));
        TBL_TAX_PLAN_MST plans = new TBL_TAX_PLAN_MST(context);
        plans.open();
        plans.insertIntoTaxPlanMst(row("Tax_Plan_ID=7", "Tax_Plan_Name=VAT", "Tax_Plan_Ver=1", "Tax_Plan_Code=VAT",
                "Tax_Plan_Type=1", "Tax_Plan_Effective_From_DT=2000-01-01 00:00:00", "Tax_Plan_Effective_To_DT="));
        TBL_TAX_PLAN_DTL planLines = new TBL_TAX_PLAN_DTL(context);
        planLines.open();
        // Tax plan detail 1 is the GENERAL 10% tax on account 11. Detail 2 is the row-wise tax on
        // account 12, and its Tax_Value is 0 because its rate is taken from the mapping further
        // down.
        planLines.insertIntoTaxPlanDtl(taxLine("1", "11", "1", "10"));
        planLines.insertIntoTaxPlanDtl(taxLine("2", "12", "3", "0"));
        TBL_TAX_PLAN_MAPPING_MST mapping = new TBL_TAX_PLAN_MAPPING_MST(context);
        mapping.open();
        mapping.insertIntoTaxPlanMasterMst(row("Tax_Plan_Mapping_ID=3", "Sales_Type_ID=1", "Tax_Plan_ID=7",
                "Effective_From_DT=2000-01-01 00:00:00", "Effective_To_DT="));
        TBL_TAX_PLAN_MAPPING_DTL mappingLines = new TBL_TAX_PLAN_MAPPING_DTL(context);
        mappingLines.open();
        // The mapping ties detail 2 to Category_ID 40, the category of the cart line, with Value
        // 5, so the row-wise rate for this product is 5%.
        mappingLines.insertIntoTaxPlanMapingDtl(row("Tax_Plan_Mapping_Dtl_ID=1", "Tax_Plan_Mapping_ID=3", "Category_ID=40",
                "Tax_Plan_Dtl_ID=2", "Tax_Plan_Basic_Cost_Dtl_ID=0", "Account_ID=12", "Value=5"));

        TBL_ORDER_MST orders = new TBL_ORDER_MST(context);
        orders.open();
        OrderMstModel line = new OrderMstModel();
        line.setProduct_ID("100");
        line.setProduct_Name("Tea");
        line.setCategory_ID("40");
        line.setSpecification_ID("0");
        line.setRate("3.4");
        line.setRequest_Quantity("3");
        line.setRow_Tax("0");
        // saveToCart in save mode is expected to return 1 for this new line.
        assertEquals(1, orders.saveToCart(line, new ArrayList<>(), "save"));

        String orderRef = new PrefManager(context).getOrder_Ref_ID();
        OrderMstModel saved = orders.getCartList(orderRef).get(0);
        // Worked totals: the row total is 3.4 × 3 = 10.2, the row tax is 5% of 10.2 = 0.51, and
        // the net total is 10.2 + 0.51 = 10.71. The floats are compared within 0.001.
        assertEquals(10.2f, Float.parseFloat(saved.getRow_Total()), 0.001f);
        assertEquals(0.51f, Float.parseFloat(saved.getRow_Tax()), 0.001f);
        assertEquals(10.71f, Float.parseFloat(saved.getNet_Total()), 0.001f);

        TBL_ORDER_PRODUCT_TAX_DTL taxes = new TBL_ORDER_PRODUCT_TAX_DTL(context);
        taxes.open();
        ArrayList<OrderProductTaxDtlModel> taxRows = taxes.getOrdProdTaxList(orderRef, saved.getOrder_Product_ID());
        // There are two tax rows, one for each plan detail. Their total is the bill-wide 10% of
        // 10.2 = 1.02 plus the row tax of 0.51, which gives 1.53.
        assertEquals(2, taxRows.size());
        assertEquals(1.53f, taxes.getTotalTaxAmt(orderRef), 0.001f);

        // a second size, then edited back to the first size: the two lines become one of 3 + 2
        line.setSpecification_ID("1");
        line.setRequest_Quantity("2");
        orders.saveToCart(line, new ArrayList<>(), "save");
        line.setOrder_Reference_ID(orderRef);
        // The test takes 2 as the Order_Product_ID of the second saved line and reopens it in
        // customize mode with the first specification. The line then matches the first one, and
        // their quantities 3 + 2 merge into a single line of 5.
        line.setOrder_Product_ID(2);
        line.setSpecification_ID("0");
        orders.saveToCart(line, new ArrayList<>(), "customize");
        assertEquals(1, orders.getCartList(orderRef).size());
        assertEquals("5", orders.getCartList(orderRef).get(0).getRequest_Quantity());
    }

    /** A tax plan line: effective on 1 = GENERAL, 3 = row-wise percent; tax type 4 = percent; applied on account 1. */
    private static org.json.JSONObject taxLine(String dtlId, String accountId, String effectiveOn, String value) throws Exception {
        // Every detail row carries Tax_Plan_ID 7, the plan inserted in the test, so both detail
        // lines belong to that plan.
        return row("Tax_Plan_Dtl_ID=" + dtlId, "Tax_Plan_ID=7", "Account_ID=" + accountId, "Is_Include_Price_List=0",
                "Is_Include_ItemCost_InviocePrint=0", "Account_Name=Tax " + accountId, "Account_Type_ID=1",
                "Account_Type_Name=Tax", "Tax_Effective_On=" + effectiveOn, "Tax_Type=4", "Tax_Value=" + value,
                "Max_Prompt_Type=0", "Max_Prompt_Value=0", "Tax_Apply_On=1");
    }
}
