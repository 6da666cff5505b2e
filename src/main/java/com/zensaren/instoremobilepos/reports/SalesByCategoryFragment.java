/*
 * Shows a sales report grouped by category for a chosen date range, as a list and as a pie chart,
 * and turns it into a PDF that is handed to the Android print framework. onCreate builds the
 * toolbar, then initComp binds the views, opens the local POS table and fills the range with the
 * first of this month through today; after that the click listeners are attached. Search posts the
 * range and company and front IDs through Retrofit, and the callback fills
 * salesByCategoryTypeModelArrayList, the summary TextViews, the RecyclerView adapter and the pie
 * chart. That list stays null until the first parsed response, and the chart toggle and both PDF
 * and print buttons check it. createPdf reads the summary rows back from the TextViews, so the PDF
 * shows whatever the last search displayed.
 */
package com.zensaren.instoremobilepos.reports;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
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
import com.zensaren.instoremobilepos.model.reportsmodel.SalesByCategoryTypeModel;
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
 * The report list starts as null on each creation, so after the activity is recreated a new search
 * is needed before the chart, PDF or print actions do anything.
 */
public class SalesByCategoryFragment extends AppCompatActivity {

    RecyclerView rv_srbc_categories;
    RelativeLayout rl_srbc_date_from, rl_srbc_date_to, rl_srbc_search;
    TextView tv_srbc_title, tv_srbc_report_date, tv_srbc_grid_view, tv_srbc_graphical_view, tv_tool_srbc_date_from, tv_tool_srbc_date_to, tv_srbc_categories, tv_srbc_sales_amount, tv_srbc_percentage,
            tv_srbc_gross_cat_sale, tv_srbc_gross_cat_sale_amt, tv_srbc_gross_cat_sale_perc, tv_srbc_order_dis, tv_srbc_order_dis_amt, tv_srbc_add_tax, tv_srbc_add_tax_amt, tv_srbc_gross_sale, tv_srbc_gross_sale_amt;
    LinearLayout li_srbc_data, li_srbc_grid_view, li_srbc_graphical_view;
    DatePickerDialog datePickerDialog;
    ImageView iv_srbc_pdf, iv_srbc_print, tv_srbc_seach;
    /**
     * Stays null until a response parses; after a response with no category rows it is an empty
     * list, which still lets the PDF and print buttons through.
     */
    ArrayList<SalesByCategoryTypeModel> salesByCategoryTypeModelArrayList;
    AdapterSalesByCategory adapterSalesByCategory;
    /**
     * Parsed copies of the two date fields, used only by the date picker to keep from on or before
     * to; getReport reads the TextViews instead, so the two forms must be kept in step.
     */
    Date dateFrom, dateTo;
    PrefManager prefManager;

    PieChart chart;
    /**
     * Holds the context given to attachBaseContext, before the locale wrapper, and createPdf uses
     * it to look up the print service.
     */
    Context context;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-adjusted context becomes the activity's base, so string resources follow the
        // chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        this.context = newBase;
    }

    TBL_POS_MST tbl_pos_mst;
    /**
     * Read once in initComp, and getReport uses its company and front IDs only when the preference
     * is not ONLINE.
     */
    POSMasterTableModel posMasterTableModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sales_by_category);
        toolbar();
        // initComp must run before the listeners below are set, because it assigns every view
        // field; calling setOnClickListener on an unassigned field would throw a
        // NullPointerException.
        initComp();

        rl_srbc_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text shown now is passed along so the picker can put the old date back if
                // the new pick breaks the from-to order.
                ShowDatePicker(tv_tool_srbc_date_from, tv_tool_srbc_date_from.getText().toString(), "comeFromDate");
            }
        });
        rl_srbc_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_srbc_date_to, tv_tool_srbc_date_to.getText().toString(), "comeToDate");
            }
        });
        rl_srbc_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first, so with no connection the request is never built.
                if (!L.isNetworkAvailable(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this)) {
                    L.showMessageDialog(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, "" + getResources().getString(R.string.internet_error_message));
                } else {
                    // Only emptiness is checked here; the order of the two dates is enforced when
                    // they are picked.
                    if (!tv_tool_srbc_date_from.getText().toString().equals("")
                            && !tv_tool_srbc_date_to.getText().toString().equals("")) {
                        getReport();
                    } else {
                        L.t(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, "Select date From & To date");
                    }
                }
            }
        });

        // Grid view starts as the active tab; full alpha marks the active tab and half alpha the
        // inactive one.
        tv_srbc_grid_view.setAlpha(1.0f);
        tv_srbc_graphical_view.setAlpha(0.5f);

        tv_srbc_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                li_srbc_grid_view.setVisibility(View.VISIBLE);
                li_srbc_graphical_view.setVisibility(View.GONE);
                tv_srbc_graphical_view.setAlpha(0.5f);
                tv_srbc_grid_view.setAlpha(1.0f);
            }
        });

        tv_srbc_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the chart rebuilds it from the current list, so it always matches
                // the last search; before any search the chart is left empty.
                li_srbc_graphical_view.setVisibility(View.VISIBLE);
                li_srbc_grid_view.setVisibility(View.GONE);
                tv_srbc_grid_view.setAlpha(0.5f);
                tv_srbc_graphical_view.setAlpha(1.0f);
                if (salesByCategoryTypeModelArrayList!=null){
                    L.l("_____________"+salesByCategoryTypeModelArrayList.size());
                    setData();
                }
            }
        });

        iv_srbc_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createPdf iterates the list, so it is allowed only after at least one search has
                // parsed.
                if (salesByCategoryTypeModelArrayList!=null){
                    createPdf();
                }else {
                    L.t(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this," First search report");
                }
            }
        });
        iv_srbc_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (salesByCategoryTypeModelArrayList!=null){
                    // The print button goes through the same createPdf, which writes the file and
                    // then opens the print dialog.
                    createPdf();
                }else {
                    L.t(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this," First search report");
                }
            }
        });
    }

    private void initComp() {
        prefManager = new PrefManager(this);
        tbl_pos_mst = new TBL_POS_MST(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this);
        try {
            // A SQLException is printed and ignored, and getPOSTBL is still called on the table.
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        iv_srbc_pdf = (ImageView) findViewById(R.id.iv_srbc_pdf);
        iv_srbc_print = (ImageView) findViewById(R.id.iv_srbc_print);
        rv_srbc_categories = (RecyclerView) findViewById(R.id.rv_srbc_categories);

        chart = findViewById(R.id.chartSalesCategory);
        // setChartData must run after chart is assigned, since it styles that object directly.
        setChartData();

        li_srbc_grid_view = (LinearLayout) findViewById(R.id.li_srbc_grid_view);
        li_srbc_graphical_view = (LinearLayout) findViewById(R.id.li_srbc_graphical_view);
        rl_srbc_date_from = (RelativeLayout) findViewById(R.id.rl_srbc_date_from);
        rl_srbc_date_to = (RelativeLayout) findViewById(R.id.rl_srbc_date_to);
        rl_srbc_search = (RelativeLayout) findViewById(R.id.rl_srbc_search);
        tv_tool_srbc_date_from = (TextView) findViewById(R.id.tv_tool_srbc_date_from);
        tv_tool_srbc_date_to = (TextView) findViewById(R.id.tv_tool_srbc_date_to);
        tv_srbc_seach = (ImageView) findViewById(R.id.tv_srbc_seach);
        tv_srbc_title = (TextView) findViewById(R.id.tv_srbc_title);
        tv_srbc_report_date = (TextView) findViewById(R.id.tv_srbc_report_date);
        tv_srbc_grid_view = (TextView) findViewById(R.id.tv_srbc_grid_view);
        tv_srbc_graphical_view = (TextView) findViewById(R.id.tv_srbc_graphical_view);

        tv_srbc_categories = (TextView) findViewById(R.id.tv_srbc_categories);
        tv_srbc_sales_amount = (TextView) findViewById(R.id.tv_srbc_sales_amount);
        tv_srbc_percentage = (TextView) findViewById(R.id.tv_srbc_percentage);
        tv_srbc_gross_cat_sale = (TextView) findViewById(R.id.tv_srbc_gross_cat_sale);
        tv_srbc_gross_cat_sale_amt = (TextView) findViewById(R.id.tv_srbc_gross_cat_sale_amt);
        tv_srbc_gross_cat_sale_perc = (TextView) findViewById(R.id.tv_srbc_gross_cat_sale_perc);
        tv_srbc_order_dis = (TextView) findViewById(R.id.tv_srbc_order_dis);
        tv_srbc_order_dis_amt = (TextView) findViewById(R.id.tv_srbc_order_dis_amt);
        tv_srbc_add_tax = (TextView) findViewById(R.id.tv_srbc_add_tax);
        tv_srbc_add_tax_amt = (TextView) findViewById(R.id.tv_srbc_add_tax_amt);
        tv_srbc_gross_sale = (TextView) findViewById(R.id.tv_srbc_gross_sale);
        tv_srbc_gross_sale_amt = (TextView) findViewById(R.id.tv_srbc_gross_sale_amt);

//      By Default set current month 1st date And current date
        Calendar c = Calendar.getInstance();
        // Moves the calendar to day 1 of the current month; opened on the 17th, from shows 01 and
        // to shows 17 of this month.
        int date = 1;
        c.set(Calendar.DATE, date);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateTime = sdf.format(c.getTime());
        tv_tool_srbc_date_from.setText("" + currentDateTime);

        Calendar currentCalendar = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        String currentDataTime1 = sdf1.format(currentCalendar.getTime());
        tv_tool_srbc_date_to.setText("" + currentDataTime1);

        try {
            // The dates are parsed back from their formatted text so they carry no time of day.
            // Because of this, dateFrom.equals(dateTo) holds when both fields show the same day.
            dateFrom = sdf.parse("" + sdf.format(c.getTime()));
            dateTo = sdf1.parse("" + sdf.format(currentCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A vertical LinearLayoutManager gives one category per row; the adapter is attached only
        // when a response arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_srbc_categories.setLayoutManager(layoutManager);
    }

    private void toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.sales_report_by_category);
        setSupportActionBar(toolbar);
        // With home-as-up enabled, the toolbar's left icon sends android.R.id.home to
        // onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home acts as back and then finishes the activity, returning true so the event is
                // not passed on.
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

    //Show Date Picker  while click On date
    private void ShowDatePicker(final TextView tv_date, final String dateTV, final String comeDate) {
        // The dialog always opens on today, not on the date shown in the field; dateTV is used
        // only to restore a rejected value.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        datePickerDialog = new DatePickerDialog(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Month from the picker is zero-based, so the 5th of March gives "5/3/"
                        // plus the year; lenient dd/MM/yyyy parsing accepts single digits, and
                        // formatting gives "05/03/" plus the year.
                        @SuppressLint("DefaultLocale") String datein = "" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        //formating date into dd/MM/yyyy
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date dateObj;
                        try {
                            dateObj = sdf.parse(datein);
                            if (comeDate.equals("comeFromDate")) {
                                dateFrom = sdf.parse(datein);
                                // A from date is accepted only if it is on or before the current
                                // to date. Otherwise dateFrom is restored from the text that was shown
                                // when the dialog opened, and the field keeps its old value.
                                if (dateFrom.before(dateTo) || (dateFrom.equals(dateTo))) {
                                    tv_date.setText(sdf.format(dateObj));
                                } else {
                                    dateFrom = sdf.parse("" + dateTV);
                                    Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                                }
                            } else if (comeDate.equals("comeToDate")) {
                                String toDate = sdf.format(dateObj);
                                dateTo = sdf.parse(toDate);
                                // Same rule from the other side. A to date earlier than the from
                                // date is rejected, and dateTo is restored from the previous text.
                                if (dateFrom.before(dateTo) || (dateFrom.equals(dateTo))) {
                                    tv_date.setText("" + toDate);
                                } else {
                                    dateTo = sdf.parse("" + dateTV);
                                    Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
        // Dates after the current moment cannot be chosen in either field.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void getReport() {

        L.pd("" + getString(R.string.please_wait), com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this);

        // The Retrofit base URL comes from the stored domain, so the endpoint host can change per
        // install.
        getReportAPI getReportAPI = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);
        JSONObject parameters = new JSONObject();
        try {

            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // Converts display text to the form the server takes; 05/03 in dd/MM/yyyy becomes
            // yyyy-05-... as year-03-05 in yyyy-MM-dd order.
            SimpleDateFormat queryDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = null, toDate = null;
            String finalFromDate = null, finalTodate = null;
            try {
                fromDate = displayDateFormat.parse(tv_tool_srbc_date_from.getText().toString());
                toDate = displayDateFormat.parse(tv_tool_srbc_date_to.getText().toString());

                finalFromDate = queryDateFormat.format(fromDate);
                finalTodate = queryDateFormat.format(toDate);
            } catch (
                    ParseException e) {
                e.printStackTrace();
            }

            // If either parse failed, the value here is null, and org.json's put with a null value
            // removes the key instead of sending it.
            parameters.put("FromDate", finalFromDate);
            parameters.put("ToDate", finalTodate);

            JSONObject obj = new JSONObject();
            // The nested object is attached before it is filled; JSONObject keeps the reference,
            // so the IDs put below still appear in the serialized body.
            parameters.put("commonEntitiesDTO", obj);
            // The ONLINE preference picks IDs stored in preferences; any other value takes them
            // from the local POS master table read in initComp.
            if (prefManager.getIs_Online().equals("ONLINE")) {
                obj.put("CreatedBy_Company_ID", prefManager.getCompany_ID());
                obj.put("CreatedBy_Front_ID", prefManager.getFront_ID());
            } else {
                obj.put("CreatedBy_Company_ID", posMasterTableModel.getCompany_ID());
                obj.put("CreatedBy_Front_ID", posMasterTableModel.getFront_ID());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + parameters);
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, which lets them update views directly.
        getReportAPI.postData(RequestBody.create(MediaType.parse("application/json"), parameters.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());

                // A null body becomes the text "null", which JSONObject cannot parse, so it ends
                // in the JSONException handler and the report is left unchanged.
                String responseString = String.valueOf(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONArray jsonArrayTran1 = jsonObject.getJSONArray("SalesDataList_1");
                    JSONArray jsonArrayTran2 = jsonObject.getJSONArray("SalesDataList_2");
                    // A fresh list replaces the old one, so rows from an earlier search never mix
                    // with new ones.
                    salesByCategoryTypeModelArrayList = new ArrayList<>();
                    JSONObject jsonObject2;
                    // The summary is read from the first element of SalesDataList_2, but only when
                    // SalesDataList_1 has category rows.
                    if (jsonArrayTran1.length() > 0) {
                        jsonObject2 = (JSONObject) jsonArrayTran2.get(0);
                        tv_srbc_report_date.setText(jsonObject2.getString("Sales_From_DT") + " To " + jsonObject2.getString("Sales_To_DT"));
                        tv_srbc_gross_cat_sale_amt.setText("" + jsonObject2.getString("Gross_Category_Sales_Amount"));
                        tv_srbc_gross_cat_sale_perc.setText(jsonObject2.getString("Total_Percent") + " %");
                        tv_srbc_order_dis_amt.setText("" + jsonObject2.getString("Order_Discount"));
                        tv_srbc_add_tax_amt.setText("" + jsonObject2.getString("Total_Taxes"));
                        tv_srbc_gross_sale_amt.setText("" + jsonObject2.getString("Gross_Sales_Amount"));

                        // Each category row becomes one model holding the name, sales amount and
                        // percentage as strings.
                        for (int l = 0; l < jsonArrayTran1.length(); l++) {
                            JSONObject object = jsonArrayTran1.getJSONObject(l);
                            SalesByCategoryTypeModel salesByCategoryTypeModel = new SalesByCategoryTypeModel();
                            salesByCategoryTypeModel.setCategory_Name(object.getString("Category_Name"));
                            salesByCategoryTypeModel.setSales_Amount(object.getString("Sales_Amount"));
                            salesByCategoryTypeModel.setPercentage(object.getString("Percentage"));
                            salesByCategoryTypeModelArrayList.add(salesByCategoryTypeModel);
                        }
                    } else {
                        // With no rows, the summary fields are blanked, so a later PDF shows empty
                        // totals for this range.
                        L.t(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, "No data found");
                        tv_srbc_report_date.setText("");
                        tv_srbc_gross_cat_sale_amt.setText("");
                        tv_srbc_gross_cat_sale_perc.setText("");
                        tv_srbc_order_dis_amt.setText("");
                        tv_srbc_add_tax_amt.setText("");
                        tv_srbc_gross_sale_amt.setText("");
                    }
                    // A new adapter is built for every response and shares the list instance with
                    // the activity.
                    adapterSalesByCategory = new AdapterSalesByCategory(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, R.layout.item_sales_by_category, salesByCategoryTypeModelArrayList);
                    rv_srbc_categories.setAdapter(adapterSalesByCategory);
                    // The list is always non-null at this point, so the chart is rebuilt even
                    // while the grid tab is showing.
                    if (salesByCategoryTypeModelArrayList != null) {
                        L.l("_____________" + salesByCategoryTypeModelArrayList.size());
                        setData();
                    }
                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure only L.dismiss_pd and a log run; the list and views keep
                // their previous contents.
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    private void setChartData() {
        // With percent values on, each slice shows its share of the sum of the entries, not the
        // raw value; positives of 60 and 30 show as 66.7 and 33.3.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        // This call replaces the offsets set above, so the chart uses 20 on the left and right and
        // 0 on the top and bottom.
        chart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The transparent ring is 3 percent wider than the hole, so it shows as a thin band around
        // it.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // The entry animation set here plays once at setup; setData starts it again after each new
        // data set.
        chart.animateY(1400);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is turned off after being set up, so slices are identified only by their
        // labels.
        l.setEnabled(false);
    }

    private void setData() {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < salesByCategoryTypeModelArrayList.size(); i++) {
            SalesByCategoryTypeModel dairyData = salesByCategoryTypeModelArrayList.get(i);
            // Only categories whose percentage is above zero become slices; the slice value is the
            // percentage and its label is the sales amount.
            if (Float.parseFloat(dairyData.getPercentage())>0.0){
                entries.add(new PieEntry(Float.parseFloat(dairyData.getPercentage()), dairyData.getSales_Amount()));
            }
        }

        // An empty label keeps the data set's name from showing anywhere on the chart.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // Several template palettes are joined into one list, and the data set cycles through it
        // by slice index, so adjacent slices get different colors.
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c1 : ColorTemplate.COLORFUL_COLORS)
            colors.add(c1);
        for (int c2 : ColorTemplate.JOYFUL_COLORS)
            colors.add(c2);
        for (int c3 : ColorTemplate.COLORFUL_COLORS)
            colors.add(c3);
        for (int c4 : ColorTemplate.LIBERTY_COLORS)
            colors.add(c4);
        for (int c5 : ColorTemplate.PASTEL_COLORS)
            colors.add(c5);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Labels are drawn outside the slices on lines whose shape comes from the three values set
        // above.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        chart.setEntryLabelColor(Color.BLACK);

        PieData data = new PieData(dataSet);
        // PercentFormatter adds a percent sign to each drawn value, matching the percent mode set
        // in setChartData.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();
        chart.animateY(1400);
    }

    /**
     * Binds one row per category model with the layout id given at construction; it shows the list
     * it was given and never changes it.
     */
    public class AdapterSalesByCategory extends RecyclerView.Adapter<AdapterSalesByCategory.ViewHolder> {

        Context context;
        private int layoutResourceId;
        private List<SalesByCategoryTypeModel> byHoursModels;

        public AdapterSalesByCategory(Context context, int layoutResourceId, List<SalesByCategoryTypeModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }

        @Override
        public com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.AdapterSalesByCategory.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Each row inflates the layout id given to the constructor, attached to the parent
            // only for layout parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.AdapterSalesByCategory.ViewHolder viewHolder = new com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.AdapterSalesByCategory.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.AdapterSalesByCategory.ViewHolder holder, final int position) {
            // Position indexes straight into the shared list, so the list must not change while
            // this adapter is attached.
            final SalesByCategoryTypeModel model = byHoursModels.get(position);
            holder.tv_srbc_categories_Item.setText(model.getCategory_Name());
            holder.tv_srbc_sales_amount_Item.setText("" + model.getSales_Amount());
            holder.tv_srbc_percentage_Item.setText(model.getPercentage() + " %");
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows, which is how a no-data response clears the grid.
            return byHoursModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_srbc_categories_Item, tv_srbc_sales_amount_Item, tv_srbc_percentage_Item;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_srbc_categories_Item = (TextView) itemView.findViewById(R.id.tv_srbc_categories_Item);
                tv_srbc_sales_amount_Item = (TextView) itemView.findViewById(R.id.tv_srbc_sales_amount_Item);
                tv_srbc_percentage_Item = (TextView) itemView.findViewById(R.id.tv_srbc_percentage_Item);

            }
        }
    }

    public interface getReportAPI {
        /**
         * Retrofit resolves a path that starts with a slash against the host of the base URL,
         * dropping any path the base URL has.
         */
        @POST("/StellarPOSAPI.svc/GetSalesByCategoryReport")
        Call<String> postData(@Body RequestBody body);
    }

    private void createPdf() {
        // The file name is fixed, so each export replaces the previous PDF in the app directory.
        String path = FileUtils.getAppPath(this) + "Sales By Category-Stellar POS.pdf";
        File fileTemp = new File(path);
        if (fileTemp.exists()) {
            new File(path).delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }
        Document doc = new Document();
        PdfWriter docWriter = null;
        // Try-with-resources closes the output stream after doc.close has written the PDF's end.
        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            docWriter = PdfWriter.getInstance(doc, fileOutputStream);
            doc.open();
            //Set page size 
            doc.setPageSize(PageSize.A4);
            //Add creation Date
            doc.addCreationDate();
            //Add Author of PDF
            doc.addAuthor("ZENSAREN");
            //Add Creator of PDF
            doc.addCreator("AndroidPos");

            BaseColor myColor = new BaseColor(0, 153, 204, 255);
            // The font is loaded from the app assets and embedded so the PDF renders the same on
            // any viewer.
            BaseFont urName = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);
            //How to use LINESEPARATOR
            LineSeparator line = new LineSeparator();
            // An alpha of 68 out of 255 makes the divider a light translucent gray.
            line.setLineColor(new BaseColor(0, 0, 0, 68));

            com.itextpdf.text.Font fTitle = new com.itextpdf.text.Font(urName, 20.0f, com.itextpdf.text.Font.NORMAL, BaseColor.BLACK);
            Chunk chunkTitle = new Chunk(tv_srbc_title.getText().toString(), fTitle);
            Paragraph topTitle = new Paragraph(chunkTitle);
            topTitle.setAlignment(Element.ALIGN_CENTER);
            doc.add(topTitle);

            com.itextpdf.text.Font fName = new com.itextpdf.text.Font(urName, 15.0f, com.itextpdf.text.Font.NORMAL, BaseColor.BLACK);
            Chunk chunkName = new Chunk("Sales Report By Category : " + tv_srbc_report_date.getText().toString(), fName);
            Paragraph paragraphName = new Paragraph(chunkName);
            paragraphName.setAlignment(Element.ALIGN_CENTER);
            doc.add(paragraphName);

            //Draw a line
            doc.add(new Chunk(line));
            //Add new lines
            doc.add(Chunk.NEWLINE);

/*              Table add  */

            com.itextpdf.text.Font font = new com.itextpdf.text.Font(urName, 10.0f, com.itextpdf.text.Font.BOLD, BaseColor.BLACK);

            com.itextpdf.text.Font font1 = new com.itextpdf.text.Font(urName, 10.0f, com.itextpdf.text.Font.NORMAL, BaseColor.BLACK);

            // Three equal relative widths split the page width into even columns.
            PdfPTable table = new PdfPTable(new float[]{1.5f, 1.5f, 1.5f});

            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(new Phrase("Categories", font));
            table.addCell(new Phrase("Sales Amount", font));
            table.addCell(new Phrase("Percentage", font));
            // Marking row 0 as a header makes it repeat at the top of each page when the table
            // spans pages.
            table.setHeaderRows(1);
            // The header cells are styled after they are added, by reaching them through row 0.
            PdfPCell[] cells = table.getRow(0).getCells();
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5);
            }

            // Category rows follow the same order as the on-screen list, with " %" added to each
            // percentage.
            for (int i = 0; i < salesByCategoryTypeModelArrayList.size(); i++) {
                table.addCell(new Phrase(salesByCategoryTypeModelArrayList.get(i).getCategory_Name(), font1));
                table.addCell(new Phrase(salesByCategoryTypeModelArrayList.get(i).getSales_Amount(), font1));
                table.addCell(new Phrase(salesByCategoryTypeModelArrayList.get(i).getPercentage() + " %", font1));
            }

            // The summary rows copy the labels and amounts as the screen shows them; the two gross
            // rows use the bold font.
            table.addCell(new Phrase(tv_srbc_gross_cat_sale.getText().toString(), font));
            table.addCell(new Phrase(tv_srbc_gross_cat_sale_amt.getText().toString(), font));
            table.addCell(new Phrase(tv_srbc_gross_cat_sale_perc.getText().toString(), font));

            table.addCell(new Phrase(tv_srbc_order_dis.getText().toString(), font1));
            table.addCell(new Phrase(tv_srbc_order_dis_amt.getText().toString(), font1));
            // The empty third cell completes the row; PdfPTable leaves out a row with fewer cells
            // than columns.
            table.addCell(new Phrase("", font1));

            table.addCell(new Phrase(tv_srbc_add_tax.getText().toString(), font1));
            table.addCell(new Phrase(tv_srbc_add_tax_amt.getText().toString(), font1));
            table.addCell(new Phrase("", font1));

            table.addCell(new Phrase(tv_srbc_gross_sale.getText().toString(), font));
            table.addCell(new Phrase(tv_srbc_gross_sale_amt.getText().toString(), font));
            table.addCell(new Phrase("", font));

            doc.add(table);
            // Closing the document flushes its content to the stream before the stream itself is
            // closed.
            doc.close();
        } catch (DocumentException de) {
            de.printStackTrace();
            L.t(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, "PDF File Generation Failed.");
            return;
        }
        L.t(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, "PDF File Generated Successfully.");

        Intent intent = new Intent(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, PrintJobMonitorService.class);
        // The monitor service starts before the print job is created, so it is running when the
        // job appears.
        startService(intent);

        // Create a PrintManager instance
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        // Create a PrintDocumentAdapter instance
        PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(com.zensaren.instoremobilepos.reports.SalesByCategoryFragment.this, path);

        // Create a print job with name and adapter instance
        String jobName = "Test";
        // An empty attributes builder leaves paper size and other options to the print dialog and
        // the printer.
        PrintJob printJob = printManager.print(
                jobName,
                printAdapter,
                new PrintAttributes.Builder().build()
        );
    }
}
