/*
 * Implements two HomeActivity hooks for the sales-order screen. AddtoCart opens the product-detail
 * dialog set up for a brand-new line, and getCartOnline builds the request that lists the temp
 * sales order.
 */
package com.zensaren.instoremobilepos;

import android.os.Bundle;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.ProductMenuMstTableModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sales-order screen (left menu "Order"): the selling screen's product grid and cart, and the host
 * of ProductDetailForOrderFragment, which adds a line and then reloads the cart through
 * getCartList(). On the server the lines are the cashier's temp sales order.
 */
public class OrderView extends HomeActivity {

    @Override
    void AddtoCart(ProductMenuMstTableModel productMenuMstTableModel) {
        // The arguments mark a new line rather than an edit from the cart: comeFromCart is "no",
        // the add-on list is empty and the OrderMstModel is blank.
        Bundle bundle = new Bundle();
        bundle.putString("productID", productMenuMstTableModel.getDish_Product_ID());
        bundle.putString("CustID", strSelectedCustID);
        bundle.putString("comeFromCart", "no");
        bundle.putString("TempAddonsList", "");
        bundle.putParcelable("OrdDetail", new OrderMstModel());

        ProductDetailForOrderFragment productDetailForOrderFragment = new ProductDetailForOrderFragment();
        productDetailForOrderFragment.setArguments(bundle);
        // Back press and outside touches cannot dismiss the dialog, so it has to close itself.
        productDetailForOrderFragment.setCancelable(false);
        productDetailForOrderFragment.show(getSupportFragmentManager(), ProductDetailForOrderFragment.FRAGMENT_TAG);
    }

    @Override
    Call<String> getCartOnline() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("User_ID", prefManager.getUserId());
            jsonObject.put("Language_Code", "EN");
            jsonObject.put("Company_ID", posMasterTableModel.getCompany_ID());
            jsonObject.put("Front_ID", posMasterTableModel.getFront_ID());
            jsonObject.put("Sales_Type_Value", "RETAIL POS");

            JSONObject commonEntitiesDTO = new JSONObject();
            commonEntitiesDTO.put("Mode", "L");
            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // A Retrofit instance is built for the stored domain URL on each call, and the Call is
        // returned unexecuted for the caller to run.
        return ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(GetPOSTempSalesOrderMstAPI.class).postData(requestBody);
    }

    public interface GetPOSTempSalesOrderMstAPI {
        /**
         * The leading slash makes Retrofit resolve this path against the host root, dropping any
         * path that is part of the domain URL.
         */
        @POST("/StellarPOSAPI.svc/GETPOSTempSalesOrderMst")
        Call<String> postData(@Body RequestBody body);
    }
}
