package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Cart.flag;
import static backend.Cart.format;
import static backend.Cart.number;
import static backend.Cart.text;
import static backend.Invoice.INVOICES;
import static backend.Invoice.LINES;
import static backend.Invoice.PAYMENTS;
import static backend.Returns.RESERVES;

/**
 * The sales reports of the back-end stand-in (the 14 report screens, their seller and category
 * lists), computed from the stored rows for the request's dates (FromDate..ToDate, yyyy-MM-dd; a
 * one-day report sends FromDate only), its CreatedBy_Front_ID, and where sent its seller
 * (EmployeeID), category (CategoryID) and hours (StartTime / EndTime as "h : m : AM", "" no limit):
 * - tbl_sales_invoice_mst: Sales_Invoice_ID, Invoice_Number, Invoice_Date (yyyy-MM-dd HH:mm:ss),
 *   Customer_ID, Invoice_Discount, Opening_Declaration_ID (the cashier's session),
 *   CreatedBy_Front_ID, CreatedBy_POS_ID, CreatedBy_User_ID;
 * - tbl_sales_invoice_product_dtl: Sales_Invoice_Product_ID, Sales_Invoice_ID, Product_ID,
 *   Quantity, Rate, Net_Total (as in the cart: Quantity x Rate and the tax of the line and its
 *   add-ons), ListAddOns (Product_ID, Quantity, Rate, Is_Free), Specification_Search, Is_Return
 *   (a returned line: a refund, not a sale);
 * - tbl_sales_payments_dtl: Sales_Invoice_ID (or Sales_Reserve_ID: an advance on a reserve order
 *   of tbl_Sales_Reserve_Mst, dated Order_DateTime), Payment_Type (a Payment_Type_ID),
 *   Payment_Amount (below 0: a refund);
 * - names from tbl_User_Mst, tbl_Customer_Mst, tbl_Product_Mst, tbl_POS_Payment_Type_Mst; input
 *   cost from tbl_Purchase_Price_List_Mst (Final_Price); no-sale drawer opens from cash_drawer_opens.
 * Most reports are one aggregation: facts (an invoice, a line or a payment, with its names and
 * figures) grouped by a name and summed; route.cols names the group.
 */
public class Reports {
    private static final String[][] PAYMENT_KINDS = {{"Receipts", "1"}, {"Advance", "2"}, {"Refund", "3"}};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** An invoice, line or payment of the report: its names and figures. */
    static class Fact {
        final Map<String, String> names = new HashMap<>();
        final String invoice;
        double amount, tax, qty, cost, discount;

        Fact(String invoice) {
            this.invoice = invoice;
        }
    }

    /** The sums of a group of facts, with the names of its first fact. */
    static class Sum {
        final Map<String, String> names;
        final Set<String> invoices = new LinkedHashSet<>();
        double amount, tax, qty, cost;
        int count;

        Sum(Map<String, String> names) {
            this.names = names;
        }

        Sum add(Fact fact) {
            amount += fact.amount;
            tax += fact.tax;
            qty += fact.qty;
            cost += fact.cost;
            count++;
            invoices.add(fact.invoice);
            return this;
        }
    }

    /** The facts grouped by the values of the given names, in the order of those values. */
    static List<Sum> group(List<Fact> facts, String... keys) {
        Map<String, Sum> groups = new TreeMap<>();
        for (Fact fact : facts) {
            StringBuilder key = new StringBuilder();
            for (String name : keys) key.append(fact.names.get(name)).append('\u0001');
            groups.computeIfAbsent(key.toString(), k -> new Sum(fact.names)).add(fact);
        }
        return new ArrayList<>(groups.values());
    }

    static Sum total(List<Fact> facts) {
        Sum sum = new Sum(new HashMap<>());
        facts.forEach(sum::add);
        return sum;
    }

    /**
     * GetSalesByHoursReport, GetWeeklySalesReport, GetSalesBySellerReport, GetSalesBySessionReport,
     * GetCustomerwiseSalesReport: the sales per name (amount after discount, before tax), each row
     * and the totals under the keys of every one of these screens.
     */
    static JsonElement salesBy(Route route, Route.Request q) {
        List<Fact> facts = invoiceFacts(q);
        Sum all = total(facts);
        JsonArray rows = new JsonArray();
        for (Sum sum : group(facts, route.cols)) {
            JsonObject row = names(sum, route.cols);
            put(row, money(sum.amount), "Sales_Amount", "Net_Sales");
            put(row, money(sum.tax), "Total_Taxes");
            put(row, money(sum.amount + sum.tax), "Total_Sales");
            put(row, percent(sum.amount, all.amount), "Percentage");
            put(row, String.valueOf(sum.invoices.size()), "Order_Count", "Sales_Order_Count");
            put(row, money(sum.amount / sum.invoices.size()), "Avg_Order");
            rows.add(row);
        }
        JsonObject totals = dates(q);
        put(totals, money(all.amount), "Net_Sales_Amount", "Sum_Net_Sales");
        put(totals, money(all.tax), "Total_Taxes", "Sum_Taxes");
        put(totals, money(all.amount + all.tax), "Total_Sales_Amount", "Sum_Total_Sales");
        put(totals, percent(all.amount, all.amount), "Total_Percent");
        put(totals, String.valueOf(all.invoices.size()), "Total_Order");
        put(totals, money(all.invoices.isEmpty() ? 0 : all.amount / all.invoices.size()), "Total_Avg_Order");
        return lists(rows, one(totals));
    }

    /** GetSalesByCategoryReport, GetSalesByProductReport: the sold lines per category or product. */
    static JsonElement linesBy(Route route, Route.Request q) {
        List<Fact> facts = lineFacts(q, false);
        Sum all = total(facts);
        JsonArray rows = new JsonArray();
        for (Sum sum : group(facts, route.cols)) {
            JsonObject row = names(sum, route.cols);
            put(row, money(sum.amount), "Sales_Amount");
            put(row, percent(sum.amount, all.amount), "Percentage");
            put(row, format(sum.qty), "Quantity");
            rows.add(row);
        }
        double discount = 0;
        for (Fact invoice : invoiceFacts(q)) discount += invoice.discount;
        JsonObject totals = dates(q);
        put(totals, money(all.amount), "Gross_Category_Sales_Amount", "Gross_Product_Sales_Amount");
        put(totals, percent(all.amount, all.amount), "Total_Percent");
        put(totals, format(all.qty), "Total_Quantity");
        put(totals, money(discount), "Order_Discount");
        put(totals, money(all.tax), "Total_Taxes");
        put(totals, money(all.amount - discount + all.tax), "Gross_Sales_Amount");
        return lists(rows, one(totals));
    }

    /** GETCategoryWiseProfitPercentage, GetCusomerwiseProfitPercentage: sales, input cost and profit per group of the sold lines. */
    static JsonElement profit(Route route, Route.Request q) {
        List<Fact> facts = lineFacts(q, false);
        Sum all = total(facts);
        JsonArray rows = new JsonArray();
        for (Sum sum : group(facts, route.cols)) {
            JsonObject row = names(sum, route.cols);
            put(row, money(sum.amount), "Sales_Amount");
            put(row, money(sum.cost), "Input_Cost");
            put(row, money(sum.amount - sum.cost), "Profit");
            put(row, percent(sum.amount - sum.cost, sum.amount), "Profit_Percent");
            rows.add(row);
        }
        JsonObject totals = dates(q);
        put(totals, money(all.amount), "Total_Sales_Amount");
        put(totals, money(all.cost), "Total_Input_Cost");
        put(totals, money(all.amount - all.cost), "Total_Profit");
        put(totals, percent(all.amount - all.cost, all.amount), "Total_Profit_Percent");
        put(totals, money(all.tax), "Total_Taxes");
        put(totals, money(all.amount + all.tax), "Net_Sales_Amount");
        return lists(rows, one(totals));
    }

    /** GETSalesProductwithModifiers: the sold lines with a specification or add-ons, per product, specification and add-ons. */
    static JsonElement modifiers(Route route, Route.Request q) {
        List<Fact> main = new ArrayList<>();
        for (Fact line : lineFacts(q, false)) {
            if (!line.names.get("AddOn_Product_Name").isEmpty() || !line.names.get("Specification_Value").isEmpty()) main.add(line);
        }
        String[] keys = {"Product_Name", "Specification_Value", "AddOn_Product_Name"};
        JsonArray rows = new JsonArray();
        for (Sum sum : group(main, keys)) {
            JsonObject row = names(sum, keys);
            put(row, format(sum.qty), "Sales_Qty");
            put(row, money(sum.amount), "Sales_Amount");
            rows.add(row);
        }
        Sum all = total(main);
        JsonObject totals = dates(q);
        put(totals, money(all.amount), "Total_Sales_Amount");
        put(totals, money(all.tax), "Total_Taxes");
        put(totals, money(all.amount + all.tax), "Net_Sales_Amount");
        return lists(rows, one(totals));
    }

    /** GETSalesSummaryReport: one row of sales, taxes, refunds and receipts by payment category; none without sales or refunds. */
    static JsonElement summary(Route route, Route.Request q) {
        Sum sales = total(invoiceFacts(q)), refunds = total(lineFacts(q, true));
        JsonArray rows = new JsonArray();
        if (sales.count + refunds.count > 0) {
            Map<String, Double> paid = new HashMap<>();
            double payments = 0;
            for (Fact payment : paymentFacts(q)) {
                if (!payment.names.get("Kind").equals("Receipts")) continue;
                paid.merge(payment.names.get("Payment_Category").toLowerCase(Locale.ROOT), payment.amount, Double::sum);
                payments += payment.amount;
            }
            JsonObject row = dates(q);
            put(row, money(sales.amount), "Sales");
            put(row, String.valueOf(sales.invoices.size()), "Sales_Order_Count");
            put(row, money(sales.tax), "Taxes");
            put(row, money(sales.amount + sales.tax), "Gross_Sales_Amount");
            put(row, money(refunds.amount + refunds.tax), "Refund");
            put(row, String.valueOf(refunds.invoices.size()), "Return_Order_Count");
            put(row, money(sales.amount + sales.tax - refunds.amount - refunds.tax), "Total_Receipts");
            put(row, money(paid.getOrDefault("cash", 0.0)), "Cash_Collected");
            put(row, money(paid.getOrDefault("card", 0.0)), "Credit_Card_Payment_Value");
            put(row, money(paid.getOrDefault("gift voucher", 0.0)), "Giftvoucher_Payment_Value");
            put(row, money(payments), "Total_Payment");
            rows.add(row);
        }
        return lists(rows);
    }

    /**
     * GetSalesSummaryByPaymentTypes: receipts, advances and refunds of one day per payment
     * category, the three lists over the same categories (the chart reads them side by side),
     * and their totals.
     */
    static JsonElement paymentSummary(Route route, Route.Request q) {
        List<Fact> payments = paymentFacts(q);
        List<Sum> categories = group(payments, "Payment_Category");
        JsonObject answer = new JsonObject();
        JsonObject totals = dates(q);
        for (String[] kind : PAYMENT_KINDS) {
            List<Fact> ofKind = new ArrayList<>();
            for (Fact payment : payments) if (payment.names.get("Kind").equals(kind[0])) ofKind.add(payment);
            Sum all = total(ofKind);
            JsonArray rows = new JsonArray();
            for (Sum category : categories) {
                Sum sum = new Sum(category.names);
                for (Fact payment : ofKind) {
                    if (payment.names.get("Payment_Category").equals(category.names.get("Payment_Category"))) sum.add(payment);
                }
                JsonObject row = names(sum, "Payment_Category");
                put(row, money(sum.amount), kind[0] + "_Amount");
                put(row, percent(sum.amount, all.amount), kind[0] + "_Ratio");
                put(row, String.valueOf(sum.count), kind[0] + "_Count");
                rows.add(row);
            }
            answer.add("SalesDataList_" + kind[1], rows);
            put(totals, money(all.amount), "Total_" + kind[0] + "_Amount");
            put(totals, percent(all.amount, all.amount), "Total_" + kind[0] + "_Ratio");
            put(totals, String.valueOf(all.count), "Total_" + kind[0] + "_Count");
        }
        answer.add("SalesDataList_4", one(totals));
        return answer;
    }

    /** GetSalesDetailsByPaymentTypes: each receipt, advance and refund of one day, oldest first. */
    static JsonElement paymentDetails(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        for (String[] kind : PAYMENT_KINDS) {
            JsonArray rows = new JsonArray();
            for (Fact payment : paymentFacts(q)) {
                if (!payment.names.get("Kind").equals(kind[0])) continue;
                JsonObject row = names(new Sum(payment.names), "Payment_Category", "Payment_Time", "Bill_No");
                put(row, money(payment.amount), kind[0] + "_Amount");
                rows.add(row);
            }
            answer.add("SalesDataList_" + kind[1], rows);
        }
        answer.addProperty("FromDate", q.get("FromDate"));
        return answer;
    }

    /** GetNoSalesDetailsReport: the cash drawer opens without a sale (cash_drawer_opens) in the dates, oldest first. */
    static JsonElement noSales(Route route, Route.Request q) {
        List<JsonObject> opens = q.store.find(route.table, front(q, "CreatedBy_Front_ID"));
        opens.sort((a, b) -> text(a, "CM_Date").compareTo(text(b, "CM_Date")));
        JsonArray rows = new JsonArray();
        for (JsonObject open : opens) {
            String at = text(open, "CM_Date");
            if (!inDates(q, at)) continue;
            JsonObject device = null;
            for (JsonObject d : q.store.find("tbl_POS_PointOfSale_Device_Dtl", Kinds.match("POS_ID", text(open, "CreatedBy_POS_ID")))) {
                if (text(d, "Device_Type").equalsIgnoreCase("Cash Drawer")) device = d;
            }
            JsonObject row = new JsonObject();
            put(row, text(q.store.first("tbl_User_Mst", "User_ID", text(open, "User_ID")), "Employee_Name"), "Seller_Name");
            put(row, text(q.store.first("tbl_PointOfSale_Mst", "POS_ID", text(open, "CreatedBy_POS_ID")), "POS_Name"), "POS_Name");
            put(row, text(device, "Device_Name"), "Cash_Tray");
            put(row, LocalDate.parse(at.substring(0, 10)).format(DAY), "Sale_Date");
            put(row, at.substring(11, 16), "Sale_Time");
            put(row, text(open, "Transaction_Type"), "Sale_Reason");
            put(row, text(open, "Opened_Reason_Description"), "Sale_Description");
            rows.add(row);
        }
        JsonObject answer = lists(rows);
        answer.addProperty("FromDate", q.get("FromDate"));
        answer.addProperty("ToDate", q.get("ToDate"));
        return answer;
    }

    /** GETListOfTerminalAndSeller: the sellers (users) of the front, as SellerList Value (Employee_ID) / Text. */
    static JsonElement sellers(Route route, Route.Request q) {
        return list("SellerList", q.store.find("tbl_User_Mst", front(q, "Front_ID")), "Employee_ID", "Employee_Name");
    }

    /** GETListForCategoryWiseProfit: the product categories of the front, as CategoryList Value / Text. */
    static JsonElement categories(Route route, Route.Request q) {
        return list("CategoryList", q.store.find("tbl_Product_Mst", front(q, "Front_ID")),
                "Product_Category_ID", "Product_Category_Name");
    }

    private static JsonObject list(String name, List<JsonObject> rows, String value, String text) {
        Map<String, String> items = new LinkedHashMap<>();
        for (JsonObject row : rows) items.put(text(row, value), text(row, text));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> item : items.entrySet()) {
            JsonObject entry = new JsonObject();
            put(entry, item.getKey(), "Value");
            put(entry, item.getValue(), "Text");
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add(name, list);
        return answer;
    }

    /** The request's invoices that have sold lines: their sold amount after the invoice discount, and tax. */
    static List<Fact> invoiceFacts(Route.Request q) {
        Map<String, Fact> invoices = new LinkedHashMap<>();
        for (Fact line : lineFacts(q, false)) {
            Fact invoice = invoices.get(line.invoice);
            if (invoice == null) {
                invoice = new Fact(line.invoice);
                invoice.names.putAll(line.names);
                invoice.discount = number(text(q.store.first(INVOICES, "Sales_Invoice_ID", line.invoice), "Invoice_Discount"));
                invoice.amount = -invoice.discount;
                invoices.put(line.invoice, invoice);
            }
            invoice.amount += line.amount;
            invoice.tax += line.tax;
        }
        return new ArrayList<>(invoices.values());
    }

    /** The sold (or returned) lines of the request's invoices, of its CategoryID when sent. */
    static List<Fact> lineFacts(Route.Request q, boolean returned) {
        List<Fact> facts = new ArrayList<>();
        for (JsonObject invoice : q.store.find(INVOICES, front(q, "CreatedBy_Front_ID"))) {
            String id = text(invoice, "Sales_Invoice_ID");
            if (!inDates(q, text(invoice, "Invoice_Date")) || !bySeller(q, invoice)) continue;
            for (JsonObject line : q.store.find(LINES, Kinds.match("Sales_Invoice_ID", id))) {
                JsonObject product = q.store.first("tbl_Product_Mst", "Product_ID", text(line, "Product_ID"));
                String category = text(product, "Product_Category_ID");
                if (flag(line, "Is_Return") != returned
                        || (!q.get("CategoryID").isEmpty() && !q.get("CategoryID").equals(category))) continue;
                Fact fact = fact(q, invoice, text(invoice, "Invoice_Date"), text(invoice, "Invoice_Number"), id);
                fact.names.put("Product_Name", text(product, "Product_Name"));
                fact.names.put("Category_Name", text(product, "Product_Category_Name"));
                fact.names.put("Specification_Value", text(line, "Specification_Search"));
                fact.qty = number(text(line, "Quantity"));
                fact.amount = fact.qty * number(text(line, "Rate"));
                fact.tax = number(text(line, "Net_Total")) - fact.amount;
                StringBuilder addOns = new StringBuilder();
                for (JsonElement item : line.has("ListAddOns") ? line.getAsJsonArray("ListAddOns") : new JsonArray()) {
                    JsonObject addOn = item.getAsJsonObject();
                    JsonObject named = q.store.first("tbl_Product_Mst", "Product_ID", text(addOn, "Product_ID"));
                    addOns.append(addOns.length() == 0 ? "" : ", ").append(text(named, "Product_Name"));
                    if (!flag(addOn, "Is_Free")) {
                        fact.amount += number(text(addOn, "Quantity")) * number(text(addOn, "Rate"));
                    }
                }
                fact.names.put("AddOn_Product_Name", addOns.toString());
                JsonObject cost = q.store.first("tbl_Purchase_Price_List_Mst", "Product_ID", text(line, "Product_ID"));
                fact.cost = fact.qty * number(text(cost, "Final_Price"));
                facts.add(fact);
            }
        }
        facts.sort((a, b) -> a.names.get("At").compareTo(b.names.get("At")));
        return facts;
    }

    /** The request's payments: receipts and refunds of its invoices, advances on its reserve orders, oldest first. */
    static List<Fact> paymentFacts(Route.Request q) {
        List<Fact> facts = new ArrayList<>();
        for (JsonObject payment : q.store.find(PAYMENTS, new HashMap<>())) {
            boolean advance = text(payment, "Sales_Invoice_ID").isEmpty();
            JsonObject of = advance ? q.store.first(RESERVES, "Sales_Reserve_ID", text(payment, "Sales_Reserve_ID"))
                    : q.store.first(INVOICES, "Sales_Invoice_ID", text(payment, "Sales_Invoice_ID"));
            String at = text(of, advance ? "Order_DateTime" : "Invoice_Date");
            if (of == null || !Store.matches(of, front(q, "CreatedBy_Front_ID"), true) || !inDates(q, at) || !bySeller(q, of)) continue;
            Fact fact = fact(q, of, at, text(of, advance ? "Order_Number" : "Invoice_Number"),
                    advance ? "R" + text(of, "Sales_Reserve_ID") : text(of, "Sales_Invoice_ID"));
            JsonObject type = q.store.first("tbl_POS_Payment_Type_Mst", "Payment_Type_ID", text(payment, "Payment_Type"));
            fact.names.put("Payment_Category", text(type, "Payment_Category_Name"));
            fact.amount = number(text(payment, "Payment_Amount"));
            fact.names.put("Kind", advance ? "Advance" : fact.amount < 0 ? "Refund" : "Receipts");
            fact.amount = Math.abs(fact.amount);
            facts.add(fact);
        }
        facts.sort((a, b) -> a.names.get("At").compareTo(b.names.get("At")));
        return facts;
    }

    /** A fact of an invoice or reserve order made at the given time: the names the reports group by. */
    private static Fact fact(Route.Request q, JsonObject of, String at, String number, String key) {
        Fact fact = new Fact(key);
        LocalDate day = LocalDate.parse(at.substring(0, 10));
        int hour = Integer.parseInt(at.substring(11, 13));
        LocalDate monday = day.with(DayOfWeek.MONDAY);
        fact.names.put("At", at);
        fact.names.put("By_Hour", String.format(Locale.ROOT, "%02d:00 - %02d:00", hour, hour + 1));
        fact.names.put("Week_Name", monday + " - " + monday.plusDays(6));
        fact.names.put("Seller_Name", text(q.store.first("tbl_User_Mst", "User_ID", text(of, "CreatedBy_User_ID")), "Employee_Name"));
        fact.names.put("Customer_Name", text(q.store.first("tbl_Customer_Mst", "Customer_ID", text(of, "Customer_ID")), "Customer_Name"));
        fact.names.put("Session_Name", "Session " + text(of, "Opening_Declaration_ID"));
        fact.names.put("Payment_Time", at.substring(11, 16));
        fact.names.put("Bill_No", number);
        return fact;
    }

    /** Is a time (yyyy-MM-dd HH:mm...) within the request's dates (ToDate: FromDate when not sent) and hours? */
    private static boolean inDates(Route.Request q, String at) {
        if (at.length() < 16) return false;
        String day = at.substring(0, 10), to = q.get("ToDate").isEmpty() ? q.get("FromDate") : q.get("ToDate");
        int minute = Integer.parseInt(at.substring(11, 13)) * 60 + Integer.parseInt(at.substring(14, 16));
        return day.compareTo(q.get("FromDate")) >= 0 && day.compareTo(to) <= 0
                && minute >= minutes(q.get("StartTime"), 0) && minute <= minutes(q.get("EndTime"), 24 * 60);
    }

    /** A time as the sales-by-hours screen shows it, "h : m : AM" (12-hour clock), in minutes. */
    private static int minutes(String time, int none) {
        String[] parts = time.split(":");
        if (parts.length < 3) return none;
        int hour = Integer.parseInt(parts[0].trim()) % 12 + (parts[2].trim().equalsIgnoreCase("PM") ? 12 : 0);
        return hour * 60 + Integer.parseInt(parts[1].trim());
    }

    /** Is the invoice or order the request's seller's (EmployeeID, all when empty)? */
    private static boolean bySeller(Route.Request q, JsonObject of) {
        String seller = q.get("EmployeeID");
        return seller.isEmpty() || seller.equals(text(q.store.first("tbl_User_Mst", "User_ID", text(of, "CreatedBy_User_ID")), "Employee_ID"));
    }

    /** The request's front (CreatedBy_Front_ID) as a match on the column; no match when it sends none. */
    private static Map<String, String> front(Route.Request q, String column) {
        String value = q.get("CreatedBy_Front_ID");
        return value.isEmpty() ? new HashMap<>() : Kinds.match(column, value);
    }

    /** The totals row's report dates, dd/MM/yyyy. */
    private static JsonObject dates(Route.Request q) {
        JsonObject row = new JsonObject();
        String to = q.get("ToDate").isEmpty() ? q.get("FromDate") : q.get("ToDate");
        put(row, q.get("FromDate").isEmpty() ? "" : LocalDate.parse(q.get("FromDate")).format(DAY), "Sales_From_DT");
        put(row, to.isEmpty() ? "" : LocalDate.parse(to).format(DAY), "Sales_To_DT");
        return row;
    }

    private static JsonObject names(Sum sum, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) put(row, sum.names.get(key), key);
        return row;
    }

    /** {"SalesDataList_1": rows, "SalesDataList_2": ...}. */
    private static JsonObject lists(JsonArray... lists) {
        JsonObject answer = new JsonObject();
        for (int i = 0; i < lists.length; i++) answer.add("SalesDataList_" + (i + 1), lists[i]);
        return answer;
    }

    private static JsonArray one(JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        return list;
    }

    private static void put(JsonObject row, String value, String... keys) {
        for (String key : keys) row.addProperty(key, value);
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String percent(double part, double whole) {
        return money(whole == 0 ? 0 : part * 100 / whole);
    }
}
