/*
 * Shows a per-seller sales report for a chosen date range as a list, a horizontal bar chart, and a
 * PDF that is sent to printing. onCreate calls toolbar and initComp, which default the range to
 * the first of the month through today, then wires the controls. The search control calls
 * getReport, which posts the range and company IDs and turns the JSON reply into
 * salesBySalerModelArrayList and the summary text views. That list stays null until the first
 * reply is parsed, and it gates the graph tab, the PDF icon and the print icon. createPdf reads
 * the list and the summary views, not the server reply.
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
 * Drives the report screen; the list adapter, the Retrofit endpoint interface and an axis
 * formatter are nested inside it.
 */
public class SalesBySalerFragment extends AppCompatActivity {

    /**
     * Holds the context passed to attachBaseContext before locale wrapping; createPdf uses it to
     * reach the PrintManager.
     */
    Context context;
    /**
     * Opened in initComp; its POS master row supplies the company and front IDs that getReport
     * sends when the app is not in online mode.
     */
    TBL_POS_MST tbl_pos_mst;
    PrefManager prefManager;
    POSMasterTableModel posMasterTableModel;
    AdapterSalesBySaler adapterSalesBySaler;

    RecyclerView rv_srbs;
    HorizontalBarChart chart;
    ImageView iv_srbs_pdf, iv_srbs_print;
    RelativeLayout rl_srbs_date_to, rl_srbs_date_from, rl_srbs_search;
    TextView tv_tool_srbs_date_from, tv_tool_srbs_date_to, tv_srbs_grid_view, tv_srbs_graphical_view, tv_srbs_title, tv_srbs_report_date, tv_srbs_seller_name, tv_srbs_sales_amount, tv_srbs_percentage, tv_srbs_order_count, tv_srbs_avg_order, tv_srbs_tax;
    TextView tv_srbs_net_sales_sales_amount, tv_srbs_net_sales_percentage, tv_srbs_net_sales_order_count, tv_srbs_net_sales_avg_order, tv_srbs_tax_sales_amount, tv_srbs_total_sales, tv_srbs_total_sales_amount;
    ImageView tv_srbs_seach;
    LinearLayout li_srbs_main, li_srbs_grid_view, li_srbs_graphical_view;
    LinearLayout li_srbs_data;

    DatePickerDialog datePickerDialog;
    /**
     * Midnight Date values that mirror the two date labels, since both are parsed from dd/MM/yyyy
     * text; the picker compares them to keep from on or before to.
     */
    Date dateFrom, dateTo;

    /**
     * Null until a reply is parsed; after that, each reply replaces it with a new list, which may
     * be empty.
     */
    ArrayList<SalesBySalerModel> salesBySalerModelArrayList;

    @Override
    protected void attachBaseContext(Context context) {
        // The activity's resources use the locale-wrapped context, while the field below keeps the
        // raw one.
        super.attachBaseContext(LocaleHelper.onAttach(context));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sales_by_saler);
        // initComp must run before the listeners below, because it looks up every view they are
        // set on.
        toolbar();
        initComp();

        rl_srbs_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label text goes along so that a rejected pick can restore dateFrom
                // to the date still shown.
                ShowDatePicker(tv_tool_srbs_date_from, tv_tool_srbs_date_from.getText().toString(), "comeFromDate");
            }
        });

        rl_srbs_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_srbs_date_to, tv_tool_srbs_date_to.getText().toString(), "comeToDate");
            }
        });

        rl_srbs_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked before the labels; a request is sent only when both date
                // labels hold text.
                if (!L.isNetworkAvailable(SalesBySalerFragment.this)) {
                    L.showMessageDialog(SalesBySalerFragment.this, getResources().getString(R.string.internet_error_message));
                } else if (tv_tool_srbs_date_from.getText().toString().equals("") || tv_tool_srbs_date_to.getText().toString().equals("")) {
                    L.t(SalesBySalerFragment.this, "Select date From & To date");
                } else {
                    getReport();
                }

            }
        });

        // The grid tab is selected at start; full alpha marks the active tab and half alpha the
        // inactive one.
        tv_srbs_grid_view.setAlpha(1.0f);
        tv_srbs_graphical_view.setAlpha(.5f);

        tv_srbs_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_srbs_grid_view.setVisibility(View.VISIBLE);
                li_srbs_graphical_view.setVisibility(View.GONE);
                tv_srbs_graphical_view.setAlpha(.5f);
                tv_srbs_grid_view.setAlpha(1.0f);
            }
        });

        tv_srbs_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_srbs_graphical_view.setVisibility(View.VISIBLE);
                li_srbs_grid_view.setVisibility(View.GONE);
                tv_srbs_grid_view.setAlpha(.5f);
                tv_srbs_graphical_view.setAlpha(1.0f);
                // The chart is rebuilt from the current list each time the graph tab opens, and is
                // skipped before the first search.
                if (salesBySalerModelArrayList != null) {
                    L.l("_____________"+salesBySalerModelArrayList.size());
                    setChartData();
                }
            }
        });

        iv_srbs_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(salesBySalerModelArrayList != null){
                    createPdf();
                }else{
                    L.t(SalesBySalerFragment.this, " First search report");
                }
            }
        });

        // Print follows the same path as the PDF icon: createPdf writes the file and then opens
        // the system print dialog itself.
        iv_srbs_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(salesBySalerModelArrayList != null){
                    createPdf();
                }else{
                    L.t(SalesBySalerFragment.this, " First search report");
                }
            }
        });
    }

    private void initComp() {
        prefManager = new PrefManager(this);
        tbl_pos_mst = new TBL_POS_MST(this);
        // A failed open is only logged, and getPOSTBL is still called on the table.
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        chart = (HorizontalBarChart) findViewById(R.id.horz_bar_chart_by_seller);
        li_srbs_grid_view = (LinearLayout) findViewById(R.id.li_srbs_grid_view);
        li_srbs_graphical_view = (LinearLayout) findViewById(R.id.li_srbs_graphical_view);
        rl_srbs_date_from = (RelativeLayout) findViewById(R.id.rl_srbs_date_from);
        rl_srbs_date_to = (RelativeLayout) findViewById(R.id.rl_srbs_date_to);
        rl_srbs_search = (RelativeLayout) findViewById(R.id.rl_srbs_search);
        rv_srbs = (RecyclerView) findViewById(R.id.rv_srbs);
        iv_srbs_pdf = (ImageView) findViewById(R.id.iv_srbs_pdf);
        iv_srbs_print = (ImageView) findViewById(R.id.iv_srbs_print);
        tv_tool_srbs_date_from = (TextView) findViewById(R.id.tv_tool_srbs_date_from);
        tv_tool_srbs_date_to = (TextView) findViewById(R.id.tv_tool_srbs_date_to);
        tv_srbs_seach = (ImageView) findViewById(R.id.tv_srbs_seach);
        tv_srbs_title = (TextView) findViewById(R.id.tv_srbs_title);
        tv_srbs_report_date = (TextView) findViewById(R.id.tv_srbs_report_date);
        tv_srbs_grid_view = (TextView) findViewById(R.id.tv_srbs_grid_view);
        tv_srbs_graphical_view = (TextView) findViewById(R.id.tv_srbs_graphical_view);
        tv_srbs_seller_name = (TextView) findViewById(R.id.tv_srbs_seller_name);
        tv_srbs_sales_amount = (TextView) findViewById(R.id.tv_srbs_sales_amount);
        tv_srbs_percentage = (TextView) findViewById(R.id.tv_srbs_percentage);
        tv_srbs_order_count = (TextView) findViewById(R.id.tv_srbs_order_count);
        tv_srbs_avg_order = (TextView) findViewById(R.id.tv_srbs_avg_order);
        tv_srbs_tax = (TextView) findViewById(R.id.tv_srbs_tax);
        tv_srbs_net_sales_sales_amount = (TextView) findViewById(R.id.tv_srbs_net_sales_sales_amount);
        tv_srbs_net_sales_percentage = (TextView) findViewById(R.id.tv_srbs_net_sales_percentage);
        tv_srbs_net_sales_order_count = (TextView) findViewById(R.id.tv_srbs_net_sales_order_count);
        tv_srbs_net_sales_avg_order = (TextView) findViewById(R.id.tv_srbs_net_sales_avg_order);
        tv_srbs_tax_sales_amount = (TextView) findViewById(R.id.tv_srbs_tax_sales_amount);
        tv_srbs_total_sales = (TextView) findViewById(R.id.tv_srbs_total_sales);
        tv_srbs_total_sales_amount = (TextView) findViewById(R.id.tv_srbs_total_sales_amount);

        // From defaults to day 1 of the current month and To defaults to today; on the 17th, for
        // example, the labels span day 1 to day 17 of that month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_srbs_date_from.setText("" + df.format(calendar.getTime()));


        Calendar c = Calendar.getInstance();
        tv_tool_srbs_date_to.setText("" + df.format(c.getTime()));

        try {
            // Formatting and then parsing drops the time of day, so these values compare
            // like-for-like with the picker results, which are also parsed from dd/MM/yyyy.
            dateFrom = df.parse(df.format(calendar.getTime()));
            dateTo = df.parse(df.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Seller rows stack vertically with no reversal.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_srbs.setLayoutManager(linearLayoutManager);


    }

    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.sales_report_by_seller);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow both runs back handling and finishes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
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
     * Opens a date dialog that starts on today; comeDate picks which bound is edited, and dateTV
     * is that label's previous text, used to undo a rejected choice.
     */
    private void ShowDatePicker(final TextView tv_date, final String dateTV, final String comeDate) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Builds an unpadded day/month/year string, with the month made 1-based, such as
                // 5/3/year; SimpleDateFormat parses single-digit fields here, and format then pads
                // them back to 05/03/year.
                String dt = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                Date dt1 = null;
                try {
                    dt1 = sdf.parse(dt);
                    // A new From is kept only if it is on or before dateTo; otherwise the label is
                    // left unchanged and dateFrom is parsed back from the old text.
                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = sdf.parse(dt);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(sdf.format(dt1));
                        } else {
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                            // keep the previously shown from date
                            dateFrom = sdf.parse(dateTV);
                        }
                    } else if (comeDate.equals("comeToDate")) {
                        // A new To is kept only if dateFrom is on or before it; otherwise dateTo
                        // is restored from the previous label text, so the Date fields and the
                        // labels stay in step.
                        String output = sdf.format(dt1);
                        dateTo = sdf.parse(output);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(output);
                        } else {
                            dateTo = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month, dayOfMonth);
        // Caps the picker at the current time, so neither bound can be set in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    private void getReport() {
        // The progress dialog opened here is dismissed in both callbacks below.
        L.pd("" + getString(R.string.please_wait), SalesBySalerFragment.this);
        // The base URL is read from preferences on each call, so a changed domain applies to the
        // next search.
        getReportAPI reportAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);
        JSONObject jsonObject = new JSONObject();
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date DateNew1 = null;
            Date DateNew2 = null;

            String FromDate = null;
            String ToDate = null;

            try {
                // The labels use dd/MM/yyyy, while the request carries yyyy-MM-dd; a label of
                // 01/05/year is sent as year-05-01.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                DateNew1 = sdf.parse(tv_tool_srbs_date_from.getText().toString());
                DateNew2 = sdf.parse(tv_tool_srbs_date_to.getText().toString());
                FromDate = sdf1.format(DateNew1);
                ToDate = sdf1.format(DateNew2);
            } catch (ParseException e) {
                // If a label fails to parse, the matching date stays null, and JSONObject.put with
                // a null value leaves that key out of the request.
                e.printStackTrace();
            }


            jsonObject.put("FromDate", FromDate);
            jsonObject.put("ToDate", ToDate);
            JSONObject jsonObject2 = new JSONObject();
            // The nested object is attached before it is filled; the parent holds a reference to
            // it, so the IDs put next still appear when the request is serialised.
            jsonObject.put("commonEntitiesDTO", jsonObject2);
            // In ONLINE mode the IDs come from preferences; in any other mode they come from the
            // local POS master row as text converted with Integer.valueOf.
            jsonObject2.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            jsonObject2.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID()  : Integer.valueOf(posMasterTableModel.getFront_ID()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + jsonObject);

        // The JSON text is posted as an application/json body, and the reply body is read as a
        // String.
        Call<String> call = reportAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                // A null body becomes the text "null", which fails to parse as an object; the
                // JSONException catch then leaves the previous list and views in place.
                String getAllProductlist = String.valueOf(response.body());

                L.l("onResponse getReport : " + getAllProductlist);
                try {
                    JSONObject jsonObject = new JSONObject(getAllProductlist);
                    JSONArray jsonArray1 = jsonObject.getJSONArray("SalesDataList_1");
                    JSONArray jsonArray2 = jsonObject.getJSONArray("SalesDataList_2");

                    // The list is replaced before the branch, so a reply with no rows still leaves
                    // an empty, non-null list that enables the chart tab and the PDF.
                    salesBySalerModelArrayList = new ArrayList<>();

                    // Only the length of SalesDataList_1 decides whether there is data, but the
                    // summary totals are read from the first element of SalesDataList_2.
                    if(jsonArray1.length() > 0){
                        JSONObject apiResponse = (JSONObject) jsonArray2.get(0);
                        tv_srbs_report_date.setText(apiResponse.getString("Sales_From_DT")+" To "+apiResponse.getString("Sales_To_DT"));
                        tv_srbs_net_sales_sales_amount.setText(apiResponse.getString("Net_Sales_Amount")+"");
                        tv_srbs_net_sales_percentage.setText(apiResponse.getString("Total_Percent")+" %");
                        tv_srbs_net_sales_order_count.setText(apiResponse.getString("Total_Order")+"");
                        tv_srbs_net_sales_avg_order.setText(apiResponse.getString("Total_Avg_Order")+"");
                        tv_srbs_tax_sales_amount.setText(apiResponse.getString("Total_Taxes")+"");
                        tv_srbs_total_sales_amount.setText(apiResponse.getString("Total_Sales_Amount")+"");

                        // Each seller row is copied field by field as strings; numbers keep the
                        // server's text form for display and are parsed only by the chart.
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                            SalesBySalerModel salesBySalerModel = new SalesBySalerModel();
                            salesBySalerModel.setSeller_Name(jsonObject1.getString("Seller_Name"));
                            salesBySalerModel.setSales_Amount(jsonObject1.getString("Sales_Amount"));
                            salesBySalerModel.setPercentage(jsonObject1.getString("Percentage"));
                            salesBySalerModel.setOrder_Count(jsonObject1.getString("Order_Count"));
                            salesBySalerModel.setAvg_Order(jsonObject1.getString("Avg_Order"));
                            salesBySalerModelArrayList.add(salesBySalerModel);
                        }
                    }else{
                        // The summary views are cleared so that totals from an earlier range are
                        // not shown next to an empty list.
                        L.t(SalesBySalerFragment.this, "No data found");
                        tv_srbs_report_date.setText("");
                        tv_srbs_net_sales_sales_amount.setText("");
                        tv_srbs_net_sales_percentage.setText("");
                        tv_srbs_net_sales_order_count.setText("");
                        tv_srbs_net_sales_avg_order.setText("");
                        tv_srbs_tax_sales_amount.setText("");
                        tv_srbs_total_sales_amount.setText("");
                    }

                    // A new adapter is bound for every reply instead of notifying the old one,
                    // because the list object itself was replaced.
                    adapterSalesBySaler = new AdapterSalesBySaler(SalesBySalerFragment.this, R.layout.item_sales_by_saler, salesBySalerModelArrayList);
                    rv_srbs.setAdapter(adapterSalesBySaler);

                    if (salesBySalerModelArrayList != null) {
                        L.l("_____________"+salesBySalerModelArrayList.size());
                        setChartData();
                    }

                    // The dialog was already dismissed when the reply arrived; this runs only if
                    // parsing succeeded.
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
     * Draws one bar per seller: entry i has the seller's percentage as its height, and the x-axis
     * formatter maps index i back to that seller's name.
     */
    private void setChartData() {
        BarData data = new BarData();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < salesBySalerModelArrayList.size(); i++) {
            SalesBySalerModel salesBySalerModel = salesBySalerModelArrayList.get(i);
            labels.add(salesBySalerModel.getSeller_Name());

            // Each Percentage string must parse as a float; for two rows at 60 and 40 the entries
            // are (0, 60) and (1, 40).
            barEntries.add(new BarEntry(i, Float.parseFloat(salesBySalerModel.getPercentage())));

            L.l("___________aa" + salesBySalerModel.getPercentage());
        }

        ArrayList<IBarDataSet> dataSet = new ArrayList<>();
        // The data set label is a blank, and the legend is turned off further down, so no series
        // name is drawn.
        BarDataSet barDataSet = new BarDataSet(barEntries, " ");
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        String[] stringArray = labels.toArray(new String[0]);
        String[] array = xVals.toArray(new String[0]);
        // Seller names are also set as stack labels on the one data set; the axis labels come from
        // the formatter set below.
        barDataSet.setStackLabels(stringArray);
        dataSet.add(barDataSet);
        data.addDataSet(barDataSet);
        data.setDrawValues(true);
        data.setBarWidth(0.4f);

        XAxis bottomAxis = chart.getXAxis();
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setGranularityEnabled(true);
        // A granularity of 1 keeps axis labels on whole indices, so a label cannot land between
        // two bars.
        bottomAxis.setGranularity(1f);
        bottomAxis.setDrawLabels(true);
        bottomAxis.setLabelCount(salesBySalerModelArrayList.size());
        bottomAxis.setXOffset(10f);
        bottomAxis.setDrawAxisLine(true);
        // IndexAxisValueFormatter turns axis value i into labels[i], which lines up because the
        // entries were added with x equal to their list index.
        bottomAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        // The left value axis is hidden, and the right one is drawn without grid lines; both start
        // at 0 so that bar lengths are comparable.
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

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // fitBars pads the x range so the first and last bars are drawn in full instead of being
        // cut at the edges.
        chart.setFitBars(true);
        chart.setData(data);
        chart.setDescription(null);
        chart.setPinchZoom(false);
    }

    private void createPdf() {
        // Uses one fixed file name under the app path, so each export replaces the last one; the
        // old file is deleted before writing.
        String pdfFilename = FileUtils.getAppPath(this) + "Sales By Seller-Stellar POS.pdf";
        if (new File(pdfFilename).exists()) {
            new File(pdfFilename).delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        // The stream is opened in try-with-resources, so it closes after document.close() and also
        // on exceptions.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();
            PdfWriter.getInstance(document, fileOutputStream);
            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleSoft");
            document.addCreator("AndroidPos");


            BaseColor quotationheadercolor = new BaseColor(0, 153, 204, 255);
            final String FONT = "assets/fonts/brandon_medium.otf";
            // The title and table fonts load this font file from the assets path, embedded in the
            // PDF.
            BaseFont bf = BaseFont.createFont(FONT, "UTF-8", true);

            // LineSeparator Block.
            LineSeparator lineSeparator = new LineSeparator();
            lineSeparator.setLineColor(new BaseColor(0, 0, 0, 68));

            //Title
            Font font1 = new Font(bf, 20.0f, Font.NORMAL, BaseColor.BLACK);
            Chunk header = new Chunk(tv_srbs_title.getText().toString(), font1);
            Paragraph headerpara = new Paragraph(header);
            headerpara.setAlignment(Element.ALIGN_CENTER);
            document.add(headerpara);

            Font font2 = new Font(bf, 15.0f, Font.NORMAL, BaseColor.BLACK);
            Chunk header2 = new Chunk("Sales Report By Seller : " + tv_srbs_report_date.getText().toString(), font2);
            Paragraph headerpara2 = new Paragraph(header2);
            headerpara2.setAlignment(Element.ALIGN_CENTER);
            document.add(headerpara2);

            Chunk linebreak = new Chunk(lineSeparator);
            document.add(linebreak);
            document.add(Chunk.NEWLINE);

            Font headerFont = new Font(bf, 10.0f, Font.BOLD, BaseColor.BLACK);
            Font headerFont1 = new Font(bf, 10.0f, Font.NORMAL, BaseColor.BLACK);

            //Seller List
            float[] columnWidth = new float[]{2.0f, 2.0f, 2.0f, 2.0f, 2.0f};
            // Five equal-width columns; cells fill row by row from left to right, so every row
            // must add exactly five cells or the following rows shift over.
            PdfPTable table1 = new PdfPTable(columnWidth);
            table1.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_LEFT);

            table1.addCell(new Phrase("Seller Name", headerFont));


            table1.addCell(new Phrase("Sales Amount", headerFont));
            table1.addCell(new Phrase("Percentage", headerFont));
            table1.addCell(new Phrase("Order Count", headerFont));
            table1.addCell(new Phrase("Avg. Order", headerFont));

            // Marks the first row as a header, so it repeats on each page if the table spans
            // pages.
            table1.setHeaderRows(1);
            // Row 0 is the header just added; its cells are shaded and padded after they are
            // created.
            PdfPCell[] cells = table1.getRow(0).getCells();
            for (int i = 0; i < cells.length; i++) {
                cells[i].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[i].setPadding(5);
            }

            // One row per seller in list order, with the same " %" suffix on Percentage as the
            // on-screen list.
            for (int i = 0; i < salesBySalerModelArrayList.size(); i++) {
                table1.addCell(new Phrase(salesBySalerModelArrayList.get(i).getSeller_Name(), headerFont1));

                table1.addCell(new Phrase(salesBySalerModelArrayList.get(i).getSales_Amount(), headerFont1));
                table1.addCell(new Phrase(salesBySalerModelArrayList.get(i).getPercentage()+" %", headerFont1));
                table1.addCell(new Phrase(salesBySalerModelArrayList.get(i).getOrder_Count(), headerFont1));
                table1.addCell(new Phrase(salesBySalerModelArrayList.get(i).getAvg_Order(), headerFont1));

            }
            //NetSales
            table1.addCell(new Phrase("Net Sales",headerFont));
            // The totals rows copy whatever the summary views show, so after a "No data found"
            // reply they print blank.
            table1.addCell(new Phrase(tv_srbs_net_sales_sales_amount.getText().toString(),headerFont));
            table1.addCell(new Phrase(tv_srbs_net_sales_percentage.getText().toString(),headerFont));
            table1.addCell(new Phrase(tv_srbs_net_sales_order_count.getText().toString(),headerFont));
            table1.addCell(new Phrase(tv_srbs_net_sales_avg_order.getText().toString(),headerFont));


            //TotalTax
            table1.addCell(new Phrase(tv_srbs_tax.getText().toString(),headerFont));
            // The tax and total-sales rows have only a label and an amount, and are padded with
            // three empty cells to complete the five columns.
            table1.addCell(new Phrase(tv_srbs_tax_sales_amount.getText().toString(),headerFont));
            table1.addCell(new Phrase("",headerFont));
            table1.addCell(new Phrase("",headerFont));
            table1.addCell(new Phrase("",headerFont));

            //TotalSales
            table1.addCell(new Phrase(tv_srbs_total_sales.getText().toString(),headerFont));
            table1.addCell(new Phrase(tv_srbs_total_sales_amount.getText().toString(),headerFont));
            table1.addCell(new Phrase("",headerFont));
            table1.addCell(new Phrase("",headerFont));
            table1.addCell(new Phrase("",headerFont));


            document.add(table1);

            document.close();

        } catch (DocumentException e) {
            // Both catch blocks show a failure toast and return, so the print service and the
            // print dialog start only after a complete write.
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        }

        // The toast, the print service and the print dialog follow only when the PDF write above
        // succeeded.
        L.t(this, "PDF File Generated Successfully.");
        // The print job monitor service is started before the print request is handed to the
        // framework.
        Intent intent = new Intent(this, PrintJobMonitorService.class);
        startService(intent);

        // The PrintManager comes from the raw context saved in attachBaseContext.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = "Test";
        // The adapter is given the file path of the PDF just written, and the job is submitted
        // with default print attributes.
        printManager.print(jobName, new PdfDocumentAdapter(this, pdfFilename), new PrintAttributes.Builder().build());

    }

    /**
     * Binds each SalesBySalerModel to a row view made from the layout resource passed in.
     */
    public class AdapterSalesBySaler extends RecyclerView.Adapter<AdapterSalesBySaler.ViewHolder> {
        private int layoutResourceId;
        Context context;
        /**
         * Holds the list passed to the constructor; getReport passes the activity's current list.
         */
        private List<SalesBySalerModel> byHoursModels;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_srbs_seller_name_Item, tv_srbs_sales_amount_Item, tv_srbs_percentage_Item, tv_srbs_order_count_Item, tv_srbs_avg_order_Item;

            public ViewHolder(View view) {
                super(view);
                tv_srbs_seller_name_Item = (TextView) view.findViewById(R.id.tv_srbs_seller_name_Item);
                tv_srbs_sales_amount_Item = (TextView) view.findViewById(R.id.tv_srbs_sales_amount_Item);
                tv_srbs_percentage_Item = (TextView) view.findViewById(R.id.tv_srbs_percentage_Item);
                tv_srbs_order_count_Item = (TextView) view.findViewById(R.id.tv_srbs_order_count_Item);
                tv_srbs_avg_order_Item = (TextView) view.findViewById(R.id.tv_srbs_avg_order_Item);

            }
        }

        /**
         * The layout resource ID is stored and inflated for every row view.
         */
        public AdapterSalesBySaler(Context context, int layoutResourceId, List<SalesBySalerModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves adding the view to the RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutResourceId, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position indexes the list given at construction, so its size must not change
            // without a matching adapter notification.
            final SalesBySalerModel item = byHoursModels.get(position);

            holder.tv_srbs_seller_name_Item.setText(item.getSeller_Name());
            holder.tv_srbs_sales_amount_Item.setText(item.getSales_Amount()+"");
            holder.tv_srbs_percentage_Item.setText(item.getPercentage()+" %");
            holder.tv_srbs_order_count_Item.setText(item.getOrder_Count()+"");
            // The average order text is shown as received, with no suffix.
            holder.tv_srbs_avg_order_Item.setText(item.getAvg_Order());
        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows.
            return byHoursModels.size();
        }


    }

    /**
     * One POST endpoint that takes a raw JSON request body and returns the reply as text.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GetSalesBySellerReport")
        Call<String> postData(@Body RequestBody params);
    }

    /**
     * Maps an axis value to the label at that index, and returns an empty label for values outside
     * the list.
     */
    public class CategoryBarChartXaxisFormatter extends IndexAxisValueFormatter {

        ArrayList<String> mValues;

        public CategoryBarChartXaxisFormatter(ArrayList<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // The cast truncates toward zero, so 1.7 gives index 1 and -0.5 gives index 0.
            int val = (int) value;
            String label = "";
            // Values past the end of the list, or below zero after truncation, get an empty label
            // instead of throwing.
            if (val >= 0 && val < mValues.size()) {
                label = mValues.get(val);
            } else {
                label = "";
            }
            return label;
        }
    }
}
