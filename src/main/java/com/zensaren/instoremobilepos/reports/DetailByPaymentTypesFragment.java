/*
 * Lets the user pick one report date and a seller, posts both as JSON to a sales-by-payment-type
 * endpoint, and shows the returned receipts, advances and refunds in three RecyclerViews. It can
 * also write the same rows into an A4 PDF table and send that file to the Android print framework.
 * onCreate binds views through initComp, which also fills the seller spinner through getSeller.
 * The search button calls getReport, whose asynchronous callback rebuilds the three model lists
 * and their adapters. The spinner selection is kept in strSellerSected, and createPdf reads the
 * three lists, so it only works after a report response has been parsed.
 */
package com.zensaren.instoremobilepos.reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.FileUtils;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.reportsmodel.DetailByPaymentTypesModel;
import com.zensaren.instoremobilepos.model.reportsmodel.SellerModel;
import com.zensaren.instoremobilepos.printfile.PdfDocumentAdapter;
import com.zensaren.instoremobilepos.printfile.PrintJobMonitorService;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds the view references and the report state shared by the click listeners, the two network
 * callbacks and createPdf. Every field is set in attachBaseContext, in initComp or in a callback,
 * so nothing here can be read safely before onCreate has run.
 */
public class DetailByPaymentTypesFragment extends AppCompatActivity {

    TextView tv_dbpt_grid_view, tv_dbpt_graphical_view,tv_tool_dbpt_date_from;
    ImageView iv_dbpt_pdf, iv_dbpt_print;
    LinearLayout li_dbpt_grid_view, li_dbpt_graphical_view;
    RelativeLayout rl_dbpt_date_from, rl_dbpt_search;
    DatePickerDialog datePickerDialog;
    ImageView tv_dbpt_seach;
    POSMasterTableModel posMasterTableModel;
    TBL_POS_MST tbl_pos_mst;
    PrefManager prefManager;
    Context context;
    Spinner spin_dbpt_all_seller;
    TextView tv_dbpt_title,tv_dbpt_report_date,tv_dbpt_time,tv_dbpt_payment_types,tv_dbpt_bill_no,tv_dbpt_amount,tv_dbpt_reciepts,tv_dbpt_advances,tv_dbpt_refund;
    /**
     * Filled only by getSeller's callback, with the "ALL" entry at index 0 so that spinner
     * positions index this list directly. It stays null when the seller response carries an empty
     * list.
     */
    ArrayList<SellerModel> SellerList;
    /**
     * Seller ID sent as EmployeeID in getReport. It is the empty string both before any selection
     * and when the "ALL" entry is chosen.
     */
    String strSellerSected = "";
    RecyclerView rv_dbpt_reciept,rv_dbpt_advances,rv_dbpt_refunds;
    LinearLayout li_dbpt_data;
    /**
     * The three lists are null until a report response has been parsed up to its three arrays.
     * Each later response replaces them with new lists. A null receipts list is what blocks the
     * PDF and print buttons.
     */
    ArrayList<DetailByPaymentTypesModel> DetailByPaymentTypesModelsArrayListReceipts,DetailByPaymentTypesModelsArrayListAdvance,DetailByPaymentTypesModelsArrayListRefund;
    /**
     * Reassigned three times per response, so it ends up holding the refunds adapter. Each
     * RecyclerView keeps its own adapter reference.
     */
    AdapterDetailByPaymentTypes adapterDetailByPaymentTypes;


    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale wrapper is applied before super so that resources resolve in the chosen
        // language. The unwrapped base is kept in context, which createPdf later uses to look up
        // the print service.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        context = newBase;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detail_by_payment_types);

        // Both calls must come before the listeners below, because the listeners read fields that
        // initComp binds.
        toolbar();

        initComp();

        rl_dbpt_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_dbpt_date_from);
            }
        });

        rl_dbpt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getReport runs only when the check on L passes and the date label is not empty.
                // Since initComp pre-fills today's date, the empty branch is reached only if the
                // label text is cleared elsewhere.
                if (!L.isNetworkAvailable(DetailByPaymentTypesFragment.this)) {
                    L.showMessageDialog(DetailByPaymentTypesFragment.this, getResources().getString(R.string.internet_error_message));
                } else {
                    if (tv_tool_dbpt_date_from.getText().toString().equals("")) {
                        L.t(DetailByPaymentTypesFragment.this, "Select date From & To date");
                    } else {
                        getReport();
                    }
                }
            }
        });

        spin_dbpt_all_seller.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index i maps straight into SellerList because the adapter was built from that
                // same list. This listener fires only after getSeller's callback has set an
                // adapter, so SellerList is non-null here.
                SellerModel sellerModel = SellerList.get(i);
                strSellerSected = sellerModel.getSellerID();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The grid view starts highlighted. Each toggle below shows one of the two layouts, hides
        // the other, and drops the other label to half opacity.
        tv_dbpt_grid_view.setAlpha(1f);
        tv_dbpt_graphical_view.setAlpha(0.5f);

        tv_dbpt_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_dbpt_grid_view.setVisibility(View.VISIBLE);
                li_dbpt_graphical_view.setVisibility(View.GONE);
                tv_dbpt_graphical_view.setAlpha(0.5f);
                tv_dbpt_grid_view.setAlpha(1f);
            }
        });
        tv_dbpt_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_dbpt_graphical_view.setVisibility(View.VISIBLE);
                li_dbpt_grid_view.setVisibility(View.GONE);
                tv_dbpt_grid_view.setAlpha(0.5f);
                tv_dbpt_graphical_view.setAlpha(1f);
            }
        });

        iv_dbpt_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the receipts list is tested. All three lists are assigned together in
                // getReport's callback, so createPdf finds the advances and refunds lists set as
                // well.
                if (DetailByPaymentTypesModelsArrayListReceipts == null) {
                    L.t(DetailByPaymentTypesFragment.this, " First search report");
                } else {

                    createPdf();
                }
            }
        });
        // The print button takes the same path as the PDF button: createPdf both writes the file
        // and starts a print job.
        iv_dbpt_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DetailByPaymentTypesModelsArrayListReceipts == null) {
                    L.t(DetailByPaymentTypesFragment.this, " First search report");
                } else {

                    createPdf();
                }
            }
        });
    }

    /**
     * Binds every view, loads the POS master row used as the offline source of company, front and
     * POS IDs, sets today's date, and gives each RecyclerView a vertical layout manager. It then
     * starts the seller request.
     */
    private void initComp() {
        prefManager = new PrefManager(DetailByPaymentTypesFragment.this);

        tbl_pos_mst = new TBL_POS_MST(DetailByPaymentTypesFragment.this);
        // If opening fails, the stack trace is printed and setup continues; getPOSTBL is still
        // called on the same table object.
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        li_dbpt_data = (LinearLayout) findViewById(R.id.li_dbpt_data);
        li_dbpt_grid_view = (LinearLayout) findViewById(R.id.li_dbpt_grid_view);
        li_dbpt_graphical_view = (LinearLayout) findViewById(R.id.li_dbpt_graphical_view);
        rl_dbpt_date_from = (RelativeLayout) findViewById(R.id.rl_dbpt_date_from);
        rl_dbpt_search = (RelativeLayout) findViewById(R.id.rl_dbpt_search);
        spin_dbpt_all_seller = (Spinner) findViewById(R.id.spin_dbpt_all_seller);
        rv_dbpt_reciept = (RecyclerView) findViewById(R.id.rv_dbpt_reciept);
        rv_dbpt_advances =(RecyclerView)  findViewById(R.id.rv_dbpt_advances);
        rv_dbpt_refunds = (RecyclerView) findViewById(R.id.rv_dbpt_refunds);

        iv_dbpt_pdf = (ImageView) findViewById(R.id.iv_dbpt_pdf);
        iv_dbpt_print = (ImageView) findViewById(R.id.iv_dbpt_print);
        tv_tool_dbpt_date_from = (TextView) findViewById(R.id.tv_tool_dbpt_date_from);
        tv_dbpt_seach = (ImageView) findViewById(R.id.tv_dbpt_seach);
        tv_dbpt_title = (TextView) findViewById(R.id.tv_dbpt_title);
        tv_dbpt_report_date= (TextView) findViewById(R.id.tv_dbpt_report_date);
        tv_dbpt_grid_view = (TextView) findViewById(R.id.tv_dbpt_grid_view);
        tv_dbpt_graphical_view = (TextView) findViewById(R.id.tv_dbpt_graphical_view);

        tv_dbpt_payment_types = (TextView) findViewById(R.id.tv_dbpt_payment_types);
        tv_dbpt_time = (TextView) findViewById(R.id.tv_dbpt_time);
        tv_dbpt_bill_no = (TextView) findViewById(R.id.tv_dbpt_bill_no);
        tv_dbpt_amount = (TextView) findViewById(R.id.tv_dbpt_amount);
        tv_dbpt_reciepts = (TextView) findViewById(R.id.tv_dbpt_reciepts);
        tv_dbpt_advances = (TextView) findViewById(R.id.tv_dbpt_advances);
        tv_dbpt_refund = (TextView) findViewById(R.id.tv_dbpt_refund);

        // The default date uses the same dd/MM/yyyy pattern that getReport parses, so a search
        // works without opening the picker.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        tv_tool_dbpt_date_from.setText("" + dateFormat.format(cal.getTime()));

        // Each RecyclerView needs its own LinearLayoutManager; a single manager cannot be shared
        // between views.
        LinearLayoutManager linearLayoutManagerAdvances = new LinearLayoutManager(DetailByPaymentTypesFragment.this, LinearLayoutManager.VERTICAL, false);
        rv_dbpt_advances.setLayoutManager(linearLayoutManagerAdvances);


        LinearLayoutManager linearLayoutManagerReceipt = new LinearLayoutManager(DetailByPaymentTypesFragment.this, LinearLayoutManager.VERTICAL, false);
        rv_dbpt_reciept.setLayoutManager(linearLayoutManagerReceipt);

        LinearLayoutManager linearLayoutManagerRefunds = new LinearLayoutManager(DetailByPaymentTypesFragment.this, LinearLayoutManager.VERTICAL, false);
        rv_dbpt_refunds.setLayoutManager(linearLayoutManagerRefunds);



        // Called last so the spinner is already bound when the asynchronous callback sets its
        // adapter.
        getSeller();
    }

    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.detail_by_payment_type);
        setSupportActionBar(toolbar);
        // Replaces the default up arrow with a chevron icon. The tap itself is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens a date picker that starts on today and writes the picked date into tv_date as
     * dd/MM/yyyy.
     */
    private void ShowDatePicker(final TextView tv_date) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        datePickerDialog = new DatePickerDialog(DetailByPaymentTypesFragment.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The month from the picker is zero-based, hence the +1. For example, day 5 with
                // monthOfYear 2 builds "5/3/<year>", and the parse-then-format round trip rewrites
                // it zero-padded as "05/03/<year>".
                String strDa = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try {
                    date = formatter.parse(strDa);
                    tv_date.setText(formatter.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, mYear, mMonth, mDay);

        // Future days cannot be picked, because the maximum date is the current moment.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Retrofit contract for the seller list. The body is raw JSON, and the reply comes back as a
     * String that getSeller parses by hand with org.json.
     */
    public interface SellerAPI {
        
        @POST("/StellarPOSAPI.svc/GETListOfTerminalAndSeller")
        Call<String> postData(@Body RequestBody body);
    }

    private void getSeller() {

        L.pd("" + getString(R.string.please_wait), DetailByPaymentTypesFragment.this);
        Retrofit retrofit;
        // The base URL comes from the domain stored in preferences, so both requests go to
        // whatever server was configured there.
        retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
        SellerAPI service = retrofit.create(SellerAPI.class);
        JSONObject json = new JSONObject();
        try {


            // Create JSONObject here
            JSONObject jsonParam = new JSONObject();
            // org.json keeps a reference to jsonParam, so the puts made after this line still
            // appear inside json when it is serialised.
            json.put("commonEntitiesDTO", jsonParam);
            // When the stored mode is "ONLINE" the IDs come from preferences. Otherwise they come
            // from the local POS master row, whose string values are parsed with Integer.valueOf.
            jsonParam.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? (prefManager.getCompany_ID()) : (Integer.valueOf(posMasterTableModel.getCompany_ID())));
            jsonParam.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? (prefManager.getFront_ID()) : (Integer.valueOf(posMasterTableModel.getFront_ID())));
            jsonParam.put("Language_Code", "EN");
            // The seller request always sends mode "L" and language "EN", whatever locale the UI
            // is using.
            jsonParam.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        L.l("getReport : " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Call<String> call = service.postData(body);
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // String.valueOf turns a null body into the text "null". The JSONObject
                // constructor then rejects it with a JSONException, which is caught below, leaving
                // the spinner unchanged.
                String strJsonData = String.valueOf(response.body());
                try {
                    JSONObject jsonObjectData = new JSONObject(strJsonData);
                    // getJSONArray throws if "SellerList" is missing, so a reply without that key
                    // also ends in the catch block.
                    JSONArray jsonArraySellerList = jsonObjectData.getJSONArray("SellerList");

                    if (jsonArraySellerList.length() > 0) {
                        SellerList = new ArrayList<>();

                        // The synthetic first entry has an empty ID, so choosing "ALL" sends an
                        // empty EmployeeID to the report request.
                        SellerModel sellerModelA = new SellerModel();
                        sellerModelA.setSellerID("");
                        sellerModelA.setSellerName("ALL");
                        SellerList.add(sellerModelA);

                        for (int i = 0; i < jsonArraySellerList.length(); i++) {

                            JSONObject item = jsonArraySellerList.getJSONObject(i);
                            SellerModel sellerModel = new SellerModel();
                            // Each server item supplies its ID under "Value" and its display name
                            // under "Text".
                            sellerModel.setSellerID(item.getString("Value"));
                            sellerModel.setSellerName(item.getString("Text"));
                            SellerList.add(sellerModel);
                        }

                        SpinnerAdapter adapter = new SpinnerAdapter(DetailByPaymentTypesFragment.this, R.layout.item_seller, R.id.spin_img, SellerList);
                        spin_dbpt_all_seller.setAdapter(adapter);

                    } else {
                        L.t(DetailByPaymentTypesFragment.this, "No data found");
                    }


                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    /**
     * Spinner adapter that shows only each seller's name, using the item_seller layout for both
     * the closed spinner and its drop-down.
     */
    public class SpinnerAdapter extends ArrayAdapter<SellerModel> {

        LayoutInflater inflater;
        ArrayList<SellerModel> list;
        Activity context;
        int groupid;

        public SpinnerAdapter(Activity context, int groupid, int id, ArrayList<SellerModel> list) {
            super(context, id, list);
            this.list = list;
            this.context = context;
            this.groupid = groupid;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }

        /**
         * Inflates a fresh item_seller view on every call and does not reuse convertView, then
         * writes the seller name at that position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_seller, parent, false);

            TextView itemName = (TextView) itemView.findViewById(R.id.txtSeller);
            itemName.setText(list.get(position).getSellerName());
            return itemView;
        }
    }

    /**
     * Retrofit contract for the report itself. As with SellerAPI, the JSON body goes out raw and
     * the reply is read as a String.
     */
    public interface getReportAPI {
        
        @POST("/StellarPOSAPI.svc/GetSalesDetailsByPaymentTypes")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Sends the chosen date, the seller ID and three caller IDs, then fills the three lists and
     * adapters from the response's three arrays. The work finishes asynchronously, so the lists
     * are not ready when this method returns.
     */
    private void getReport() {

        L.pd("" + getString(R.string.please_wait), DetailByPaymentTypesFragment.this);
        Retrofit retrofit;
        retrofit = ConstantClass.getRetrofit(prefManager.getDomainUrl());
        getReportAPI service = retrofit.create(getReportAPI.class);
        JSONObject json = new JSONObject();
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            String strFDate = null;
            try {
                // Converts the label format to the request format. For example, "05/03/<year>"
                // becomes "<year>-03-05". If parsing fails, strFDate stays null.
                strFDate = sdf1.format(sdf.parse(tv_tool_dbpt_date_from.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // org.json removes a key that is put with a null value, so a failed parse sends the
            // request without any FromDate.
            json.put("FromDate", strFDate);
            json.put("EmployeeID", strSellerSected);

            // Create JSONObject here
            JSONObject jsonParam = new JSONObject();
            json.put("commonEntitiesDTO", jsonParam);
            jsonParam.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? (prefManager.getCompany_ID()) : (Integer.valueOf(posMasterTableModel.getCompany_ID())));
            jsonParam.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? (prefManager.getFront_ID()) : (Integer.valueOf(posMasterTableModel.getFront_ID())));
            // Unlike the seller request, the report request also sends the POS ID, chosen by the
            // same online/offline rule.
            jsonParam.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? (prefManager.getPOS_ID()) : (Integer.valueOf(posMasterTableModel.getPOS_ID())));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Call<String> call = service.postData(body);
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                String strJsonData = String.valueOf(response.body());
                try {
                    JSONObject jsonObjectData = new JSONObject(strJsonData);

                    // All three arrays must be present. If any is missing, getJSONArray throws
                    // before the lists are reassigned, so the previous results and adapters stay
                    // on screen.
                    JSONArray jsonArraySalesDataList_1 = jsonObjectData.getJSONArray("SalesDataList_1");
                    JSONArray jsonArraySalesDataList_2 = jsonObjectData.getJSONArray("SalesDataList_2");
                    JSONArray jsonArraySalesDataList_3 = jsonObjectData.getJSONArray("SalesDataList_3");

                    // The new lists are created before the emptiness check, so a response with all
                    // arrays empty still clears the lists that the next createPdf call will read.
                    DetailByPaymentTypesModelsArrayListReceipts = new ArrayList<>();
                    DetailByPaymentTypesModelsArrayListAdvance = new ArrayList<>();
                    DetailByPaymentTypesModelsArrayListRefund = new ArrayList<>();


                    // All three arrays are read when any of them is non-empty. If all are empty,
                    // the three lists stay empty, the report date label keeps its old text, and
                    // only "No data found" is shown.
                    if (jsonArraySalesDataList_1.length() > 0 || jsonArraySalesDataList_2.length() > 0 || jsonArraySalesDataList_3.length() > 0) {

                        // The date shown comes from the response's "FromDate" and is converted
                        // back from yyyy-MM-dd to dd/MM/yyyy. That label also supplies the date
                        // line in the PDF.
                        String strDate = jsonObjectData.getString("FromDate");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                        String strFDate = null;
                        try {
                            strFDate = sdf1.format(sdf.parse(strDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_dbpt_report_date.setText("" + strFDate);


                        // Receipts rows fill only the Receipts_ fields of the shared model. The
                        // type tag set below tells the adapter and createPdf which field group to
                        // read.
                        for (int i = 0; i < jsonArraySalesDataList_1.length(); i++) {

                            JSONObject item = jsonArraySalesDataList_1.getJSONObject(i);
                            DetailByPaymentTypesModel detailByPaymentTypesModel = new DetailByPaymentTypesModel();
                            detailByPaymentTypesModel.setReceipts_Payment_Category(item.getString("Payment_Category"));
                            detailByPaymentTypesModel.setReceipts_Payment_Time(item.getString("Payment_Time"));
                            detailByPaymentTypesModel.setReceipts_Bill_No(item.getString("Bill_No"));
                            detailByPaymentTypesModel.setReceipts_Amount(item.getString("Receipts_Amount"));

                            detailByPaymentTypesModel.setStrType("Receipts");

                            DetailByPaymentTypesModelsArrayListReceipts.add(detailByPaymentTypesModel);

                        }

                        // Advance rows read "Advance_Amount" from the JSON, while the category,
                        // time and bill keys are the same in all three arrays.
                        for (int i = 0; i < jsonArraySalesDataList_2.length(); i++) {

                            JSONObject item = jsonArraySalesDataList_2.getJSONObject(i);
                            DetailByPaymentTypesModel detailByPaymentTypesModel = new DetailByPaymentTypesModel();
                            detailByPaymentTypesModel.setAdvance_Payment_Category(item.getString("Payment_Category"));
                            detailByPaymentTypesModel.setAdvance_Payment_Time(item.getString("Payment_Time"));
                            detailByPaymentTypesModel.setAdvance_Bill_No(item.getString("Bill_No"));
                            detailByPaymentTypesModel.setAdvance_Amount(item.getString("Advance_Amount"));

                            detailByPaymentTypesModel.setStrType("Advance");

                            DetailByPaymentTypesModelsArrayListAdvance.add(detailByPaymentTypesModel);

                        }

                        // Refund rows read "Refund_Amount" and are tagged "Refund" so the adapter
                        // picks the Refund_ getters.
                        for (int i = 0; i < jsonArraySalesDataList_3.length(); i++) {

                            JSONObject item = jsonArraySalesDataList_3.getJSONObject(i);
                            DetailByPaymentTypesModel detailByPaymentTypesModel = new DetailByPaymentTypesModel();
                            detailByPaymentTypesModel.setRefund_Payment_Category(item.getString("Payment_Category"));
                            detailByPaymentTypesModel.setRefund_Payment_Time(item.getString("Payment_Time"));
                            detailByPaymentTypesModel.setRefund_Bill_No(item.getString("Bill_No"));
                            detailByPaymentTypesModel.setRefund_Amount(item.getString("Refund_Amount"));

                            detailByPaymentTypesModel.setStrType("Refund");

                            DetailByPaymentTypesModelsArrayListRefund.add(detailByPaymentTypesModel);

                        }



                    }

                      else {

                        L.t(DetailByPaymentTypesFragment.this,"No data found");
                    }


                    // Adapters are rebuilt on every parsed response, even when the lists are
                    // empty, so rows from an earlier search are cleared.
                    adapterDetailByPaymentTypes = new AdapterDetailByPaymentTypes(DetailByPaymentTypesFragment.this, R.layout.item_detail_by_payment_types, DetailByPaymentTypesModelsArrayListReceipts);
                    rv_dbpt_reciept.setAdapter(adapterDetailByPaymentTypes);

                    adapterDetailByPaymentTypes = new AdapterDetailByPaymentTypes(DetailByPaymentTypesFragment.this, R.layout.item_detail_by_payment_types, DetailByPaymentTypesModelsArrayListAdvance);
                    rv_dbpt_advances.setAdapter(adapterDetailByPaymentTypes);

                    adapterDetailByPaymentTypes = new AdapterDetailByPaymentTypes(DetailByPaymentTypesFragment.this, R.layout.item_detail_by_payment_types, DetailByPaymentTypesModelsArrayListRefund);
                    rv_dbpt_refunds.setAdapter(adapterDetailByPaymentTypes);


                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }
    /**
     * One adapter class serves all three RecyclerViews. Each row's type tag decides which group of
     * model fields fills the four text cells.
     */
    public class AdapterDetailByPaymentTypes extends RecyclerView.Adapter<AdapterDetailByPaymentTypes.ViewHolder> {

        private List<DetailByPaymentTypesModel> byHoursModels;
        private int layoutResourceId;
        Context context;

        public AdapterDetailByPaymentTypes(Context context, int layoutResourceId, List<DetailByPaymentTypesModel> data) {

            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            DetailByPaymentTypesModel detailByPaymentTypesModel = byHoursModels.get(position);
            // Each branch maps the text "null" to an empty string. That text is what org.json's
            // getString returns for a JSON null. The amount test is written inverted but has the
            // same effect.
            if (detailByPaymentTypesModel.getStrType().equals("Receipts")) {
                holder.tv_dbpt_payment_types_Item.setText(detailByPaymentTypesModel.getReceipts_Payment_Category().equals("null") ? "" : detailByPaymentTypesModel.getReceipts_Payment_Category());
                holder.tv_dbpt_time_Item.setText(detailByPaymentTypesModel.getReceipts_Payment_Time().equals("null") ? "" : detailByPaymentTypesModel.getReceipts_Payment_Time());
                holder.tv_dbpt_bill_no_Item.setText(detailByPaymentTypesModel.getReceipts_Bill_No().equals("null") ? "" : detailByPaymentTypesModel.getReceipts_Bill_No());
                holder.tv_dbpt_amount_Item.setText(!detailByPaymentTypesModel.getReceipts_Amount().equals("null") ? detailByPaymentTypesModel.getReceipts_Amount() : "");
            }else if (detailByPaymentTypesModel.getStrType().equals("Advance")){
                holder.tv_dbpt_payment_types_Item.setText(detailByPaymentTypesModel.getAdvance_Payment_Category().equals("null") ? "" : detailByPaymentTypesModel.getAdvance_Payment_Category());
                holder.tv_dbpt_time_Item.setText(detailByPaymentTypesModel.getAdvance_Payment_Time().equals("null") ? "" : detailByPaymentTypesModel.getAdvance_Payment_Time());
                holder.tv_dbpt_bill_no_Item.setText(detailByPaymentTypesModel.getAdvance_Bill_No().equals("null") ? "" : detailByPaymentTypesModel.getAdvance_Bill_No());
                holder.tv_dbpt_amount_Item.setText(!detailByPaymentTypesModel.getAdvance_Amount().equals("null") ? detailByPaymentTypesModel.getAdvance_Amount() : "");

            }else if (detailByPaymentTypesModel.getStrType().equals("Refund")){
                holder.tv_dbpt_payment_types_Item.setText(detailByPaymentTypesModel.getRefund_Payment_Category().equals("null") ? "" : detailByPaymentTypesModel.getRefund_Payment_Category());
                holder.tv_dbpt_time_Item.setText(detailByPaymentTypesModel.getRefund_Payment_Time().equals("null") ? "" : detailByPaymentTypesModel.getRefund_Payment_Time());
                holder.tv_dbpt_bill_no_Item.setText(detailByPaymentTypesModel.getRefund_Bill_No().equals("null") ? "" : detailByPaymentTypesModel.getRefund_Bill_No());
                holder.tv_dbpt_amount_Item.setText(!detailByPaymentTypesModel.getRefund_Amount().equals("null") ? detailByPaymentTypesModel.getRefund_Amount() : "");
            }

        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list given at construction. Because getReport
            // builds new lists and new adapters rather than changing this list, no change
            // notification is needed.
            return byHoursModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_dbpt_payment_types_Item, tv_dbpt_time_Item, tv_dbpt_bill_no_Item, tv_dbpt_amount_Item;

            /**
             * Looks up the four cells once per inflated row, so onBindViewHolder only sets text.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                tv_dbpt_payment_types_Item = (TextView) itemView.findViewById(R.id.tv_dbpt_payment_types_Item);
                tv_dbpt_time_Item = (TextView) itemView.findViewById(R.id.tv_dbpt_time_Item);
                tv_dbpt_bill_no_Item = (TextView) itemView.findViewById(R.id.tv_dbpt_bill_no_Item);
                tv_dbpt_amount_Item = (TextView) itemView.findViewById(R.id.tv_dbpt_amount_Item);
            }
        }
    }

    /**
     * Writes the current report into a fixed-name PDF in the app's directory, then hands that file
     * to the print framework. It reads the title and date labels and all three lists, so it must
     * run after a successful getReport.
     */
    private void createPdf() {
        String pdfFilename = FileUtils.getAppPath(DetailByPaymentTypesFragment.this) + "Detail By Payment Type-Stellar POS.pdf";
        File file = new File(pdfFilename);
        // Any earlier report file is deleted first, so each run fully rewrites the same path.
        if (file.exists()) {
            file.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        // try-with-resources closes the output stream even when writing the document throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();
            PdfWriter.getInstance(document, fileOutputStream);

            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleSoft");
            document.addCreator("AndroidPos");


            /*DATA ADDING TO PDF START*/
            //Fonts Colors
            BaseColor mColorAccent = new BaseColor(0, 153, 204, 255);
            // Loads a font bundled at the given assets path with embedding enabled, so the PDF
            // shows the same typeface on any viewer. A missing file ends in the generic catch
            // block.
            BaseFont urName = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", true);
            LineSeparator ls = new LineSeparator();
            ls.setLineColor(new BaseColor(0, 0, 0, 68));

            //Title
            Font mOrderIdFont = new Font(urName, 20.0f, Font.NORMAL, BaseColor.BLACK);
            // The title is taken from the on-screen title label rather than a fixed string.
            Chunk mOrderIdChunk = new Chunk(tv_dbpt_title.getText().toString(), mOrderIdFont);

            Paragraph mOrderIdParagraph = new Paragraph(mOrderIdChunk);
            mOrderIdParagraph.setAlignment(Element.ALIGN_CENTER);

            document.add(mOrderIdParagraph);


            //Report date
            Font mDateFont = new Font(urName, 15.0f, Font.NORMAL, BaseColor.BLACK);
            // Uses the on-screen report date, which changes only when a response contained data.
            Chunk mDateChunk = new Chunk("Detail By Payment Type For : "+tv_dbpt_report_date.getText().toString(), mDateFont);
            Paragraph mDateParagraph = new Paragraph(mDateChunk);
            mDateParagraph.setAlignment(Element.ALIGN_CENTER);

            document.add(mDateParagraph);


            document.add(new Chunk(ls));
            document.add(Chunk.NEWLINE);


            Font mHeadFont = new Font(urName, 10, Font.BOLD, BaseColor.BLACK);

            Font mltremFont = new Font(urName, 10, Font.NORMAL, BaseColor.BLACK);

            // Four equal relative widths, so each column gets a quarter of the table width.
            PdfPTable tableFlag = new PdfPTable(new float[]{1.5f, 1.5f, 1.5f, 1.5f});

            tableFlag.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            tableFlag.addCell(new Phrase("Payment Types", mHeadFont));
            tableFlag.addCell(new Phrase("Time", mHeadFont));
            tableFlag.addCell(new Phrase("Bill No.", mHeadFont));
            tableFlag.addCell(new Phrase("Amount ", mHeadFont));

            // Marks the first row as a header row, which iText repeats at the top of each new
            // page. getRow(0) then returns those four header cells so they can be greyed and
            // padded.
            tableFlag.setHeaderRows(1);
            PdfPRow row = tableFlag.getRow(0);
            PdfPCell[] cells = row.getCells();

            for (int i = 0; i < cells.length; i++) {
                cells[i].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[i].setPadding(5);
            }



            // Each section starts with a grey row made of its translated name and three empty
            // cells. Exactly four cells per row keep the later data rows aligned to the columns.
            tableFlag.addCell(new PdfPCell(new Phrase(getResources().getString(R.string.reciepts), mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);

            // Each data row adds four cells in column order, with "null" text blanked just as in
            // the on-screen adapter.
            for (int i = 0; i < DetailByPaymentTypesModelsArrayListReceipts.size(); i++) {

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Payment_Category().equals("null") ? "" : DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Payment_Category(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Payment_Time().equals("null") ? "" : DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Payment_Time(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Bill_No().equals("null") ? "" : DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Bill_No(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Amount().equals("null") ? "" : DetailByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Amount(), mltremFont));

            }

            tableFlag.addCell(new PdfPCell(new Phrase(getResources().getString(R.string.advances), mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);

            for (int i = 0; i < DetailByPaymentTypesModelsArrayListAdvance.size(); i++) {

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Payment_Category().equals("null") ? "" : DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Payment_Category(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Payment_Time().equals("null") ? "" : DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Payment_Time(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Bill_No().equals("null") ? "" : DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Bill_No(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Amount().equals("null") ? "" : DetailByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Amount(), mltremFont));

            }

            tableFlag.addCell(new PdfPCell(new Phrase(getResources().getString(R.string.str_refund), mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);
            tableFlag.addCell(new PdfPCell(new Phrase("", mHeadFont))).setBackgroundColor(BaseColor.LIGHT_GRAY);

            for (int i = 0; i <DetailByPaymentTypesModelsArrayListRefund.size(); i++) {

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Payment_Category().equals("null") ? "" : DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Payment_Category(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Payment_Time().equals("null") ? "" : DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Payment_Time(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Bill_No().equals("null") ? "" : DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Bill_No(), mltremFont));

                tableFlag.addCell(new Phrase(DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Amount().equals("null") ? "" : DetailByPaymentTypesModelsArrayListRefund.get(i).getRefund_Amount(), mltremFont));
            }

            // The table is added only after all sections are filled, then closing the document
            // finishes the PDF.
            document.add(tableFlag);
            document.close();

        } catch (DocumentException de) {
            de.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        }

        L.t(this, "PDF File Generated Successfully.");

        // Starts the print job monitor service before handing the file to the print framework.
        startService(new Intent(this, PrintJobMonitorService.class));
        // Uses the context saved in attachBaseContext to get the PrintManager. PdfDocumentAdapter
        // streams the file at pdfFilename to the print job with default attributes.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = "Test";
        printManager.print(jobName, new PdfDocumentAdapter(this, pdfFilename), new PrintAttributes.Builder().build());
    }
}
