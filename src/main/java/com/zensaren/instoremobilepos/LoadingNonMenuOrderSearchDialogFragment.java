/*
 * Shows a dialog where the user picks a customer from the local customer table through an
 * autocomplete box, chooses an order status, and pages through matching orders fetched from the
 * server. initView opens the local tables, reads the POS master record and customer list, and
 * wires the adapters and listeners. The search button resets paging and calls getOrders, and the
 * scroll listener calls it again with the next page number when the list end is reached. getOrders
 * posts a JSON body through Retrofit and appends parsed orders to orderMstModelsList, the list
 * AdapterOrder renders. Tapping an order hands its customer ID to the host activity if it
 * implements OnSelectOrderSelectListener, then dismisses the dialog.
 */
package com.zensaren.instoremobilepos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.SpinnerDataAdapter;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;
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

public class LoadingNonMenuOrderSearchDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String FRAGMENT_TAG = "LoadingNonMenuOrderSearchDialogFragment";
    ImageView img_close_dialog_ord;
    /**
     * Screen width and height in pixels, filled in onResume and used only to size the dialog
     * window.
     */
    int maxX;
    int maxY;
    /**
     * Set in onStart and used by the close button and order rows to dismiss, so those clicks rely
     * on onStart having run first.
     */
    Dialog dialog;
    PrefManager prefManager;
    TBL_CUSTOMER_MST tbl_customer_mst;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;
    RelativeLayout rl_non_menu_cust_search;
    AppCompatSpinner spin_non_menu_cust_status;
    ArrayList<CustomerMstTableModel> customerMstTableList;
    ArrayList<String> arlManualDiscId = null;
    ArrayList<String> arlManualDiscName = null;
    /**
     * Upper-case status sent as OrderStatus; stays null until the spinner reports a selection
     * matching one of the three names.
     */
    String srtSelectedSpinVal;
    /**
     * Set only when a suggestion is tapped, so typed text that is never picked from the list
     * leaves this empty or at the previous choice.
     */
    String strSelectedCustID = "";
    AutoCompleteTextView et_non_menu_cust_search;
    CustomerAdapter customerAdapter;

    RecyclerView recycler_order_list;
    AdapterOrder adapterOrder;
    ArrayList<OrderMstModel> orderMstModelsList;

    /**
     * Snapshot of the layout manager's visible count, first visible position and total count,
     * refreshed on every scroll event.
     */
    int currentItems, scrollOutItems, totalItems;
    private int page_count = 1;
    /**
     * Latch that allows one page request per drag: set when a touch scroll starts, cleared when a
     * request is fired.
     */
    boolean isScrolling = false;

    public LoadingNonMenuOrderSearchDialogFragment() {
        // Created once here so AdapterOrder and getOrders share the same instance; later searches
        // clear it rather than replace it, keeping the adapter's reference valid.
        this.orderMstModelsList = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only set when the host implements the interface; otherwise it stays null
        // and tapping an order just dismisses the dialog.
        if (context instanceof OnSelectOrderSelectListener) {
            onSelectOrderSelectListener = (OnSelectOrderSelectListener) context;
        }

    }

    private OnSelectOrderSelectListener onSelectOrderSelectListener;

    public interface OnSelectOrderSelectListener {
        void onItemSelect(String strCustId);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_fragment_non_menu_order_search_, viewGroup, false);
        if (view != null) {
            initView(view);
        }
        return view;
    }

    private void initView(View view) {
        // The customer and POS tables must be opened before they are read below; an SQLException
        // is only printed, and the reads still run.
        prefManager = new PrefManager(getActivity());
        tbl_customer_mst = new TBL_CUSTOMER_MST(getActivity());
        tbl_pos_mst = new TBL_POS_MST(getActivity());
        try {
            tbl_customer_mst.open();
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Company, branch, outlet, front and POS IDs from this record are copied into every order
        // request body.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        customerMstTableList = new ArrayList<>();
        // This list is handed to CustomerAdapter as its backing list, so the adapter's clear and
        // add calls during filtering change its contents too.
        customerMstTableList = tbl_customer_mst.getCustomerList();

        et_non_menu_cust_search = view.findViewById(R.id.et_non_menu_cust_search);
        rl_non_menu_cust_search = view.findViewById(R.id.rl_non_menu_cust_search);
        spin_non_menu_cust_status = view.findViewById(R.id.spin_non_menu_cust_status);
        img_close_dialog_ord = view.findViewById(R.id.img_close_dialog_ord);
        recycler_order_list = view.findViewById(R.id.recycler_order_list);

        // Threshold 1 starts filtering suggestions after the first typed character.
        et_non_menu_cust_search.setThreshold(1);
        et_non_menu_cust_search.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        customerAdapter = new CustomerAdapter(getContext(), customerMstTableList);
        et_non_menu_cust_search.setAdapter(customerAdapter);

        et_non_menu_cust_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Because the adapter's clear and add act on this same list, position i indexes
                // the suggestions currently shown, not the full customer table.
                strSelectedCustID = customerMstTableList.get(i).getCustomer_ID();
                L.l(" strSelectedCustID : " + strSelectedCustID);
            }
        });

        arlManualDiscId = new ArrayList<>();
        arlManualDiscName = new ArrayList<>();

        // Parallel lists: the ID at each index pairs with the display name at the same index for
        // the spinner adapter.
        arlManualDiscId.add("1");
        arlManualDiscName.add("Cancelled");
        arlManualDiscId.add("2");
        arlManualDiscName.add("Delivered");
        arlManualDiscId.add("0");
        arlManualDiscName.add("Pending");

        spin_non_menu_cust_status.setAdapter(new SpinnerDataAdapter(getActivity(), arlManualDiscId, arlManualDiscName, "Status"));
        ConstantClass.setSpinnerSelection(spin_non_menu_cust_status, arlManualDiscName.size());

        spin_non_menu_cust_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the shown name to the status string the server expects, e.g. "Delivered"
                // becomes "DELIVERED"; any other item leaves the previous value.
                if (spin_non_menu_cust_status.getSelectedItem().equals("Cancelled")) {
                    srtSelectedSpinVal = "CANCELLED";
                } else if (spin_non_menu_cust_status.getSelectedItem().equals("Delivered")) {
                    srtSelectedSpinVal = "DELIVERED";
                } else if (spin_non_menu_cust_status.getSelectedItem().equals("Pending")) {
                    srtSelectedSpinVal = "PENDING";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Fixed size tells RecyclerView that item changes do not resize the view itself, so it can
        // skip re-measuring.
        recycler_order_list.setHasFixedSize(true);
        recycler_order_list.setLayoutManager(layoutManager);
        adapterOrder = new AdapterOrder(getActivity(), R.layout.item_continue_invoice, orderMstModelsList);
        recycler_order_list.setAdapter(adapterOrder);

        rl_non_menu_cust_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strName = et_non_menu_cust_search.getText().toString();
                // Only non-empty box text is checked here; the request itself sends the selected
                // customer ID, not this text.
                if (!(strName.equals(""))) {
                    Toast.makeText(getActivity(), strName + " | " + srtSelectedSpinVal, Toast.LENGTH_SHORT).show();
                    // A new search starts again from the first page with an empty list.
                    PageNumber = 1;
                    orderMstModelsList.clear();
                    adapterOrder.notifyDataSetChanged();
                    getOrders(strSelectedCustID, srtSelectedSpinVal, PageNumber);
                } else {
                    Toast.makeText(getActivity(), "Enter the name", Toast.LENGTH_SHORT).show();
                }
            }
        });


        recycler_order_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // AbsListView's touch-scroll constant has the same value as RecyclerView's
                // dragging state, so this arms the latch when the user starts dragging.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    isScrolling = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = layoutManager.getChildCount();
                totalItems = layoutManager.getItemCount();
                scrollOutItems = layoutManager.findFirstVisibleItemPosition();

                L.l("Jaa1:" + currentItems);
                L.l("Jaa2:" + totalItems);
                L.l("Jaa3:" + scrollOutItems);

                L.l("Jaa4:" + isScrolling + ":" + currentItems + ":" + scrollOutItems + "==" + totalItems);
                // Load the next page once the user has scrolled to the end of the list
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    PageNumber++;
                    getOrders(strSelectedCustID, srtSelectedSpinVal, PageNumber);
                }
            }
        });
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before the base dialog is created or it does not apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window sizing is done here, after the dialog window exists; e.g. a 1200 x 1920 display
        // gives an 800 x 1476 window, since the int casts drop the fractions.
        img_close_dialog_ord.setOnClickListener(this);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout((int) (maxX / 1.5), (int) (maxY / 1.3));
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    public void onStart() {
        dialog = getDialog();
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close_dialog_ord:
                dialog.dismiss();
                break;

        }
    }

    /**
     * Autocomplete adapter that shows each customer's first and last name and filters the full
     * list by name or mobile number.
     */
    public class CustomerAdapter extends ArrayAdapter<CustomerMstTableModel> {
        private ArrayList<CustomerMstTableModel> tempCustomer;
        private ArrayList<CustomerMstTableModel> suggestions;

        public CustomerAdapter(Context context, ArrayList<CustomerMstTableModel> objects) {
            super(context, R.layout.item_cust_search_layout, objects);
            // Unfiltered copy taken at construction; filtering always searches this copy, so
            // narrowing the shown list never loses customers for later searches.
            this.tempCustomer = new ArrayList<>(objects);
            this.suggestions = new ArrayList<>(objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused when convertView is given; only the name label is filled, the ID
            // label is looked up but left as inflated.
            CustomerMstTableModel customer = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cust_search_layout, parent, false);
            }
            TextView lblName = convertView.findViewById(R.id.text_name);
            TextView lblEmp = convertView.findViewById(R.id.text_id);

            if (lblName != null) {
                lblName.setText((customer.getFirst_Name() + " " + customer.getLast_Name()));

            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return myFilter;
        }

        Filter myFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((CustomerMstTableModel) resultValue).getCustomer_Name();
            }

            @Override
            protected FilterResults performFiltering(CharSequence contraint) {
                if (contraint != null) {
                    ArrayList<CustomerMstTableModel> suggestions = new ArrayList<>();
                    for (CustomerMstTableModel people : tempCustomer) {
                        if (people.getCustomer_Name().toLowerCase().contains(contraint.toString().toLowerCase())
                                || people.getMobile_Number().contains(contraint.toString())) {
                            suggestions.add(people);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint yields empty results, which publishResults ignores, so the
                    // shown list is left unchanged.
                    return new FilterResults();
                }

            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                ArrayList<CustomerMstTableModel> c = (ArrayList<CustomerMstTableModel>) results.values;
                // With no matches the previous suggestions remain in the adapter instead of being
                // cleared.
                if (results != null && results.count > 0) {
                    clear();
                    for (CustomerMstTableModel cust : c) {
                        add(cust);
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }

    /**
     * RecyclerView adapter over the shared order list; the list is used by reference, so rows
     * appended by getOrders appear after notifyDataSetChanged.
     */
    public class AdapterOrder extends RecyclerView.Adapter<AdapterOrder.ViewHolder> {
        private List<OrderMstModel> orderMstModels;
        private int layoutResourceId;
        Context context;

        public AdapterOrder(Context context, int layoutResourceId, List<OrderMstModel> orderMstModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.orderMstModels = orderMstModels;

        }

        @Override
        public AdapterOrder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new AdapterOrder.ViewHolder(holder);
        }

        @Override
        public void onBindViewHolder(final AdapterOrder.ViewHolder holder, int position) {
            final OrderMstModel orderMstModel = orderMstModels.get(position);

            holder.tv_invoice_no.setText(orderMstModel.getOrder_Number());
            holder.tv_customer_name.setText(orderMstModel.getCustomer_Name());
            // The reused invoice row layout has total, date and delete views that this search does
            // not use, so they are hidden on every bind.
            holder.tv_total.setVisibility(View.GONE);
            holder.tv_date.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
            // The payment status label is used to show the order's status from the response.
            holder.tv_payment_status.setText(orderMstModel.getPayment_status());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The customer ID of the tapped order, not its order number, is what the host
                    // receives.
                    if (onSelectOrderSelectListener != null) {
                        onSelectOrderSelectListener.onItemSelect(orderMstModel.getCustomer_ID());
                    }
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderMstModels.size();
        }

        /**
         * Caches the row's child views once per holder so binding does not repeat the findViewById
         * lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_invoice_no;
            TextView tv_customer_name;
            TextView tv_date, tv_payment_status;
            TextView tv_total;
            ImageView iv_delete;

            public ViewHolder(View itemView) {
                super(itemView);

                tv_invoice_no = itemView.findViewById(R.id.tv_invoice_no);
                tv_customer_name = itemView.findViewById(R.id.tv_customer_name);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_payment_status = itemView.findViewById(R.id.tv_payment_status);

                tv_total = itemView.findViewById(R.id.tv_total);
                iv_delete = itemView.findViewById(R.id.iv_delete);

            }
        }
    }

    /**
     * Page requested by the next getOrders call: reset to 1 by a new search and increased by one
     * each time the scroll listener reaches the end.
     */
    int PageNumber = 1;

    private void getOrders(String strCustID, String SaleStatus, final int pageNumber) {

        // Spinner dialog shown for the length of the request; both the response and failure paths
        // dismiss it.
        final ProgressDialog progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setMax(100);
        progressDoalog.setTitle("Please Wait..");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        final getOrdersAPI salesReturnDataAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getOrdersAPI.class);
        JSONObject postDataJsonGetInvoiceDtlSalesReturnData = new JSONObject();
        try {
            JSONObject jsonObjectGetInvoiceDtlSalesReturnData = new JSONObject();

            // Request body fields: customer ID, status, 1-based page number and a fixed page size
            // of 10 sent as a string.
            postDataJsonGetInvoiceDtlSalesReturnData.put("Customer_ID", strCustID);
            postDataJsonGetInvoiceDtlSalesReturnData.put("OrderStatus", SaleStatus);

            postDataJsonGetInvoiceDtlSalesReturnData.put("PageNumber", pageNumber);
            postDataJsonGetInvoiceDtlSalesReturnData.put("PageSize", "10");
            // The nested object is added before it is filled; JSONObject keeps the reference, so
            // the fields put below still appear in the serialized body.
            postDataJsonGetInvoiceDtlSalesReturnData.put("commonEntitiesDTO", jsonObjectGetInvoiceDtlSalesReturnData);
            jsonObjectGetInvoiceDtlSalesReturnData.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
            jsonObjectGetInvoiceDtlSalesReturnData.put("CreatedBy_Branch_ID", posMasterTableModel.getBranch_ID());
            jsonObjectGetInvoiceDtlSalesReturnData.put("CreatedBy_Outlet_ID", posMasterTableModel.getOutlet_ID());
            jsonObjectGetInvoiceDtlSalesReturnData.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            jsonObjectGetInvoiceDtlSalesReturnData.put("CreatedBy_POS_ID", posMasterTableModel.getPOS_ID());
            jsonObjectGetInvoiceDtlSalesReturnData.put("User_ID", prefManager.getUserId());
            jsonObjectGetInvoiceDtlSalesReturnData.put("Language_Code", "EN");
            jsonObjectGetInvoiceDtlSalesReturnData.put("Mode", "s");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostJsonGetInvoiceDtlSalesReturnData : " + postDataJsonGetInvoiceDtlSalesReturnData);

        // The call runs asynchronously; Retrofit delivers onResponse and onFailure on the main
        // thread on Android, so the list and adapter can be updated there directly.
        salesReturnDataAPI.postData(RequestBody.create(MediaType.parse("application/json"), postDataJsonGetInvoiceDtlSalesReturnData.toString())).enqueue(new Callback<String>() {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (progressDoalog != null) {
                    progressDoalog.dismiss();
                }
                L.l("getOrders: " + response.body());
                // A null body becomes the text "null", which fails JSON array parsing and lands in
                // the catch, leaving the list unchanged.
                output = String.valueOf(response.body());
                L.l("getOrders:" + output);
                try {
                    JSONObject jsonObject = null;
                    // The response is expected to be a top-level JSON array of order objects; each
                    // needs all four string fields, or getString throws and parsing stops at that
                    // row.
                    JSONArray jsonArray = new JSONArray(output);
                    L.l("getOrders" + jsonArray.length());

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            OrderMstModel orderMstModel = new OrderMstModel();
                            orderMstModel.setOrder_Number(jsonObject.getString("Order_Number"));
                            orderMstModel.setCustomer_Name(jsonObject.getString("Customer_Name"));
                            orderMstModel.setPayment_status(jsonObject.getString("OrderStatus"));
                            orderMstModel.setCustomer_ID(jsonObject.getString("Customer_ID"));

                            // Rows are appended, so each page adds below the earlier ones; an
                            // empty array adds nothing and skips the refresh.
                            orderMstModelsList.add(orderMstModel);
                        }
                        adapterOrder.notifyDataSetChanged();

                    }
                    L.l("lstCartData : " + orderMstModelsList.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDoalog.dismiss();
                L.l("onFailure" + t);

            }
        });
    }

    /**
     * Retrofit interface for the order search endpoint; the path is resolved against the domain
     * URL stored in preferences, and the response is read as a raw string.
     */
    public interface getOrdersAPI {
        @POST("/StellarPOSAPI.svc/GETPOSSalesReserveMstForOrderSearch")
        Call<String> postData(@Body RequestBody params);

    }


}
