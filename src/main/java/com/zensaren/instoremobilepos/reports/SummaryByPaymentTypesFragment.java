/*
 * Shows one day's sales summary by payment category, split into receipts, advances and refunds,
 * fetched from a remote POST service. onCreate builds the toolbar and views, puts today's date in
 * the date label and requests the seller list that fills the spinner. The search button posts the
 * chosen date and seller, then fills three RecyclerViews, the total labels and a three-line chart
 * from the reply. The three list fields hold the last result and are shared by the adapters, the
 * chart and the PDF builder; a search with no receipt rows sets them back to null. The PDF and
 * print buttons both write a PDF from those lists and the total labels, then hand it to the system
 * print service.
 */
package com.zensaren.instoremobilepos.reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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
import com.zensaren.instoremobilepos.model.reportsmodel.SellerModel;
import com.zensaren.instoremobilepos.model.reportsmodel.SummaryByPaymentTypesModel;
import com.zensaren.instoremobilepos.printfile.PdfDocumentAdapter;
import com.zensaren.instoremobilepos.printfile.PrintJobMonitorService;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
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
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Keeps view references and the last search result in fields, so the click handlers, the network
 * callbacks, the chart builder and the PDF builder all read the same state.
 */
public class SummaryByPaymentTypesFragment extends AppCompatActivity {

    /**
     * Set in attachBaseContext to the unwrapped base context; createPdf later uses it to get the
     * PrintManager.
     */
    Context context;
    RelativeLayout rl_sbpt_date_from, rl_sbpt_search;
    TextView tv_sbpt_title, tv_sbpt_report_date, tv_sbpt_grid_view, tv_sbpt_graphical_view,
            tv_sbpt_payment_types, tv_sbpt_amount, tv_sbpt_ratio, tv_sbpt_count,
            tv_sbpt_total, tv_sbpt_total_amt, tv_sbpt_total_ratio, tv_sbpt_total_count,
            tv_sbpt_recipet, tv_sbpt_advances, tv_sbpt_adv_total, tv_sbpt_adv_total_amt,
            tv_sbpt_adv_total_ratio, tv_sbpt_adv_total_count, tv_sbpt_refnd_total_amt,
            tv_sbpt_refnd_total_ratio, tv_sbpt_refnd_total_count,
            tv_sbpt_refund;
    Spinner spin_sbpt_all_seller;
    ImageView tv_sbpt_seach, iv_sbpt_pdf, iv_sbpt_print;
    TextView tv_tool_sbpt_date_from;
    LinearLayout li_sbpt_data, li_sbpt_grid_view, li_sbpt_graphical_view;
    RecyclerView rv_sbpt_reciept, rv_sbpt_advances, rv_sbpt_refunds;
    DatePickerDialog datePickerDialog;
    PrefManager prefManager;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;
    /**
     * Built by getSeller with an "ALL" entry at index 0 followed by one entry per server row, so
     * spinner positions map straight to indices in this list.
     */
    ArrayList<SellerModel> SellerList;
    /**
     * Rebuilt as new lists on each search that returns receipt rows, and set to null on a search
     * that returns none; the PDF buttons, setChartData and the adapters all depend on this.
     */
    ArrayList<SummaryByPaymentTypesModel> summaryByPaymentTypesModelsArrayListReceipts, summaryByPaymentTypesModelsArrayListAdvance, summaryByPaymentTypesModelsArrayListRefund;
    AdapterSummaryByPaymentTypes adapterSummaryByPaymentTypes;
    /**
     * Seller ID sent as EmployeeID. It starts empty, the same ID the "ALL" entry carries, so a
     * search made before any spinner selection sends an empty EmployeeID.
     */
    String strSellerSected = "";
    /**
     * Chart whose data is replaced by setChartData and cleared when a search finds no receipts.
     */
    LineChart chart;
    /**
     * X-axis labels, one per chart index, taken from the receipt rows' payment categories.
     */
    String[] months;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context passed to the activity is the one returned by LocaleHelper.onAttach;
        // the original base is kept in the context field.
        super.attachBaseContext(LocaleHelper.onAttach(base));
        context = base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolbar() and initComp(), because both look up views with
        // findViewById.
        setContentView(R.layout.fragment_summery_by_payment_types);
        toolbar();
        // initComp assigns every view field, so it must run before the listeners below are
        // attached to those fields.
        initComp();

        rl_sbpt_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked date is written into the date label, which getReport reads back and
                // parses.
                ShowDatePicker(tv_tool_sbpt_date_from);
            }
        });

        // to get Receipt , Advance , Refund Report _____________________
        rl_sbpt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network no request is made; the user only sees a dialog.
                if (!L.isNetworkAvailable(SummaryByPaymentTypesFragment.this))
                    L.showMessageDialog(SummaryByPaymentTypesFragment.this, getResources().getString(R.string.internet_error_message));
                else {
                    // initComp fills this label with today's date, so it is empty only if its text
                    // has been cleared.
                    if (tv_tool_sbpt_date_from.getText().toString().equals("")) {
                        L.t(SummaryByPaymentTypesFragment.this, "Select date From & To date");
                    } else {
                        // The report call is asynchronous; the lists and views are filled later in
                        // its callback.
                        getReport();
                    }
                }
            }
        });

        // The listener only records the chosen ID; nothing is fetched until the search button is
        // pressed.
        spin_sbpt_all_seller.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The position indexes SellerList directly; position 0 is the "ALL" entry, whose
                // ID is the empty string.
                strSellerSected = SellerList.get(position).getSellerID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Full alpha marks the active view tab and half alpha the inactive one; the grid tab
        // starts active.
        tv_sbpt_grid_view.setAlpha(1f);
        tv_sbpt_graphical_view.setAlpha(0.5f);
        tv_sbpt_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one of the two containers is visible at a time, and the alphas are swapped
                // to match.
                li_sbpt_grid_view.setVisibility(View.VISIBLE);
                li_sbpt_graphical_view.setVisibility(View.GONE);
                tv_sbpt_graphical_view.setAlpha(0.5f);
                tv_sbpt_grid_view.setAlpha(1f);
            }
        });

        tv_sbpt_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the chart container; the chart keeps whatever data the last search left in
                // it.
                li_sbpt_graphical_view.setVisibility(View.VISIBLE);
                li_sbpt_grid_view.setVisibility(View.GONE);
                tv_sbpt_grid_view.setAlpha(0.5f);
                tv_sbpt_graphical_view.setAlpha(1f);
            }
        });

        iv_sbpt_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt list is null until a search returns at least one receipt row, and
                // again after a search that returns none, so it marks whether a report exists to
                // export.
                if (summaryByPaymentTypesModelsArrayListReceipts != null) {
                    createPdf();
                } else {
                    L.t(SummaryByPaymentTypesFragment.this, " First search report");
                }
            }
        });

        // Runs the same createPdf as the PDF button, so both buttons write the file and then open
        // the print dialog.
        iv_sbpt_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (summaryByPaymentTypesModelsArrayListReceipts != null) {
                    createPdf();
                } else {
                    L.t(SummaryByPaymentTypesFragment.this, " First search report");
                }
            }
        });
    }

    // to create toolbar _____________________
    private void toolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarReports);
        // The title comes from a string resource, so it follows the locale applied in
        // attachBaseContext.
        toolbar.setTitle(R.string.summary_by_payment_types);
        setSupportActionBar(toolbar);
        // The custom up icon is shown in place of the default one; taps on it arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    // to add on back button _____________________
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed is followed by finish so the up arrow always closes this screen.
                onBackPressed();
                finish();
                return true;
            default:
                // Any other menu item goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    // to initialize variables and views _____________________
    private void initComp() {
        // PrefManager supplies the domain URL, online mode and IDs used in both request bodies.
        prefManager = new PrefManager(this);
        tbl_pos_mst = new TBL_POS_MST(this);
        try {
            // A failed open only prints the stack trace; getPOSTBL below still runs.
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Supplies the company, front and POS IDs used in requests when the app is not in ONLINE
        // mode.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();
        li_sbpt_data = findViewById(R.id.li_sbpt_data);
        li_sbpt_grid_view = findViewById(R.id.li_sbpt_grid_view);
        li_sbpt_graphical_view = findViewById(R.id.li_sbpt_graphical_view);
        rl_sbpt_date_from = findViewById(R.id.rl_sbpt_date_from);
        rl_sbpt_search = findViewById(R.id.rl_sbpt_search);
        spin_sbpt_all_seller = findViewById(R.id.spin_sbpt_all_seller);
        iv_sbpt_pdf = findViewById(R.id.iv_sbpt_pdf);
        iv_sbpt_print = findViewById(R.id.iv_sbpt_print);
        rv_sbpt_reciept = findViewById(R.id.rv_sbpt_reciept);
        rv_sbpt_advances = findViewById(R.id.rv_sbpt_advances);
        rv_sbpt_refunds = findViewById(R.id.rv_sbpt_refunds);
        chart = findViewById(R.id.chart_multiline);

        // In onCreate none of the list fields has been assigned yet, so this branch is skipped and
        // the chart stays empty until getReport fills it.
        if (summaryByPaymentTypesModelsArrayListAdvance != null) {
            L.l("_____________" + summaryByPaymentTypesModelsArrayListAdvance.size());
            setChartData();
        }

        tv_tool_sbpt_date_from = findViewById(R.id.tv_tool_sbpt_date_from);
        tv_sbpt_seach = findViewById(R.id.tv_sbpt_seach);
        tv_sbpt_title = findViewById(R.id.tv_sbpt_title);
        tv_sbpt_report_date = findViewById(R.id.tv_sbpt_report_date);
        tv_sbpt_grid_view = findViewById(R.id.tv_sbpt_grid_view);
        tv_sbpt_graphical_view = findViewById(R.id.tv_sbpt_graphical_view);
        tv_sbpt_payment_types = findViewById(R.id.tv_sbpt_payment_types);
        tv_sbpt_amount = findViewById(R.id.tv_sbpt_amount);
        tv_sbpt_ratio = findViewById(R.id.tv_sbpt_ratio);
        tv_sbpt_count = findViewById(R.id.tv_sbpt_count);
        tv_sbpt_total = findViewById(R.id.tv_sbpt_total);
        tv_sbpt_total_amt = findViewById(R.id.tv_sbpt_total_amt);
        tv_sbpt_total_ratio = findViewById(R.id.tv_sbpt_total_ratio);
        tv_sbpt_total_count = findViewById(R.id.tv_sbpt_total_count);
        tv_sbpt_advances = findViewById(R.id.tv_sbpt_advances);
        tv_sbpt_adv_total = findViewById(R.id.tv_sbpt_adv_total);
        tv_sbpt_adv_total_amt = findViewById(R.id.tv_sbpt_adv_total_amt);
        tv_sbpt_adv_total_ratio = findViewById(R.id.tv_sbpt_adv_total_ratio);
        tv_sbpt_adv_total_count = findViewById(R.id.tv_sbpt_adv_total_count);
        tv_sbpt_refnd_total_amt = findViewById(R.id.tv_sbpt_refnd_total_amt);
        tv_sbpt_refnd_total_ratio = findViewById(R.id.tv_sbpt_refnd_total_ratio);
        tv_sbpt_refnd_total_count = findViewById(R.id.tv_sbpt_refnd_total_count);
        tv_sbpt_refund = findViewById(R.id.tv_sbpt_refund);

        // The label uses dd/MM/yyyy, and getReport parses the label with this same pattern, so
        // both patterns have to stay identical.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();

        tv_tool_sbpt_date_from.setText("" + simpleDateFormat.format(calendar.getTime()));


        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sbpt_advances.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sbpt_reciept.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sbpt_refunds.setLayoutManager(layoutManager2);

        // Runs last so the spinner view, prefManager and posMasterTableModel are already set when
        // the request is built.
        getSeller();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // to set the report date _____________________
    private void ShowDatePicker(final TextView tv_date) {
        // The dialog opens on today's date, not on the date currently shown in the label.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // The listener writes into the TextView passed in, so the same method can serve any date
        // label.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. Parsing and reformatting pads day and
                // month to two digits: day 5 with monthOfYear 2 builds 5/3/<year> and is shown as
                // 05/03/<year>.
                String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date date = format.parse(strDate);
                    tv_date.setText(format.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay);
        // Dates after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()); //Set maximum date to current date
        datePickerDialog.show();
    }

    // to get seller _____________________
    private void getSeller() {
        // The progress dialog is dismissed in both onResponse and onFailure.
        L.pd("" + getString(R.string.please_wait), this);
        // Builds the service from the stored domain URL each time, so a changed URL takes effect
        // on the next request.
        SellerAPI api = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(SellerAPI.class);

        JSONObject object = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object.put("commonEntitiesDTO", object1);

            // In ONLINE mode the IDs come from preferences; otherwise they come from the local POS
            // table, where they are stored as strings and converted with Integer.valueOf.
            object1.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            object1.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));
            object1.put("Language_Code", "EN");
            object1.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + object);
        // The JSON text is sent as an application/json body. Retrofit delivers Callback methods on
        // Android's main thread, which is why the callbacks below update views directly.
        api.postData(RequestBody.create(MediaType.parse("application/json"), object.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // A missing body becomes the text "null", which JSONObject cannot parse, so it
                // ends in the JSONException catch and the spinner is left unchanged.
                output = String.valueOf(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    JSONArray jsonArray = jsonObject.getJSONArray("SellerList");
                    // An empty seller array leaves SellerList and the spinner as they were; on the
                    // first load that means no adapter and no entries.
                    if (jsonArray.length() > 0) {
                        SellerList = new ArrayList<>();

                        // The first entry stands for all sellers; its empty ID is what gets sent
                        // as EmployeeID when it is chosen.
                        SellerModel model = new SellerModel();
                        model.setSellerID("");
                        model.setSellerName("ALL");
                        SellerList.add(model);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            SellerModel sellerModel = new SellerModel();
                            // Each server row supplies its ID as "Value" and its display name as
                            // "Text".
                            sellerModel.setSellerID(object.getString("Value"));
                            sellerModel.setSellerName(object.getString("Text"));
                            SellerList.add(sellerModel);
                        }

                        // The adapter is built with item_seller as groupid and spin_img as the
                        // resource ID, but its getCustomView inflates item_seller itself and fills
                        // txtSeller.
                        SpinnerAdapter catAdapter = new SpinnerAdapter(SummaryByPaymentTypesFragment.this,
                                R.layout.item_seller, R.id.spin_img, SellerList);
                        spin_sbpt_all_seller.setAdapter(catAdapter);
                    } else {
                        L.t(SummaryByPaymentTypesFragment.this, "No data found");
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


    // to get report _____________________
    private void getReport() {
        L.pd("" + getString(R.string.please_wait), this);
        getReportAPI api = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);

        JSONObject object = new JSONObject();
        try {
            // The label holds dd/MM/yyyy while the request needs yyyy-MM-dd.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            String strSBPTDateServer = null;
            try {
                // If parsing fails the value stays null, and org.json's put with a null value
                // removes the key, so the request then carries no FromDate at all.
                strSBPTDateServer = format1.format(format.parse(tv_tool_sbpt_date_from.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            object.put("FromDate", strSBPTDateServer);
            // Empty when "ALL" is selected or nothing has been selected yet.
            object.put("EmployeeID", strSellerSected);

            JSONObject object3 = new JSONObject();
            object.put("commonEntitiesDTO", object3);

            object3.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            object3.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));
            // Unlike the seller request, the report request also sends the POS ID, chosen by the
            // same ONLINE rule.
            object3.put("CreatedBy_POS_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getPOS_ID() : Integer.valueOf(posMasterTableModel.getPOS_ID()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + object);
        api.postData(RequestBody.create(MediaType.parse("application/json"), object.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // As in getSeller, a null body becomes "null" and fails parsing, leaving the
                // screen showing the previous result.
                output = String.valueOf(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(output);

                    // All four arrays must be present; getJSONArray throws if any key is missing,
                    // and the JSONException catch then skips every view update.
                    JSONArray SalesDataList_1 = jsonObject.getJSONArray("SalesDataList_1");
                    JSONArray SalesDataList_2 = jsonObject.getJSONArray("SalesDataList_2");
                    JSONArray SalesDataList_3 = jsonObject.getJSONArray("SalesDataList_3");
                    JSONArray SalesDataList_4 = jsonObject.getJSONArray("SalesDataList_4");
                    // Only the receipt list decides whether a report exists; advance and refund
                    // lists may be empty and are still shown.
                    if (SalesDataList_1.length() > 0) {
                        // The totals for all three sections come from the first element of the
                        // fourth array.
                        JSONObject object = (JSONObject) SalesDataList_4.get(0);


                        // The report date shown here is also printed in the PDF subtitle.
                        tv_sbpt_report_date.setText("" + object.getString("Sales_From_DT"));
                        tv_sbpt_total_amt.setText("" + object.getString("Total_Receipts_Amount"));
                        tv_sbpt_total_ratio.setText("" + object.getString("Total_Receipts_Ratio"));
                        tv_sbpt_total_count.setText("" + object.getString("Total_Receipts_Count"));

                        tv_sbpt_adv_total_amt.setText("" + object.getString("Total_Advance_Amount"));
                        tv_sbpt_adv_total_ratio.setText("" + object.getString("Total_Advance_Ratio"));
                        tv_sbpt_adv_total_count.setText("" + object.getString("Total_Advance_Count"));

                        tv_sbpt_refnd_total_amt.setText("" + object.getString("Total_Refund_Amount"));
                        tv_sbpt_refnd_total_ratio.setText("" + object.getString("Total_Refund_Ratio"));
                        tv_sbpt_refnd_total_count.setText("" + object.getString("Total_Refund_Count"));

                        // New lists on each search keep rows from an earlier search from piling
                        // up.
                        summaryByPaymentTypesModelsArrayListReceipts = new ArrayList<>();
                        summaryByPaymentTypesModelsArrayListAdvance = new ArrayList<>();
                        summaryByPaymentTypesModelsArrayListRefund = new ArrayList<>();
                        for (int i = 0; i < SalesDataList_1.length(); i++) {
                            JSONObject object1 = SalesDataList_1.getJSONObject(i);

                            SummaryByPaymentTypesModel model = new SummaryByPaymentTypesModel();

                            model.setReceipts_Payment_Category(object1.getString("Payment_Category"));
                            model.setReceipts_Amount(object1.getString("Receipts_Amount"));
                            model.setReceipts_Ratio(object1.getString("Receipts_Ratio"));
                            model.setReceipts_Count(object1.getString("Receipts_Count"));
                            // strType tells the shared adapter which group of getters to read for
                            // this row.
                            model.setStrType("Receipts");

                            summaryByPaymentTypesModelsArrayListReceipts.add(model);
                        }

                        for (int i = 0; i < SalesDataList_2.length(); i++) {
                            JSONObject object1 = SalesDataList_2.getJSONObject(i);

                            SummaryByPaymentTypesModel model = new SummaryByPaymentTypesModel();

                            model.setAdvance_Payment_Category(object1.getString("Payment_Category"));
                            model.setAdvance_Amount(object1.getString("Advance_Amount"));
                            model.setAdvance_Ratio(object1.getString("Advance_Ratio"));
                            model.setAdvance_Count(object1.getString("Advance_Count"));
                            // Advance rows fill only the Advance fields and carry the "Advance"
                            // type for the adapter.
                            model.setStrType("Advance");

                            summaryByPaymentTypesModelsArrayListAdvance.add(model);
                        }

                        for (int i = 0; i < SalesDataList_3.length(); i++) {
                            JSONObject object1 = SalesDataList_3.getJSONObject(i);

                            SummaryByPaymentTypesModel model = new SummaryByPaymentTypesModel();

                            model.setRefund_Payment_Category(object1.getString("Payment_Category"));
                            model.setRefund_Amount(object1.getString("Refund_Amount"));
                            model.setRefund_Ratio(object1.getString("Refund_Ratio"));
                            model.setRefund_Count(object1.getString("Refund_Count"));
                            // Refund rows fill only the Refund fields and carry the "Refund" type
                            // for the adapter.
                            model.setStrType("Refund");

                            summaryByPaymentTypesModelsArrayListRefund.add(model);
                        }

                        // The field is reassigned three times and ends pointing at the refund
                        // adapter; each RecyclerView keeps its own adapter instance.
                        adapterSummaryByPaymentTypes = new AdapterSummaryByPaymentTypes(SummaryByPaymentTypesFragment.this, R.layout.item_summery_by_payment_types, summaryByPaymentTypesModelsArrayListReceipts);
                        rv_sbpt_reciept.setAdapter(adapterSummaryByPaymentTypes);

                        adapterSummaryByPaymentTypes = new AdapterSummaryByPaymentTypes(SummaryByPaymentTypesFragment.this, R.layout.item_summery_by_payment_types, summaryByPaymentTypesModelsArrayListAdvance);
                        rv_sbpt_advances.setAdapter(adapterSummaryByPaymentTypes);

                        adapterSummaryByPaymentTypes = new AdapterSummaryByPaymentTypes(SummaryByPaymentTypesFragment.this, R.layout.item_summery_by_payment_types, summaryByPaymentTypesModelsArrayListRefund);
                        rv_sbpt_refunds.setAdapter(adapterSummaryByPaymentTypes);

                    } else {
                        // With no receipt rows every label and list is cleared, so the PDF and
                        // print buttons report that a search is needed.
                        L.t(SummaryByPaymentTypesFragment.this, "No data found");
                        tv_sbpt_report_date.setText("");
                        tv_sbpt_total_amt.setText("");
                        tv_sbpt_total_ratio.setText("");
                        tv_sbpt_total_count.setText("");

                        tv_sbpt_adv_total_amt.setText("");
                        tv_sbpt_adv_total_ratio.setText("");
                        tv_sbpt_adv_total_count.setText("");

                        tv_sbpt_refnd_total_amt.setText("");
                        tv_sbpt_refnd_total_ratio.setText("");
                        tv_sbpt_refnd_total_count.setText("");

                        // Nulling the lists also keeps setChartData from running below.
                        summaryByPaymentTypesModelsArrayListReceipts = null;
                        summaryByPaymentTypesModelsArrayListAdvance = null;
                        summaryByPaymentTypesModelsArrayListRefund = null;
                        rv_sbpt_reciept.setAdapter(null);
                        rv_sbpt_advances.setAdapter(null);
                        rv_sbpt_refunds.setAdapter(null);
                        // Clearing the data and invalidating makes the chart redraw as empty
                        // instead of keeping the previous lines.
                        chart.setData(null);
                        chart.invalidate();
                    }

                    // The chart is redrawn whenever this search loaded an advance list.
                    if (summaryByPaymentTypesModelsArrayListAdvance != null) {
                        L.l("_____________" + summaryByPaymentTypesModelsArrayListAdvance.size());
                        setChartData();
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
     * Builds three line series against a shared x index. It walks index i over the advance list
     * and reads the same index from the receipt and refund lists, so all three lists need at least
     * that many rows, listed in the same category order. For receipts [Cash 100, Card 50] the
     * receipt series is (0,100),(1,50) and the x labels are Cash and Card.
     */
    private void setChartData() {
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<Entry> values3 = new ArrayList<>();
        List<String> days = new ArrayList<String>();
        for (int i = 0; i < summaryByPaymentTypesModelsArrayListAdvance.size(); i++) {
            SummaryByPaymentTypesModel model1 = summaryByPaymentTypesModelsArrayListReceipts.get(i);
            SummaryByPaymentTypesModel model2 = summaryByPaymentTypesModelsArrayListAdvance.get(i);
            SummaryByPaymentTypesModel model3 = summaryByPaymentTypesModelsArrayListRefund.get(i);

            // Amounts must be plain decimal strings such as "1250.50", which Float.parseFloat
            // turns into the y value; the "0" is the entry's attached data object.
            values1.add(new Entry((float) i, Float.parseFloat(model1.getReceipts_Amount()), "0"));
            values2.add(new Entry((float) i, Float.parseFloat(model2.getAdvance_Amount()), "0"));
            values3.add(new Entry((float) i, Float.parseFloat(model3.getRefund_Amount()), "0"));
            // Labels come only from the receipt rows, so every x position is named after a receipt
            // category.
            days.add(model1.getReceipts_Payment_Category());
        }

        // The marker view appears when a point is tapped; setChartView lets it stay inside the
        // chart's bounds.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


        List<ILineDataSet> lineDataSets = new ArrayList<>();

        LineDataSet lineDataSet1 = new LineDataSet(values1, "Receipts");
        LineDataSet lineDataSet2 = new LineDataSet(values2, "Advance");
        LineDataSet lineDataSet3 = new LineDataSet(values3, "Refund");

        // Each series gets one color used for both its line and its point circles, so the legend
        // matches the points.
        lineDataSet1.setColor(ContextCompat.getColor(this, R.color.colorReserve));
        lineDataSet1.setCircleColor(ContextCompat.getColor(this, R.color.colorReserve));
        lineDataSet2.setColor(ContextCompat.getColor(this, R.color.theme_primary));
        lineDataSet2.setCircleColor(ContextCompat.getColor(this, R.color.theme_primary));
        lineDataSet3.setColor(ContextCompat.getColor(this, R.color.colorGolden));
        lineDataSet3.setCircleColor(ContextCompat.getColor(this, R.color.colorGolden));

        XAxis xAxis = chart.getXAxis();
        // Category labels are drawn below the plot.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Sizing the array to the list lets toArray fill it in place rather than allocate a new
        // one.
        months = new String[days.size()];
        months = days.toArray(months);

        for (String s : months) {
            System.out.println(s);
        }

        new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return months[(int) value];
            }
        };

        // A granularity of 1 keeps axis steps on whole indices, so IndexAxisValueFormatter shows
        // exactly one category label per point and none between points.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(months));
        // Only the left axis is drawn; its granularity of 1 keeps its step at least 1.
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setGranularity(1f);

        lineDataSets.add(lineDataSet1);
        lineDataSets.add(lineDataSet2);
        lineDataSets.add(lineDataSet3);

        // The LineData holds the three series in order: receipts, advance, refund.
        LineData data = new LineData(lineDataSets);
        chart.setData(data);
        // The lines are drawn in over 2500 milliseconds along the x axis.
        chart.animateX(2500);
        chart.invalidate();
    }

    // to generate pdf _____________________
    private void createPdf() {
        String pdfFilename = "";
        // The file name is fixed, so each export replaces the previous file in the app path.
        pdfFilename = FileUtils.getAppPath(this) + "Summary By Payment Type-Stellar POS.pdf";
        File pdfFile = new File(pdfFilename);
        // Any old file is deleted first; FileOutputStream would otherwise overwrite it in place.
        if (pdfFile.exists()) {
            pdfFile.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        // try-with-resources closes the stream after document.close has written the PDF into it,
        // including when an exception leaves the block.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            // initiate _____________________
            Document document = new Document();

            // get PDF Writer instance _____________________
            PdfWriter.getInstance(document, fileOutputStream);

            // The document has to be opened before any content can be added.
            document.open();

            // Document() in iText 5 already uses A4, and a size set after open only applies from
            // the next page, so pages come out A4 either way.
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleCorp");
            document.addCreator("AndroidPos");

            BaseColor accentColor = new BaseColor(0, 153, 204, 255);
            // set the BaseFont _____________________
            BaseFont baseFont = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);

            LineSeparator line = new LineSeparator();
            // An alpha of 68 out of 255 gives a faint black separator line.
            line.setLineColor(new BaseColor(0, 0, 0, 68));

            Font font_title = new Font(baseFont, 20, Font.NORMAL, BaseColor.BLACK);

            // The title is copied from the on-screen title label rather than from a resource.
            Chunk c_title = new Chunk(tv_sbpt_title.getText().toString(), font_title);
            Paragraph paragraph_title = new Paragraph(c_title);
            paragraph_title.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph_title);

            Font font_date = new Font(baseFont, 15, Font.NORMAL, BaseColor.BLACK);

            // The subtitle uses the report date the last search wrote into the label.
            Chunk c_date = new Chunk("Summary by Payment Types For : " + tv_sbpt_report_date.getText().toString(), font_date);
            Paragraph paragraph_date = new Paragraph(c_date);
            paragraph_date.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph_date);


            // adding line break _____________________
            document.add(new Chunk(line));
            // NEWLINE leaves a blank line between the separator and the table.
            document.add(Chunk.NEWLINE);

            Font font_datas = new Font(baseFont, 10, Font.BOLD, BaseColor.BLACK);
            Font font_data = new Font(baseFont, 10, Font.NORMAL, BaseColor.BLACK);

            // Relative widths 1.5:1.5:1.5:1 give the first three columns about 27% of the table
            // width each and the count column about 18%.
            float[] columnWidths = new float[]{1.5f, 1.5f, 1.5f, 1f};
            // Cells fill the table row by row, so every row needs exactly four addCell calls to
            // stay aligned.
            PdfPTable datatable = new PdfPTable(columnWidths);
            datatable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            // add column headings _____________________
            datatable.addCell(new Phrase("Payment Types", font_datas));
            datatable.addCell(new Phrase("Amount", font_datas));
            datatable.addCell(new Phrase("Ratio", font_datas));
            datatable.addCell(new Phrase("Count ", font_datas));

            // The first row is marked as the header row, so it repeats at the top of each page the
            // table spans.
            datatable.setHeaderRows(1);

            // The heading cells were created from the default cell, so they are styled afterwards
            // through the row.
            PdfPCell[] cells = datatable.getRow(0).getCells();

            // set column heading background color _____________________
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5);
            }

            // Each section heading is one grey labelled cell plus three empty grey cells, filling
            // all four columns so the data rows start in the first column.
            PdfPCell cell = new PdfPCell(new Phrase(getResources().getString(R.string.reciepts), font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);

            // One row per receipt category, read from the list the last search filled.
            for (int i = 0; i < summaryByPaymentTypesModelsArrayListReceipts.size(); i++) {
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Payment_Category(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Amount(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Ratio(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListReceipts.get(i).getReceipts_Count(), font_data));
            }

            // The totals row takes its text from the on-screen total labels, so it matches what
            // the screen shows.
            datatable.addCell(new Phrase(tv_sbpt_total.getText().toString(), font_datas));
            datatable.addCell(new Phrase(tv_sbpt_total_amt.getText().toString(), font_datas));
            datatable.addCell(new Phrase(tv_sbpt_total_ratio.getText().toString(), font_datas));
            datatable.addCell(new Phrase(tv_sbpt_total_count.getText().toString(), font_datas));

            cell = new PdfPCell(new Phrase(getResources().getString(R.string.advances), font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);

            // This list is never null here, because getReport assigns it together with the receipt
            // list the buttons check.
            for (int i = 0; i < summaryByPaymentTypesModelsArrayListAdvance.size(); i++) {
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Payment_Category(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Amount(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Ratio(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListAdvance.get(i).getAdvance_Count(), font_data));
            }

            // The advance totals row likewise copies the advance labels on screen.
            datatable.addCell(new Phrase(tv_sbpt_adv_total.getText().toString(), font_datas));
            datatable.addCell(new Phrase(tv_sbpt_adv_total_amt.getText().toString(), font_datas));
            datatable.addCell(new Phrase(tv_sbpt_adv_total_ratio.getText().toString(), font_datas));
            datatable.addCell(new Phrase(tv_sbpt_adv_total_count.getText().toString(), font_datas));

            cell = new PdfPCell(new Phrase(getResources().getString(R.string.str_refund), font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);
            cell = new PdfPCell(new Phrase("", font_datas));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            datatable.addCell(cell);

            // The refund list is set and cleared together with the receipt list, so it is present
            // whenever this method runs.
            for (int i = 0; i < summaryByPaymentTypesModelsArrayListRefund.size(); i++) {
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListRefund.get(i).getRefund_Payment_Category(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListRefund.get(i).getRefund_Amount(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListRefund.get(i).getRefund_Ratio(), font_data));
                datatable.addCell(new Phrase(summaryByPaymentTypesModelsArrayListRefund.get(i).getRefund_Count(), font_data));
            }

            // The refund totals row uses a literal "Total" as its first cell instead of a label.
            datatable.addCell(new Phrase("Total",font_datas));
            datatable.addCell(new Phrase(tv_sbpt_refnd_total_amt.getText().toString(),font_datas));
            datatable.addCell(new Phrase(tv_sbpt_refnd_total_ratio.getText().toString(),font_datas));
            datatable.addCell(new Phrase(tv_sbpt_refnd_total_count.getText().toString(),font_datas));

            // The table is added once, after every row is in it.
            document.add(datatable);

            // close finishes the PDF; the file is complete only after this line.
            document.close();
        } catch (DocumentException de) {
            // On any failure the message is shown and the return skips the print step below.
            de.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        }

        // These steps run only when the try block completed without an exception.
        L.t(this, "PDF File Generated Successfully.");

        // PrintJobMonitorService is started before the print job is submitted.
        startService(new Intent(this, PrintJobMonitorService.class));
        // Calling the PrintManager
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);

        // Initiating PdfDocumentAdapter
        PrintDocumentAdapter pda = new PdfDocumentAdapter(this, pdfFilename);

        // Creating printAttributes
        PrintAttributes printAttributes = new PrintAttributes.Builder().build();

        // Program PrintDocumentAdapter to be printed by printManager
        printManager.print("Test", pda, printAttributes);

    }

    // to create custom adapter _____________________
    public class AdapterSummaryByPaymentTypes extends RecyclerView.Adapter<AdapterSummaryByPaymentTypes.ViewHolder> {
        Context context;
        /**
         * Holds the list passed in by reference; the rows shown follow that list.
         */
        private List<SummaryByPaymentTypesModel> byHoursModels;
        private int layoutResourceId;

        /**
         * getReport passes item_summery_by_payment_types as the layout for all three lists.
         */
        public AdapterSummaryByPaymentTypes(Context context, int layoutResourceId, List<SummaryByPaymentTypesModel> model) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = model;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_sbpt_payment_types_Item, tv_sbpt_amount_Item, tv_sbpt_ratio_Item, tv_sbpt_count_Item;

            /**
             * Looks up the four row TextViews once per holder so binding only sets text.
             */
            public ViewHolder(View convertView) {
                super(convertView);
                this.tv_sbpt_payment_types_Item = convertView.findViewById(R.id.tv_sbpt_payment_types_Item);
                this.tv_sbpt_amount_Item = convertView.findViewById(R.id.tv_sbpt_amount_Item);
                this.tv_sbpt_ratio_Item = convertView.findViewById(R.id.tv_sbpt_ratio_Item);
                this.tv_sbpt_count_Item = convertView.findViewById(R.id.tv_sbpt_count_Item);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, as RecyclerView adds the row view to the parent
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Each model fills only the fields of its own section, so strType decides which
            // getters hold data.
            SummaryByPaymentTypesModel model = byHoursModels.get(position);

            // A model whose type matches none of the three names sets no text, so a reused row
            // would keep the previous row's values.
            if (model.getStrType().equals("Receipts")) {
                holder.tv_sbpt_payment_types_Item.setText(model.getReceipts_Payment_Category());
                holder.tv_sbpt_amount_Item.setText("" + model.getReceipts_Amount());
                holder.tv_sbpt_ratio_Item.setText(model.getReceipts_Ratio());
                holder.tv_sbpt_count_Item.setText("" + model.getReceipts_Count());
            }else  if (model.getStrType().equals("Advance")) {
                holder.tv_sbpt_payment_types_Item.setText(model.getAdvance_Payment_Category());
                holder.tv_sbpt_amount_Item.setText("" + model.getAdvance_Amount());
                holder.tv_sbpt_ratio_Item.setText(model.getAdvance_Ratio());
                holder.tv_sbpt_count_Item.setText("" + model.getAdvance_Count());
            }else  if (model.getStrType().equals("Refund")) {
                holder.tv_sbpt_payment_types_Item.setText(model.getRefund_Payment_Category());
                holder.tv_sbpt_amount_Item.setText("" + model.getRefund_Amount());
                holder.tv_sbpt_ratio_Item.setText(model.getRefund_Ratio());
                holder.tv_sbpt_count_Item.setText("" + model.getRefund_Count());
            }
        }

        @Override
        public int getItemCount() {
            // The list is non-null whenever the adapter exists, since getReport builds adapters
            // only from lists it has just created.
            return byHoursModels.size();
        }
    }

    // to create custom spinner adapter _____________________
    public class SpinnerAdapter extends ArrayAdapter<SellerModel> {
        Activity context;
        ArrayList<SellerModel> list;
        int groupid;
        LayoutInflater inflater;

        public SpinnerAdapter(Activity context, int groupid, int id,
                              ArrayList<SellerModel> list) {
            // The list and the third constructor argument go to ArrayAdapter, but the rows are
            // built by getCustomView.
            super(context, id, list);
            this.list = list;
            this.context = context;
            this.groupid = groupid;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner shows the same row layout as the drop-down list.
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Drop-down rows are built through getView, so both go through getCustomView.
            return getView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflter.inflate(R.layout.item_seller, parent, false);
            TextView names = row.findViewById(R.id.txtSeller);
            // Shows the seller name for this position; for position 0 that is "ALL".
            names.setText(list.get(position).getSellerName());
            return row;
        }
    }

    // to connect Retrofit with Seller API
    public interface SellerAPI {
        /**
         * With a leading slash, Retrofit resolves the path from the root of the host in the base
         * URL, not below any path the base URL has.
         */
        @POST("/StellarPOSAPI.svc/GETListOfTerminalAndSeller")
        Call<String> postData(@Body RequestBody params);
    }

    // to connect Retrofit with Report API
    public interface getReportAPI {
        /**
         * Returns the four SalesDataList arrays that getReport reads, and is resolved from the
         * host root the same way.
         */
        @POST("/StellarPOSAPI.svc/GetSalesSummaryByPaymentTypes")
        Call<String> postData(@Body RequestBody params);
    }
}
