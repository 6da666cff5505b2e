/*
 * Shows a customer-wise sales report for a chosen date range as a list, a horizontal bar chart and
 * a printable PDF. Two date pickers keep each bound both as dd/MM/yyyy text and in the
 * dateFrom/dateTo fields, and allow only from on or before to. Search posts the range and two ids
 * to a Retrofit endpoint. The reply fills salesBySalerModelArrayList, the summary text views, the
 * RecyclerView adapter and the chart. That list stays null until the first parsed reply, and the
 * chart tab and both PDF/print icons check it before use.
 */
package com.zensaren.instoremobilepos.reports;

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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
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
import com.zensaren.instoremobilepos.model.reportsmodel.SalesBySalerModel;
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
 * Runs as a full activity because it extends AppCompatActivity, so it owns its own layout,
 * toolbar, menu handling and lifecycle.
 */
public class CustomerWiseSalesFragment extends AppCompatActivity {

    /**
     * Set in attachBaseContext to the context as passed in, not the locale-wrapped one given to
     * super; createPdf uses it only to get the print service.
     */
    Context context;
    ImageView tv_cws_seach, iv_cws_pdf, iv_cwst_print;
    RelativeLayout rl_cws_date_from, rl_cws_date_to, rl_cws_search;
    LinearLayout li_cws_main, li_cws_data;
    TextView tv_cws_title, tv_tool_cws_date_from, tv_tool_cws_date_to, tv_cws_report_date, tv_cws_grid_view, tv_cws_graphical_view,
            tv_cws_customer_name, tv_cws_sales_amount, tv_cws_percentage, tv_cws_order_count, tv_cws_avg_order,
            tv_cws_net_sales, tv_cws_net_sales_sales_amount, tv_cws_net_sales_percentage, tv_cws_net_sales_order_count,
            tv_cws_net_sales_avg_order, tv_cws_tax, tv_cws_tax_sales_amount, tv_cws_total_sales, tv_cws_total_sales_amount;
    RecyclerView rv_cws;
    DatePickerDialog datePickerDialog;

    PrefManager prefManager;
    /**
     * Both bounds are held at midnight so the pickers can compare them by day; the pickers work to
     * keep dateFrom on or before dateTo.
     */
    Date dateFrom, dateTo;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;

    /**
     * Holds one model per customer row from the last reply. Each reply builds a new list, so an
     * empty reply leaves an empty, non-null list rather than null.
     */
    ArrayList<SalesBySalerModel> salesBySalerModelArrayList;
    AdapterCustomerWiseSales adapterCustomerWiseSales;

    LinearLayout li_cws_grid_view, li_cws_graphical_view;
    HorizontalBarChart chart;

    @Override
    protected void attachBaseContext(Context context) {
        // Wrapping must happen here, before onCreate inflates anything, so resources resolve in
        // the locale LocaleHelper picks.
        super.attachBaseContext(LocaleHelper.onAttach(context));
        this.context = context;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_customer_wise_sales);
        // Order matters: toolbar() and initComp() must run before the listeners below, because
        // they dereference fields that initComp assigns.
        toolbar();
        initComp();

        rl_cws_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker(tv_tool_cws_date_from, tv_tool_cws_date_from.getText().toString(), "comeFromDate");
            }
        });

        rl_cws_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker(tv_tool_cws_date_to, tv_tool_cws_date_to.getText().toString(), "comeToDate");
            }
        });

        rl_cws_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Network is checked first. Both date texts are pre-filled by initComp, so the
                // empty-date branch is reached only if a text is cleared.
                if (!L.isNetworkAvailable(CustomerWiseSalesFragment.this)) {
                    L.showMessageDialog(CustomerWiseSalesFragment.this,
                            getResources().getString(R.string.internet_error_message));
                } else {
                    if (!tv_tool_cws_date_from.getText().toString().equals("") && !tv_tool_cws_date_to
                            .getText().toString().equals("")){
                        getReport();
                    } else {
                        L.t(CustomerWiseSalesFragment.this, "Select date From & To date");
                    }
                }

            }
        });

        // Alpha marks the active tab: 1 for the shown view, 0.5 for the hidden one. Grid starts
        // active, matching the listeners below.
        tv_cws_grid_view.setAlpha(1f);
        tv_cws_graphical_view.setAlpha(0.5f);

        tv_cws_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_cws_grid_view.setVisibility(View.VISIBLE);
                li_cws_graphical_view.setVisibility(View.GONE);
                tv_cws_graphical_view.setAlpha(0.5f);
                tv_cws_grid_view.setAlpha(1f);
            }
        });

        tv_cws_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_cws_graphical_view.setVisibility(View.VISIBLE);
                li_cws_grid_view.setVisibility(View.GONE);
                tv_cws_grid_view.setAlpha(0.5f);
                tv_cws_graphical_view.setAlpha(1f);
                // The chart is rebuilt from the current list each time this tab opens, and only
                // after a search has produced a list.
                if (salesBySalerModelArrayList != null) {
                    L.l("_____________" + salesBySalerModelArrayList.size());
                    setChartData();
                }
            }
        });

        iv_cws_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the PDF icon and the print icon run the same createPdf, which writes the
                // file and then opens the print dialog.
                if (salesBySalerModelArrayList != null) {
                    createPdf();
                } else {
                    L.t(CustomerWiseSalesFragment.this, " First search report");
                }
            }
        });

        iv_cwst_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (salesBySalerModelArrayList != null) {
                    createPdf();
                } else {
                    L.t(CustomerWiseSalesFragment.this, " First search report");
                }
            }
        });
    }

    /**
     * Opens the POS master table and reads its row once. posMasterTableModel supplies the company
     * and front ids when the app is not in ONLINE mode. A SQLException on open is only printed,
     * and getPOSTBL is still called.
     */
    private void initComp() {
        prefManager = new PrefManager(this);
        tbl_pos_mst = new TBL_POS_MST(this);
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        chart = (HorizontalBarChart) findViewById(R.id.horz_bar_chart_customerwise);

        li_cws_grid_view = (LinearLayout) findViewById(R.id.li_cws_grid_view);
        li_cws_graphical_view = (LinearLayout) findViewById(R.id.li_cws_graphical_view);

        iv_cws_pdf = (ImageView) findViewById(R.id.iv_cws_pdf);
        iv_cwst_print = (ImageView) findViewById(R.id.iv_cwst_print);
        rl_cws_date_from = (RelativeLayout) findViewById(R.id.rl_cws_date_from);
        rl_cws_date_to = (RelativeLayout) findViewById(R.id.rl_cws_date_to);
        rl_cws_search = (RelativeLayout) findViewById(R.id.rl_cws_search);

        rv_cws = (RecyclerView) findViewById(R.id.rv_cws);

        tv_tool_cws_date_from = (TextView) findViewById(R.id.tv_tool_cws_date_from);
        tv_tool_cws_date_to = (TextView) findViewById(R.id.tv_tool_cws_date_to);
        tv_cws_seach = (ImageView) findViewById(R.id.tv_cws_seach);

        tv_cws_title = (TextView) findViewById(R.id.tv_cws_title);
        tv_cws_report_date = (TextView) findViewById(R.id.tv_cws_report_date);
        tv_cws_grid_view = (TextView) findViewById(R.id.tv_cws_grid_view);
        tv_cws_graphical_view = (TextView) findViewById(R.id.tv_cws_graphical_view);
        tv_cws_customer_name = (TextView) findViewById(R.id.tv_cws_customer_name);
        tv_cws_sales_amount = (TextView) findViewById(R.id.tv_cws_sales_amount);
        tv_cws_percentage = (TextView) findViewById(R.id.tv_cws_percentage);
        tv_cws_order_count = (TextView) findViewById(R.id.tv_cws_order_count);
        tv_cws_avg_order = (TextView) findViewById(R.id.tv_cws_avg_order);
        tv_cws_net_sales = (TextView) findViewById(R.id.tv_cws_net_sales);
        tv_cws_net_sales_sales_amount = (TextView) findViewById(R.id.tv_cws_net_sales_sales_amount);
        tv_cws_net_sales_percentage = (TextView) findViewById(R.id.tv_cws_net_sales_percentage);
        tv_cws_net_sales_order_count = (TextView) findViewById(R.id.tv_cws_net_sales_order_count);
        tv_cws_net_sales_avg_order = (TextView) findViewById(R.id.tv_cws_net_sales_avg_order);
        tv_cws_tax = (TextView) findViewById(R.id.tv_cws_tax);
        tv_cws_tax_sales_amount = (TextView) findViewById(R.id.tv_cws_tax_sales_amount);
        tv_cws_total_sales = (TextView) findViewById(R.id.tv_cws_total_sales);
        tv_cws_total_sales_amount = (TextView) findViewById(R.id.tv_cws_total_sales_amount);

        // Default range runs from the first day of the current month to today; on the 17th, from
        // is 01/MM/yyyy and to is 17/MM/yyyy of the same month.
        Calendar calendarFromDate = Calendar.getInstance();
        calendarFromDate.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdfF = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_cws_date_from.setText("" + sdfF.format(calendarFromDate.getTime()));

        Calendar calendarToDate = Calendar.getInstance();
        SimpleDateFormat sdfT = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_cws_date_to.setText("" + sdfT.format(calendarToDate.getTime()));

        try {
            // Formatting and parsing again drops the time of day. Today at 14:30 becomes today at
            // 00:00, so the pickers' equals checks compare whole days only.
            dateFrom = sdfF.parse(sdfF.format(calendarFromDate.getTime()));
            dateTo = sdfF.parse(sdfF.format(calendarToDate.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the layout manager is set here; the adapter is attached when a reply arrives.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_cws.setLayoutManager(manager);
    }

    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.customer_wise_sales);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home) {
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
     * tv_date is the text to update, dateTV is its text before the dialog opened (used to restore
     * the bound on rejection), and comeDate picks which bound is edited. The dialog always opens
     * on today, not on the current value.
     */
    private void ShowDatePicker(final TextView tv_date, final String dateTV, final String comeDate) {
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(CustomerWiseSalesFragment.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Month from the picker is zero-based, hence +1. The string is not zero-padded:
                // day 5, month index 2 gives 5/3/yyyy, which dd/MM/yyyy still parses, and
                // formatting it back gives 05/03/yyyy.
                String date = dayOfMonth + "/" + (month + 1) + "/" + year;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date datePiker = sdf.parse(date);

                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = sdf.parse(date);
                        // A new from-bound is kept only if it is before or equal to the current
                        // to-bound. Otherwise dateFrom is reparsed from the old text so the field
                        // and the shown text still agree.
                        if (dateFrom.before(dateTo)
                                ||
                                dateFrom.equals(dateTo)) {
                            tv_date.setText(sdf.format(datePiker));
                        } else {
                            dateFrom = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(),
                                    "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }

                    } else if (comeDate.equals("comeToDate")) {
                        String d = sdf.format(datePiker);
                        // Same rule for the to-bound: the current from-bound must be before or
                        // equal to the new one, else dateTo is restored from the old text.
                        dateTo = sdf.parse(d);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(d);
                        } else {
                            dateTo = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less " +
                                    "than From date", Toast.LENGTH_SHORT).show();
                        }
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, yy, mm, dd);
        // Caps the picker at today, so neither bound can be set in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Builds the JSON body, posts it and fills the screen in the callback. The range is read from
     * the two text views, not from dateFrom/dateTo, so it is always what the user sees.
     */
    private void getReport() {
        L.pd("" + getString(R.string.please_wait), CustomerWiseSalesFragment.this);
        getReportAPI request = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            SimpleDateFormat simpleDateFormatF = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat simpleDateFormatT = new SimpleDateFormat("dd/MM/yyyy");
            // Converts the shown dd/MM/yyyy into the yyyy-MM-dd the request carries; 05/03/yyyy
            // becomes yyyy-03-05.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String strDateFrom = null, strDateTo = null;
            Date fromDate = null, toDate = null;

            // If either text fails to parse, the exception is only printed and both date strings
            // stay null.
            try {
                fromDate = simpleDateFormatF.parse(tv_tool_cws_date_from.getText().toString());
                toDate = simpleDateFormatT.parse(tv_tool_cws_date_to.getText().toString());
                strDateFrom = sdf.format(fromDate);
                strDateTo = sdf.format(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            jsonObject.put("FromDate", strDateFrom);
            jsonObject.put("ToDate", strDateTo);

            JSONObject jsonObjCommonEntries = new JSONObject();
            // The nested object is put before it is filled. This still works because the outer
            // object holds it by reference, so the puts below appear in the body.
            jsonObject.put("commonEntitiesDTO", jsonObjCommonEntries);
            // In ONLINE mode both ids come from preferences. In any other mode they come from the
            // local POS master row, parsed with Integer.valueOf.
            jsonObjCommonEntries.put("CreatedBy_Company_ID",
                    prefManager.getIs_Online().equals("ONLINE") ?
                            prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            jsonObjCommonEntries.put("CreatedBy_Front_ID",
                    prefManager.getIs_Online().equals("ONLINE") ?
                            prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + jsonObject);
        // Retrofit on Android delivers these callbacks on the main thread, which is why onResponse
        // can update views directly.
        request.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()))
                .enqueue(new Callback<String>() {
                    String output = "";

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        L.dismiss_pd();
                        L.l("onResponse getReport : " + response.body());
                        // A null body becomes the text "null", which JSONObject cannot parse, so
                        // that case ends in the JSONException catch with the screen unchanged.
                        output = String.valueOf(response.body());

                        try {
                            JSONObject jo = new JSONObject(output);
                            // Both arrays must be present. getJSONArray throws for a missing key,
                            // which also skips every update below.
                            JSONArray jsonArraySalesDataList1 = jo.getJSONArray("SalesDataList_1");
                            JSONArray jsonArraySalesDataList2 = jo.getJSONArray("SalesDataList_2");

                            salesBySalerModelArrayList = new ArrayList<>();

                            // The summary is read from the first element of SalesDataList_2, and
                            // only when SalesDataList_1 has rows.
                            if (jsonArraySalesDataList1.length() > 0) {
                                JSONObject SalesDataList2 = (JSONObject) jsonArraySalesDataList2.get(0);

                                tv_cws_report_date.setText(SalesDataList2.getString("Sales_From_DT")
                                        + " To " + SalesDataList2.getString("Sales_To_DT"));
                                tv_cws_net_sales_sales_amount.setText("" + SalesDataList2.getString("Net_Sales_Amount"));
                                tv_cws_net_sales_percentage.setText("" + SalesDataList2.getString("Total_Percent") + " %");
                                tv_cws_net_sales_order_count.setText("" + SalesDataList2.getString("Total_Order"));
                                tv_cws_net_sales_avg_order.setText("" + SalesDataList2.getString("Total_Avg_Order"));
                                tv_cws_tax_sales_amount.setText("" + SalesDataList2.getString("Total_Taxes"));
                                tv_cws_total_sales_amount.setText("" + SalesDataList2.getString("Total_Sales_Amount"));

                                // Each element of SalesDataList_1 becomes one model. All five
                                // values are kept as strings exactly as sent.
                                for (int i = 0; i < jsonArraySalesDataList1.length(); i++) {
                                    JSONObject SalesDataList1 = jsonArraySalesDataList1.getJSONObject(i);
                                    SalesBySalerModel salesBySalerModel = new SalesBySalerModel();

                                    salesBySalerModel.setCustomer_Name(SalesDataList1.getString("Customer_Name"));
                                    salesBySalerModel.setSales_Amount(SalesDataList1.getString("Sales_Amount"));
                                    salesBySalerModel.setPercentage(SalesDataList1.getString("Percentage"));
                                    salesBySalerModel.setOrder_Count(SalesDataList1.getString("Order_Count"));
                                    salesBySalerModel.setAvg_Order(SalesDataList1.getString("Avg_Order"));

                                    salesBySalerModelArrayList.add(salesBySalerModel);
                                }
                            } else {
                                // With no rows, the summary views are cleared so totals from an
                                // earlier search do not stay next to an empty list.
                                L.t(CustomerWiseSalesFragment.this, "No data found");

                                tv_cws_report_date.setText("");
                                tv_cws_net_sales_sales_amount.setText("");
                                tv_cws_net_sales_percentage.setText("");
                                tv_cws_net_sales_order_count.setText("");
                                tv_cws_net_sales_avg_order.setText("");
                                tv_cws_tax_sales_amount.setText("");
                                tv_cws_total_sales_amount.setText("");
                            }
                            // A new adapter is made for each reply, bound to the new list, which
                            // replaces any earlier rows.
                            adapterCustomerWiseSales = new AdapterCustomerWiseSales(CustomerWiseSalesFragment.this,
                                    R.layout.item_customer_wise_sales, salesBySalerModelArrayList);
                            rv_cws.setAdapter(adapterCustomerWiseSales);

                            // The list was just assigned, so this always runs here. The chart is
                            // rebuilt even while the grid tab is showing.
                            if (salesBySalerModelArrayList != null) {
                                L.l("_____________" + salesBySalerModelArrayList.size());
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
     * Returning Call<String> lets the callback parse the raw body with org.json. The leading slash
     * makes Retrofit resolve the path against the host of the base URL, dropping any path the base
     * URL has.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GetCustomerwiseSalesReport")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Inner adapter that shows one row per model. It keeps the list by reference and does not copy
     * it, so getItemCount follows that list.
     */
    public class AdapterCustomerWiseSales extends RecyclerView.Adapter<AdapterCustomerWiseSales.ViewHolder> {
        Context context;
        private int layoutResourceId;
        private List<SalesBySalerModel> byHoursModels;

        public AdapterCustomerWiseSales(Context context, int layoutResourceId, List<SalesBySalerModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params, while RecyclerView attaches the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResourceId, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Binds row i's five strings; the percentage gets a " %" suffix, as in the PDF.
            SalesBySalerModel salesBySalerModel = byHoursModels.get(i);
            viewHolder.tv_cws_customer_name_item.setText(salesBySalerModel.getCustomer_Name());
            viewHolder.tv_cws_sales_amount_item.setText("" + salesBySalerModel.getSales_Amount());
            viewHolder.tv_cws_percentage_item.setText("" + salesBySalerModel.getPercentage() + " %");
            viewHolder.tv_cws_order_count_item.setText("" + salesBySalerModel.getOrder_Count());
            viewHolder.tv_cws_avg_order_item.setText(salesBySalerModel.getAvg_Order());

        }

        @Override
        public int getItemCount() {
            // Assumes a non-null list; getReport always passes the list it has just created.
            return byHoursModels.size();
        }

        /**
         * Looks up the five row views once per holder, so binding does not search the view tree
         * for each row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_cws_customer_name_item, tv_cws_sales_amount_item, tv_cws_percentage_item,
                    tv_cws_order_count_item, tv_cws_avg_order_item;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_cws_customer_name_item = (TextView) itemView.findViewById(R.id.tv_cws_customer_name_item);
                tv_cws_sales_amount_item = (TextView) itemView.findViewById(R.id.tv_cws_sales_amount_item);
                tv_cws_percentage_item = (TextView) itemView.findViewById(R.id.tv_cws_percentage_item);
                tv_cws_order_count_item = (TextView) itemView.findViewById(R.id.tv_cws_order_count_item);
                tv_cws_avg_order_item = (TextView) itemView.findViewById(R.id.tv_cws_avg_order_item);
            }
        }
    }

    /**
     * Makes one bar per customer, with x the row index and y the percentage parsed as a float.
     * Float.parseFloat throws NumberFormatException for a non-numeric percentage, and nothing here
     * catches it.
     */
    private void setChartData() {
        BarData data = new BarData();
        ArrayList<BarEntry> entries = new ArrayList();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> s = new ArrayList<>();

        // Two customers at "60.5" and "39.5" give entries (0, 60.5) and (1, 39.5), with names at
        // indices 0 and 1 for the axis labels.
        for (int i = 0; i < salesBySalerModelArrayList.size(); i++) {
            SalesBySalerModel salesBySalerModel = salesBySalerModelArrayList.get(i);

            names.add(salesBySalerModel.getCustomer_Name());
            entries.add(new BarEntry(i, Float.parseFloat(salesBySalerModel.getPercentage())));
            L.l("___________aa" + salesBySalerModel.getPercentage());
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // The data set gets a blank label, and the legend is disabled further down, so no caption
        // is drawn.
        BarDataSet barDataSet = new BarDataSet(entries, " ");
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        String[] strings = names.toArray(new String[names.size()]);
        Integer[] integers = s.toArray(new Integer[s.size()]);
        // Stack labels take the customer names; each entry holds a single value, so each bar has
        // one segment.
        barDataSet.setStackLabels(strings);
        dataSets.add(barDataSet);
        data.addDataSet(barDataSet);
        data.setDrawValues(true);
        // The x spacing between bars is 1, so a width of 0.4 fills 40% of each slot.
        data.setBarWidth(0.4f);

        final XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x values, which match list indices. The label count
        // equals the number of customers, and IndexAxisValueFormatter maps each index to its name.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(salesBySalerModelArrayList.size());
        xAxis.setXOffset(10f);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));

        // The left value axis is hidden and the right one is shown, both starting at 0 so bars
        // grow from zero.
        YAxis left = chart.getAxisLeft();
        left.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        left.setDrawGridLines(false);
        left.setEnabled(false);
        left.setAxisMinimum(0f);

        YAxis right = chart.getAxisRight();
        right.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        right.setDrawGridLines(false);
        right.setDrawAxisLine(true);
        right.setAxisMinimum(0f);

        Legend l = chart.getLegend();
        l.setEnabled(false);
        // Fit-bars widens the x range by half a bar at each end so the first and last bars are not
        // clipped.
        chart.setFitBars(true);

        chart.setData(data);

        // A null description removes the default description text from the chart.
        chart.setDescription(null);
        chart.setPinchZoom(false);
    }

    /**
     * Maps an axis value to a label by cutting it to an int index. 1.7 gives index 1, and -0.5
     * also cuts to 0. Values at or past the list size, or at -1 and below, give an empty label.
     */
    public class CategoryBarChartXaxisFormatter implements IAxisValueFormatter {

        ArrayList<String> mValues;

        public CategoryBarChartXaxisFormatter(ArrayList<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            int val = (int) value;
            String label = "";
            if (val >= 0 && val < mValues.size()) {
                label = mValues.get(val);
            } else {
                label = "";
            }
            return label;
        }
    }

    /**
     * Writes the report to one fixed file in the app's folder, replacing any earlier copy, and on
     * success hands that file to the print service.
     */
    private void createPdf() {
        String pdfFilename = FileUtils.getAppPath(this) + "Customer wise Sales-Stellar POS.pdf";
        File pdfFile = new File(pdfFilename);

        // Removes a previous copy first, so each run starts a new file under the same name.
        if (pdfFile.exists()) {
            pdfFile.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        // try-with-resources closes the stream after the document is finished, and also when an
        // exception escapes.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            //create object of Document class
            Document document = new Document();

            //create object of PdfWriter class
            PdfWriter writer = PdfWriter.getInstance(document, fileOutputStream);

            //open the document and set its size
            document.open();
            // iText applies a page size from the next page on; new Document() already uses A4, so
            // the first page is A4 either way.
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleCo");
            document.addCreator("AndroidPos");

            int h_color = 153;
            BaseColor myColor = new BaseColor(0, h_color, 204, 255);

            //set the theam fonts
            BaseFont bf = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);

            // A thin separator in translucent black goes under the two heading lines.
            LineSeparator ls = new LineSeparator();
            ls.setLineColor(new BaseColor(0, 0, 0, 68));

            // The heading text is taken from tv_cws_title, centred at 20 points.
            Font PHead_heder = new Font(bf, 20, Font.NORMAL, BaseColor.BLACK);
            Chunk Head_Title = new Chunk(tv_cws_title.getText().toString(), PHead_heder);
            Paragraph RestName = new Paragraph(Head_Title);
            RestName.setAlignment(Element.ALIGN_CENTER);
            document.add(RestName);

            Font PHead_Date = new Font(bf, 15, Font.NORMAL, BaseColor.BLACK);
            // The second line reuses the date range text that the last reply put on screen.
            Chunk Title_Report_Date = new Chunk("Customer Wise Sales : " + tv_cws_report_date.getText().toString(), PHead_Date);
            Paragraph RestAddress = new Paragraph(Title_Report_Date);
            RestAddress.setAlignment(Element.ALIGN_CENTER);
            document.add(RestAddress);

            document.add(new Chunk(ls));
            document.add(Chunk.NEWLINE);

            // Bold 10 point is for the header and summary rows; normal 10 point is for customer
            // rows.
            Font ExHead_heder = new Font(bf, 10, Font.BOLD, BaseColor.BLACK);
            Font PHead_heder1 = new Font(bf, 10, Font.NORMAL, BaseColor.BLACK);

            //create table
            PdfPTable table = new PdfPTable(new float[]{2, 2, 2, 2, 2});
            // Only the default cell is left-aligned. Each later addCell(Phrase) copies the default
            // cell's settings.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            // Every block adds exactly five cells, one per column. iText writes only complete
            // rows, so an uneven count would drop the last partial row.
            table.addCell(new Phrase("Customer Name", ExHead_heder));
            table.addCell(new Phrase("Sales Amount", ExHead_heder));
            table.addCell(new Phrase("Percentage", ExHead_heder));
            table.addCell(new Phrase("Order Count", ExHead_heder));
            table.addCell(new Phrase("Avg. Order", ExHead_heder));

            //repeat header on all pages
            table.setHeaderRows(1);

            // Row 0 exists only after its five cells are added, which is why the header is styled
            // here and not earlier.
            PdfPCell[] cells = table.getRow(0).getCells();

            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5f);
            }

            // One table row per model, in list order, matching the on-screen list.
            for (int i = 0; i < salesBySalerModelArrayList.size(); i++) {
                table.addCell(new Phrase(salesBySalerModelArrayList.get(i).getCustomer_Name(), PHead_heder1));
                table.addCell(new Phrase(salesBySalerModelArrayList.get(i).getSales_Amount(), PHead_heder1));
                table.addCell(new Phrase(salesBySalerModelArrayList.get(i).getPercentage() + " %", PHead_heder1));
                table.addCell(new Phrase(salesBySalerModelArrayList.get(i).getOrder_Count(), PHead_heder1));
                table.addCell(new Phrase(salesBySalerModelArrayList.get(i).getAvg_Order(), PHead_heder1));
            }

            // Summary rows are read from the text views, so the PDF shows what the screen shows;
            // after a no-data reply these cells are empty.
            table.addCell(new Phrase(tv_cws_net_sales.getText().toString(), ExHead_heder));
            table.addCell(new Phrase(tv_cws_net_sales_sales_amount.getText().toString(), ExHead_heder));
            table.addCell(new Phrase(tv_cws_net_sales_percentage.getText().toString(), ExHead_heder));
            table.addCell(new Phrase(tv_cws_net_sales_order_count.getText().toString(), ExHead_heder));
            table.addCell(new Phrase(tv_cws_net_sales_avg_order.getText().toString(), ExHead_heder));

            table.addCell(new Phrase(tv_cws_tax.getText().toString(), ExHead_heder));
            // The tax and total rows carry only a label and an amount, padded with three empty
            // cells to fill the row.
            table.addCell(new Phrase(tv_cws_tax_sales_amount.getText().toString(), ExHead_heder));
            table.addCell(new Phrase("", ExHead_heder));
            table.addCell(new Phrase("", ExHead_heder));
            table.addCell(new Phrase("", ExHead_heder));

            table.addCell(new Phrase(tv_cws_total_sales.getText().toString(), ExHead_heder));
            table.addCell(new Phrase(tv_cws_total_sales_amount.getText().toString(), ExHead_heder));
            table.addCell(new Phrase("", ExHead_heder));
            table.addCell(new Phrase("", ExHead_heder));
            table.addCell(new Phrase("", ExHead_heder));

            document.add(table);

            //close the document
            document.close();

        } catch (DocumentException de) {
            // Both catches return early, so a failed build never reaches the print step.
            de.printStackTrace();
            L.t(CustomerWiseSalesFragment.this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(CustomerWiseSalesFragment.this, "PDF File Generation Failed.");
            return;
        }

        L.t(CustomerWiseSalesFragment.this, "PDF File Generated Successfully.");

        // PrintJobMonitorService is started just before the print request.
        Intent intent = new Intent(this, PrintJobMonitorService.class);
        startService(intent);
        // Uses the context given to attachBaseContext to get the print service.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        // PdfDocumentAdapter is given the file path just written; default print attributes let the
        // print dialog choose paper and layout.
        printManager.print("Test", new PdfDocumentAdapter(this, pdfFilename),
                new PrintAttributes.Builder().build());
    }

}
