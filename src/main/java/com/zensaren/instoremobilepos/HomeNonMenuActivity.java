/*
 * Runs the selling screen with products found on the server, overriding getProducts to post a
 * search and rebuild the inherited product grid from the reply. The barcode argument picks the
 * search field: the literal "barcode" sends searchText as Barcode, while any other value sends it
 * as Search_Product. Customers picked in the order search dialog come back through onItemSelect,
 * which stores the ID in the inherited strSelectedCustID and rebuilds the options menu.
 */
package com.zensaren.instoremobilepos;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Selling screen of the "POS" screen setting: the cart, customer and settle flow of HomeActivity,
 * with products found by search on the server. An order picked in the non-menu order search
 * selects its customer.
 */
public class HomeNonMenuActivity extends HomeActivity implements LoadingNonMenuOrderSearchDialogFragment.OnSelectOrderSelectListener {

    @Override
    public void onItemSelect(String strCustId) {
        strSelectedCustID = strCustId;
        // Makes Android call onCreateOptionsMenu again, so the menu is rebuilt after the customer
        // changes.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inherited items are added first, and "Orders" is appended after them; returning true
        // keeps the menu shown.
        super.onCreateOptionsMenu(menu);
        menu.add("Orders").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The dialog reports its choice back through onItemSelect, because this activity
                // is its OnSelectOrderSelectListener.
                new LoadingNonMenuOrderSearchDialogFragment().show(getSupportFragmentManager(), LoadingNonMenuOrderSearchDialogFragment.FRAGMENT_TAG);
                return true;
            }
        });
        return true;
    }

    /**
     * Finds products on the server by name, or by barcode for a scan, and shows them in the grid.
     * A scan adds the first product found, once an opening declaration exists.
     */
    @Override
    void getProducts(int page_count, String strDishTypeID, String searchText, String barcode) {
        JSONObject json = new JSONObject();
        try {
            json.put("Product_ID", "");
            json.put("Product_Code", "");
            // Barcode and Search_Product are exclusive: a scan of "8901" sends Barcode "8901" and
            // an empty Search_Product, and a typed search does the reverse.
            json.put("Barcode", barcode.equals("barcode") ? searchText : "");
            json.put("Search_Product", barcode.equals("barcode") ? "" : searchText);
            json.put("Product_Form_Type", "");
            JSONObject commonEntitesDTO = new JSONObject();
            commonEntitesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
            commonEntitesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
            commonEntitesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
            commonEntitesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            commonEntitesDTO.put("Mode", "S");
            commonEntitesDTO.put("Language_Code", ConstantClass.getLanguageCode(prefManager.getLanguageCode()));
            json.put("commonEntities", commonEntitesDTO);
        } catch (JSONException e) {
            // A failure here is only logged, and the request still goes out with whatever fields
            // were already put.
            e.printStackTrace();
        }
        // Shown until onResponse or onFailure hides it.
        progressBar_endless.setVisibility(View.VISIBLE);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(ProductSearchForRetailPOSAPI.class).postData(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar_endless.setVisibility(View.GONE);
                // Cleared before parsing, so each reply replaces the grid rather than adding to
                // it.
                lstProductsNew.clear();
                try {
                    // A null body becomes the text "null", which is not a JSON array, so it takes
                    // the error path below.
                    JSONArray jsonArray = new JSONArray(String.valueOf(response.body()));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        ProductMenuMstTableModel productMenuMstTableModel = new ProductMenuMstTableModel();
                        productMenuMstTableModel.setDish_Product_ID(data.getString("Product_ID"));
                        productMenuMstTableModel.setProduct_Category_ID(data.getString("Category_ID"));
                        productMenuMstTableModel.setDish_Product_Name(data.getString("Product_Name"));
                        productMenuMstTableModel.setProduct_Code(data.getString("Product_Code"));
                        productMenuMstTableModel.setImage_Path(data.getString("Image_Path"));
                        productMenuMstTableModel.setIs_FIFO_LIFO(data.getString("Is_FIFO_LIFO"));
                        productMenuMstTableModel.setPrice_List_id(data.getString("Price_List_ID"));
                        productMenuMstTableModel.setPrice(data.getString("Price"));
                        productMenuMstTableModel.setUnit_ID(data.getString("Price_Unit_ID"));
                        lstProductsNew.add(productMenuMstTableModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Drops rows parsed before the bad one, so a malformed reply leaves an empty
                    // grid and a toast instead of a partial list.
                    lstProductsNew.clear();
                    adapter_product_list = new AdapterProductList(getApplicationContext(), R.layout.item_product_list_grid, lstProductsNew);
                    recycler_view_product_mainList.setAdapter(adapter_product_list);
                    Toast.makeText(HomeNonMenuActivity.this, "Unable to load products", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new adapter is built on every successful reply, bound to the refilled list.
                adapter_product_list = new AdapterProductList(getApplicationContext(), R.layout.item_product_list_grid, lstProductsNew);
                recycler_view_product_mainList.setAdapter(adapter_product_list);

                // Only a scan adds to the cart automatically; a typed search only fills the grid.
                if (barcode.equals("barcode")) {
                    if (lstProductsNew.isEmpty()) {
                        Toast.makeText(HomeNonMenuActivity.this, "No Such a Product", Toast.LENGTH_SHORT).show();
                    } else if (getDeclrationValidation().equals("")) {
                        L.t(HomeNonMenuActivity.this, "First Declare Opening");
                    } else {
                        // Only the first match is added; if a barcode returns two products, the
                        // one at index 0 goes to the cart.
                        AddtoCart(lstProductsNew.get(0));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar_endless.setVisibility(View.GONE);
                // Only logged, so the grid keeps the previous results and no message is shown.
                L.l("onFailure" + t);
            }
        });
    }

    public interface ProductSearchForRetailPOSAPI {
        /**
         * The leading "/" resolves the path against the host root of the domain URL, dropping any
         * path the domain URL has.
         */
        @POST("/StellarPOSAPI.svc/ProductSearchForRetailPOS")
        Call<String> postData(@Body RequestBody body);
    }
}
