/*
 * Loads held invoices into a RecyclerView and lets the user search them, reopen one into the
 * host's cart, or delete one. onCreateView reads the online mode from PrefManager. Only when that
 * mode is not ONLINE does it open the four local tables and read the POS record, and this must
 * happen before getInvoiceList, the adapter and the request builder consult them. getInvoiceList
 * either fills the list at once from TBL_ORDER_MST or enqueues a Retrofit POST whose callback
 * parses a JSON array into OrderMstModel rows; each path installs a new adapter. Deleting a row
 * goes through the local table or DeleteOnline, and both then call getInvoiceList again to rebuild
 * the list.
 */
package com.zensaren.instoremobilepos;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.database.TBL_ORDER_ADDON_PRODUCT_DTL;
import com.zensaren.instoremobilepos.database.TBL_ORDER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
import com.zensaren.instoremobilepos.model.OrderAddonProductDtlModel;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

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
 * Dialog listing invoices that can be continued. When the preference is not ONLINE and the POS
 * master allows offline invoices, it reads local tables; otherwise it posts to the server. Needs a
 * "fromView" argument that names the host activity.
 */
public class ContinueInvoiceFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Screen size in pixels, refreshed on each onResume and used only to size the dialog window.
     */
    int maxX, maxY;
    /**
     * The dialog captured in onStart, so that onPause can dismiss it.
     */
    Dialog dialog;

    public static String FRAGMENT_TAG = "loading_ordersummary_fragment";
    ImageView img_close_dialog;
    RecyclerView recycler_cotinue_invoice_list;
    PrefManager prefManager;
    /**
     * Holds the full result of the latest load. getInvoiceList creates a new list on each call and
     * hands it to the adapter as its unfiltered source.
     */
    ArrayList<OrderMstModel> orderMstModelsList;
    /**
     * Null until the first load finishes, which for the online path means after the network
     * response; the search watcher checks for this.
     */
    AdapterIvoiceContinue adapterIvoiceContinue;
    EditText et_search_invoice;
    /**
     * Host identifier from the arguments. "homemenu" or "homenonmenu" selects which activity's
     * getCartList runs after a reopen or delete; any other value skips that call.
     */
    String fromView;

    /**
     * Read only in offline mode and null when ONLINE. Each reader in this class checks the ONLINE
     * preference first, so the null record is not dereferenced.
     */
    POSMasterTableModel posMasterTableModel;
    /**
     * Local table helpers, created and opened only when the preference is not ONLINE.
     */
    TBL_CUSTOMER_MST tbl_customer_mst;
    TBL_ORDER_ADDON_PRODUCT_DTL tbl_order_addon_product_dtl;
    TBL_ORDER_MST tbl_order_mst;
    TBL_POS_MST tbl_pos_mst;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment

        View root_view = inflater.inflate(R.layout.activity_continue_invoice_fragment, container, false);
        if (root_view != null) {
            img_close_dialog = (ImageView) root_view.findViewById(R.id.img_close_dialog_ord);
            recycler_cotinue_invoice_list = (RecyclerView) root_view.findViewById(R.id.recycler_cotinue_invoice_list);
            et_search_invoice = (EditText) root_view.findViewById(R.id.et_search_invoice);

            img_close_dialog.setOnClickListener(this);

            prefManager = new PrefManager(getActivity());

            // getArguments() must return a Bundle here, so the dialog has to be created with
            // arguments.
            fromView = getArguments().getString("fromView");
        }

        // A SQLException while opening is only printed, and the code still goes on to read the POS
        // record.
        if (!prefManager.getIs_Online().equals("ONLINE")) {
            tbl_order_mst = new TBL_ORDER_MST(getActivity());
            tbl_customer_mst = new TBL_CUSTOMER_MST(getActivity());
            tbl_order_addon_product_dtl = new TBL_ORDER_ADDON_PRODUCT_DTL(getActivity());
            tbl_pos_mst = new TBL_POS_MST(getActivity());
            try {
                tbl_order_mst.open();
                tbl_customer_mst.open();
                tbl_order_addon_product_dtl.open();
                tbl_pos_mst.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The POS record's Is_Invoice_Offline decides whether held invoices are read locally
            // or still fetched from the server while offline.
            posMasterTableModel = tbl_pos_mst.getPOSTBL();
        }

        // This runs before the layout manager is attached, but RecyclerView draws nothing until it
        // has both an adapter and a manager. An offline adapter set here therefore still appears
        // once the manager is set below.
        getInvoiceList();

        LinearLayoutManager recylerVieLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_cotinue_invoice_list.setLayoutManager(recylerVieLayoutManager);

        et_search_invoice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reruns the filter against the full list. The null check covers
                // typing before the online response has created an adapter.
                if (adapterIvoiceContinue != null) adapterIvoiceContinue.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return root_view;
    }


    private void getInvoiceList() {

        // A fresh list on each call, so a reload never appends to the rows of the previous load.
        orderMstModelsList = new ArrayList<>();
        if (!prefManager.getIs_Online().equals("ONLINE") && posMasterTableModel.getIs_Invoice_Offline() == 1) {
            // Held invoices are local when the POS keeps its invoices offline, else on the server.
            if (posMasterTableModel.getIs_Invoice_Offline() == 1) {
                orderMstModelsList = tbl_order_mst.getContinueInviceList();

                adapterIvoiceContinue = new AdapterIvoiceContinue(getActivity(), R.layout.item_continue_invoice, orderMstModelsList);
                recycler_cotinue_invoice_list.setAdapter(adapterIvoiceContinue);

            }
        } else {

            // getInvoiceOnline opens the progress dialog, and both callbacks below close it
            // through L.dismiss_pd.
            Call<String> call = getInvoiceOnline();

            call.enqueue(new Callback<String>() {
                String output = "";

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    L.dismiss_pd();
                    // A null body, as with an error status, leaves the previous adapter and rows
                    // on screen.
                    if (response.body() == null) return;
                    L.l("getInvoiceOnline onResponse: " + response.body().toString());
                    try {
                        // The body must be a JSON array. Anything else throws a JSONException,
                        // which is printed and leaves the old adapter in place.
                        JSONArray jsonarray = new JSONArray(response.body());
                        if (jsonarray.length() != 0) {

                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                OrderMstModel orderMstModel = new OrderMstModel();

                                // Each object must carry all six keys, because getString throws on
                                // a missing one and stops the loop before any adapter is set. The
                                // server's Total is stored as Net_Total, which the online branch
                                // of onBindViewHolder displays.
                                orderMstModel.setOrder_Reference_ID(jsonobject.getString("Order_Reference_ID"));
                                orderMstModel.setOrder_Number(jsonobject.getString("Order_Number"));
                                orderMstModel.setOrder_DateTime(jsonobject.getString("Order_DateTime"));
                                orderMstModel.setNet_Total(jsonobject.getString("Total"));
                                orderMstModel.setCustomer_Name(jsonobject.getString("Customer_Name"));
                                orderMstModel.setPayment_status(jsonobject.getString("Payment_Status"));

                                orderMstModelsList.add(orderMstModel);
                            }
                            L.l("lstCartData : " + orderMstModelsList.size());

                            adapterIvoiceContinue = new AdapterIvoiceContinue(getActivity(), R.layout.item_continue_invoice, orderMstModelsList);
                            recycler_cotinue_invoice_list.setAdapter(adapterIvoiceContinue);

                        } else {
                            // An empty array still installs an empty adapter, so rows from an
                            // earlier load disappear before the toast is shown.
                            orderMstModelsList.clear();
                            adapterIvoiceContinue = new AdapterIvoiceContinue(getActivity(), R.layout.item_continue_invoice, orderMstModelsList);
                            recycler_cotinue_invoice_list.setAdapter(adapterIvoiceContinue);
                            L.t(getActivity(), "Records not available");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    L.dismiss_pd();
                    L.l("onFailure" + t);
                    // The toast shows the Throwable's toString, which is its class name and
                    // message.
                    Toast.makeText(getActivity(), "" + t, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * The system calls this only when creating the layout in a dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window gets its content, which is why it happens here
        // rather than in onResume.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;

        // Size the dialog relative to the screen
        Window window = getDialog().getWindow();

        window.setGravity(Gravity.CENTER);

        // The window is the screen width over 1.2 by the screen height over 1.1, truncated. A 1200
        // x 1920 screen gives a 1000 x 1745 window.
        window.setLayout((int) (maxX / 1.2), (int) (maxY / 1.1));
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style removes the title as well and applies the app's MyDialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        // The dialog is captured before super.onStart, which is where DialogFragment shows it.
        dialog = getDialog();
        super.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Because the dialog is dismissed on pause, it does not return after the app is
        // backgrounded or covered by another activity.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The close icon is the only view registered with this listener.
            case R.id.img_close_dialog_ord:
                dismiss();
                break;
        }
    }

    private Call<String> getInvoiceOnline() {

        // The progress dialog opened here is closed in getInvoiceList's callbacks, not in this
        // method.
        L.pd("" + getString(R.string.please_wait), getActivity());
        // The service is created on each call from the Retrofit that ConstantClass returns for the
        // stored domain URL.
        getInvoiceOnlineAPI serviceGetInvoiceOnline = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getInvoiceOnlineAPI.class);

        JSONObject jsonObject = new JSONObject();

        JSONObject commonEntitiesDTO;

        try {
            // Search_Text is sent empty, and searching is done locally by the adapter filter.
            jsonObject.put("Search_Text", "");
            jsonObject.put("Form_Type", "RETAIL");
            jsonObject.put("User_ID", prefManager.getUserId());
            jsonObject.put("Language_Code", "EN");

            commonEntitiesDTO = new JSONObject();
            // Online the ids come from the preferences; offline, on a POS that keeps no invoices,
            // from the POS record.
            commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getBranch_ID() : Integer.valueOf(posMasterTableModel.getBranch_ID()));
            commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getOutlet_ID() : Integer.valueOf(posMasterTableModel.getOutlet_ID()));
            commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));
            commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID() : Integer.valueOf(posMasterTableModel.getPOS_ID()));
            // The fetch sends Mode "S"; the delete request in the adapter uses the same field
            // layout with "D".
            commonEntitiesDTO.put("Mode", "S");

            jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);

        } catch (JSONException e) {
            // A JSONException here is only printed, and the request still goes out with whatever
            // fields were already put.
            e.printStackTrace();
        }
        L.l("PostData getInvoiceOnline : " + jsonObject);

        // The call is returned unstarted, and getInvoiceList enqueues it.
        Call<String> call = serviceGetInvoiceOnline.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        return call;
    }

    /**
     * Keeps two references: orderList, the full load, and orderListFiltered, the rows shown. Both
     * start as the same list, and the filter swaps only orderListFiltered.
     */
    public class AdapterIvoiceContinue extends RecyclerView.Adapter<AdapterIvoiceContinue.ViewHolder> implements Filterable {

        Context context;
        private int layoutResourceId;
        private List<OrderMstModel> orderList;
        private List<OrderMstModel> orderListFiltered;

        public AdapterIvoiceContinue(Context context, int layoutResourceId, List<OrderMstModel> orderList) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.orderList = orderList;
            // Both fields point to the same object, so an unfiltered adapter shows exactly the
            // loaded rows.
            this.orderListFiltered = orderList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Positions index the filtered list. After a search, position 0 is the first match,
            // not the first loaded invoice.
            final OrderMstModel orderMstModel = orderListFiltered.get(position);
            holder.tv_invoice_no.setText(orderMstModel.getOrder_Number());

            CustomerMstTableModel customerMstTableModel = new CustomerMstTableModel();

            if (!prefManager.getIs_Online().equals("ONLINE") && posMasterTableModel.getIs_Invoice_Offline() == 1) {
                if (posMasterTableModel.getIs_Invoice_Offline() == 1) {

                    // An empty Customer_ID skips the lookup and keeps the blank model, so the
                    // shown name becomes empty.
                    if (!orderMstModel.getCustomer_ID().equals("")) {
                        customerMstTableModel = tbl_customer_mst.getCustomerByID(orderMstModel.getCustomer_ID());
                    }
                    // The resolved name is written back into the model, which is the same object
                    // the filter searches. Offline name searches therefore see the names of rows
                    // that have already been bound.
                    if (customerMstTableModel.getCustomer_Name() == null || customerMstTableModel.getCustomer_Name().equals("")) {
                        orderMstModel.setCustomer_Name("");
                        orderListFiltered.get(position).setCustomer_Name("");
                    } else {
                        orderMstModel.setCustomer_Name(customerMstTableModel.getCustomer_Name());
                        orderListFiltered.get(position).setCustomer_Name(customerMstTableModel.getCustomer_Name());
                    }

                    holder.tv_customer_name.setText(orderListFiltered.get(position).getCustomer_Name());

                    // Addons come from the local detail table, keyed by the order's reference id
                    // and product id.
                    ArrayList<OrderAddonProductDtlModel> orderAddonProductDtlList = tbl_order_addon_product_dtl.getAddonsList(orderMstModel.getOrder_Reference_ID(), orderMstModel.getOrder_Product_ID());
                    Float addonAmnt = new Float(0);

                    // Only rows with Is_Free 0 are added. Each Final_Row_Total must parse as a
                    // float, or parseFloat throws.
                    for (int i = 0; i < orderAddonProductDtlList.size(); i++) {
                        if (orderAddonProductDtlList.get(i).getIs_Free() == 0) {
                            addonAmnt = addonAmnt + Float.parseFloat(orderAddonProductDtlList.get(i).getFinal_Row_Total());
                        }
                    }

                    // The shown total is the order's row total plus the paid addons. A row total
                    // of 100 with a paid addon of 20.5 and a free addon of 10 prints 120.5.
                    holder.tv_total.setText("" + (Float.valueOf(orderMstModel.getFinal_Row_Total()) + addonAmnt));
                }

            } else {
                // Online rows already carry the server's customer name and total, so no local
                // lookups are made.
                holder.tv_customer_name.setText(orderMstModel.getCustomer_Name());
                holder.tv_total.setText("" + orderMstModel.getNet_Total());
            }

            holder.tv_date.setText("" + orderMstModel.getOrder_DateTime());

            holder.tv_payment_status.setText(orderMstModel.getPayment_status());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These values are saved before the host's getCartList runs. The casts below
                    // assume fromView names the actual host, and a mismatch throws
                    // ClassCastException.
                    prefManager.setOrder_Ref_ID(orderMstModel.getOrder_Reference_ID());
                    prefManager.setOrder_No(orderMstModel.getOrder_Number());

                    if (fromView.equals("homemenu")) {
                        ((HomeActivity) getActivity()).getCartList();
                    } else if (fromView.equals("homenonmenu")) {
                        ((HomeNonMenuActivity) getActivity()).getCartList();
                    }
                    dismiss();
                }
            });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same source test as getInvoiceList, so a row is deleted from
                    // wherever it was loaded.
                    if (!prefManager.getIs_Online().equals("ONLINE") && posMasterTableModel.getIs_Invoice_Offline() == 1) {
                        if (tbl_order_mst.DeleteCartData(orderMstModel.getOrder_Reference_ID())) {
                            L.t(getActivity(), "Cart items cleared");
                        }
                        // Runs even when the local delete returns false. The online delete
                        // reloads the list from its callback.
                        getInvoiceList();
                    } else {

                        // With no network it only shows a message; nothing is sent and the list is
                        // not reloaded.
                        if (!L.isNetworkAvailable(getActivity())) {

                            L.showMessageDialog(getActivity(), getResources().getString(R.string.internet_error_message));

                        } else {
                            JSONObject jsonObject = new JSONObject();

                            JSONObject commonEntitiesDTO;

                            try {
                                // Unlike the fetch payload, every id here comes from preferences,
                                // even when the list was fetched from the server while offline.
                                jsonObject.put("Order_Reference_ID", orderMstModel.getOrder_Reference_ID());
                                jsonObject.put("User_ID", prefManager.getUserId());
                                jsonObject.put("Language_Code", "EN");

                                commonEntitiesDTO = new JSONObject();
                                commonEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
                                commonEntitiesDTO.put("CreatedBy_Branch_ID", prefManager.getBranch_ID());
                                commonEntitiesDTO.put("CreatedBy_Outlet_ID", prefManager.getOutlet_ID());
                                commonEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getFront_ID());
                                commonEntitiesDTO.put("CreatedBy_POS_ID", prefManager.getPOS_ID());
                                commonEntitiesDTO.put("Mode", "D");

                                jsonObject.put("commonEntitiesDTO", commonEntitiesDTO);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // DeleteOnline posts asynchronously, so the reload happens in its
                            // callbacks.
                            DeleteOnline(jsonObject);
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, which keeps it consistent with the positions
            // onBindViewHolder reads.
            return orderListFiltered.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Filtering runs on a background thread and publishResults on the main thread.
                    // An empty key restores the full list. Otherwise a row matches when its order
                    // number or customer name contains the key, ignoring case, so "inv" matches
                    // order number "INV-7".
                    String Key = constraint.toString();
                    List<OrderMstModel> result;
                    if (Key.isEmpty()) {

                        result = orderList;
                        L.l("now_start1");
                    } else {

                        L.l("now_start2");
                        ArrayList<OrderMstModel> lstFiltered = new ArrayList<>();
                        for (OrderMstModel row : orderList) {

                            L.l("now_start3 : " + row.getOrder_Number() + " : " + row.getCustomer_Name());

                            // Both getOrder_Number and getCustomer_Name must be non-null here, or
                            // toLowerCase throws.
                            if (row.getOrder_Number().toLowerCase().contains(Key.toLowerCase()) || row.getCustomer_Name().toLowerCase().contains(Key.toLowerCase())) {
                                lstFiltered.add(row);
                            }
                        }

                        result = lstFiltered;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because every list that reaches the adapter in this class is
                    // an ArrayList. notifyDataSetChanged then redraws all rows.
                    orderListFiltered = (ArrayList<OrderMstModel>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Looks up the six row views once per holder, so binding does no view lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_invoice_no, tv_customer_name, tv_date, tv_payment_status, tv_total;
            ImageView iv_delete;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_invoice_no = (TextView) itemView.findViewById(R.id.tv_invoice_no);
                tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                tv_payment_status = (TextView) itemView.findViewById(R.id.tv_payment_status);
                tv_total = (TextView) itemView.findViewById(R.id.tv_total);
                iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            }
        }
    }

    /**
     * Retrofit service for the list fetch. The response body arrives as a raw String and is parsed
     * in getInvoiceList.
     */
    public interface getInvoiceOnlineAPI {
        @POST("/StellarPOSAPI.svc/GetPOSOrderListForContinue")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Shows a spinner while the delete posts. On success it shows the server message and reloads
     * the host cart and this list. On failure it shows the error and reloads this list.
     */
    public void DeleteOnline(JSONObject jsonObject) {

        final ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setMax(100);
        progressDoalog.setTitle("Please Wait..");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner is shown before the request goes out, so the user waits while the delete
        // runs.
        progressDoalog.show();

        DeleteOnlineAPI service = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(DeleteOnlineAPI.class);
        L.l("PostData DeleteOnline : " + jsonObject);

        Call<String> call = service.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (progressDoalog != null) {
                    progressDoalog.dismiss();
                }

                L.l("DeleteOnline onResponse: " + response.body());

                // String.valueOf turns a null body into "null", which fails to parse. That case
                // falls into the JSONException branch, so no message is shown and the host cart is
                // not reloaded.
                String strLoginresulst = String.valueOf(response.body());

                JSONObject jObject;
                try {
                    jObject = new JSONObject(strLoginresulst);
                    JSONObject jObject1 = jObject.getJSONObject("commonEntitiesDTO");

                    // The Msg value is passed through ConstantClass.getStringResourceByName before
                    // it is shown as a toast.
                    L.t(getActivity(), "" + ConstantClass.getStringResourceByName(getActivity(), jObject1.getString("Msg")));

                    // Uses the same host dispatch as a row click, reloading the host cart after
                    // any parseable response.
                    if (fromView.equals("homemenu")) {
                        ((HomeActivity) getActivity()).getCartList();
                    } else if (fromView.equals("homenonmenu")) {
                        ((HomeNonMenuActivity) getActivity()).getCartList();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The list is reloaded after any response, parsed or not.
                getInvoiceList();
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                progressDoalog.dismiss();

                L.l("onFailure" + t);
                Toast.makeText(getActivity(), "" + t, Toast.LENGTH_SHORT).show();

                // The list is reloaded even on failure, which starts a new fetch with its own
                // progress dialog.
                getInvoiceList();
            }
        });
    }

    /**
     * Retrofit service for deleting an invoice on the server, with the same String-body convention
     * as getInvoiceOnlineAPI.
     */
    public interface DeleteOnlineAPI {
        @POST("/StellarPOSAPI.svc/DeleteInvoiceFromList")
        Call<String> postData(@Body RequestBody body);

    }
}
