package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Cart.flag;
import static backend.Cart.number;
import static backend.Cart.text;
import static backend.Invoice.INVOICES;
import static backend.Invoice.LINES;
import static backend.Reports.money;
import static backend.Returns.RESERVES;
import static backend.Returns.RESERVE_LINES;

/**
 * Customers, their addresses and the customer snapshot of the back-end stand-in, one handler per
 * path (see StandInServer's path table), computed from the stored rows:
 * - tbl_Customer_Mst (the synced customer rows); the form's lists from salutations and
 *   customer_types (Default_ID, Default_Name) and tbl_Misc_Mst (Misc_Type_ID 3: categories);
 * - tbl_Customer_Address_Dtl, its country, state and city ids from tbl_City_Mst;
 * - the snapshot over the customer's (Customer_ID) stored invoices of tbl_sales_invoice_mst dated
 *   in the range (Invoice_Date "yyyy-MM-dd HH:mm:ss") and their lines of
 *   tbl_sales_invoice_product_dtl (Product_ID, Price_Specification_Combination_ID,
 *   Specification_Search, Quantity, Rate, Net_Total; flags Is_Free, Is_Rejected: voided,
 *   Is_Return), and the outstanding lines (Order_Qty - Supplied_Qty at Rate) of the customer's
 *   reserve orders of tbl_Sales_Reserve_Mst with OrderStatus PENDING, dated Order_DateTime.
 */
public class Customers {
    /** GetListForCustomerMst: the salutations, customer types and the company's customer categories. */
    static JsonElement lists(Route route, Route.Request q) {
        Map<String, String> categories = Kinds.match("Misc_Type_ID", "3");
        if (!q.get("CreatedBy_Company_ID").isEmpty()) categories.put("Company_ID", q.get("CreatedBy_Company_ID"));
        JsonObject answer = new JsonObject();
        answer.add("SaluationList", array(q.store.find("salutations", new LinkedHashMap<>())));
        answer.add("CustomerCategoryList", array(q.store.find(route.table, categories)));
        answer.add("CustomerTypeList", array(q.store.find("customer_types", new LinkedHashMap<>())));
        return answer;
    }

    /**
     * AMD_CustomerMst: a save (Kinds.save) that numbers a new customer as the app does offline
     * (its POS's four short codes, "CUS", the next number) and keeps the names of the customer's
     * salutation, type and category and the full name beside their ids.
     */
    static JsonElement customer(Route route, Route.Request q) {
        Route.Request request = q;
        if (!q.get("Mode").equalsIgnoreCase("M") && !q.get("Mode").equalsIgnoreCase("D") && q.get("Customer_ID").isEmpty()) {
            JsonObject pos = q.store.first("tbl_PointOfSale_Mst", "Front_ID", q.get("CreatedBy_Front_ID"));
            String prefix = text(pos, "Company_Short_Code") + text(pos, "Branch_Short_Code")
                    + text(pos, "Outlet_Short_Code") + text(pos, "Front_Short_Code") + "CUS";
            long last = 0;
            for (JsonObject row : q.store.rows(route.table)) {
                String id = text(row, "Customer_ID");
                if (id.startsWith(prefix)) last = Math.max(last, (long) number(id.substring(prefix.length())));
            }
            JsonObject body = q.flat();
            body.addProperty("Customer_ID", prefix + (last + 1));
            request = new Route.Request(body, q.store, q.host);
        }
        JsonObject answer = Kinds.save(route, request).getAsJsonObject();
        JsonObject row = q.store.first(route.table, "Customer_ID", Store.text(answer.get("Customer_ID")));
        if (row != null) {
            String salutation = text(q.store.first("salutations", "Default_ID", text(row, "Salutation_ID")), "Default_Name");
            row.addProperty("Salutation", salutation);
            row.addProperty("Customer_Type", text(q.store.first("customer_types", "Default_ID", text(row, "Customer_Type_ID")), "Default_Name"));
            row.addProperty("Customer_Category", text(q.store.first("tbl_Misc_Mst", "Misc_ID", text(row, "Customer_Category_ID")), "Misc_Name"));
            StringBuilder name = new StringBuilder();
            for (String part : new String[]{salutation, text(row, "First_Name"), text(row, "Middle_Name"), text(row, "Last_Name")}) {
                if (!part.isEmpty()) name.append(name.length() > 0 ? " " : "").append(part);
            }
            row.addProperty("Customer_Name", name.toString());
        }
        return answer;
    }

    /** GetUserAddressList: the customer's live addresses, Is_DefaultAddress as 1 or 0. */
    static JsonElement addresses(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : q.store.find(route.table, Kinds.match("Customer_ID", q.get("Customer_ID")))) {
            if (flag(row, "Is_Delete")) continue;
            JsonObject address = row.deepCopy();
            address.addProperty("Is_DefaultAddress", flag(row, "Is_Default") ? 1 : 0);
            answer.add(address);
        }
        return answer;
    }

    /**
     * SaveUserAddress: a save (Kinds.save) with the country, state and city ids of the names the
     * app sends, on the customer's front (so that a sync hands it on).
     */
    static JsonElement address(Route route, Route.Request q) {
        Map<String, String> place = new LinkedHashMap<>();
        for (String key : new String[]{"Country_Name", "State_Name", "City_Name"}) place.put(key, q.get(key));
        List<JsonObject> cities = q.store.find("tbl_City_Mst", place);
        JsonObject body = q.flat();
        JsonObject customer = q.store.first("tbl_Customer_Mst", "Customer_ID", q.get("Customer_ID"));
        if (customer != null) body.add("Front_ID", customer.get("Front_ID"));
        for (String key : new String[]{"Country_ID", "State_ID", "City_ID"}) {
            if (!cities.isEmpty()) body.add(key, cities.get(0).get(key));
        }
        return Kinds.save(route, new Route.Request(body, q.store, q.host));
    }

    /** SetDefaultAddress: the address becomes the customer's only default one. */
    static JsonElement defaultAddress(Route route, Route.Request q) {
        boolean found = false;
        synchronized (q.store) {
            for (JsonObject row : q.store.find(route.table, Kinds.match("Customer_ID", q.get("Customer_ID")))) {
                boolean chosen = q.get("Customer_Address_Dtl_ID").equals(text(row, "Customer_Address_Dtl_ID"));
                found |= chosen;
                row.addProperty("Is_Default", chosen);
                q.store.stamp(row, "M");
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("commonEntitiesDTO", Kinds.status(found, found ? "Updated successfully" : "Record not found"));
        return answer;
    }

    /**
     * GetSalesInvoiceListForCustomerSnapshot: the tiles (sales, voids, complimentary and returned
     * amounts; no complaints are kept), the pending amount and the customer's profile row.
     */
    static JsonElement snapshot(Route route, Route.Request q) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (String type : new String[]{"TOTAL", "VOID", "COMPLIMENTARY", "RETURN", "PENDING"}) {
            double sum = 0;
            for (JsonObject line : lines(q, type)) sum += amount(line, type);
            sums.put(type, sum);
        }
        JsonObject tiles = new JsonObject();
        tiles.addProperty("Total_Sales", money(sums.get("TOTAL")));
        tiles.addProperty("Voids", money(sums.get("VOID")));
        tiles.addProperty("Complimentaries", money(sums.get("COMPLIMENTARY")));
        tiles.addProperty("Complaints", money(0));
        tiles.addProperty("RefundRequests", money(Math.abs(sums.get("RETURN"))));
        JsonObject pending = new JsonObject();
        pending.addProperty("Total_Pending", money(sums.get("PENDING")));
        JsonObject answer = new JsonObject();
        answer.add("CustSalesDataList_1", array(List.of(tiles)));
        answer.add("CustSalesDataList_2", array(List.of(pending)));
        answer.add("CustSalesDataList_3", new JsonArray());
        JsonObject customer = q.store.first("tbl_Customer_Mst", "Customer_ID", q.get("Customer_ID"));
        answer.add("CustSalesDataList_4", array(customer == null ? List.of() : List.of(customer)));
        return answer;
    }

    /**
     * GetCustomerSnapshotTop10ProductDetailList: the Details_Type's lines summed per product and
     * specification; TOPSELLING the ten biggest sales, TOTAL with Total_Amount.
     */
    static JsonElement snapshotLines(Route route, Route.Request q) {
        String type = q.get("Details_Type");
        Map<String, JsonObject> products = new LinkedHashMap<>();
        for (JsonObject line : lines(q, type.equals("TOPSELLING") ? "TOTAL" : type)) {
            String spec = text(line, "Price_Specification_Combination_ID");
            JsonObject product = products.computeIfAbsent(text(line, "Product_ID") + "/" + spec, key -> {
                JsonObject master = q.store.first("tbl_Product_Mst", "Product_ID", text(line, "Product_ID"));
                JsonObject row = new JsonObject();
                row.addProperty("Product_ID", text(line, "Product_ID"));
                row.addProperty("Product_Name", text(master, "Product_Name"));
                row.addProperty("Product_Code", text(master, "Product_Code"));
                row.addProperty("Specification_ID", spec);
                row.addProperty("Specification_Value", text(line, "Specification_Search"));
                row.addProperty("Amount", 0.0);
                return row;
            });
            product.addProperty("Amount", product.get("Amount").getAsDouble() + amount(line, type));
        }
        List<JsonObject> rows = new ArrayList<>(products.values());
        if (type.equals("TOPSELLING")) {
            rows.sort((a, b) -> Double.compare(b.get("Amount").getAsDouble(), a.get("Amount").getAsDouble()));
            rows = rows.subList(0, Math.min(10, rows.size()));
        }
        for (JsonObject row : rows) {
            row.addProperty(type.equals("TOTAL") ? "Total_Amount" : "Amount", money(row.get("Amount").getAsDouble()));
        }
        return array(rows);
    }

    /**
     * The customer's lines of one kind in the request's range: TOTAL sold, VOID voided,
     * COMPLIMENTARY given free, RETURN returned, PENDING still to deliver on reserve orders.
     */
    private static List<JsonObject> lines(Route.Request q, String type) {
        String from = q.get("Invoice_From_DT"), to = q.get("Invoice_To_DT");
        Map<String, String> customer = Kinds.match("Customer_ID", q.get("Customer_ID"));
        List<JsonObject> found = new ArrayList<>();
        if (type.equals("PENDING")) {
            customer.put("OrderStatus", "PENDING");
            for (JsonObject order : q.store.find(RESERVES, customer)) {
                if (!inRange(text(order, "Order_DateTime"), from, to)) continue;
                for (JsonObject line : q.store.find(RESERVE_LINES, Kinds.match("Sales_Reserve_ID", text(order, "Sales_Reserve_ID")))) {
                    if (number(text(line, "Order_Qty")) > number(text(line, "Supplied_Qty"))) found.add(line);
                }
            }
            return found;
        }
        for (JsonObject invoice : q.store.find(INVOICES, customer)) {
            if (!inRange(text(invoice, "Invoice_Date"), from, to)) continue;
            for (JsonObject line : q.store.find(LINES, Kinds.match("Sales_Invoice_ID", text(invoice, "Sales_Invoice_ID")))) {
                String kind = flag(line, "Is_Rejected") ? "VOID" : flag(line, "Is_Free") ? "COMPLIMENTARY"
                        : flag(line, "Is_Return") ? "RETURN" : "TOTAL";
                if (kind.equals(type)) found.add(line);
            }
        }
        return found;
    }

    /** A line's amount: what was charged, or the worth of what was voided, given free or is still to deliver. */
    private static double amount(JsonObject line, String type) {
        double rate = number(text(line, "Rate"));
        switch (type) {
            case "VOID":
            case "COMPLIMENTARY":
                return number(text(line, "Quantity")) * rate;
            case "PENDING":
                return (number(text(line, "Order_Qty")) - number(text(line, "Supplied_Qty"))) * rate;
            default:
                return number(text(line, "Net_Total"));
        }
    }

    static boolean inRange(String date, String from, String to) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
