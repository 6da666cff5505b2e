/*
 * A screen for opening stock that applies the saved locale, shows a toolbar with a back arrow, and
 * prepares the temporary opening-stock import table. Each time it is created, the table is dropped
 * and recreated, and then product details are fetched for one fixed code.
 */
package com.zensaren.instoremobilepos;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zensaren.instoremobilepos.database.TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.SQLiteToExcel;

import java.sql.SQLException;

public class OpeningStockDetail extends AppCompatActivity {
    Toolbar toolbar;
    TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT tbl_temp_product_detaiLl_for_opening_stock_import;

    SQLiteToExcel sqliteToExcel;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before anything else uses it, so resources
        // load in the chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_stock_detail);
        initview();
    }

    private void initview() {
        toolbar = findViewById(R.id.toolbarCustomer);

        toolbar.setTitle(getResources().getString(R.string.str_opening_stock));
        toolbar.setNavigationIcon(R.mipmap.ic_chevron_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the up arrow in the toolbar next to the custom navigation icon.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        try{
            tbl_temp_product_detaiLl_for_opening_stock_import = new TBL_TEMP_PRODUCT_DETAILl_FOR_OPENING_STOCK_IMPORT(OpeningStockDetail.this);
            // The table helper is opened before any table call. It is then dropped and recreated,
            // so each visit starts from an empty table before the fetch.
            tbl_temp_product_detaiLl_for_opening_stock_import.open();
            tbl_temp_product_detaiLl_for_opening_stock_import.DropTempProductDetailForOpeningStockImport();
            tbl_temp_product_detaiLl_for_opening_stock_import.CreateTempProductDetailForOpeningStockImport();
            tbl_temp_product_detaiLl_for_opening_stock_import.getProductDetailForOpeningStockImport("C03B07O07F07CAT15");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
