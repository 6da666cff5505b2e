/*
 * Shows a customer-wise profit percentage report for a chosen date range, with a grouped on-screen
 * list and an export to PDF that is then sent to the system print dialog. The user picks From and
 * To dates, and the search button posts them with company and front IDs to a remote endpoint. The
 * response rows are stored flat, reduced to one row per category, and regrouped into one model per
 * category holding all of its rows. That grouped list feeds both the nested RecyclerView adapters
 * and createPdf. The PDF and print buttons work only after a search has filled the row lists.
 */
package com.zensaren.instoremobilepos.reports;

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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.zensaren.instoremobilepos.model.reportsmodel.CustomerWiseProfitTypeMainModel;
import com.zensaren.instoremobilepos.model.reportsmodel.CustomerWiseProfitTypeModel;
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
 * One activity handles date selection, the network call, response grouping, PDF building and
 * printing; the two inner adapters render the grouped result.
 */
public class CustomerWiseProfitPercentageFragment extends AppCompatActivity {

    AdapterCustomerwiseProfitPercentage adapterCustomerwiseProfitPercentage;
    TextView tv_custwpp_title;
    LinearLayout li_custwpp_grid_view, li_custwpp_graphical_view;
    RecyclerView rv_custwpp_cat_details;
    RelativeLayout rl_custwpp_date_from, rl_custwpp_date_to, rl_custwpp_search;
    DatePickerDialog datePickerDialog;
    Date dateFrom, dateTo;
    TextView tv_custwpp_report_date, tv_custwpp_grid_view, tv_custwpp_graphical_view;
    /**
     * Every row parsed from the response, in server order; it stays null until the first response
     * is parsed, and the PDF and print buttons use that null as "no search yet".
     */
    ArrayList<CustomerWiseProfitTypeModel> salesByCustomerTypeModelArrayList;
    /**
     * A copy of the flat rows trimmed so each category name is left once; its order decides the
     * order of the category groups.
     */
    ArrayList<CustomerWiseProfitTypeModel> salesByCustomerTypeModelArrayListSort;
    /**
     * One entry per category, each holding every flat row of that category; it is the data source
     * for the list adapter and the PDF table.
     */
    ArrayList<CustomerWiseProfitTypeMainModel> customerWiseProfitTypeMainModels;

    TextView tv_tool_custwpp_date_from, tv_tool_custwpp_date_to;
    ImageView tv_custwpp_seach, iv_custwpp_pdf, iv_custwpp_print;
    /**
     * Holds the base context passed to attachBaseContext, not the locale-wrapped one; createPdf
     * uses it to get the print service.
     */
    Context context;
    TBL_POS_MST tbl_pos_mst;
    PrefManager prefManager;
    /**
     * Local POS master row, used for company and front IDs when the app is not in online mode.
     */
    POSMasterTableModel posMasterTableModel;
    LinearLayout li_custwpp_main;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context through LocaleHelper before the activity is created makes
        // resources load in the chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        context = newBase;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_customer_wise_profit_fragment);

        // toolbar() and initComp() must run before the listeners below, because those listeners
        // and their clicks use the views and date fields that initComp finds and sets.
        toolbar();
        initComp();

        rl_custwpp_date_from.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The current label text is passed so the picker can put the old date back if the
                // new one breaks the From-not-after-To rule.
                ShowDatePicker(tv_tool_custwpp_date_from, tv_tool_custwpp_date_from.getText().toString(),"comeFromDate");
            }
        });
        rl_custwpp_date_to.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ShowDatePicker(tv_tool_custwpp_date_to, tv_tool_custwpp_date_to.getText().toString(),"comeToDate");
            }
        });
        rl_custwpp_search.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The network is checked first so no request is queued while offline; the user
                // gets a dialog instead.
                if (!L.isNetworkAvailable(CustomerWiseProfitPercentageFragment.this)) {
                    L.showMessageDialog(CustomerWiseProfitPercentageFragment.this, getResources().getString(R.string.internet_error_message));
                } else {
                    // Only the From label is checked for empty text; initComp fills both labels,
                    // so this branch runs only if that text is later cleared.
                    if(tv_tool_custwpp_date_from.getText().toString().equals(""))
                    {
                        L.t(CustomerWiseProfitPercentageFragment.this, "Select date From & To date");
                    }else
                    {
                        getReport();
                    }
                }
            }
        });

        // The grid view starts as the active tab: full opacity for the active tab and half opacity
        // for the other mark which panel is visible.
        tv_custwpp_grid_view.setAlpha(1);
        tv_custwpp_graphical_view.setAlpha((float) 0.5);

        tv_custwpp_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs only toggles which container is shown; no data is reloaded.
                li_custwpp_grid_view.setVisibility(View.VISIBLE);
                li_custwpp_graphical_view.setVisibility(View.GONE);

                tv_custwpp_graphical_view.setAlpha((float) 0.5);
                tv_custwpp_grid_view.setAlpha(1);

            }
        });
        tv_custwpp_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                li_custwpp_grid_view.setVisibility(View.GONE);
                li_custwpp_graphical_view.setVisibility(View.VISIBLE);

                tv_custwpp_grid_view.setAlpha((float) 0.5);
                tv_custwpp_graphical_view.setAlpha(1);

            }
        });

        iv_custwpp_pdf.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The row list is assigned only inside onResponse, together with the grouped list,
                // so a non-null value here means createPdf has a grouped list to read.
                if (salesByCustomerTypeModelArrayList != null) {
                    createPdf();
                } else {
                    L.t(CustomerWiseProfitPercentageFragment.this, " First search report");
                }
            }
        });

        iv_custwpp_print.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The print button runs the same path as the PDF button, because createPdf both
                // writes the file and starts the print job.
                if (salesByCustomerTypeModelArrayList != null) {
                    createPdf();
                } else {
                    L.t(CustomerWiseProfitPercentageFragment.this, " First search report");
                }
            }
        });
    }



    private void initComp() {
        prefManager= new PrefManager(this);
        tbl_pos_mst= new TBL_POS_MST(this);
        // The database is opened before getPOSTBL is called; a SQLException is only logged, and
        // the read is still tried.
        try {
            tbl_pos_mst.open();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // This row is read once at start-up and reused for every request in offline mode.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();
        li_custwpp_grid_view = (LinearLayout) findViewById(R.id.li_custwpp_grid_view);
        li_custwpp_graphical_view = (LinearLayout) findViewById(R.id.li_custwpp_graphical_view);
        rl_custwpp_date_from = (RelativeLayout) findViewById(R.id.rl_custwpp_date_from);
        rl_custwpp_date_to = (RelativeLayout) findViewById(R.id.rl_custwpp_date_to);
        rl_custwpp_search = (RelativeLayout) findViewById(R.id.rl_custwpp_search);
        iv_custwpp_pdf = (ImageView) findViewById(R.id.iv_custwpp_pdf);
        iv_custwpp_print = (ImageView) findViewById(R.id.iv_custwpp_print);
        rv_custwpp_cat_details = (RecyclerView) findViewById(R.id.rv_custwpp_cat_details);
        tv_custwpp_title = (TextView) findViewById(R.id.tv_custwpp_title);
        tv_tool_custwpp_date_from = (TextView) findViewById(R.id.tv_tool_custwpp_date_from);
        tv_tool_custwpp_date_to = (TextView) findViewById(R.id.tv_tool_custwpp_date_to);
        tv_custwpp_seach = (ImageView) findViewById(R.id.tv_custwpp_seach);
        tv_custwpp_report_date = (TextView) findViewById(R.id.tv_custwpp_report_date);
        tv_custwpp_grid_view = (TextView) findViewById(R.id.tv_custwpp_grid_view);
        tv_custwpp_graphical_view = (TextView) findViewById(R.id.tv_custwpp_graphical_view);


        // The default range runs from day 1 of the current month to today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);

        // Both labels use dd/MM/yyyy, the same pattern that ShowDatePicker and getReport parse, so
        // all three must stay in step.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_custwpp_date_from.setText(""+ df.format(calendar.getTime()));

        Calendar calendar2 = Calendar.getInstance();
        tv_tool_custwpp_date_to.setText("" + df.format(calendar2.getTime()));

        try {
            // Formatting and then parsing again strips the time of day, leaving midnight; picker
            // dates are parsed the same way, so equals comparisons in ShowDatePicker can match on
            // the same day.
            dateFrom = df.parse(df.format(calendar.getTime()));
            dateTo = df.parse(df.format(calendar2.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Vertical list of category groups; its adapter is set only after a response arrives.
        LinearLayoutManager layoutManagerCat = new LinearLayoutManager(CustomerWiseProfitPercentageFragment.this, RecyclerView.VERTICAL, false);
        rv_custwpp_cat_details.setLayoutManager(layoutManagerCat);

    }


    private void toolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.customer_wise_profit_percentage);
        setSupportActionBar(toolbar);
        // The up arrow sends the user back through onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up button acts like back and closes this screen.
            case android.R.id.home:
                super.onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void ShowDatePicker(TextView tv_date, String dateTV, String comeDate) {

        // The dialog always opens on today, not on the date shown in the label.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The month index from the picker starts at zero, so 1 is added; day 5 with month
                // index 2 gives "5/3/year", which dd/MM/yyyy accepts and later formats as
                // "05/03/year".
                String newDate = (dayOfMonth) + "/" + (monthOfYear + 1) + "/" + year;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date convertedDate = new Date();
                try {
                    convertedDate = sdf.parse(newDate);
                    // comeDate picks which bound is being edited; the other bound stays as it is
                    // and is used for the range check.
                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = sdf.parse(newDate);
                        // The new From is kept only if it is on or before the current To;
                        // otherwise dateFrom is parsed back from the old label text and the label
                        // stays unchanged.
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(sdf.format(convertedDate));
                        } else {
                            dateFrom=sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(),
                                    "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (comeDate.equals("comeToDate")) {
                        // Formatting and parsing again gives a midnight Date that can equal
                        // dateFrom exactly when both are on the same day.
                        String date = sdf.format(convertedDate);
                        dateTo = sdf.parse(date);
                        // The new To is accepted only if dateFrom is not after it; otherwise
                        // dateTo is restored from the previous label text.
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(date);
                        } else {
                             dateTo=sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(),
                                    "To date Should be Equal Or Less than From date", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay);
        // Dates after today are greyed out in the dialog, so neither bound can be in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    private void getReport() {
        // The progress dialog opened here is closed in both onResponse and onFailure.
        L.pd("" + getString(R.string.please_wait), CustomerWiseProfitPercentageFragment.this);

        // The base URL comes from preferences on every call, so a changed domain takes effect on
        // the next search.
        getReportAPI mapiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);

        JSONObject mJSONObjectMain = new JSONObject();

        try {
            String dateStringFrom= null;
            String dateStringTo = null;
            // The labels hold dd/MM/yyyy text, and the request sends yyyy-MM-dd; for example
            // "05/03/year" goes out as "year-03-05".
            SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat simpleDateFormatTo = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date DateFrom = simpleDateFormatFrom.parse(tv_tool_custwpp_date_from.getText().toString());
                Date DateTo = simpleDateFormatFrom.parse(tv_tool_custwpp_date_to.getText().toString());
                dateStringFrom = simpleDateFormatTo.format(DateFrom);
                dateStringTo = simpleDateFormatTo.format(DateTo);
            } catch (ParseException e) {
                // If a label cannot be parsed, its date string stays null; org.json's put with a
                // null value removes the key, so that date is left out of the request.
                e.printStackTrace();
            }

            mJSONObjectMain.put("FromDate", dateStringFrom);
            mJSONObjectMain.put("ToDate", dateStringTo);

            JSONObject mEntitiesDTO = new JSONObject();
            // The nested object is attached before it is filled; it is stored by reference, so the
            // puts below still appear in the request.
            mJSONObjectMain.put("commonEntitiesDTO", mEntitiesDTO);
            // In online mode the IDs come from preferences; in any other mode they come from the
            // local POS master row.
            mEntitiesDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE")?prefManager.getCompany_ID(): posMasterTableModel.getCompany_ID());
            mEntitiesDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE")?prefManager.getFront_ID(): posMasterTableModel.getFront_ID());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.l("getReport : " + mJSONObjectMain);

        // The JSON text is sent as the raw request body; Retrofit calls the callback on the main
        // thread, so views are updated in it directly.
        mapiService.postData(RequestBody.create(MediaType.parse("application/json"), mJSONObjectMain.toString())).enqueue(new Callback<String>() {

            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // String.valueOf turns a null body into "null", which JSONObject rejects, so a
                // missing body ends in the JSONException catch with nothing shown.
                String responseModel = String.valueOf(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(responseModel);
                    JSONArray salesDataList_1 = jsonObject.getJSONArray("SalesDataList_1");
                    // Both arrays must be present; if either key is missing, getJSONArray throws
                    // and the whole response is dropped.
                    JSONArray salesDataList_2 = jsonObject.getJSONArray("SalesDataList_2");


                    // All three lists are replaced on each response, so results from an earlier
                    // search never mix with the new ones.
                    salesByCustomerTypeModelArrayList=new ArrayList<>();
                    salesByCustomerTypeModelArrayListSort=new ArrayList<>();
                    customerWiseProfitTypeMainModels =new ArrayList<>();

                    if(salesDataList_1.length()>0) {
                        // The report period is read from the first element of SalesDataList_2, so
                        // this branch needs that array to have at least one element whenever
                        // SalesDataList_1 has rows.
                        JSONObject jsonObject_date = (JSONObject) salesDataList_2.get(0);
                        tv_custwpp_report_date.setText(jsonObject_date.getString("Sales_From_DT") + " To " + jsonObject_date.getString("Sales_To_DT"));

                        // Every field is read with getString, so a row missing any of these keys
                        // throws and stops the parsing of the rest.
                        for(int i=0;i<salesDataList_1.length();i++)
                        {
                            JSONObject jsonObject2=salesDataList_1.getJSONObject(i);
                            CustomerWiseProfitTypeModel  batchWiseReportModel = new CustomerWiseProfitTypeModel();

                            batchWiseReportModel.setCategory_Name(jsonObject2.getString("Category_Name"));
                            batchWiseReportModel.setProduct_Name(jsonObject2.getString("Product_Name"));
                            batchWiseReportModel.setCustomer_Name(jsonObject2.getString("Customer_Name"));
                            batchWiseReportModel.setSales_Amount(jsonObject2.getString("Sales_Amount"));
                            batchWiseReportModel.setInput_Cost(jsonObject2.getString("Input_Cost"));
                            batchWiseReportModel.setProfit(jsonObject2.getString("Profit"));
                            batchWiseReportModel.setProfit_Percent(jsonObject2.getString("Profit_Percent"));

                            salesByCustomerTypeModelArrayList.add(batchWiseReportModel);
                        }

                        // The trimming below works on a copy so the full list stays intact for
                        // building the groups.
                        salesByCustomerTypeModelArrayListSort.addAll(salesByCustomerTypeModelArrayList);
                        L.l("salesByCustomerTypeModelArrayListSort befor : " + salesByCustomerTypeModelArrayListSort.size());

                        // keep only the last entry of each category
                        for (int i = 0; i < salesByCustomerTypeModelArrayList.size(); i++) {
                            for (int j = i + 1; j < salesByCustomerTypeModelArrayList.size(); j++) {
                                if (salesByCustomerTypeModelArrayList.get(i).getCategory_Name().equals(salesByCustomerTypeModelArrayList.get(j).getCategory_Name())) {

                                    // For each pair i less than j with the same category,
                                    // List.remove(Object) drops the first element of the copy
                                    // equal to row i; with categories A, B, A, row 0 is removed
                                    // and the copy becomes B, A.
                                    salesByCustomerTypeModelArrayListSort.remove(salesByCustomerTypeModelArrayList.get(i));
                                }
                            }
                        }
                        L.l("salesByCustomerTypeModelArrayListSort After : " + salesByCustomerTypeModelArrayListSort.size());
                        L.l("salesByCustomerTypeModelArrayList After : " + salesByCustomerTypeModelArrayList.size());

                        // Each remaining row gives one group; with the A, B, A example the groups
                        // come out as B then A.
                        for (int cat = 0; cat < salesByCustomerTypeModelArrayListSort.size(); cat++) {
                            CustomerWiseProfitTypeMainModel customerWiseProfitTypeMainModel = new CustomerWiseProfitTypeMainModel();
                            customerWiseProfitTypeMainModel.setCategory_Name(salesByCustomerTypeModelArrayListSort.get(cat).getCategory_Name());

                            List<CustomerWiseProfitTypeModel> customerWiseProfitTypeModelList = new ArrayList<>();

                            // Each group collects every row of its category in server order,
                            // always at least the row it came from, so no group is empty; for A,
                            // B, A group A gets rows 0 and 2.
                            for (int i = 0; i < salesByCustomerTypeModelArrayList.size(); i++) {
                                if (salesByCustomerTypeModelArrayListSort.get(cat).getCategory_Name().equals(
                                        salesByCustomerTypeModelArrayList.get(i).getCategory_Name())) {
                                    // A new model is filled field by field, so the grouped rows
                                    // are separate objects from the flat list.
                                    CustomerWiseProfitTypeModel customerWiseProfitTypeModel = new CustomerWiseProfitTypeModel();
                                    customerWiseProfitTypeModel.setCategory_Name(salesByCustomerTypeModelArrayList.get(i).getCategory_Name());
                                    customerWiseProfitTypeModel.setProduct_Name(salesByCustomerTypeModelArrayList.get(i).getProduct_Name());
                                    customerWiseProfitTypeModel.setCustomer_Name(salesByCustomerTypeModelArrayList.get(i).getCustomer_Name());
                                    customerWiseProfitTypeModel.setSales_Amount(salesByCustomerTypeModelArrayList.get(i).getSales_Amount());
                                    customerWiseProfitTypeModel.setInput_Cost(salesByCustomerTypeModelArrayList.get(i).getInput_Cost());
                                    customerWiseProfitTypeModel.setProfit(salesByCustomerTypeModelArrayList.get(i).getProfit());
                                    customerWiseProfitTypeModel.setProfit_Percent(salesByCustomerTypeModelArrayList.get(i).getProfit_Percent());

                                    customerWiseProfitTypeModelList.add(customerWiseProfitTypeModel);

                                }
                            }

                            // The child list is attached before the group is added, giving the
                            // adapters and the PDF table a full group at each index.
                            customerWiseProfitTypeMainModel.setCustomerWiseProfitTypeModelList(customerWiseProfitTypeModelList);
                            customerWiseProfitTypeMainModels.add(customerWiseProfitTypeMainModel);

                        }

                    }else
                    {
                        // With an empty SalesDataList_1 the lists stay empty but not null, so an
                        // empty adapter replaces the old results and PDF or print still run,
                        // giving a table with only its header row.
                        L.t(CustomerWiseProfitPercentageFragment.this, "No data found");
                        tv_custwpp_report_date.setText("");
                    }

                    // A new adapter is built on every response instead of updating the old one.
                    adapterCustomerwiseProfitPercentage = new AdapterCustomerwiseProfitPercentage(CustomerWiseProfitPercentageFragment.this, R.layout.item_customer_wise_profit_main, customerWiseProfitTypeMainModels);
                    rv_custwpp_cat_details.setAdapter(adapterCustomerwiseProfitPercentage);
                    if(salesByCustomerTypeModelArrayList !=null) {
                        L.l("_____________"+salesByCustomerTypeModelArrayList.size());
                    }
                    // The progress dialog was closed at the top of onResponse already; this second
                    // call comes after the adapter is set.
                    L.dismiss_pd();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the progress dialog is closed and the error logged; the
                // lists and views keep their earlier state.
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }


    /**
     * Retrofit service for the report; the JSON body is posted and the raw response comes back as
     * a String for onResponse to parse.
     */
    public interface getReportAPI {
        @POST("/StellarPOSAPI.svc/GetCusomerwiseProfitPercentage")
        Call<String> postData(@Body RequestBody obj);

    }

    /**
     * Writes the grouped report to a fixed PDF file in the app folder and then opens a print job
     * for it; it needs customerWiseProfitTypeMainModels to be non-null.
     */
    private void createPdf() {
        // Create New Blank Document
        String pdfFilename = FileUtils.getAppPath(CustomerWiseProfitPercentageFragment.this) + "Customer wise Proft Percentage-Stellar POS.pdf";
        // Any earlier file with the same name is deleted first, so each export overwrites the last
        // one.
        File file_exits = new File(pdfFilename);
        if (file_exits.exists()) {
            file_exits.delete();
            L.l("pdfFilename exists");
        } else {
            L.l("pdfFilename not exists");
        }

        // try-with-resources closes the file stream even when building the document fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            Document document = new Document();

            // The writer has to be bound to the document before open(), or no content would reach
            // the file.
            PdfWriter.getInstance(document, fileOutputStream);

            document.open();

            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleCo");
            document.addCreator("AndroidPos");

            // for adding custom brandon_medium fonts
            BaseColor mColorAccent = new BaseColor(0, 153, 204, 255);
            // The font is loaded from the assets path and embedded, so the PDF shows the same face
            // on any viewer.
            BaseFont urName = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", true);

            LineSeparator lineSeparator = new LineSeparator();
            lineSeparator.setLineColor(new BaseColor(0, 0, 0, 68));

            Font mOrderDetailsTitleFont = new Font(urName, 20.0f, Font.NORMAL, BaseColor.BLACK);
            Chunk mOrderDetailsTitleChunk = new Chunk(tv_custwpp_title.getText().toString(), mOrderDetailsTitleFont);
            Paragraph mOrderDetailsTitleParagraph = new Paragraph(mOrderDetailsTitleChunk);
            mOrderDetailsTitleParagraph.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderDetailsTitleParagraph);

            Font mOrderDetailsTitleFont_Date = new Font(urName, 15.0f, Font.NORMAL, BaseColor.BLACK);
            // The date line reuses the report date text set by onResponse, which is blank after a
            // search that found nothing.
            Chunk mOrderDetailsTitleChunk_Date = new Chunk("Customer Wise Proft Percentage : " + tv_custwpp_report_date.getText().toString(), mOrderDetailsTitleFont_Date);
            Paragraph mOrderDetailsTitleParagraph_Date = new Paragraph(mOrderDetailsTitleChunk_Date);
            mOrderDetailsTitleParagraph_Date.setAlignment(Element.ALIGN_CENTER);
            document.add(mOrderDetailsTitleParagraph_Date);

            //add line separator
            document.add(new Chunk(lineSeparator));

            //print new line
            document.add(Chunk.NEWLINE);

            Font mOrderDetailsWhoGetItemsFont = new Font(urName, 10.0f, Font.BOLD, BaseColor.BLACK);
            Font mOrderDetailsWhoGetItemsFontValue = new Font(urName, 10.0f, Font.NORMAL, BaseColor.BLACK);

            // Seven columns of equal relative width, matching the seven header phrases added
            // below.
            PdfPTable mOrderDetailsWhoGotItemTable = new PdfPTable(new float[]{2, 2, 2, 2, 2, 2, 2});
            mOrderDetailsWhoGotItemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            Phrase cel10CategoryName = new Phrase("Category", mOrderDetailsWhoGetItemsFont);
            mOrderDetailsWhoGotItemTable.addCell(cel10CategoryName);

            Phrase cel10ProductName = new Phrase("Products", mOrderDetailsWhoGetItemsFont);
            mOrderDetailsWhoGotItemTable.addCell(cel10ProductName);

            Phrase cel10CustName = new Phrase("Customer Name", mOrderDetailsWhoGetItemsFont);
            mOrderDetailsWhoGotItemTable.addCell(cel10CustName);

            Phrase cel10Sales = new Phrase("Sales", mOrderDetailsWhoGetItemsFont);
            mOrderDetailsWhoGotItemTable.addCell(cel10Sales);

            Phrase cel10InputCost = new Phrase("Input Cost", mOrderDetailsWhoGetItemsFont);
            mOrderDetailsWhoGotItemTable.addCell(cel10InputCost);

            Phrase cel10Profit = new Phrase("Profit", mOrderDetailsWhoGetItemsFont);
            mOrderDetailsWhoGotItemTable.addCell(cel10Profit);

            Phrase cel10ProfitPercentage = new Phrase("Profit Percentage", mOrderDetailsWhoGetItemsFont);
            mOrderDetailsWhoGotItemTable.addCell(cel10ProfitPercentage);


            // Marking row 0 as a header row repeats the titles at the top of each new page.
            mOrderDetailsWhoGotItemTable.setHeaderRows(1);
            // getRow(0) gives the header cells just added, so their background and padding are
            // styled after they are created.
            PdfPCell[] cells = mOrderDetailsWhoGotItemTable.getRow(0).getCells();
            for (int j = 0; j < cells.length; j++) {
                cells[j].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[j].setPadding(5);
            }

            // Category seting
            for (int i = 0; i < this.customerWiseProfitTypeMainModels.size(); i++) {

                PdfPCell cel10CatName = new PdfPCell(new Phrase(this.customerWiseProfitTypeMainModels.get(i).getCategory_Name(), mOrderDetailsWhoGetItemsFontValue));
                // The category cell spans as many rows as the group has members; a group of three
                // takes three rows, and its 18 cells below fill the other six columns of those
                // rows.
                cel10CatName.setRowspan(this.customerWiseProfitTypeMainModels.get(i).getCustomerWiseProfitTypeModelList().size());
                mOrderDetailsWhoGotItemTable.addCell(cel10CatName);

                List<CustomerWiseProfitTypeModel> customerWiseProfitTypeModelArrayList = new ArrayList<>();
                customerWiseProfitTypeModelArrayList = this.customerWiseProfitTypeMainModels.get(i).getCustomerWiseProfitTypeModelList();

                // customer seting
                for (int j = 0; j < customerWiseProfitTypeModelArrayList.size(); j++) {

                    // Exactly six cells are added per row, so together with the spanning category
                    // cell each table row stays seven columns wide.
                    Phrase cel10Product_Name = new Phrase(customerWiseProfitTypeModelArrayList.get(j).getProduct_Name(), mOrderDetailsWhoGetItemsFontValue);
                    mOrderDetailsWhoGotItemTable.addCell(cel10Product_Name);

                    Phrase Customer_Name_10_20 = new Phrase(customerWiseProfitTypeModelArrayList.get(j).getCustomer_Name(), mOrderDetailsWhoGetItemsFontValue);
                    mOrderDetailsWhoGotItemTable.addCell(Customer_Name_10_20);

                    Phrase Sales_Amount_10_20 = new Phrase(customerWiseProfitTypeModelArrayList.get(j).getSales_Amount(), mOrderDetailsWhoGetItemsFontValue);
                    mOrderDetailsWhoGotItemTable.addCell(Sales_Amount_10_20);

                    Phrase Input_Cost_10_20 = new Phrase(customerWiseProfitTypeModelArrayList.get(j).getInput_Cost(), mOrderDetailsWhoGetItemsFontValue);
                    mOrderDetailsWhoGotItemTable.addCell(Input_Cost_10_20);

                    Phrase Profit_10_20 = new Phrase(customerWiseProfitTypeModelArrayList.get(j).getProfit(), mOrderDetailsWhoGetItemsFontValue);
                    mOrderDetailsWhoGotItemTable.addCell(Profit_10_20);

                    // The percent sign is appended here, as it is in the on-screen row.
                    Phrase Profit_Percent_10_20 = new Phrase(customerWiseProfitTypeModelArrayList.get(j).getProfit_Percent() + " %", mOrderDetailsWhoGetItemsFontValue);
                    mOrderDetailsWhoGotItemTable.addCell(Profit_Percent_10_20);



                }

            }

            document.add(mOrderDetailsWhoGotItemTable);

            // Closing the document writes the finished PDF before the stream closes; the print
            // step below reads that file.
            document.close();

        } catch (DocumentException de) {
            // Any failure shows a toast and returns early, so no print job is started for a
            // partial file.
            de.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            L.t(this, "PDF File Generation Failed.");
            return;
        }

        L.t(this, "PDF File Generated Successfully.");

        // For Printing Code start
        Intent PrintServiceIntent = new Intent(this, PrintJobMonitorService.class);
        // The monitor service is started before the print job is handed to the system.
        startService(PrintServiceIntent);

        // The print service is fetched through the saved base context.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = "Test";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        // PdfDocumentAdapter is given the file path and feeds the file just written to the print
        // framework; the attributes are left at their defaults.
        PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(this, pdfFilename);
        printManager.print(jobName, printDocumentAdapter, builder.build());
        // For Printing Code End
    }


    /**
     * Outer list adapter: one row per category, each holding a nested list of that category's
     * rows.
     */
    public class AdapterCustomerwiseProfitPercentage extends RecyclerView.Adapter<AdapterCustomerwiseProfitPercentage.ViewHolder> {
        Context context;
        private int layoutResourceId;
        /**
         * Holds the list passed to the constructor, not a copy, so it shows the grouped list built
         * by onResponse.
         */
        private List<CustomerWiseProfitTypeMainModel> byHoursModels = new ArrayList<>();

        public AdapterCustomerwiseProfitPercentage(Context context, int layoutResourceId, List<CustomerWiseProfitTypeMainModel> byHoursModels) {
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.byHoursModels = byHoursModels;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each position is one category group from the grouped list.
            CustomerWiseProfitTypeMainModel custTypeMainModel = byHoursModels.get(position);
            List<CustomerWiseProfitTypeModel> singleItemList = custTypeMainModel.getCustomerWiseProfitTypeModelList();

            holder.tv_category_type_item.setText(custTypeMainModel.getCategory_Name());

            // A new nested adapter is created on every bind, so scrolling rebinds and rebuilds the
            // child list for that category.
            SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(context, singleItemList);
            holder.recyclerViewCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            holder.recyclerViewCategory.setAdapter(itemListDataAdapter);
            holder.recyclerViewCategory.setHasFixedSize(true);
            // This second layout manager replaces the one set two lines above; with auto-measure
            // turned off it decides how the nested list is measured.
            LinearLayoutManager layoutManager = new LinearLayoutManager(CustomerWiseProfitPercentageFragment.this);
            layoutManager.setAutoMeasureEnabled(false);
            holder.recyclerViewCategory.setLayoutManager(layoutManager);

        }

        @Override
        public int getItemCount() {
            // The row count equals the number of categories, not the number of report rows.
            return byHoursModels.size();
        }


        /**
         * Holds the category title and the nested RecyclerView of its rows.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_category_type_item;
            RecyclerView recyclerViewCategory;

            public ViewHolder(View v) {
                super(v);
                tv_category_type_item = (TextView) v.findViewById(R.id.txtViewCategoryType);
                recyclerViewCategory = (RecyclerView) v.findViewById(R.id.recycler_view_customer_item);
            }

        }
    }


    /**
     * Inner list adapter: one row per report line inside a category, showing product, customer,
     * amounts and percent.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
        private List<CustomerWiseProfitTypeModel> itemsList;

        /**
         * The context argument is not stored; only the row list is kept.
         */
        public SectionListDataAdapter(Context context, List<CustomerWiseProfitTypeModel> itemsList) {
            this.itemsList = itemsList;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with no parent drops the root layout's parameters, so full width and
            // wrap-content height are set by hand on the next line.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_customer_wise_profit, null, false);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, int i) {
            CustomerWiseProfitTypeModel singleItem = itemsList.get(i);
            holder.tv_custwpp_sales_product_Item.setText(singleItem.getProduct_Name());
            holder.tv_custwpp_cust_name_Item.setText(singleItem.getCustomer_Name());
            holder.tv_custwpp_sales_Item.setText(singleItem.getSales_Amount());
            holder.tv_custwpp_input_cost_Item.setText(singleItem.getInput_Cost());
            holder.tv_custwpp_profit_Item.setText(singleItem.getProfit());
            // The percent sign is appended to the raw text from the server; no number formatting
            // is done.
            holder.tv_custwpp_profit_percentage_Item.setText(singleItem.getProfit_Percent() + " %");
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView tv_custwpp_sales_product_Item, tv_custwpp_cust_name_Item, tv_custwpp_sales_Item, tv_custwpp_input_cost_Item, tv_custwpp_profit_Item, tv_custwpp_profit_percentage_Item;

            public SingleItemRowHolder(View itemView) {
                super(itemView);

                tv_custwpp_sales_product_Item = (TextView) itemView.findViewById(R.id.tv_custwpp_sales_product_Item);
                tv_custwpp_cust_name_Item = (TextView) itemView.findViewById(R.id.tv_custwpp_cust_name_Item);
                tv_custwpp_sales_Item = (TextView) itemView.findViewById(R.id.tv_custwpp_sales_Item);
                tv_custwpp_input_cost_Item = (TextView) itemView.findViewById(R.id.tv_custwpp_input_cost_Item);
                tv_custwpp_profit_Item = (TextView) itemView.findViewById(R.id.tv_custwpp_profit_Item);
                tv_custwpp_profit_percentage_Item = (TextView) itemView.findViewById(R.id.tv_custwpp_profit_percentage_Item);


                // Rows are marked not recyclable, so every row gets its own holder and none is
                // reused for another item.
                this.setIsRecyclable(false);

            }

        }

    }


}
