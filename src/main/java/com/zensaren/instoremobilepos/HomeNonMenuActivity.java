package com.zensaren.instoremobilepos;

import okhttp3.RequestBody;
import retrofit2.Call;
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
        invalidateOptionsMenu();
    }

    public interface ProductSearchForRetailPOSAPI {
        @POST("/StellarPOSAPI.svc/ProductSearchForRetailPOS")
        Call<String> postData(@Body RequestBody body);
    }
}
