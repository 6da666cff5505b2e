/*
 * Shows a sales summary for a chosen date range and turns the figures on screen into a PDF that is
 * then sent to the system print service. onCreate sets the layout and toolbar, then initComp binds
 * every view, opens the local POS master table and sets the range to the first of the current
 * month through today. The picker keeps the two date labels and the dateFrom and dateTo fields in
 * step. The search button posts that range to the report endpoint and writes the first returned
 * row into the TextViews, and createPdf later reads those same TextViews back. The report date
 * label acts as a gate: only a non-empty response fills it, and the PDF and print buttons refuse
 * to run while it is blank.
 */
package com.zensaren.instoremobilepos.reports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.zensaren.instoremobilepos.printfile.PdfDocumentAdapter;
import com.zensaren.instoremobilepos.printfile.PrintJobMonitorService;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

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
 * Every view handle is a field so the listeners, the network callback and createPdf can share them
 * once initComp has bound them.
 */
public class SalesSummaryReportFragment extends AppCompatActivity {
    /**
     * Both icons call createPdf, but only after a report has been loaded.
     */
    ImageView iv_ssr_pdf, iv_ssr_print;

    //Tbl
    TBL_POS_MST tbl_pos_mst;
    /**
     * Row loaded from the local POS master table in initComp; getReport takes its company and
     * front IDs from here when the app is not in ONLINE mode.
     */
    POSMasterTableModel posMasterTableModel;

    //Layouts
    RelativeLayout rl_ssr_date_from, rl_ssr_date_to, rl_ssr_search,rlyGridView,rlyGraphView;
    LinearLayout li_ssr_data, li_grid_view, li_graphical_view;
    TextView tv_ssr_grid_view, tv_ssr_graphical_view;

    /**
     * Today's date as dd/MM/yyyy, set once in initComp.
     */
    String currentDate;
    PrefManager prefManager;

    //Tool & normal Bar format
    TextView tv_tool_ssr_date_from, tv_tool_search_date_to, tv_search_date_to, tv_report_date;
    /**
     * Holds the most recent picker; each tap on a date field builds a new dialog in its place.
     */
    DatePickerDialog datePickerDialog;

    private PrintManager mgr = null;
    /**
     * The current range as midnight dates, kept equal to what the two date labels show; the picker
     * checks new picks against these, so they must come from parsed dd/MM/yyyy strings rather than
     * from a Calendar that carries a time of day.
     */
    Date dateFrom, dateTo,dateForVal;
    ImageView tv_ssr_seach;

    /**
     * Base context captured before it is passed through LocaleHelper; createPdf uses it to reach
     * the print service.
     */
    Context context;
    TextView tv_ssr_title;

    @Override
    protected void attachBaseContext(Context base) {
        // The incoming context goes through LocaleHelper.onAttach before the activity uses it, so
        // resources resolved later come from the context that call returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
        context = base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolbar() and initComp(), because both call findViewById.
        setContentView(R.layout.fragment_sales_return_report);
        toolbar();
        initComp();
        // The third argument tells the shared picker callback whether to update dateFrom or
        // dateTo; the current label text is passed so that a refused pick can restore the old
        // value.
        rl_ssr_date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_ssr_date_from, tv_tool_ssr_date_from.getText().toString(), "comeFromDate");
            }
        });
        rl_ssr_date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(tv_tool_search_date_to, tv_tool_search_date_to.getText().toString(), "comeToDate");
            }
        });
        rl_ssr_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first, so a tap while offline never reaches getReport
                // and no progress dialog appears.
                if (!L.isNetworkAvailable(SalesSummaryReportFragment.this)) {
                    L.showMessageDialog( SalesSummaryReportFragment.this, getResources().getString(R.string.internet_error_message));
                } else {
                    // initComp fills both labels with a default range, so this branch only runs if
                    // a label has been cleared.
                    if(tv_tool_ssr_date_from.getText().toString().equals("") || tv_tool_search_date_to.getText().toString().equals(""))
                    {
                        L.t(SalesSummaryReportFragment.this,"Select date From & To date");
                    }else {
                        getReport();
                    }
                }

            }
        });



        // Full opacity marks the active tab and half opacity the inactive one; the grid tab starts
        // out active.
        tv_ssr_grid_view.setAlpha(1f);

        tv_ssr_graphical_view.setAlpha(0.5f);

        tv_ssr_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs swaps which of the two containers is visible and flips the
                // opacity pair so that exactly one tab looks selected.
                rlyGridView.setVisibility(View.VISIBLE);
                rlyGraphView.setVisibility(View.GONE);
                tv_ssr_graphical_view.setAlpha(0.5f);
                tv_ssr_grid_view.setAlpha(1f);

            }
        });


        tv_ssr_graphical_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlyGraphView.setVisibility(View.VISIBLE);
                rlyGridView.setVisibility(View.GONE);
                tv_ssr_grid_view.setAlpha(0.5f);
                tv_ssr_graphical_view.setAlpha(1f);
            }
        });

        //PDF
        iv_ssr_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty report response fills tv_report_date, and an empty one clears
                // it, so this check ensures there are figures to export.
                if(tv_report_date.getText().equals(""))
                {
                    L.t(SalesSummaryReportFragment.this," First search report");
                }else {
                    createPdf();
                }
            }
        });

        //Print
        iv_ssr_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the PDF button; createPdf writes the file and then opens the print
                // dialog.
                if(tv_report_date.getText().equals(""))
                {
                    L.t(SalesSummaryReportFragment.this," First search report");
                }else {
                    createPdf();
                }
            }
        });
    }

    //------------------------------------
    //
    //   Method for UI components
    //
    //------------------------------------

    //Tool Bar title and Back button
    private void toolbar() {
        // setSupportActionBar must run before getSupportActionBar, which otherwise has no bar to
        // return and configure.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarReports);
        toolbar.setTitle(R.string.sales_summary_report);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_chevron_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    // Layout components
    private void initComp() {

        prefManager = new PrefManager(this);

        mgr = (PrintManager) getSystemService(PRINT_SERVICE);

        //Tbl
        tbl_pos_mst = new TBL_POS_MST(this);
        // A failed open is only logged; getPOSTBL is still called on the table object afterwards.
        try {
            tbl_pos_mst.open();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // Loaded once here; getReport reads this cached model for its offline IDs.
        posMasterTableModel = tbl_pos_mst.getPOSTBL();

        //Linear Layout
        li_ssr_data = findViewById(R.id.li_ssr_data);
        li_grid_view = findViewById(R.id.li_grid_view);
        li_graphical_view = findViewById(R.id.li_graphical_view);

        rl_ssr_date_from = findViewById(R.id.rl_ssr_date_from);
        rl_ssr_date_to= findViewById(R.id.rl_ssr_date_to);
        rl_ssr_search= findViewById(R.id.rl_ssr_search);
        rlyGridView =findViewById(R.id.rlyGridView);
        rlyGraphView =findViewById(R.id.rlyGraphView);
        //PDF

        iv_ssr_pdf=findViewById(R.id.iv_ssr_pdf);
        iv_ssr_print=findViewById(R.id.iv_ssr_print);


        tv_tool_ssr_date_from = findViewById(R.id.tv_tool_ssr_date_from);
        tv_tool_search_date_to = findViewById(R.id.tv_tool_search_date_to);
        tv_search_date_to = findViewById(R.id.tv_search_date_to);
        tv_ssr_seach=findViewById(R.id.tv_ssr_seach);
        tv_ssr_title=findViewById(R.id.tv_ssr_title);

        tv_report_date=findViewById(R.id.tv_report_date);

        tv_ssr_grid_view = findViewById(R.id.tv_ssr_grid_view);
        tv_ssr_graphical_view = findViewById(R.id.tv_ssr_graphical_view);

        tv_ssr_particular = findViewById(R.id.tv_ssr_particular);
        tv_ssr_amount = findViewById(R.id.tv_ssr_amount);
        tv_ssr_order_count = findViewById(R.id.tv_ssr_order_count);

        tv_ssr_sales = findViewById(R.id.tv_ssr_sales);
        tv_ssr_sales_amt = findViewById(R.id.tv_ssr_sales_amt);
        tv_ssr_sales_ord_count = findViewById(R.id.tv_ssr_sales_ord_count);

        tv_ssr_taxes_amt= findViewById(R.id.tv_ssr_taxes_amt);
        tv_ssr_taxes = findViewById(R.id.tv_ssr_taxes);
        tv_ssr_taxes_ord_count = findViewById(R.id.tv_ssr_taxes_ord_count);

        tv_ssr_gross_sales = findViewById(R.id.tv_ssr_gross_sales);
        tv_ssr_gross_sales_amt = findViewById(R.id.tv_ssr_gross_sales_amt);
        tv_ssr_gross_sales_ord_count = findViewById(R.id.tv_ssr_gross_sales_ord_count);

        tv_ssr_less_rfnd = findViewById(R.id.tv_ssr_less_rfnd);
        tv_ssr_less_rfnd_amt = findViewById(R.id.tv_ssr_less_rfnd_amt);
        tv_ssr_less_rfnd_ord_count = findViewById(R.id.tv_ssr_less_rfnd_ord_count);

        tv_ssr_tot_reciept= findViewById(R.id.tv_ssr_tot_reciept);
        tv_ssr_tot_reciept_amt= findViewById(R.id.tv_ssr_tot_reciept_amt);

        tv_ssr_cash_reciepts = findViewById(R.id.tv_ssr_cash_reciepts);
        tv_ssr_cash_reciepts_amt = findViewById(R.id.tv_ssr_cash_reciepts_amt);
        tv_ssr_cash_reciepts_ord_count = findViewById(R.id.tv_ssr_cash_reciepts_ord_count);


        tv_ssr_credit_card = findViewById(R.id.tv_ssr_credit_card);
        tv_ssr_credit_card_amt = findViewById(R.id.tv_ssr_credit_card_amt);
        tv_ssr_credit_card_ord_count = findViewById(R.id.tv_ssr_credit_card_ord_count);

        tv_ssr_gift_vouchers = findViewById(R.id.tv_ssr_gift_vouchers);
        tv_ssr_gift_vouchers_amt = findViewById(R.id.tv_ssr_gift_vouchers_amt);
        tv_ssr_gift_vouchers_ord_count = findViewById(R.id.tv_ssr_gift_vouchers_ord_count);

        tv_ssr_tot_reciept_final= findViewById(R.id.tv_ssr_tot_reciept_final);
        tv_ssr_tot_reciept_amt_final= findViewById(R.id.tv_ssr_tot_reciept_amt_final);


        // Default range: first day of the current month to today
        Calendar calendarFrom = Calendar.getInstance();
        // Setting DATE to 1 moves the From default to the first day of this month; the time of day
        // is kept here and dropped by the parse below.
        calendarFrom.set(Calendar.DATE, 1);
        // The defaults and the picker use the same dd/MM/yyyy pattern, which getReport expects
        // when it reparses the labels.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
        tv_tool_ssr_date_from.setText(""+dayFormat.format(calendarFrom.getTime()));

        Calendar calendarTo = Calendar.getInstance();
        tv_tool_search_date_to.setText(""+dayFormat.format(calendarTo.getTime()));
        currentDate =""+dayFormat.format(calendarTo.getTime());


        try {
            // Formatting and then parsing strips the time of day, so both fields sit at midnight
            // like the dates the picker produces, and range checks depend only on the day.
            dateFrom = dayFormat.parse(dayFormat.format(calendarFrom.getTime()) );
            dateTo = dayFormat.parse(dayFormat.format(calendarTo.getTime()) );
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow ends the activity.
        int id = item.getItemId();
        switch (id) {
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

    // Date picker for the From / To date fields; rejects a range where From is after To
    private void ShowDatePicker(TextView tv_date, final String dateTV, final String comeDate) {
        // The dialog always opens on today, not on the date already shown in the label.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMnth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        datePickerDialog = new DatePickerDialog(SalesSummaryReportFragment.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The day and month are not zero-padded here; for example, day 5 with monthOfYear
                // 2 gives "5/3/" plus the year. This still parses under dd/MM/yyyy as the fifth of
                // March and is written back to the label as "05/03/" plus the year.
                String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                String DATE_FORMAT = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                try {
                    Date date = sdf.parse(strDate);
                    // Only the bound named by comeDate changes; the other end of the range stays
                    // as it was.
                    if (comeDate.equals("comeFromDate")) {
                        dateFrom = sdf.parse(strDate);
                        // Both sides are midnight dates, so a From equal to To is accepted and
                        // only a From later than To is refused.
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(sdf.format(date));
                        } else {
                            // On refusal the field is restored from the label text captured when
                            // the dialog opened, so dateFrom again matches what the label still
                            // shows.
                            dateFrom = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(),
                                    "To date Should be Equal Or Less than From date",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else if (comeDate.equals("comeToDate")) {

                        // The To pick is formatted and parsed again, so the label gets the
                        // zero-padded dd/MM/yyyy form and dateTo matches it exactly.
                        String strDate2 = sdf.format(date);
                        dateTo = sdf.parse(strDate2);
                        if (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
                            tv_date.setText(strDate2);
                        } else {
                            // Restores dateTo from the label text captured at tap time, so the
                            // field and the label stay in step.
                            dateTo = sdf.parse(dateTV);
                            Toast.makeText(getApplicationContext(),
                                    "To date Should be Equal Or Less than From date",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMnth, mDay);
        // Caps the picker at the current moment, so neither bound can be set in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    // get the getReport report between date
    private void getReport() {
        // L.pd is called before the request is built; both callbacks call L.dismiss_pd.
        L.pd("" + getString(R.string.please_wait), this);
        // The base URL comes from the stored domain, so the endpoint path is resolved against
        // whichever server the preferences hold.
        getReportAPI apiService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).create(getReportAPI.class);
        JSONObject param = new JSONObject();
        try {

            String strDateFrom = null;
            String strDateTo = null;
            // The labels use dd/MM/yyyy but the request uses yyyy-MM-dd; for example, a label of
            // 05/03 plus a year is sent as the year followed by -03-05.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd");
            Date dateFrom2 = null;
            Date dateTo2 = null;
            try {
                dateFrom2 = dateFormatter.parse(tv_tool_ssr_date_from.getText().toString());
                dateTo2 = dateFormatter.parse(tv_tool_search_date_to.getText().toString());
                strDateFrom = dateFormatter2.format(dateFrom2);
                strDateTo = dateFormatter2.format(dateTo2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            param.put("FromDate", strDateFrom);
            param.put("ToDate", strDateTo);

            // paramDTO is attached before its fields are added; this works because param holds a
            // reference to the same object, so the later puts still show up when param is
            // serialized.
            JSONObject paramDTO = new JSONObject();
            param.put("commonEntitiesDTO", paramDTO);
            // In ONLINE mode both IDs come from preferences; any other value of getIs_Online uses
            // the cached POS master row.
            paramDTO.put("CreatedBy_Company_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getCompany_ID() : posMasterTableModel.getCompany_ID());
            paramDTO.put("CreatedBy_Front_ID", prefManager.getIs_Online().equals("ONLINE") ? prefManager.getFront_ID() : posMasterTableModel.getFront_ID());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        L.l("getReport : " + param);

        // The body is sent as raw application/json text, and the reply is read as a plain String
        // that onResponse parses by hand.
        Call<String> call = apiService.postData(RequestBody.create(MediaType.parse("application/json"), param.toString()));
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(final Call<String> call, Response<String> response) {
                L.dismiss_pd();
                L.l("onResponse getReport : " + response.body());
                // String.valueOf turns a missing body into the text "null". That text cannot be
                // parsed as a JSON object, so it ends in the JSONException handler and the
                // previous figures stay on screen.
                output = String.valueOf(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    JSONArray jsonArrayDataList = jsonObject.getJSONArray("SalesDataList_1");
                    // Only the first element of SalesDataList_1 is displayed; any further elements
                    // are not read.
                    if (jsonArrayDataList.length() > 0) {
                        JSONObject param = (JSONObject) jsonArrayDataList.get(0);
                        // Filling this label is what unlocks the PDF and print buttons.
                        tv_report_date.setText(param.getString("Sales_From_DT")+" To "+param.getString("Sales_To_DT"));

                        tv_ssr_sales_amt.setText(""+param.getString("Sales"));
                        tv_ssr_sales_ord_count.setText(""+param.getString("Sales_Order_Count"));

                        tv_ssr_taxes_amt.setText(""+param.getString("Taxes"));
                        // The response has no count for taxes or gross sales, so their count cells
                        // are blanked.
                        tv_ssr_taxes_ord_count.setText("");

                        tv_ssr_gross_sales_amt.setText(""+param.getString("Gross_Sales_Amount"));
                        tv_ssr_gross_sales_ord_count.setText("");

                        tv_ssr_less_rfnd_amt.setText(""+param.getString("Refund"));
                        tv_ssr_less_rfnd_ord_count.setText(""+param.getString("Return_Order_Count"));

                        tv_ssr_tot_reciept_amt.setText(""+param.getString("Total_Receipts"));

                        tv_ssr_cash_reciepts_amt.setText(""+param.getString("Cash_Collected"));
                        tv_ssr_credit_card_amt.setText(""+param.getString("Credit_Card_Payment_Value"));
                        tv_ssr_gift_vouchers_amt.setText(""+param.getString("Giftvoucher_Payment_Value"));
                        tv_ssr_tot_reciept_amt_final.setText(""+param.getString("Total_Payment"));

                    } else {
                        // An empty list clears every figure and the date label, which locks the
                        // PDF and print buttons again.
                        tv_report_date.setText("");

                        tv_ssr_sales_amt.setText("");
                        tv_ssr_sales_ord_count.setText("");

                        tv_ssr_taxes_amt.setText("");
                        tv_ssr_taxes_ord_count.setText("");

                        tv_ssr_gross_sales_amt.setText("");
                        tv_ssr_gross_sales_ord_count.setText("");

                        tv_ssr_less_rfnd_amt.setText("");
                        tv_ssr_less_rfnd_ord_count.setText("");

                        tv_ssr_tot_reciept_amt.setText("");

                        tv_ssr_cash_reciepts_amt.setText("");
                        tv_ssr_credit_card_amt.setText("");
                        tv_ssr_gift_vouchers_amt.setText("");
                        tv_ssr_tot_reciept_amt_final.setText("");
                    }
                    L.dismiss_pd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only dismisses the dialog and logs; the user sees no message
                // and the previous figures stay.
                L.dismiss_pd();
                L.l("onFailure" + t);
            }
        });
    }

    //-------------------------------------------
    //
    //     Get Sales Summary Report API
    //
    //-------------------------------------------
    public interface getReportAPI {
        /**
         * Retrofit interface for the report call; the leading slash makes the path absolute on the
         * base URL's host, so it replaces any path the base URL carries.
         */
        @POST("/StellarPOSAPI.svc/GETSalesSummaryReport")
        Call<String> postData(
                @Body RequestBody jsonObject

        );
    }


    //Tv Particular
    TextView tv_ssr_particular,tv_ssr_amount,tv_ssr_order_count;

    /**
     * Each report row is a label view, an amount view and a count view. The label views are never
     * set in code, so their layout text is what createPdf writes in the first column.
     */
    TextView tv_ssr_sales,tv_ssr_sales_amt,tv_ssr_sales_ord_count;
    TextView tv_ssr_taxes,tv_ssr_taxes_amt,tv_ssr_taxes_ord_count;
    TextView tv_ssr_gross_sales,tv_ssr_gross_sales_amt , tv_ssr_gross_sales_ord_count;
    TextView tv_ssr_less_rfnd,tv_ssr_less_rfnd_amt,tv_ssr_less_rfnd_ord_count;

    TextView tv_ssr_tot_reciept,tv_ssr_tot_reciept_amt;

    TextView tv_ssr_cash_reciepts,tv_ssr_cash_reciepts_amt,tv_ssr_cash_reciepts_ord_count;
    TextView tv_ssr_credit_card, tv_ssr_credit_card_amt,tv_ssr_credit_card_ord_count;
    TextView tv_ssr_gift_vouchers,tv_ssr_gift_vouchers_amt,tv_ssr_gift_vouchers_ord_count;
    TextView tv_ssr_tot_reciept_final,tv_ssr_tot_reciept_amt_final;

    //create pdf
    private void createPdf() {
        // A fixed file name means each export overwrites the last one; any existing file is
        // deleted first.
        String pdfFilename = FileUtils.getAppPath(this) + "Sales Summary Report-Stellar POS.pdf";
        File filePDF = new File(pdfFilename);
        if (filePDF.exists()) {
            filePDF.delete();
            L.l("pdfFilename exists");

        } else {
            L.l("pdfFilename not exists");
        }
        // Try-with-resources closes the stream after document.close, and any failure returns
        // before printing starts.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFilename)) {
            //start create pdf
            Document document = new Document();
            // The writer must be bound to the document before open(); content added after that is
            // written into fileOutputStream.
            PdfWriter.getInstance(document, fileOutputStream);
            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleSoft");
            document.addCreator("AndroidPos");

            BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
            float fontSize = 20.0f;
            float valueFontSize = 15.0f;

            // custom font
            BaseFont brandon_medium = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", BaseFont.EMBEDDED);

            LineSeparator lineSeparator = new LineSeparator();
            // An alpha of 68 out of 255 makes the separator a faint line.
            lineSeparator.setLineColor(new BaseColor(0, 0, 0, 68));
            Chunk chunk = null;

            // Title
            Font titleFont = new Font(brandon_medium, fontSize, Font.NORMAL, BaseColor.BLACK);

            // Title Value
            chunk = new Chunk(tv_ssr_title.getText().toString(), titleFont);
            Paragraph titleParagraph = new Paragraph(chunk);
            titleParagraph.setAlignment(Element.ALIGN_CENTER);
            document.add(titleParagraph);


            // Report date range
            Font titleFontCustomer = new Font(brandon_medium, valueFontSize, Font.NORMAL, BaseColor.BLACK);

            // Title Value
            chunk = new Chunk("Sales Report For : "+tv_report_date.getText().toString(), titleFontCustomer);
            Paragraph titleParagraphCustomer = new Paragraph(chunk);
            titleParagraphCustomer.setAlignment(Element.ALIGN_CENTER);
            document.add(titleParagraphCustomer);

            // added line sparator
            document.add(new Chunk(lineSeparator));
            // Adds a blank line between the separator and the table.
            document.add(Chunk.NEWLINE);


            //table for report details
            float[] columnWidths2 = {1.5f, 1f, 1f};
            Font valueFontBold = new Font(brandon_medium, 10, Font.BOLD, BaseColor.BLACK);

            Font valueFont = new Font(brandon_medium, 10, Font.NORMAL, BaseColor.BLACK);


            PdfPTable pdfPTable = new PdfPTable(columnWidths2);

            pdfPTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            //add header row
            pdfPTable.addCell(new Phrase("Particulars", valueFontBold));
            pdfPTable.addCell(new Phrase("Amount", valueFontBold));
            pdfPTable.addCell(new Phrase("Order Count", valueFontBold));

            // Marking one header row makes it repeat if the table runs onto more pages.
            pdfPTable.setHeaderRows(1);
            // getRow(0) works here only because the three header cells were already added and the
            // first row is complete; the styling is applied to those cells afterwards.
            PdfPCell[] cells = pdfPTable.getRow(0).getCells();

            for (int cell = 0; cell < cells.length; cell++) {
                cells[cell].setBackgroundColor(BaseColor.LIGHT_GRAY);
                cells[cell].setPadding(5);
            }


            // Cells fill the table left to right, three per row, so every block must add exactly
            // three cells; the whole table is 33 cells, which is eleven rows including the header.
            pdfPTable.addCell(new Phrase(tv_ssr_sales.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_sales_amt.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_sales_ord_count.getText().toString(), valueFont));

            pdfPTable.addCell(new Phrase(tv_ssr_taxes.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_taxes_amt.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_taxes_ord_count.getText().toString(), valueFont));


            pdfPTable.addCell(new Phrase(tv_ssr_gross_sales.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_gross_sales_amt.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_gross_sales_ord_count.getText().toString(), valueFont));

            pdfPTable.addCell(new Phrase(tv_ssr_less_rfnd.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_less_rfnd_amt.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_less_rfnd_ord_count.getText().toString(), valueFont));


            // The total receipts row has no count, so an empty cell pads it to three.
            pdfPTable.addCell(new Phrase(tv_ssr_tot_reciept.getText().toString(), valueFontBold));
            pdfPTable.addCell(new Phrase(tv_ssr_tot_reciept_amt.getText().toString(), valueFontBold));
            pdfPTable.addCell("");


            // Three single-space cells form a blank spacer row between the totals and the payment
            // breakdown.
            pdfPTable.addCell(" ");
            pdfPTable.addCell(" ");
            pdfPTable.addCell(" ");


            pdfPTable.addCell(new Phrase(tv_ssr_cash_reciepts.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_cash_reciepts_amt.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_cash_reciepts_ord_count.getText().toString(), valueFont));

            pdfPTable.addCell(new Phrase(tv_ssr_credit_card.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_credit_card_amt.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_credit_card_ord_count.getText().toString(), valueFont));

            pdfPTable.addCell(new Phrase(tv_ssr_gift_vouchers.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_gift_vouchers_amt.getText().toString(), valueFont));
            pdfPTable.addCell(new Phrase(tv_ssr_gift_vouchers_ord_count.getText().toString(), valueFont));

            pdfPTable.addCell(new Phrase(tv_ssr_tot_reciept_final.getText().toString(), valueFontBold));
            pdfPTable.addCell(new Phrase(tv_ssr_tot_reciept_amt_final.getText().toString(), valueFontBold));
            pdfPTable.addCell("");

            // The table reaches the file only when it is added here; document.close then finishes
            // the PDF.
            document.add(pdfPTable);

            // close the document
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

        // Reached only when the PDF was written, since the catches above return.
        L.t(this, "PDF File Generated Successfully.");
        // Starts PrintJobMonitorService, then passes the written file to the system print dialog
        // through PdfDocumentAdapter, under the job name "Test".
        startService(new Intent(this, PrintJobMonitorService.class));
        // context is the base context stored in attachBaseContext, not the activity itself.
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print("Test", new PdfDocumentAdapter(this, pdfFilename), new PrintAttributes.Builder().build());
    }


    /**
     * Builds one cell with a given alignment and column span. The text is trimmed, and blank text
     * gets a 10pt minimum height so the empty cell still takes up visible space in its row.
     */
    private void insertCell(PdfPTable table, String text, int align, int colspan, Font font) {

        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(10f);
        }
        table.addCell(cell);

    }
}
