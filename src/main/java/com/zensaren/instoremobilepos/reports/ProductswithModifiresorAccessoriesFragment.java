/*
 * Shows a sales report of products with their specifications and add-ons for a chosen date range,
 * optionally narrowed to one category. On start the screen binds its views, defaults the range to
 * the current month up to today, and requests the category list for the spinner. A search posts
 * the range and category to a remote endpoint, then fills a shared list of report rows that feeds
 * the RecyclerView, the totals, the horizontal bar chart and the PDF. That list stays null until
 * the first report arrives, so the chart, PDF and print actions check it before running. PDF
 * export writes the file and then hands it to the system print service.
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
import com.zensaren.instoremobilepos.model.reportsmodel.ProductswithModifiresorAccessoriesModel;
import com.zensaren.instoremobilepos.model.reportsmodel.SellerModel;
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
 * An AppCompatActivity, despite the class name; every piece of report state lives in these fields
 * and is rebuilt on each successful search.
 */
public class ProductswithModifiresorAccessoriesFragment extends AppCompatActivity {

    TextView tv_tool_pwma_date_from, tv_tool_pwma_date_to, tv_pwma_title;
    /**
     * Bounds the date picker checks against. They are always parsed from dd/MM/yyyy text, so they
     * hold midnight and equal days compare equal.
     */
    Date dateFrom, dateTo;
    DatePickerDialog datePickerDialog;
    TextView tv_pwma_grid_view, tv_pwma_graphical_view, tv_pwma_menu_item, tv_pwma_quantity, tv_pwma_sales_amount, tv_pwma_sales_specification, tv_pwma_sales_modifire;
    TextView tv_pwma_total, tv_pwma_tot_sales_amount, tv_pwma_tax, tv_pwma_tax_sales_amount, tv_pwma_total_sales, tv_pwma_total_sales_amount, tv_pwma_report_date;
    ImageView tv_pwma_seach, iv_pwmat_pdf, iv_pwma_print;
    LinearLayout li_pwma_data, li_pwma_main, li_pwma_graphical_view, li_pwma_grid_view;
    RecyclerView rv_pwma;
    RelativeLayout rl_pwma_date_from, rl_pwma_date_to, rl_pwma_search;
    Spinner spin_pwma_all_ottlets;
    /**
     * SellerID of the chosen spinner entry, sent as CategoryID. It is null before any selection
     * and for the leading "ALL" entry.
     */
    String strCategorySelected = null;
    PrefManager prefManager;
    POSMasterTableModel posMasterTableModel;
    TBL_POS_MST tbl_pos_mst;
    /**
     * Spinner backing list. Index 0 is the "ALL" entry, and every other position matches the
     * spinner position that onItemSelected receives.
     */
    ArrayList<SellerModel> SellerList;
    AdapterProductswithModifiresor adapterProductswithModifiresor;
    /**
     * The base context passed to attachBaseContext before LocaleHelper wraps it; createPdf later
     * uses it to look up the print service.
     */
    Context context;
    HorizontalBarChart chart;
    /**
     * Rows of the latest report. Null until a report response parses, then a fresh list per
     * response, possibly empty.
     */
    ArrayList<ProductswithModifiresorAccessoriesModel> productswithModifiresorAccessoriesModels;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this activity resolve through the locale LocaleHelper returns, so report
        // labels follow the app language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        this.context = newBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because toolbar() and initComp() look up views in it with
        // findViewById.
        setContentView(R.layout.fragment_product_with_modifires_or_accessories);
        toolbar();
        // initComp also starts the category request, so the spinner fills in asynchronously after
        // onCreate returns.
        initComp();

        rl_pwma_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is passed so that a rejected pick can restore the previous
                // bound. The tag string tells the listener which bound is being edited.
                ShowDatePicker(tv_tool_pwma_date_from, tv_tool_pwma_date_from.getText().toString(), "comeFromDate");
            }
        });
        rl_pwma_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_pwma_date_to, tv_tool_pwma_date_to.getText().toString(), "comeToDate");
            }
        });

        rl_pwma_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report comes only from the remote API, so without a network the request is
                // never built.
                if (!L.isNetworkAvailable(ProductswithModifiresorAccessoriesFragment.this)) {
                    L.showMessageDialog((ProductswithModifiresorAccessoriesFragment.this), getResources().getString(R.string.internet_error_message));
                } else {
                    // Only the from-date text is checked; initComp fills both fields, so in
                    // practice this branch is reached only if that text was cleared.
                    if (!tv_tool_pwma_date_from.getText().toString().equals("")) {
                        getReport();
                    } else {
                        L.t(ProductswithModifiresorAccessoriesFragment.this, "Select date From & To date");
                    }
                }
            }
        });
        spin_pwma_all_ottlets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking "ALL" at position 0 stores null, which getReport then leaves out of the
                // request.
                strCategorySelected = SellerList.get(i).getSellerID();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The grid tab starts active. Full alpha marks the active tab and half alpha the inactive
        // one, and both click handlers keep that pairing.
        tv_pwma_grid_view.setAlpha(1f);
        tv_pwma_graphical_view.setAlpha(.5f);
        tv_pwma_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_pwma_grid_view.setVisibility(View.VISIBLE);
                li_pwma_graphical_view.setVisibility(View.GONE);
                tv_pwma_graphical_view.setAlpha(.5f);
                tv_pwma_grid_view.setAlpha(1f);
            }
        });
        tv_pwma_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                li_pwma_graphical_view.setVisibility(View.VISIBLE);
                li_pwma_grid_view.setVisibility(View.GONE);
                tv_pwma_grid_view.setAlpha(.5f);
                tv_pwma_graphical_view.setAlpha(1f);
                // The chart is rebuilt from the current rows every time this tab opens. Before any
                // report there is nothing to draw, so the step is skipped.
                if (productswithModifiresorAccessoriesModels != null) {
                    L.l("_____________" + productswithModifiresorAccessoriesModels.size());
                    setChartData();
                }

            }
        });
        iv_pwmat_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createPdf reads the report rows and the totals views, so it needs at least one
                // report loaded.
                if (productswithModifiresorAccessoriesModels != null) {
                    createPdf();
                } else {
                    L.t(ProductswithModifiresorAccessoriesFragment.this, " First search report");
                }

            }
        });

        iv_pwma_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createPdf both writes the file and opens the print dialog, so this icon goes
                // through the same path as the PDF icon.
                if (productswithModifiresorAccessoriesModels != null) {
                    createPdf();
                } else {
                    L.t(ProductswithModifiresorAccessoriesFragment.this, " First search report");
                }

            }
        });
    }

    private void initComp() {
        // The database must be opened before getPOSTBL reads from it. A SQLException is only
        // printed, and the code carries on to the read.
        prefManager = new PrefManager(this);
        tbl_pos_mst = new TBL_POS_MST(this);
        try {
            tbl_pos_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This row supplies the company and front IDs sent with requests when the app is not in
        // ONLINE mode.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        chart =  findViewById(R.id.horz_bar_chart_modifir);
        li_pwma_graphical_view = findViewById(R.id.li_pwma_graphical_view);
        li_pwma_grid_view = findViewById(R.id.li_pwma_grid_view);
        rl_pwma_date_from = findViewById(R.id.rl_pwma_date_from);
        rl_pwma_date_to = findViewById(R.id.rl_pwma_date_to);
        rl_pwma_search = findViewById(R.id.rl_pwma_search);
        spin_pwma_all_ottlets = findViewById(R.id.spin_pwma_all_ottlets);
        iv_pwmat_pdf = findViewById(R.id.iv_pwmat_pdf);
        iv_pwma_print = findViewById(R.id.iv_pwma_print);
        rv_pwma = findViewById(R.id.rv_pwma);

        tv_tool_pwma_date_from = findViewById(R.id.tv_tool_pwma_date_from);
        tv_tool_pwma_date_to = findViewById(R.id.tv_tool_pwma_date_to);
        tv_pwma_seach = findViewById(R.id.tv_pwma_seach);
        tv_pwma_title = findViewById(R.id.tv_pwma_title);
        tv_pwma_report_date = findViewById(R.id.tv_pwma_report_date);
        tv_pwma_grid_view = findViewById(R.id.tv_pwma_grid_view);
        tv_pwma_graphical_view = findViewById(R.id.tv_pwma_graphical_view);
        tv_pwma_menu_item = findViewById(R.id.tv_pwma_menu_item);
        tv_pwma_quantity = findViewById(R.id.tv_pwma_quantity);
        tv_pwma_sales_amount = findViewById(R.id.tv_pwma_sales_amount);
        tv_pwma_sales_specification = findViewById(R.id.tv_pwma_sales_specification);
        tv_pwma_sales_modifire = findViewById(R.id.tv_pwma_sales_modifire);

        tv_pwma_total = findViewById(R.id.tv_pwma_total);
        tv_pwma_tot_sales_amount = findViewById(R.id.tv_pwma_tot_sales_amount);
        tv_pwma_tax = findViewById(R.id.tv_pwma_tax);
        tv_pwma_tax_sales_amount = findViewById(R.id.tv_pwma_tax_sales_amount);
        tv_pwma_total_sales = findViewById(R.id.tv_pwma_total_sales);
        tv_pwma_total_sales_amount = findViewById(R.id.tv_pwma_total_sales_amount);
        Calendar calFromDate = Calendar.getInstance();
        // Default range: the first day of the current month through today. On the 17th, for
        // example, from shows the 1st and to shows the 17th of the same month.
        calFromDate.set(Calendar.DATE, 1);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_pwma_date_from.setText( "" + formatter.format(calFromDate.getTime()));

        Calendar calToDate = Calendar.getInstance();
        tv_tool_pwma_date_to.setText("" + formatter.format(calToDate.getTime()));
        try {
            // Formatting and then parsing drops the time of day, so these values match the
            // midnight dates the picker listener produces and equals() works on the same day.
            dateFrom = formatter.parse(formatter.format(calFromDate.getTime()));
            dateTo = formatter.parse(formatter.format(calToDate.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The report rows are laid out as a vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((ProductswithModifiresorAccessoriesFragment.this), LinearLayoutManager.VERTICAL, false);
        rv_pwma.setLayoutManager(linearLayoutManager);
        // Called last, because the request needs prefManager and posMasterTableModel, and the
        // response fills the spinner bound above.
        getCategory();

    }

    private void toolbar() {
        // Sets the report title and a back chevron; the home click is handled in
        // onOptionsItemSelected.
        Toolbar toolbar = findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.product_with_modifire_accessories);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key, and finish() then closes this screen as
                // well.
                onBackPressed();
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
     * Opens a date dialog that starts on today, whatever the field shows, and forbids future days.
     * The listener accepts the pick only if from stays on or before to. Otherwise it restores the
     * edited bound from the previous text and leaves the field unchanged.
     */
    private void ShowDatePicker(final TextView tv_date, final String dateTV, final String comeDate) {
        int date, month, year;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        date = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. The built string may have
                // single-digit day or month, and parsing with dd/MM/yyyy still accepts it.
                final String dateTVv = dayOfMonth + "/" + (month + 1) + "/" + year;
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date selectedCalendar = sdf.parse(dateTVv);
                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = sdf.parse(dateTVv);
                        // Equal dates are allowed. When from would pass to, dateFrom is reset from
                        // the old text so the stored bound keeps matching what the field shows.
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(sdf.format(selectedCalendar));
                        } else {
                            dateFrom = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(),
                                    "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }
                    } else if (comeDate.equals("comeToDate")) {
                        // The date is formatted and parsed again so dateTo is the same midnight
                        // value the field text would parse to.
                        String dateTVd = sdf.format(selectedCalendar);
                        dateTo = sdf.parse(dateTVd);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(dateTVd);
                        } else {
                            // A rejected to-date restores the earlier one parsed from the
                            // unchanged field text, keeping dateTo and the field in step.
                            dateTo = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(),
                                    "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        };
        datePickerDialog = new DatePickerDialog(this, listener, year, month, date);
        // No date after now can be chosen for either bound.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
    /**
     * Retrofit endpoint for the category list. The body is raw JSON, and the response arrives as a
     * String that the callback parses itself.
     */
    public interface CategoryAPI {
        @POST("/StellarPOSAPI.svc/GETListForCategoryWiseProfit")
        Call<String> postData(@Body RequestBody body);
    }
    /**
     * Shows a progress dialog, posts the company and front IDs with mode "L" and language "EN",
     * and turns the CategoryList reply of Value/Text pairs into SellerList with an "ALL" entry
     * first.
     */
    private void getCategory() {
        L.pd("" + getString(R.string.please_wait), this);
        CategoryAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(CategoryAPI.class);
        JSONObject object = new JSONObject();
        try {
            JSONObject commonEntitiesDTO = new JSONObject();
            // The inner object is stored by reference, so the fields put into it afterwards still
            // appear in the serialized request.
            object.put("commonEntitiesDTO", commonEntitiesDTO);
            // In ONLINE mode the IDs come from preferences; otherwise they come from the local POS
            // master row, converted with Integer.valueOf.
            commonEntitiesDTO.put("CreatedBy_Company_ID", (prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID())));
            commonEntitiesDTO.put("CreatedBy_Front_ID", (prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID())));
            commonEntitiesDTO.put("Language_Code", "EN");
            commonEntitiesDTO.put("Mode", "L");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + object);

        apiService.postData(RequestBody.create(MediaType.parse("application/json"), object.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // A null body becomes the text "null". JSONObject rejects that with a
                // JSONException, which is only printed, so the spinner stays as it was.
                output = String.valueOf(response.body());

                try {
                    JSONObject jsonObject = new JSONObject(output);
                    JSONArray jsonarray = jsonObject.getJSONArray("CategoryList");
                    // An empty list leaves SellerList and the spinner unchanged and shows a toast.
                    if (jsonarray.length() > 0) {
                        SellerList = new ArrayList<>();
                        // The "ALL" entry has a null ID, so choosing it clears the category
                        // filter.
                        SellerModel sellerModels = new SellerModel();
                        sellerModels.setSellerID(null);
                        sellerModels.setSellerName("ALL");
                        SellerList.add(sellerModels);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            SellerModel sellerModel = new SellerModel();
                            sellerModel.setSellerID(jsonobject.getString("Value"));
                            sellerModel.setSellerName(jsonobject.getString("Text"));
                            SellerList.add(sellerModel);
                        }
                        // getView and getDropDownView are overridden, so rows always come from
                        // item_seller inflated in getCustomView, whatever layout ids reach the
                        // super constructor.
                        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(ProductswithModifiresorAccessoriesFragment.this, R.layout.item_seller, R.id.spin_img, SellerList);
                        spin_pwma_all_ottlets.setAdapter(spinnerAdapter);
                    } else {
                        L.t(ProductswithModifiresorAccessoriesFragment.this, "No data found");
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
     * Spinner adapter that shows each entry's seller name. It inflates a new item_seller row on
     * every call instead of reusing convertView.
     */
    public class SpinnerAdapter extends ArrayAdapter<SellerModel> {
        int groupid;
        Activity context;
        ArrayList<SellerModel> list;
        LayoutInflater inflater;

        public SpinnerAdapter(Activity context, int groupid, int id, ArrayList<SellerModel> list) {
            super(context, id, list);
            this.list = list;
            this.context = context;
            this.groupid = groupid;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            itemView = getCustomView(position, convertView, parent);

            return itemView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {

            // The open dropdown uses the same row as the closed spinner.
            return getView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {

            LayoutInflater rinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = rinflater.inflate(R.layout.item_seller, parent,
                    false);
            TextView txtCountry = (TextView) view.findViewById(R.id.txtSeller);
            txtCountry.setText(list.get(position).getSellerName());

            return view;
        }
    }
    /**
     * Retrofit endpoint for the report itself, posting raw JSON and returning the body as a
     * String.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GETSalesProductwithModifiers")
        Call<String> postData(@Body RequestBody body);
    }
    /**
     * Converts the two field texts from dd/MM/yyyy to yyyy-MM-dd, so 07/03/YYYY becomes
     * YYYY-03-07. It posts them with the category and IDs, then turns SalesDataList_1 into report
     * rows and reads the totals from the first element of SalesDataList_2.
     */
    private void getReport() {
        L.pd("" + getString(R.string.please_wait), this);
        getReportAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);
        JSONObject object = new JSONObject();
        try {
            final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            final SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            String firstDate = null;
            String secondDate = null;
            // If either text fails to parse, both date strings can stay null. Putting null into an
            // org.json object removes the key, so the request then carries no date.
            Date dateFirstdate = null, dateSeconddate = null;
            try {
                dateFirstdate = formatter.parse(tv_tool_pwma_date_from.getText().toString());
                dateSeconddate = formatter.parse(tv_tool_pwma_date_to.getText().toString());
                firstDate = formatter2.format(dateFirstdate);
                secondDate = formatter2.format(dateSeconddate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            object.put("FromDate", firstDate);
            object.put("ToDate", secondDate);
            // A null category (the "ALL" entry or nothing chosen yet) drops the CategoryID key for
            // the same reason.
            object.put("CategoryID", strCategorySelected);
            JSONObject commonEntitiesDTO = new JSONObject();
            object.put("commonEntitiesDTO", commonEntitiesDTO);
            commonEntitiesDTO.put("CreatedBy_Company_ID", (prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : Integer.valueOf(posMasterTableModel.getCompany_ID())));
            commonEntitiesDTO.put("CreatedBy_Front_ID", (prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : Integer.valueOf(posMasterTableModel.getFront_ID())));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + object);

        apiService.postData(RequestBody.create(MediaType.parse("application/json"), object.toString())).enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // String.valueOf turns a null body into "null", which the JSONObject constructor
                // rejects, so the screen keeps its previous contents.
                output = String.valueOf(response.body());

                try {
                    JSONObject jsonObject = new JSONObject(output);
                    JSONArray jsonarray1 = jsonObject.getJSONArray("SalesDataList_1");
                    JSONArray jsonarray2 = jsonObject.getJSONArray("SalesDataList_2");
                    // The field points at the new list before the loop runs. A JSONException part
                    // way through leaves it holding only the rows read so far, while the
                    // RecyclerView keeps its old adapter.
                    productswithModifiresorAccessoriesModels = new ArrayList<>();

                    if (jsonarray1.length() > 0) {
                        // The header and totals come from the first element of the second array,
                        // read only when the first array has rows.
                        JSONObject jsonObject1 = (JSONObject) jsonarray2.get(0);
                        tv_pwma_report_date.setText(jsonObject1.getString("Sales_From_DT") + " To " + jsonObject1.getString("Sales_To_DT"));

                        tv_pwma_tot_sales_amount.setText("" + jsonObject1.getString("Total_Sales_Amount"));
                        tv_pwma_tax_sales_amount.setText("" + jsonObject1.getString("Total_Taxes"));
                        tv_pwma_total_sales_amount.setText("" + jsonObject1.getString("Net_Sales_Amount"));
                        // Every value is copied as a string. getString turns a JSON null into the
                        // text "null", which the adapter and the PDF later blank out.
                        for (int i = 0; i < jsonarray1.length(); i++) {

                            JSONObject jsonobject = jsonarray1.getJSONObject(i);
                            ProductswithModifiresorAccessoriesModel productswithModifiresor = new ProductswithModifiresorAccessoriesModel();
                            productswithModifiresor.setProduct_Name((jsonobject.getString("Product_Name")));
                            productswithModifiresor.setSales_Qty(jsonobject.getString("Sales_Qty"));
                            productswithModifiresor.setSales_Amount(jsonobject.getString("Sales_Amount"));
                            productswithModifiresor.setSpecification_Value(jsonobject.getString("Specification_Value"));
                            productswithModifiresor.setAddOn_Product_Name(jsonobject.getString("AddOn_Product_Name"));

                            productswithModifiresorAccessoriesModels.add(productswithModifiresor);
                        }
                    } else {
                        L.t(ProductswithModifiresorAccessoriesFragment.this, "No data found");

                        // With no rows, the date header and all three totals are cleared, and the
                        // empty list still reaches the adapter and chart below.
                        tv_pwma_report_date.setText("");
                        tv_pwma_tot_sales_amount.setText("");
                        tv_pwma_tax_sales_amount.setText("");
                        tv_pwma_total_sales_amount.setText("");
                    }

                    // A new adapter is created on each response, bound to the same list instance
                    // that the chart and PDF read.
                    adapterProductswithModifiresor = new AdapterProductswithModifiresor(ProductswithModifiresorAccessoriesFragment.this, R.layout.item_product_with_modifires_accesory, productswithModifiresorAccessoriesModels);
                    rv_pwma.setAdapter(adapterProductswithModifiresor);

                    // The list was assigned above, so the chart is redrawn after every parsed
                    // response, even while the grid tab is showing.
                    if (productswithModifiresorAccessoriesModels != null) {
                        L.l("_____________" + productswithModifiresorAccessoriesModels.size());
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
     * Binds one report row per item from the list it was given. byHoursModels holds report rows
     * here, and getItemCount is that list's size.
     */
    public class AdapterProductswithModifiresor extends RecyclerView.Adapter<AdapterProductswithModifiresor.ViewHolder> {

        Context context;
        private List<ProductswithModifiresorAccessoriesModel> byHoursModels;
        private int layoutResourceId;

        public AdapterProductswithModifiresor(Context context, int layoutResourceId, List<ProductswithModifiresorAccessoriesModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent,
                    false);
            return new ViewHolder(cellView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            ProductswithModifiresorAccessoriesModel productswithModifiresor = byHoursModels.get(position);

            holder.tv_pwma_menu_item.setText(productswithModifiresor.getProduct_Name());
            // Concatenating with "" passes a String to setText whatever type getSales_Qty returns.
            holder.tv_pwma_quantity_item.setText("" + productswithModifiresor.getSales_Qty());
            holder.tv_pwma_sales_amount_item.setText(productswithModifiresor.getSales_Amount());
            // The text "null" stands for a JSON null and is shown blank; any other value is shown
            // as is. The same rule applies to the add-on name below.
            holder.tv_pwma_sales_specification_item.setText((productswithModifiresor.getSpecification_Value().equals("null") ? "" : productswithModifiresor.getSpecification_Value()));
            holder.tv_pwma_sales_modifire_item.setText(!productswithModifiresor.getAddOn_Product_Name().equals("null") ? productswithModifiresor.getAddOn_Product_Name() : "");


        }

        @Override
        public int getItemCount() {
            return byHoursModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_pwma_menu_item, tv_pwma_quantity_item, tv_pwma_sales_amount_item, tv_pwma_sales_specification_item, tv_pwma_sales_modifire_item;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_pwma_menu_item = itemView.findViewById(R.id.tv_pwma_menu_item);
                tv_pwma_quantity_item = itemView.findViewById(R.id.tv_pwma_quantity_item);
                tv_pwma_sales_amount_item = itemView.findViewById(R.id.tv_pwma_sales_amount_item);
                tv_pwma_sales_specification_item = itemView.findViewById(R.id.tv_pwma_sales_specification_item);
                tv_pwma_sales_modifire_item = itemView.findViewById(R.id.tv_pwma_sales_modifire_item);
            }
        }
    }

    /**
     * Builds one bar per report row: x is the row index and the bar length is the sales amount.
     * Rows A at 120.5 and B at 80 give entries (0,120.5) and (1,80), labelled A and B. A
     * Sales_Amount that Float.parseFloat cannot read throws NumberFormatException out of this
     * method.
     */
    private void setChartData() {
        BarData data = new BarData();
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        ArrayList<String> menuItems = new ArrayList<>();
        ArrayList<String> tableItem = new ArrayList<>();
        for (int i = 0; i < productswithModifiresorAccessoriesModels.size(); i++) {
            ProductswithModifiresorAccessoriesModel productswithModifiresor = productswithModifiresorAccessoriesModels.get(i);
            menuItems.add(productswithModifiresor.getProduct_Name());
            valueSet1.add(new BarEntry(i, Float.parseFloat(productswithModifiresor.getSales_Amount())));
        }

        BarDataSet barDataSet = null;
        List<BarDataSet> stackSets = new ArrayList<>();

        // One dataset with a blank label holds all bars. MATERIAL_COLORS cycles its colors across
        // them, so neighbouring bars get different colors.
        barDataSet = new BarDataSet(valueSet1, " ");
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        String[] tableNameItem = menuItems.toArray(new String[0]);
        String[] stringColors = tableItem.toArray(new String[0]);
        // The product names are also set as stack labels, although each entry holds a single
        // value.
        barDataSet.setStackLabels(tableNameItem);
        stackSets.add(barDataSet);
        data.addDataSet(barDataSet);
        data.setDrawValues(true);
        data.setBarWidth(.4f);

        XAxis xaxis = chart.getXAxis();
        xaxis.setDrawGridLines(false); // removes the grid lines between bars
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setGranularityEnabled(true);
        // A granularity of 1 keeps axis labels at whole indices, so each bar gets exactly one
        // product name and no label falls between bars.
        xaxis.setGranularity(1f);
        xaxis.setDrawLabels(true);
        // The label count equals the number of rows, so with few bars every name is drawn.
        xaxis.setLabelCount(productswithModifiresorAccessoriesModels.size());

        xaxis.setXOffset(10f);
        xaxis.setDrawAxisLine(true);
        // label the x axis with the product names
        xaxis.setValueFormatter(new IndexAxisValueFormatter(menuItems));
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setDrawGridLines(false);
        // The left axis is hidden and the right one is drawn. Both start at zero, so bar lengths
        // are measured from zero and not from the smallest amount.
        yAxisLeft.setEnabled(false);
        yAxisLeft.setAxisMinimum(0f);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(true);
        yAxisRight.setAxisMinimum(0f);

        Legend legend = chart.getLegend();
        // There is only one unlabelled dataset, so the legend is turned off.
        legend.setEnabled(false);
        chart.setFitBars(true); // make the x-axis fit exactly all bars
        // The data is attached after all axis settings, so the chart draws with that
        // configuration.
        chart.setData(data);
        chart.setDescription(null);
        chart.setPinchZoom(false);
    }
    /**
     * Maps an axis value to a label by truncating it to an index: 2.7 gives index 2. Negative or
     * too-large indices give an empty label.
     */
    public class CategoryBarChartXaxisFormatter extends IndexAxisValueFormatter {

        ArrayList<String> mValues;

        public CategoryBarChartXaxisFormatter(ArrayList<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;
            if (index < 0 || index >= mValues.size()) {
                return "";
            } else {
                return mValues.get(index);
            }
        }
    }


    /**
     * Writes the report as an A4 PDF: the title, a subtitle with the report date, a separator
     * line, then a five-column table with a shaded header row, one row per report row, and three
     * summary rows taken from the totals views. It then sends the file to the system print dialog.
     */
    private void createPdf() {
        String pdfFilename = FileUtils.getAppPath(this) + "Product with Modifers and Accessories-Stellar POS.pdf";
        File file = new File(pdfFilename);
        // Any earlier export at the same path is deleted first, so each export replaces the
        // previous file.
        if (file.exists()) {
            boolean deleted = file.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, fileOutputStream);

            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ZENSAREN");
            document.addCreator("AndroidPos");

            //Font Texts
            BaseColor grayColor = new BaseColor(0, 153, 204, 255);

            // The brand font is embedded in the PDF, so every font derived from it renders the
            // same on any viewer or printer.
            BaseFont urFont = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);
            //Line Separator
            LineSeparator ls = new LineSeparator();
            ls.setLineColor(new BaseColor(0, 0, 0, 68));


            //HEADER

            Font chapterFont = new Font(urFont, 20, Font.NORMAL, BaseColor.BLACK);
            Paragraph paragraphChapter = new Paragraph(new Chunk(tv_pwma_title.getText().toString(), chapterFont));
            paragraphChapter.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraphChapter);
            Font sFont = new Font(urFont, 15, Font.NORMAL, BaseColor.BLACK);
            Paragraph pSubCategory = new Paragraph(new Chunk("Product with Modifers : " + tv_pwma_report_date.getText().toString(), sFont));
            pSubCategory.setAlignment(Element.ALIGN_CENTER);
            document.add(pSubCategory);
            Chunk linebreak = new Chunk(ls);
            document.add(linebreak);
            document.add(Chunk.NEWLINE);

            Font hFont = new Font(urFont, 10, Font.BOLD, BaseColor.BLACK);
            Font fFont = new Font(urFont, 10, Font.NORMAL, BaseColor.BLACK);

            //TableOne 5 Column
            PdfPTable table = new PdfPTable(new float[]{2, 1, 2, 2, 2});

            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            table.addCell(new Phrase("Menu Item", hFont));
            table.addCell(new Phrase("Quantity", hFont));
            table.addCell(new Phrase("Sales Amount", hFont));
            table.addCell(new Phrase("Specifcations", hFont));
            table.addCell(new Phrase("Modifers", hFont));

            // setHeaderRows(1) repeats the first row on every page. Row 0 is styled afterwards by
            // fetching the cells already added.
            table.setHeaderRows(1);
            PdfPCell[] cells = table.getRow(0).getCells();
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5f);
            }
            // The list is non-null here because both click handlers check it before calling this
            // method.
            for (int i = 0; i < productswithModifiresorAccessoriesModels.size(); i++) {
                table.addCell(new Phrase(productswithModifiresorAccessoriesModels.get(i).getProduct_Name(), fFont));
                table.addCell(new Phrase(productswithModifiresorAccessoriesModels.get(i).getSales_Qty(), fFont));
                table.addCell(new Phrase(productswithModifiresorAccessoriesModels.get(i).getSales_Amount(), fFont));
                // The text "null" is blanked here too, matching what the on-screen list shows.
                table.addCell(new Phrase((productswithModifiresorAccessoriesModels.get(i).getSpecification_Value().equals("null") ? "" : productswithModifiresorAccessoriesModels.get(i).getSpecification_Value()), fFont));
                table.addCell(new Phrase((!productswithModifiresorAccessoriesModels.get(i).getAddOn_Product_Name().equals("null") ? productswithModifiresorAccessoriesModels.get(i).getAddOn_Product_Name() : ""), fFont));
            }
            // Each summary row adds exactly five cells so the row is complete. The amount goes in
            // the third cell, under Sales Amount.
            table.addCell(new Phrase(tv_pwma_total.getText().toString(), hFont));
            table.addCell(new Phrase("", hFont));
            table.addCell(new Phrase(tv_pwma_tot_sales_amount.getText().toString(), hFont));
            table.addCell(new Phrase("", hFont));
            table.addCell(new Phrase("", hFont));

            table.addCell(new Phrase(tv_pwma_tax.getText().toString(), hFont));
            table.addCell(new Phrase("", hFont));
            table.addCell(new Phrase(tv_pwma_tax_sales_amount.getText().toString(), hFont));
            table.addCell(new Phrase("", hFont));
            table.addCell(new Phrase("", hFont));

            table.addCell(new Phrase(tv_pwma_total_sales.getText().toString(), hFont));
            table.addCell(new Phrase("", hFont));
            table.addCell(new Phrase(tv_pwma_total_sales_amount.getText().toString(), hFont));
            table.addCell(new Phrase("", hFont));
            table.addCell(new Phrase("", hFont));
            document.add(table);

            // Closing the document writes out the PDF, and try-with-resources then closes the file
            // stream.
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

        // The monitor service is started before the print job is submitted.
        startService(new Intent(this, PrintJobMonitorService.class));
        // context is the base context saved in attachBaseContext, and it supplies the print
        // service.
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        String jobName = "Test";
        // PdfDocumentAdapter serves the file just written at pdfFilename to the print framework,
        // with default print attributes.
        printManager.print(jobName, new PdfDocumentAdapter(this, pdfFilename), new PrintAttributes.Builder().build());


    }
}
