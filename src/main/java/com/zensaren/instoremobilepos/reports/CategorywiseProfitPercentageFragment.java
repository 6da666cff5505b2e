/*
 * Shows a category-wise profit report for a date range and an optional category, as a grouped
 * list, a horizontal bar chart and a PDF handed to the system print service. On creation the date
 * fields are filled with the first day of the current month and today, and the category list for
 * the spinner is requested. The search button posts the range and the chosen category to a second
 * endpoint. Its reply fills shared fields: a flat list of product rows that drives the chart, and
 * per-category groups that drive the nested RecyclerView and the PDF table. The PDF and print
 * buttons and the graph tab only act once a report has filled those fields.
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
import com.zensaren.instoremobilepos.model.reportsmodel.CategoryWiseProfitTypeMainModel;
import com.zensaren.instoremobilepos.model.reportsmodel.CategoryWiseProfitTypeModel;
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
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * An AppCompatActivity despite its name. The network callbacks fill the report state kept in
 * fields, and the click handlers read it, all on the main thread, since Retrofit delivers its
 * Android callbacks there.
 */
public class CategorywiseProfitPercentageFragment extends AppCompatActivity {

    /**
     * Shown under the graph tab; each call to setChartData replaces its data.
     */
    HorizontalBarChart chart;

    TextView tv_cwpp_tax, tv_cwpp_tax_sales, tv_cwpp_total_sales_sales;
    Spinner spin_cwpp_all_ottlets;
    TextView tv_tool_cwpp_date_from, tv_tool_cwpp_date_to;
    ImageView tv_cwpp_seach, iv_cwpp_print, iv_cwpp_pdf;
    TextView tv_cwpp_title, tv_cwpp_report_date, tv_cwpp_grid_view, tv_cwpp_graphical_view;
    RelativeLayout rl_cwpp_date_from, rl_cwpp_date_to, rl_cwpp_search;
    DatePickerDialog datePickerDialog;
    LinearLayout li_cwpp_grid_view, li_cwpp_graphical_view;
    TextView tv_cwpp_catg_sales, tv_cwpp_sales_input_cost, tv_cwpp_sales_profit, tv_cwpp_sales_profit_percentage;
    /**
     * Category filter sent as CategoryID. It stays null for the ALL entry or before any selection.
     * Android's org.json put removes a key whose value is null, so the request then carries no
     * CategoryID at all.
     */
    String strCategorySelected = null;
    /**
     * Spinner rows in spinner order, built by getCategory. Index 0 is the ALL entry with a null
     * ID, followed by one entry per category from the reply, so a spinner position maps straight
     * to an index here.
     */
    ArrayList<SellerModel> SellerList;

    /**
     * Mirror the two date TextViews as Date values at midnight, since both are parsed from
     * dd/MM/yyyy text. The picker compares them to keep the from date on or before the to date.
     */
    Date dateFrom, dateTo;

    /**
     * The unwrapped base context passed to attachBaseContext, before the locale wrapper; createPdf
     * uses it to reach the PrintManager.
     */
    Context context;

    PrefManager prefManager;
    TBL_POS_MST tbl_pos_mst;
    POSMasterTableModel posMasterTableModel;
    TextView tv_cwpp_categories, tv_cwpp_sales_product, tv_cwpp_sales, tv_cwpp_input_cost, tv_cwpp_profit, tv_cwpp_profit_percentage, tv_cwpp_categories_total;
    RecyclerView rv_cwpp_categories;
    /**
     * Flat product rows of the last report, in server order. The field is null until a report
     * arrives, and the graph tab and the PDF and print buttons test exactly that before acting.
     * setChartData draws one bar per entry.
     */
    ArrayList<CategoryWiseProfitTypeModel> salesByCategoryTypeModelArrayList;
    /**
     * Rows grouped per category by getReport; these feed both the category RecyclerView and the
     * PDF table.
     */
    ArrayList<CategoryWiseProfitTypeMainModel> categoryWiseProfitTypeMainModels;
    AdapterCategorywiseProfitPercentage adapterCategorywiseProfitPercentage;
    /**
     * Copy of the flat rows reduced to one row per category name. It is used only to decide which
     * groups exist and in what order.
     */
    ArrayList<CategoryWiseProfitTypeModel> salesByCategoryTypeModelArrayListSort;
    TextView tv_cwpp_total_sales;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper so resources load in the app's chosen locale,
        // and keeps the unwrapped one in context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        context = newBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before toolbar and initComp look views up. initComp must run
        // before the listeners below are attached, since they are set on the views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_categorywise_profit_percentage);
        toolbar();

        initComp();

        rl_cwpp_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePicker(tv_tool_cwpp_date_from, tv_tool_cwpp_date_from.getText().toString(), "comeFromDate");
            }
        });
        rl_cwpp_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_cwpp_date_to, tv_tool_cwpp_date_to.getText().toString(), "comeToDate");
            }
        });

        // getReport runs only when the from-date text is non-empty. The to date is not checked
        // here, since initComp pre-fills both fields.
        rl_cwpp_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!L.isNetworkAvailable(CategorywiseProfitPercentageFragment.this)) {
                    L.showMessageDialog(CategorywiseProfitPercentageFragment.this, getResources().getString(R.string.internet_error_message));
                } else {
                    if (tv_tool_cwpp_date_from.getText().toString().equals("")) {
                        L.t(CategorywiseProfitPercentageFragment.this, "Select date From & To date");
                    } else {
                        getReport();
                    }
                }
            }
        });

        // Keeps the category filter in step with the spinner; position 0 yields null, the ALL
        // entry. The adapter in getCategory is built from SellerList itself, so every position
        // reported here has a matching entry.
        spin_cwpp_all_ottlets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strCategorySelected = SellerList.get(i).getSellerID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Grid view is the starting tab: the active tab label is drawn at full alpha and the other
        // at half.
        tv_cwpp_grid_view.setAlpha(1.0f);
        tv_cwpp_graphical_view.setAlpha(0.5f);

        tv_cwpp_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_cwpp_grid_view.setVisibility(View.VISIBLE);
                li_cwpp_graphical_view.setVisibility(View.GONE);
                tv_cwpp_graphical_view.setAlpha(0.5f);
                tv_cwpp_grid_view.setAlpha(1.0f);
            }
        });
        // Switching to the graph rebuilds the chart from the flat rows when a report has loaded;
        // before that the chart is left as it is.
        tv_cwpp_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_cwpp_graphical_view.setVisibility(View.VISIBLE);
                li_cwpp_grid_view.setVisibility(View.GONE);
                tv_cwpp_grid_view.setAlpha(0.5f);
                tv_cwpp_graphical_view.setAlpha(1.0f);

                if (salesByCategoryTypeModelArrayList != null) {
                    L.l("_____________" + salesByCategoryTypeModelArrayList.size());
                    setChartData();
                }
            }
        });
        // The PDF and print buttons share createPdf, which both writes the file and sends it to
        // the print service. Both need a loaded report, since getReport assigns the flat and
        // grouped lists in the same reply handler.
        iv_cwpp_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (salesByCategoryTypeModelArrayList != null) {
                    createPdf();
                } else {
                    L.t(CategorywiseProfitPercentageFragment.this, " First search report");
                }
            }
        });
        iv_cwpp_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (salesByCategoryTypeModelArrayList != null) {
                    createPdf();
                } else {
                    L.t(CategorywiseProfitPercentageFragment.this, " First search report");
                }
            }
        });


    }

    /**
     * Opens the local POS master table and reads its row, whose company and front IDs are sent in
     * offline mode. It then finds the views, pre-fills the date range and starts loading
     * categories.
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

        chart = (HorizontalBarChart) findViewById(R.id.horz_bar_chart_by_category_wise_profit);

        spin_cwpp_all_ottlets = (Spinner) findViewById(R.id.spin_cwpp_all_ottlets);

        rl_cwpp_date_from = (RelativeLayout) findViewById(R.id.rl_cwpp_date_from);
        rl_cwpp_date_to = (RelativeLayout) findViewById(R.id.rl_cwpp_date_to);
        rl_cwpp_search = (RelativeLayout) findViewById(R.id.rl_cwpp_search);

        tv_tool_cwpp_date_from = (TextView) findViewById(R.id.tv_tool_cwpp_date_from);
        tv_tool_cwpp_date_to = (TextView) findViewById(R.id.tv_tool_cwpp_date_to);

        tv_cwpp_seach = (ImageView) findViewById(R.id.tv_cwpp_seach);
        tv_cwpp_title = (TextView) findViewById(R.id.tv_cwpp_title);
        tv_cwpp_report_date = (TextView) findViewById(R.id.tv_cwpp_report_date);
        iv_cwpp_print = (ImageView) findViewById(R.id.iv_cwpp_print);
        iv_cwpp_pdf = (ImageView) findViewById(R.id.iv_cwpp_pdf);

        li_cwpp_grid_view = (LinearLayout) findViewById(R.id.li_cwpp_grid_view);
        li_cwpp_graphical_view = (LinearLayout) findViewById(R.id.li_cwpp_graphical_view);

        tv_cwpp_graphical_view = (TextView) findViewById(R.id.tv_cwpp_graphical_view);
        tv_cwpp_grid_view = (TextView) findViewById(R.id.tv_cwpp_grid_view);

        tv_cwpp_categories = (TextView) findViewById(R.id.tv_cwpp_categories);
        tv_cwpp_sales_product = (TextView) findViewById(R.id.tv_cwpp_sales_product);
        tv_cwpp_sales = (TextView) findViewById(R.id.tv_cwpp_sales);
        tv_cwpp_input_cost = (TextView) findViewById(R.id.tv_cwpp_input_cost);
        tv_cwpp_profit = (TextView) findViewById(R.id.tv_cwpp_profit);
        tv_cwpp_profit_percentage = (TextView) findViewById(R.id.tv_cwpp_profit_percentage);
        rv_cwpp_categories = (RecyclerView) findViewById(R.id.rv_cwpp_categories);

        tv_cwpp_categories_total = (TextView) findViewById(R.id.tv_cwpp_categories_total);

        tv_cwpp_catg_sales = (TextView) findViewById(R.id.tv_cwpp_catg_sales);
        tv_cwpp_sales_input_cost = (TextView) findViewById(R.id.tv_cwpp_sales_input_cost);
        tv_cwpp_sales_profit = (TextView) findViewById(R.id.tv_cwpp_sales_profit);
        tv_cwpp_sales_profit_percentage = (TextView) findViewById(R.id.tv_cwpp_sales_profit_percentage);

        tv_cwpp_tax = (TextView) findViewById(R.id.tv_cwpp_tax);
        tv_cwpp_tax_sales = (TextView) findViewById(R.id.tv_cwpp_tax_sales);

        tv_cwpp_total_sales = (TextView) findViewById(R.id.tv_cwpp_total_sales);
        tv_cwpp_total_sales_sales = (TextView) findViewById(R.id.tv_cwpp_total_sales_sales);


        // The range starts on day 1 of the current month and ends today; both are shown as
        // dd/MM/yyyy.
        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdfOriginal = new SimpleDateFormat("dd/MM/yyyy");

        tv_tool_cwpp_date_from.setText("" + sdfOriginal.format(currentCal.getTime()));

        Calendar currentCal2 = Calendar.getInstance();
        tv_tool_cwpp_date_to.setText("" + sdfOriginal.format(currentCal2.getTime()));

        // Parsing the formatted text back drops the time of day. dateFrom and dateTo therefore
        // hold midnight, and the equals tests in ShowDatePicker match when both fields show the
        // same day.
        try {
            dateFrom = sdfOriginal.parse(sdfOriginal.format(currentCal.getTime()));  //catches ParseException
            dateTo = sdfOriginal.parse(sdfOriginal.format(currentCal2.getTime()));  //catches ParseException
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The request runs asynchronously; the spinner fills when its reply arrives.
        getCategory();

        // The outer report list scrolls vertically, with one item per category group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_cwpp_categories.setLayoutManager(linearLayoutManager);
    }


    /**
     * Installs the report toolbar as the action bar with an up arrow; taps on that arrow reach
     * onOptionsItemSelected as android.R.id.home.
     */
    private void toolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbarReports);

        myToolbar.setTitle(R.string.category_wise_profit_percentage);

        setSupportActionBar(myToolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation runs the back handling and then finishes the activity; returning true
        // marks the item as handled. Other items fall through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens a picker that starts at today and cannot go past today, whatever tv_date shows. dateTV
     * is the field's text when the dialog opened and is the fallback if the pick is refused.
     * comeDate names the bound being edited and must be one of the two strings tested in the
     * listener, otherwise the pick changes nothing.
     */
    private void ShowDatePicker(final TextView tv_date, final String dateTV, final String comeDate) {
        Calendar calendar2 = Calendar.getInstance();
        int fromYear = calendar2.get(Calendar.YEAR);
        int fromMonth = calendar2.get(Calendar.MONTH);
        int fromDay = calendar2.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, hence the plus one. The text is not
                // zero-padded, so day 5 of month 3 gives 5/3 and the year. dd/MM/yyyy still parses
                // it, because digit counts in numeric fields are ignored when parsing if
                // separators divide the fields.
                String strDate = dayOfMonth + "/" + (month + 1) + "/" + year;

                SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date pickedDate = null;
                try {
                    pickedDate = inFormat.parse(strDate);
                    // comeDate selects which bound is being edited. A pick that would put the from
                    // date after the to date is refused: the TextView keeps its text and the field
                    // is reset from dateTV, the text shown when the dialog opened.
                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = inFormat.parse(strDate);

                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(inFormat.format(pickedDate));
                        } else {
                            // restore the previously shown date
                            dateFrom = inFormat.parse(dateTV);

                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();

                        }
                    } else if (comeDate.equals("comeToDate")) {
                        // The to branch reparses the formatted text so that dateTo also lands at
                        // midnight before the comparison. Example: with from on day 10, a to pick
                        // of day 8 of the same month fails the test, so dateTo is reset from the
                        // earlier text and the field is left unchanged.
                        String formattedDate = inFormat.format(pickedDate);
                        dateTo = inFormat.parse(formattedDate);

                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(formattedDate);
                        } else {
                            dateTo = inFormat.parse(dateTV);

                            Toast.makeText(getApplicationContext(), "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, fromYear, fromMonth, fromDay);
        // Caps the picker at the current time, so neither bound can be in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    /**
     * Posts the company and front IDs to the category-list endpoint and turns the CategoryList
     * reply into spinner entries. The IDs come from preferences when Is_Online is ONLINE, and
     * otherwise from the local POS master row through Integer.valueOf, so that row must hold
     * numeric text in offline mode.
     */
    private void getCategory() {
        L.pd("" + getString(R.string.please_wait), this);
        CategoryAPI getReportAPI = ConstantClass
                .getRetrofit(prefManager.getDomainUrl())
                .create(CategoryAPI.class);

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject.put("commonEntitiesDTO", jsonObject2);

            jsonObject2.put("CreatedBy_Company_ID", (prefManager.getIs_Online().equals("ONLINE")) ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            jsonObject2.put("CreatedBy_Front_ID", (prefManager.getIs_Online().equals("ONLINE")) ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));
            jsonObject2.put("Language_Code", "EN");
            jsonObject2.put("Mode", "L");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + jsonObject);

        // enqueue returns at once; onResponse or onFailure runs later on the main thread, where it
        // may touch views.
        final Call<String> callback1 = getReportAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        callback1.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // A missing body becomes the text null, which fails JSON parsing and lands in the
                // catch, leaving the spinner empty.
                String responseStr = String.valueOf(response.body());

                try {
                    JSONObject jsonObjectReport = new JSONObject(responseStr);
                    JSONArray jsonArrayReportList = jsonObjectReport.getJSONArray("CategoryList");

                    // An empty CategoryList leaves SellerList unset and the spinner without an
                    // adapter. strCategorySelected then stays null, and reports cover all
                    // categories.
                    if (jsonArrayReportList.length() > 0) {

                        // The ALL entry goes first with a null ID so that position 0 clears the
                        // filter. Reply entries follow at positions 1 onward, with Value as the ID
                        // and Text as the label.
                        SellerList = new ArrayList<SellerModel>();
                        SellerModel sellerModel0 = new SellerModel();
                        sellerModel0.setSellerID(null);
                        sellerModel0.setSellerName("ALL");
                        SellerList.add(sellerModel0);

                        for (int i = 0; i < jsonArrayReportList.length(); i++) {
                            JSONObject jsonObjectReportList = jsonArrayReportList.getJSONObject(i);

                            SellerModel sellerModel = new SellerModel();
                            sellerModel.setSellerID(jsonObjectReportList.getString("Value"));
                            sellerModel.setSellerName(jsonObjectReportList.getString("Text"));

                            SellerList.add(sellerModel);

                        }

                        SpinnerAdapter customSpinnerAdapter = new SpinnerAdapter(CategorywiseProfitPercentageFragment.this, R.layout.item_seller, R.id.spin_img, SellerList);
                        spin_cwpp_all_ottlets.setAdapter(customSpinnerAdapter);

                    } else {
                        L.t(CategorywiseProfitPercentageFragment.this, "No data found");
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
     * Draws each category as an item_seller row showing only its name; the closed spinner and its
     * dropdown use the same view. A new row is inflated on every call, and convertView is not
     * reused.
     */
    public class SpinnerAdapter extends ArrayAdapter<SellerModel> {
        LayoutInflater flater;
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

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View row = inflater.inflate(R.layout.item_seller, parent, false);
            TextView label = (TextView) row.findViewById(R.id.txtSeller);
            label.setText(list.get(position).getSellerName());

            return row;
        }
    }

    /**
     * Posts the date range from the two TextViews, the category filter and the IDs to the report
     * endpoint. From the reply it rebuilds the flat rows, the per-category groups, the totals, the
     * list adapter and the chart. Each reply replaces the earlier lists instead of adding to them.
     */
    private void getReport() {
        L.pd("" + getString(R.string.please_wait), this);
        getReportAPI getReportAPI = ConstantClass
                .getRetrofit(prefManager.getDomainUrl())
                .create(getReportAPI.class);

        JSONObject jsonObject = new JSONObject();

        try {
            // The fields show dd/MM/yyyy, but the request wants yyyy-MM-dd: a field showing day 07
            // and month 11 is sent as the year, then 11, then 07. Both strings are assigned only
            // after both parses succeed. If either text fails to parse, both stay null and put
            // drops them, so the request has no dates.
            DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateFormToString = null, dateToToString = null;
            try {
                Date date_from = originalFormat.parse(tv_tool_cwpp_date_from.getText().toString());
                Date date_to = originalFormat.parse(tv_tool_cwpp_date_to.getText().toString());


                dateFormToString = targetFormat.format(date_from);
                dateToToString = targetFormat.format(date_to);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            jsonObject.put("FromDate", dateFormToString);
            jsonObject.put("ToDate", dateToToString);
            jsonObject.put("CategoryID", strCategorySelected);

            JSONObject jsonObject2 = new JSONObject();
            jsonObject.put("commonEntitiesDTO", jsonObject2);

            jsonObject2.put("CreatedBy_Company_ID", (prefManager.getIs_Online().equals("ONLINE")) ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID()));
            jsonObject2.put("CreatedBy_Front_ID", (prefManager.getIs_Online().equals("ONLINE")) ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID()));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("getReport : " + jsonObject);

        // Same asynchronous flow as getCategory; the reply handler below runs on the main thread
        // and does all the view updates.
        final Call<String> callback1 = getReportAPI.postData(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        callback1.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                String responseStr = String.valueOf(response.body());

                try {
                    JSONObject jsonObjectReport = new JSONObject(responseStr);
                    // SalesDataList_1 holds one row per product with its category, and
                    // SalesDataList_2 supplies the report period and totals. Both keys must exist,
                    // or getJSONArray throws and the catch skips the rest of the rebuild.
                    JSONArray jsonArrayReportList = jsonObjectReport.getJSONArray("SalesDataList_1");
                    JSONArray jsonArrayReportList1 = jsonObjectReport.getJSONArray("SalesDataList_2");

                    // The lists are recreated before the length check. An empty reply therefore
                    // still leaves empty but non-null lists, and the adapter and chart below are
                    // rebuilt from them.
                    salesByCategoryTypeModelArrayList = new ArrayList<>();
                    salesByCategoryTypeModelArrayListSort = new ArrayList<>();
                    categoryWiseProfitTypeMainModels = new ArrayList<>();
                    if (jsonArrayReportList.length() > 0) {

                        // Totals are read from index 0 of SalesDataList_2, and only when there are
                        // product rows. If that array is empty, get throws JSONException and the
                        // catch skips the rest.
                        JSONObject jsonObjectReportList1 = (JSONObject) jsonArrayReportList1.get(0);

                        // The totals are copied as text exactly as the server sent them; createPdf
                        // later reads them back from these views.
                        tv_cwpp_report_date.setText("" + jsonObjectReportList1.getString("Sales_From_DT") + " To " + jsonObjectReportList1.getString("Sales_To_DT"));
                        tv_cwpp_catg_sales.setText("" + jsonObjectReportList1.getString("Total_Sales_Amount"));
                        tv_cwpp_sales_input_cost.setText("" + jsonObjectReportList1.getString("Total_Input_Cost"));
                        tv_cwpp_sales_profit.setText("" + jsonObjectReportList1.getString("Total_Profit"));
                        tv_cwpp_sales_profit_percentage.setText("" + jsonObjectReportList1.getString("Total_Profit_Percent") + " %");
                        tv_cwpp_tax_sales.setText("" + jsonObjectReportList1.getString("Total_Taxes"));
                        tv_cwpp_total_sales_sales.setText("" + jsonObjectReportList1.getString("Net_Sales_Amount"));

                        for (int i = 0; i < jsonArrayReportList.length(); i++) {
                            JSONObject jsonObjectReportList = jsonArrayReportList.getJSONObject(i);

                            CategoryWiseProfitTypeModel salesByCategoryTypeModels = new CategoryWiseProfitTypeModel();
                            // getString throws if a key is missing from any row, which abandons
                            // the whole reply through the catch.
                            salesByCategoryTypeModels.setCategory_Name(jsonObjectReportList.getString("Category_Name"));
                            salesByCategoryTypeModels.setProduct_Name(jsonObjectReportList.getString("Product_Name"));
                            salesByCategoryTypeModels.setSales_Amount(jsonObjectReportList.getString("Sales_Amount"));
                            salesByCategoryTypeModels.setInput_Cost(jsonObjectReportList.getString("Input_Cost"));
                            salesByCategoryTypeModels.setProfit(jsonObjectReportList.getString("Profit"));
                            salesByCategoryTypeModels.setProfit_Percent(jsonObjectReportList.getString("Profit_Percent"));

                            salesByCategoryTypeModelArrayList.add(salesByCategoryTypeModels);

                        }


                        // keep only the last entry of each category
                        salesByCategoryTypeModelArrayListSort.addAll(salesByCategoryTypeModelArrayList);
                        L.l("salesByCategoryTypeModelArrayListSort befor : " + salesByCategoryTypeModelArrayListSort.size());

                        // Every row whose category name appears again later is removed from the
                        // copy; names are compared as strings. Example: categories A, B, A in rows
                        // 0 to 2. Row 0 matches row 2 and is removed, so the copy holds B then A,
                        // and groups follow the order of each category's last row.
                        for (int i = 0; i < salesByCategoryTypeModelArrayList.size(); i++) {
                            for (int j = i + 1; j < salesByCategoryTypeModelArrayList.size(); j++) {
                                if (salesByCategoryTypeModelArrayList.get(i).getCategory_Name().equals(salesByCategoryTypeModelArrayList.get(j).getCategory_Name())) {
                                    salesByCategoryTypeModelArrayListSort.remove(salesByCategoryTypeModelArrayList.get(i));
                                }
                            }

                        }
                        L.l("salesByCategoryTypeModelArrayListSort After : " + salesByCategoryTypeModelArrayListSort.size());
                        L.l("salesByCategoryTypeModelArrayList After : " + salesByCategoryTypeModelArrayList.size());

                        // For each surviving category, new copies of every flat row with the same
                        // name are collected in server order. Continuing the example, group B gets
                        // row 1 and group A gets rows 0 and 2. Products of one category end up
                        // together even if the server interleaved them.
                        for (int i = 0; i < salesByCategoryTypeModelArrayListSort.size(); i++) {
                            CategoryWiseProfitTypeMainModel categoryWiseProfitTypeMainModel = new CategoryWiseProfitTypeMainModel();
                            categoryWiseProfitTypeMainModel.setCategory_Name(salesByCategoryTypeModelArrayListSort.get(i).getCategory_Name());
                            List<CategoryWiseProfitTypeModel> categoryWiseProfitTypeModels = new ArrayList<>();
                            for (int j = 0; j < salesByCategoryTypeModelArrayList.size(); j++) {
                                if (salesByCategoryTypeModelArrayListSort.get(i).getCategory_Name().equals(salesByCategoryTypeModelArrayList.get(j).getCategory_Name())) {
                                    CategoryWiseProfitTypeModel categoryWiseProfitTypeModel = new CategoryWiseProfitTypeModel();
                                    categoryWiseProfitTypeModel.setCategory_Name(salesByCategoryTypeModelArrayList.get(j).getCategory_Name());
                                    categoryWiseProfitTypeModel.setProduct_Name(salesByCategoryTypeModelArrayList.get(j).getProduct_Name());
                                    categoryWiseProfitTypeModel.setSales_Amount(salesByCategoryTypeModelArrayList.get(j).getSales_Amount());
                                    categoryWiseProfitTypeModel.setInput_Cost(salesByCategoryTypeModelArrayList.get(j).getInput_Cost());
                                    categoryWiseProfitTypeModel.setProfit(salesByCategoryTypeModelArrayList.get(j).getProfit());
                                    categoryWiseProfitTypeModel.setProfit_Percent(salesByCategoryTypeModelArrayList.get(j).getProfit_Percent());
                                    categoryWiseProfitTypeModels.add(categoryWiseProfitTypeModel);
                                }
                            }
                            categoryWiseProfitTypeMainModel.setCategoryWiseProfitTypeModelList(categoryWiseProfitTypeModels);
                            categoryWiseProfitTypeMainModels.add(categoryWiseProfitTypeMainModel);
                        }


                    } else {
                        // An empty product list clears every totals view, so a previous report's
                        // figures are not left on screen.
                        L.t(CategorywiseProfitPercentageFragment.this, "No data found");
                        tv_cwpp_report_date.setText("");
                        tv_cwpp_catg_sales.setText("");

                        tv_cwpp_sales_input_cost.setText("");
                        tv_cwpp_sales_profit.setText("");
                        tv_cwpp_sales_profit_percentage.setText("");
                        tv_cwpp_tax_sales.setText("");
                        tv_cwpp_total_sales_sales.setText("");
                    }
                    // A new adapter is made on every parsed reply, including empty ones, so the
                    // list matches the last search.
                    adapterCategorywiseProfitPercentage = new AdapterCategorywiseProfitPercentage(
                            CategorywiseProfitPercentageFragment.this,
                            R.layout.item_category_wise_profit_main,
                            categoryWiseProfitTypeMainModels);

                    rv_cwpp_categories.setAdapter(adapterCategorywiseProfitPercentage);
                    // Always true here, since the list was just created. The chart is redrawn even
                    // while the graph tab is hidden, and an empty reply gives a chart with no
                    // bars.
                    if (salesByCategoryTypeModelArrayList != null) {
                        L.l("_____________" + salesByCategoryTypeModelArrayList.size());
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
     * Outer list with one item per category group. Each item shows the category name and hosts a
     * nested RecyclerView that lists that category's product rows through SectionListDataAdapter.
     */
    public class AdapterCategorywiseProfitPercentage extends RecyclerView.Adapter<AdapterCategorywiseProfitPercentage.ViewHolder> {
        List<CategoryWiseProfitTypeMainModel> byHoursModels;
        Context context;
        private int layoutResourceId;

        public AdapterCategorywiseProfitPercentage(
                Context context,
                int layoutResourceId,
                List<CategoryWiseProfitTypeMainModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View vG = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            return new ViewHolder(vG);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CategoryWiseProfitTypeMainModel categoryWiseProfitTypeMainModel = byHoursModels.get(position);
            List<CategoryWiseProfitTypeModel> categoryWiseProfitTypeModelList = categoryWiseProfitTypeMainModel.getCategoryWiseProfitTypeModelList();
            holder.tv_category_type_item.setText(categoryWiseProfitTypeMainModel.getCategory_Name());

            // A new inner adapter is made on each bind, so a reused holder always shows the group
            // at its new position.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(context, categoryWiseProfitTypeModelList);

            holder.recyclerViewCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recyclerViewCategory.setAdapter(itemListDataAdapter);
            holder.recyclerViewCategory.setHasFixedSize(true);

            // This second layout manager replaces the one set just above. The inner list ends up
            // with a vertical manager built on the activity, with auto-measure turned off.
            LinearLayoutManager layoutManager = new LinearLayoutManager(CategorywiseProfitPercentageFragment.this);
            layoutManager.setAutoMeasureEnabled(false);
            holder.recyclerViewCategory.setLayoutManager(layoutManager);
        }

        @Override
        public int getItemCount() {
            return byHoursModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_category_type_item;
            RecyclerView recyclerViewCategory;


            public ViewHolder(View itemView) {
                super(itemView);

                tv_category_type_item = (TextView) itemView.findViewById(R.id.txtViewCategoryType);
                recyclerViewCategory = (RecyclerView) itemView.findViewById(R.id.recycler_view_category_item);
            }
        }
    }

    /**
     * Draws one horizontal bar per product row, not per category, at x positions 0, 1, 2 and so on
     * in server order. Each bar's length is the product's profit percent. All bars share one data
     * set, and each is 0.4 of the spacing between positions wide.
     */
    private void setChartData() {
        BarData data = new BarData();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        for (int i = 0; i < salesByCategoryTypeModelArrayList.size(); i++) {
            CategoryWiseProfitTypeModel salesByHoursModelToDayStr = salesByCategoryTypeModelArrayList.get(i);
            names.add(salesByHoursModelToDayStr.getProduct_Name());
            // Commas are stripped before parsing, so a value such as 1,250.75 becomes 1250.75.
            // Every Profit_Percent must therefore be numeric once its commas are removed.
            entries.add(new BarEntry(i, Float.parseFloat(salesByHoursModelToDayStr.getProfit_Percent().replace(",", ""))));
        }

        List<BarDataSet> dataSetList = new ArrayList<>();

        BarDataSet set1 = new BarDataSet(entries, " ");
        set1.setColors(ColorTemplate.MATERIAL_COLORS);

        String[] sortArray = names.toArray(new String[0]);
        String[] stackArray = labels.toArray(new String[0]);
        set1.setStackLabels(sortArray);
        dataSetList.add(set1);
        data.addDataSet(set1);

        data.setDrawValues(true);
        data.setBarWidth(0.40f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole positions, and the index formatter maps position i
        // to the name at i, so each bar carries its product name.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(salesByCategoryTypeModelArrayList.size());
        xAxis.setXOffset(10f);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));


        // The left value axis is hidden and the right one kept, drawn inside the chart without
        // grid lines. The legend is off, since the single data set has a blank label.
        YAxis y = chart.getAxisLeft();
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setDrawGridLines(false);
        y.setEnabled(false);

        YAxis y1 = chart.getAxisRight();
        y1.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y1.setDrawGridLines(false);
        y1.setDrawAxisLine(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        // setFitBars pads the x range by half a bar width on each side so the end bars are not
        // clipped. The data is set only after the axes are configured.
        chart.setFitBars(true);
        chart.setData(data);
        chart.setDescription(null);
        chart.setPinchZoom(false);
    }

    /**
     * Inner list of a category item: one row per product showing name, sales, input cost, profit
     * and profit percent, with a percent sign appended to the last. A null list counts as empty.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
        private List<CategoryWiseProfitTypeModel> itemsList;

        public SectionListDataAdapter(Context context, List<CategoryWiseProfitTypeModel> itemsList) {
            this.itemsList = itemsList;
        }

        @Override
        public SectionListDataAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating without a parent drops the layout params of the row's root, so they are
            // set here to full width and content height.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_wise_profit, null, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(layoutParams);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, int i) {
            CategoryWiseProfitTypeModel categoryWiseProfitTypeModel = itemsList.get(i);
            holder.tv_cwpp_sales_product_Item.setText(categoryWiseProfitTypeModel.getProduct_Name());
            holder.tv_cwpp_sales_Item.setText(categoryWiseProfitTypeModel.getSales_Amount());
            holder.tv_cwpp_input_cost_Item.setText(categoryWiseProfitTypeModel.getInput_Cost());
            holder.tv_cwpp_profit_Item.setText(categoryWiseProfitTypeModel.getProfit());
            holder.tv_cwpp_profit_percentage_Item.setText(categoryWiseProfitTypeModel.getProfit_Percent() + " %");
        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView tv_cwpp_sales_product_Item, tv_cwpp_sales_Item,
                    tv_cwpp_input_cost_Item, tv_cwpp_profit_Item, tv_cwpp_profit_percentage_Item;

            public SingleItemRowHolder(View view) {
                super(view);

                tv_cwpp_sales_product_Item = (TextView) view.findViewById(R.id.tv_cwpp_sales_product_Item);
                tv_cwpp_sales_Item = (TextView) view.findViewById(R.id.tv_cwpp_sales_Item);
                tv_cwpp_input_cost_Item = (TextView) view.findViewById(R.id.tv_cwpp_input_cost_Item);
                tv_cwpp_profit_Item = (TextView) view.findViewById(R.id.tv_cwpp_profit_Item);
                tv_cwpp_profit_percentage_Item = (TextView) view.findViewById(R.id.tv_cwpp_profit_percentage_Item);
                // RecyclerView will not reuse this holder for another position.
                this.setIsRecyclable(false);
            }

        }

    }

    /**
     * Writes the loaded report as a PDF table in the app's folder, replacing any earlier file of
     * the same name. It then starts PrintJobMonitorService and hands the file to the system print
     * flow. It reads the grouped lists and the totals views filled by getReport, so a report must
     * already be loaded. Any failure while writing shows a message and returns before printing.
     */
    private void createPdf() {
        String pdfname = "Category wise Proft Percentage-Stellar POS.pdf";
        String pdfFilename = FileUtils.getAppPath(this) + pdfname;
        File file = new File(pdfFilename);

        if (file.exists()) {
            file.delete();
            L.l("pdfFilename exists");
        } else
            L.l("pdfFilename not exists");

        // try-with-resources closes the stream on every path. On success document.close runs first
        // inside the block, which finishes the PDF before the stream is closed.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();
            PdfWriter.getInstance(document, fileOutputStream);


            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ZENSAREN");
            document.addCreator("AndroidPos");
            BaseColor mColorAccent = new BaseColor(0, 153, 204, 255);

            // The font is loaded from the assets folder through the class path and embedded, so
            // the PDF renders the same text without the font installed.
            BaseFont urName = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", true);
            LineSeparator ls = new LineSeparator();
            ls.setLineColor(new BaseColor(0, 0, 0, 68));
            Font mOrderDateFont = new Font(urName, 20.0f, Font.NORMAL, BaseColor.BLACK);
            Chunk mOrderDateTitleChunk = new Chunk(tv_cwpp_title.getText().toString(), mOrderDateFont);
            Paragraph mOrderDateTitleParagraph = new Paragraph(mOrderDateTitleChunk);
            mOrderDateTitleParagraph.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderDateTitleParagraph);

            Font mOrderDateFontSub = new Font(urName, 15.0f, Font.NORMAL, BaseColor.BLACK);
            Chunk mOrderDateTitleChunkSub = new Chunk("Category Wise Proft Percentage : " + tv_cwpp_report_date.getText().toString(), mOrderDateFontSub);
            Paragraph mOrderDateTitleParagraphSub = new Paragraph(mOrderDateTitleChunkSub);
            mOrderDateTitleParagraphSub.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderDateTitleParagraphSub);

            document.add(new Chunk(ls));
            document.add(Chunk.NEWLINE);

            Font columnHeader = new Font(urName, 10.0f, Font.BOLD, BaseColor.BLACK);
            Font dataField = new Font(urName, 10.0f, Font.NORMAL, BaseColor.BLACK);
            // Six columns of equal weight 2, so each takes a sixth of the table width.
            PdfPTable table = new PdfPTable(new float[]{2, 2, 2, 2, 2, 2});
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(new Phrase("Categories", columnHeader));
            table.addCell(new Phrase("Products", columnHeader));
            table.addCell(new Phrase("Sales", columnHeader));
            table.addCell(new Phrase("Input Cost", columnHeader));
            table.addCell(new Phrase("Profit", columnHeader));
            table.addCell(new Phrase("Profit Percentage", columnHeader));


            // Row 0 is complete once the six header cells are in, so it can be styled here.
            // setHeaderRows(1) repeats it at the top of every page the table spans.
            table.setHeaderRows(1);
            PdfPCell[] cells = table.getRow(0).getCells();
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5);
            }


            for (int i = 0; i < categoryWiseProfitTypeMainModels.size(); i++) {

                // category cell spans all of its product rows
                PdfPCell cell = new PdfPCell(new Phrase(categoryWiseProfitTypeMainModels.get(i).getCategory_Name(), dataField));
                // The rowspan equals the product count, and each product below adds exactly five
                // cells, so the category cell fills the first column of all its rows. Example: a
                // category with two products gives a cell spanning two rows, beside two five-cell
                // product rows.
                cell.setRowspan((categoryWiseProfitTypeMainModels.get(i).getCategoryWiseProfitTypeModelList()).size());

                table.addCell(cell);

                List<CategoryWiseProfitTypeModel> categoryWiseProfitTypeModels = new ArrayList<>();
                categoryWiseProfitTypeModels = categoryWiseProfitTypeMainModels.get(i).getCategoryWiseProfitTypeModelList();

                for (int j = 0; j < categoryWiseProfitTypeModels.size(); j++) {

                    table.addCell(new Phrase(categoryWiseProfitTypeModels.get(j).getProduct_Name(), dataField));
                    table.addCell(new Phrase(categoryWiseProfitTypeModels.get(j).getSales_Amount(), dataField));
                    table.addCell(new Phrase(categoryWiseProfitTypeModels.get(j).getInput_Cost(), dataField));
                    table.addCell(new Phrase(categoryWiseProfitTypeModels.get(j).getProfit(), dataField));
                    table.addCell(new Phrase(categoryWiseProfitTypeModels.get(j).getProfit_Percent() + " %", dataField));

                }
            }


            // Three summary rows follow, each six cells so the grid stays aligned: the overall
            // totals, the taxes and the net sales, with blank cells where a column has no value.
            // Their text is read from the views that getReport filled.
            table.addCell(new Phrase(tv_cwpp_categories_total.getText().toString(), columnHeader));
            table.addCell(new Phrase("", columnHeader));
            table.addCell(new Phrase(tv_cwpp_catg_sales.getText().toString(), columnHeader));
            table.addCell(new Phrase(tv_cwpp_sales_input_cost.getText().toString(), columnHeader));
            table.addCell(new Phrase(tv_cwpp_sales_profit.getText().toString(), columnHeader));
            table.addCell(new Phrase(tv_cwpp_sales_profit_percentage.getText().toString(), columnHeader));

            table.addCell(new Phrase(tv_cwpp_tax.getText().toString(), columnHeader));
            table.addCell(new Phrase("", columnHeader));
            table.addCell(new Phrase(tv_cwpp_tax_sales.getText().toString(), columnHeader));
            table.addCell(new Phrase("", columnHeader));
            table.addCell(new Phrase("", columnHeader));
            table.addCell(new Phrase("", columnHeader));

            table.addCell(new Phrase(tv_cwpp_total_sales.getText().toString(), columnHeader));
            table.addCell(new Phrase("", columnHeader));
            table.addCell(new Phrase(tv_cwpp_total_sales_sales.getText().toString(), columnHeader));
            table.addCell(new Phrase("", columnHeader));
            table.addCell(new Phrase("", columnHeader));
            table.addCell(new Phrase("", columnHeader));

            document.add(table);
            document.close();
        } catch (DocumentException e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        }
        L.t(this, "PDF File Generated Successfully.");

        // Started before the print call; the job name passed to the print system is fixed.
        Intent intent = new Intent(this, PrintJobMonitorService.class);
        startService(intent);

        // context is the unwrapped base context kept by attachBaseContext.
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        String jobName =
                "Test";
        printManager.print(jobName, new PdfDocumentAdapter(this, pdfFilename),
                new PrintAttributes.Builder().build());

    }

    /**
     * Both endpoints take the JSON body built by the caller and return the raw reply as a String,
     * which the callers parse with org.json. A leading slash makes Retrofit keep only the host of
     * the domain URL from preferences.
     */
    public interface CategoryAPI {
        @POST("/StellarPOSAPI.svc/GETListForCategoryWiseProfit")
        Call<String> postData(@Body RequestBody body);
    }

    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GETCategoryWiseProfitPercentage")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Maps an axis value to the label at its truncated integer index, giving an empty label
     * outside the list. Example: with three labels, 1.8 gives the label at index 1 and 3.0 gives
     * an empty string.
     */
    public class CategoryBarChartXaxisFormatter extends IndexAxisValueFormatter {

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
}
