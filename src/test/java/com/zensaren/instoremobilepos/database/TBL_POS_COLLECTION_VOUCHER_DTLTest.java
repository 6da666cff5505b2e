/*
 * Saves an opening declaration with two CARD lines through TBL_POS_OPENING_DECLARATION_MST. It
 * then reads back the collection voucher rows that the save writes and checks that their opening
 * and closing balances chain from one line to the next.
 */
package com.zensaren.instoremobilepos.database;

import static com.zensaren.instoremobilepos.database.TestDb.row;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.PaymentTypeMstModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * An offline opening declaration whose lines share a collection type: each line opens with the
 * balance the one before closed with.
 */
@RunWith(RobolectricTestRunner.class)
public class TBL_POS_COLLECTION_VOUCHER_DTLTest {

    @Test
    public void lineOfTheSameCollectionTypeOpensWithTheLastClosingBalance() throws Exception {
        Context context = TestDb.fresh();
        TBL_SYNC_MST sync = new TBL_SYNC_MST(context);
        sync.open();
        sync.insertINSyncMst();
        TBL_POS_MST pos = new TBL_POS_MST(context);
        pos.open();
        // The declaration is saved only after a POS row marked Is_Invoice_Offline and a logged-in
        // user exist, which is the state an offline declaration is made in.
        pos.insertIntoPOSMST(row("POS_ID=1", "POS_Name=Counter 1", "Company_ID=1", "Company_Name=Corner Shop Ltd",
                "Company_Short_Code=CSL", "Branch_ID=1", "Branch_Name=Main", "Branch_Short_Code=MBR", "Outlet_ID=1",
                "Outlet_Name=High Street", "Outlet_Short_Code=HST", "Front_ID=1", "Front_Name=Floor", "Front_Short_Code=SFL",
                "Currency_ID=1", "Currency_Name=AED", "Currency_Symbol=AED", "Access_Type=POS", "Is_Invoice_Offline=true"));
        new PrefManager(context).SetLogin("1", "cashier", "demo123", "1", "cashier", "", "", true);

        ArrayList<PaymentTypeMstModel> lines = new ArrayList<>();
        // Both lines have Collection_Type CARD but different payment type IDs, so they share one
        // running balance.
        lines.add(line("2", "100"));
        lines.add(line("3", "40"));
        TBL_POS_OPENING_DECLARATION_MST declarations = new TBL_POS_OPENING_DECLARATION_MST(context);
        declarations.open();
        declarations.SaveToOpeningDeclarationMst("A", 0, "", "OPENING DECLARATION", "COLLECT", lines, new ArrayList<>());

        Cursor cursor = DatabaseHelper.sharedInstance(context).getReadableDatabase().rawQuery("select Opening_Balance_Amount,"
                + " Closing_Balance_Amount from tbl_POS_Collection_Voucher_Dtl order by Collection_Voucher_Dtl_ID", null);
        StringBuilder balances = new StringBuilder();
        while (cursor.moveToNext()) {
            balances.append(cursor.getString(0)).append('>').append(cursor.getString(1)).append(' ');
        }
        cursor.close();
        // The first line opens at 0 and closes at 0 + 100 = 100. The second opens at that 100 and
        // closes at 100 + 40 = 140.
        assertEquals("0>100 100>140 ", balances.toString());
    }

    private static PaymentTypeMstModel line(String paymentTypeId, String amount) {
        PaymentTypeMstModel line = new PaymentTypeMstModel();
        line.setParticulars_ID(paymentTypeId);
        // Every line gets the same collection type, and that shared type is what links their
        // balances.
        line.setCollection_Type("CARD");
        line.setCurrency_ID("1");
        line.setEnter_Amount(amount);
        return line;
    }
}
