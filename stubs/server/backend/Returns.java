package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Cart.flag;
import static backend.Cart.number;
import static backend.Cart.text;
import static backend.Customers.inRange;
import static backend.Invoice.INVOICES;

/**
 * Pending (reserved) orders and sales returns of the back-end stand-in, one handler per path (see
 * StandInServer's path table), computed from the stored rows:
 * - reserve orders: tbl_Sales_Reserve_Mst (Sales_Reserve_ID, Order_Number, Order_DateTime,
 *   Customer_ID, EndCustomer_ID, OrderStatus, Advance_Amount, Part_Adjustment: advance already
 *   adjusted) and tbl_Sales_Reserve_Product_Dtl (Sales_Reserve_Product_ID, Sales_Reserve_ID,
 *   Product_ID, Price_Specification_Combination_ID, Unit_ID, Order_Qty, Supplied_Qty, Rate);
 * - stored invoices: tbl_sales_invoice_mst (Sales_Invoice_ID, Invoice_Number, Invoice_Date
 *   "yyyy-MM-dd HH:mm:ss", Customer_ID) and tbl_sales_invoice_product_dtl (Sales_Invoice_Product_ID,
 *   Sales_Invoice_ID, Category_ID, Product_ID, Price_Specification_Combination_ID, Quantity,
 *   Price_Unit_ID, Rate, Net_Total, Batch_Number, Serial_Number; a return line has Is_Return true
 *   and Parent_Sales_Invoice_Product_ID, a voided one Is_Rejected true);
 * - per cashier (User_ID) until Done: the delivered list tbl_Temp_POS_Pending_Sales_Product_Dtl,
 *   its adjusted advances tbl_Temp_POS_Advance_Dtl and the return list
 *   tbl_Temp_Sales_Return_Product_Dtl. Done turns them into the cashier's temp order (Cart), the
 *   cart of the Home screen.
 */
public class Returns {
    static final String RESERVES = "tbl_Sales_Reserve_Mst", RESERVE_LINES = "tbl_Sales_Reserve_Product_Dtl";
    static final String DELIVERED = "tbl_Temp_POS_Pending_Sales_Product_Dtl", ADVANCES = "tbl_Temp_POS_Advance_Dtl";
    static final String MARKED = "tbl_Temp_Sales_Return_Product_Dtl";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    /** ClearTempPOSOrderMst (Mode D, as the pending screen opens): the cashier's temp orders not on hold go, with the delivered list. */
    static JsonElement clear(Route route, Route.Request q) {
        synchronized (q.store) {
            for (JsonObject order : q.store.find(Cart.ORDERS, Kinds.match("User_ID", q.get("User_ID")))) {
                if (!flag(order, "Is_OnHold")) {
                    q.store.rows(Cart.LINES).removeAll(q.store.find(Cart.LINES, Kinds.match("Order_Reference_ID", text(order, "Order_Reference_ID"))));
                    q.store.rows(Cart.ORDERS).remove(order);
                }
            }
            q.store.rows(DELIVERED).removeIf(row -> text(row, "User_ID").equals(q.get("User_ID")));
            q.store.rows(ADVANCES).removeIf(row -> text(row, "User_ID").equals(q.get("User_ID")));
        }
        JsonObject answer = new JsonObject();
        answer.add("commonEntitiesDTO", Kinds.status(true, "Cart items cleared"));
        return answer;
    }

    /** GETPendingSalesReserveList: the customer's orders with something left to deliver, by product, dates and number. */
    static JsonElement reserves(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        String from = iso(q.get("From_Date")), to = iso(q.get("To_Date")), product = q.get("Product_ID");
        for (JsonObject order : q.store.find(RESERVES, Kinds.match("Customer_ID", q.get("Customer_ID")))) {
            String day = text(order, "Order_DateTime").substring(0, 10);
            boolean pending = false, hasProduct = product.isEmpty();
            for (JsonObject line : q.store.find(RESERVE_LINES, Kinds.match("Sales_Reserve_ID", text(order, "Sales_Reserve_ID")))) {
                pending |= balance(q.store, line) > 0;
                hasProduct |= product.equals(text(line, "Product_ID"));
            }
            if (!pending || !hasProduct || !inRange(day, from, to)
                    || !text(order, "Order_Number").toLowerCase(Locale.ROOT).contains(q.get("Search_Order_Number").toLowerCase(Locale.ROOT))) {
                continue;
            }
            JsonObject row = copy(order, "Sales_Reserve_ID", "Customer_ID", "Order_Number", "OrderStatus");
            for (String key : new String[]{"Search_Order_Number", "From_Date", "To_Date", "Product_ID"}) row.addProperty(key, q.get(key));
            row.addProperty("OrderDateTime", text(order, "Order_DateTime"));
            row.addProperty("Customer_Name", customerName(q.store, text(order, "Customer_ID")));
            row.addProperty("PageNumber", "1");
            row.addProperty("PageSize", "0");
            row.addProperty("NoOfPages", "1");
            answer.add(row);
        }
        return answer;
    }

    /**
     * ProductSearchForRetailPOS (the pending screen's product filter, online; the POS search
     * screen): the products whose name holds Search_Product, and that have the Barcode when one
     * is given, with their price.
     */
    static JsonElement products(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        for (JsonObject product : q.store.find("tbl_Product_Mst", Kinds.match("Front_ID", q.get("CreatedBy_Front_ID")))) {
            if (!text(product, "Product_Name").toLowerCase(Locale.ROOT).contains(q.get("Search_Product").toLowerCase(Locale.ROOT))) continue;
            Map<String, String> coded = Kinds.match("BarCode", q.get("Barcode"));
            coded.put("Product_ID", text(product, "Product_ID"));
            if (!q.get("Barcode").isEmpty() && q.store.find("tbl_Product_Barcode_Status", coded).isEmpty()) continue;
            JsonObject price = q.store.first("tbl_Price_Mst", "Product_ID", text(product, "Product_ID"));
            JsonObject row = copy(product, "Product_ID", "Product_Name", "Product_Code", "Is_FIFO_LIFO");
            row.addProperty("Category_ID", text(product, "Product_Category_ID"));
            row.addProperty("Image_Path", image(q.store, text(product, "Product_ID")));
            row.addProperty("Price_List_ID", text(price, "Price_List_ID"));
            row.addProperty("Price", text(price, "Price"));
            row.addProperty("Price_Unit_ID", text(price, "Unit_ID"));
            answer.add(row);
        }
        return answer;
    }

    /** GETPOSSalesReserveMstListForPending: the lines of one reserve order that are still to deliver. */
    static JsonElement reserveLines(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        for (JsonObject line : q.store.find(RESERVE_LINES, Kinds.match("Sales_Reserve_ID", q.get("Sales_Reserve_ID")))) {
            if (balance(q.store, line) > 0) answer.add(reserveLine(q.store, line));
        }
        return answer;
    }

    /** SaveTempPOSPendingSalesProductDtl: "A" puts a quantity of a reserve line on the cashier's delivered list, "D" takes a row off. */
    static JsonElement deliverLine(Route route, Route.Request q) {
        synchronized (q.store) {
            JsonObject line = q.store.first(RESERVE_LINES, "Sales_Reserve_Product_ID", q.get("Sales_Reserve_Product_ID"));
            return listLine(q, DELIVERED, "Pending_Sales_Product_ID", "Supplied_Qty", line, line == null ? 0 : balance(q.store, line),
                    "Quantity is more than the pending quantity", "Sales_Reserve_ID", "Sales_Reserve_Product_ID", "Product_ID", "Rate");
        }
    }

    /** GETTempPOSPendingSalesProductDtl: the cashier's delivered list for the customer, one entry per order with its advance. */
    static JsonElement delivered(Route route, Route.Request q) {
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        for (JsonObject row : delivered(q.store, q.get("User_ID"), q.get("Customer_ID"))) {
            JsonObject order = q.store.first(RESERVES, "Sales_Reserve_ID", text(row, "Sales_Reserve_ID"));
            JsonObject entry = orders.get(text(order, "Order_Number"));
            if (entry == null) {
                String number = text(order, "Order_Number"), adjusted = adjusted(q.store, q.get("User_ID"), number);
                double advance = number(text(order, "Advance_Amount")), used = number(text(order, "Part_Adjustment"));
                entry = new JsonObject();
                entry.addProperty("Order_No", number);
                entry.addProperty("Advance_Amount", format(advance));
                entry.addProperty("Part_Adjustment", format(used));
                entry.addProperty("Available_Advance_Amount", format(advance - used));
                entry.addProperty("Adjusted_Amount", adjusted);
                entry.addProperty("Adj_Amt_Dtl", number + "," + adjusted);
                entry.add("POSPendingSalesProductDtlLst", new JsonArray());
                orders.put(number, entry);
            }
            JsonObject line = reserveLine(q.store, q.store.first(RESERVE_LINES, "Sales_Reserve_Product_ID", text(row, "Sales_Reserve_Product_ID")));
            double qty = number(text(row, "Supplied_Qty"));
            line.addProperty("Pending_Sales_Product_ID", text(row, "Pending_Sales_Product_ID"));
            line.addProperty("Quantity", format(qty));
            line.addProperty("Amount", format(qty * number(text(row, "Rate"))));
            entry.getAsJsonArray("POSPendingSalesProductDtlLst").add(line);
        }
        JsonArray answer = new JsonArray();
        orders.values().forEach(answer::add);
        return answer;
    }

    /** UpdateTempPOSAdvanceDtl: Adj_Amt_Dtl "orderNo,amount", the part of the order's advance this delivery uses. */
    static JsonElement advance(Route route, Route.Request q) {
        String[] pair = q.get("Adj_Amt_Dtl").split(",");
        JsonObject order = q.store.first(RESERVES, "Order_Number", pair[0]);
        double amount = pair.length < 2 ? -1 : number(pair[1]);
        JsonObject answer = new JsonObject();
        if (order == null || amount < 0 || amount > number(text(order, "Advance_Amount")) - number(text(order, "Part_Adjustment"))) {
            answer.add("commonEntitiesDTO", Kinds.status(false, "Adjust amount should be less than or equal to Available Advance"));
            return answer;
        }
        synchronized (q.store) {
            q.store.rows(ADVANCES).removeIf(row -> text(row, "User_ID").equals(q.get("User_ID")) && text(row, "Order_Number").equals(pair[0]));
            JsonObject row = new JsonObject();
            row.addProperty("User_ID", q.get("User_ID"));
            row.addProperty("Order_Number", pair[0]);
            row.addProperty("Adjusted_Amount", format(amount));
            q.store.rows(ADVANCES).add(row);
        }
        answer.add("commonEntitiesDTO", Kinds.status(true, "Updated successfully"));
        return answer;
    }

    /**
     * SaveTempPOSOrderMstForPendingOrder: the cashier's delivered list for the customer becomes
     * the cashier's temp order (the cart); the reserve lines count the quantities as supplied
     * and the orders the adjusted advances (Adj_Amt_Dtl "orderNo,amount|...") as used.
     */
    static JsonElement deliverOrder(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        synchronized (q.store) {
            List<JsonObject> rows = delivered(q.store, q.get("User_ID"), q.get("Customer_ID"));
            if (rows.isEmpty()) {
                answer.add("commonEntitiesDTO", Kinds.status(false, "First add product in Returned Product"));
                return answer;
            }
            JsonObject order = Cart.newOrder(q.store, q.get("User_ID"), q.get("Customer_ID"));
            for (JsonObject row : rows) {
                JsonObject line = q.store.first(RESERVE_LINES, "Sales_Reserve_Product_ID", text(row, "Sales_Reserve_Product_ID"));
                double qty = number(text(row, "Supplied_Qty"));
                Cart.addLine(q.store, order, text(row, "Product_ID"), text(line, "Price_Specification_Combination_ID"), qty, number(text(row, "Rate")), false);
                line.addProperty("Supplied_Qty", format(number(text(line, "Supplied_Qty")) + qty));
                line.addProperty("CM_Date", q.store.stamp());
            }
            double advance = 0;
            for (String pair : q.get("Adj_Amt_Dtl").split("\\|")) {
                String[] parts = pair.split(",");
                if (parts.length > 1) advance += number(parts[1]);
                JsonObject reserve = q.store.first(RESERVES, "Order_Number", parts[0]);
                if (reserve != null && parts.length > 1) {
                    reserve.addProperty("Part_Adjustment", format(number(text(reserve, "Part_Adjustment")) + number(parts[1])));
                }
            }
            order.addProperty("Adj_Amt_Dtl", q.get("Adj_Amt_Dtl"));
            order.addProperty("Advance_Amount", format(advance));
            q.store.rows(DELIVERED).removeAll(rows);
            q.store.rows(ADVANCES).removeIf(row -> text(row, "User_ID").equals(q.get("User_ID")));
            answer.add("commonEntitiesDTO", Kinds.status(true, "Saved successfully"));
            answer.add("Order_Reference_ID", order.get("Order_Reference_ID"));
            answer.add("Order_Number", order.get("Order_Number"));
        }
        return answer;
    }

    /**
     * GetInvoiceForSalesReturn: stored sales invoices by number (part of it), customer or
     * product, within From_Date..To_Date, or on Invoice_Date between From_Time and To_Time
     * ("H:m"); every given value narrows.
     */
    static JsonElement invoices(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        String from = iso(q.get("From_Date")), to = iso(q.get("To_Date")), on = iso(q.get("Invoice_Date"));
        String fromTime = time(q.get("From_Time")), toTime = time(q.get("To_Time"));
        for (JsonObject invoice : q.store.find(INVOICES, new LinkedHashMap<>())) {
            String day = text(invoice, "Invoice_Date").substring(0, 10), at = text(invoice, "Invoice_Date").substring(11, 16);
            boolean sold = false, hasProduct = q.get("Product_ID").isEmpty();
            for (JsonObject line : soldLines(q.store, text(invoice, "Sales_Invoice_ID"))) {
                sold = true;
                hasProduct |= q.get("Product_ID").equals(text(line, "Product_ID"));
            }
            if (!sold || !hasProduct || !inRange(day, from, to)
                    || (!on.isEmpty() && !day.equals(on)) || (!fromTime.isEmpty() && at.compareTo(fromTime) < 0)
                    || (!toTime.isEmpty() && at.compareTo(toTime) > 0)
                    || (!q.get("Customer_ID").isEmpty() && !q.get("Customer_ID").equals(text(invoice, "Customer_ID")))
                    || !text(invoice, "Invoice_Number").toLowerCase(Locale.ROOT).contains(q.get("Search_Invoice_Number").toLowerCase(Locale.ROOT))) {
                continue;
            }
            JsonObject row = copy(invoice, "Sales_Invoice_ID", "Invoice_Number");
            row.addProperty("Invoice_Date", LocalDate.parse(day).format(DAY));
            row.addProperty("Invoice_Time", at);
            row.addProperty("Customer_Name", customerName(q.store, text(invoice, "Customer_ID")));
            answer.add(row);
        }
        return answer;
    }

    /** GetInvoiceDtlForSalesReturn: the invoice's sold lines, each with the quantity already returned. */
    static JsonElement invoiceLines(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        for (JsonObject line : soldLines(q.store, q.get("Sales_Invoice_ID"))) {
            JsonObject row = invoiceLine(q.store, line);
            row.addProperty("Returned_Qty", format(returned(q.store, text(line, "Sales_Invoice_Product_ID"))));
            answer.add(row);
        }
        return answer;
    }

    /** AddRemoveReturnQtyForSalesReturn: "A" marks a quantity of an invoice line for return (at most what is left), "D" unmarks. */
    static JsonElement markReturn(Route route, Route.Request q) {
        synchronized (q.store) {
            JsonObject line = q.store.first(Invoice.LINES, "Sales_Invoice_Product_ID", q.get("Sales_Invoice_Product_ID"));
            double left = line == null ? 0 : number(text(line, "Quantity")) - returned(q.store, q.get("Sales_Invoice_Product_ID"));
            return listLine(q, MARKED, "Sales_Return_Product_ID", "Returned_Qty", line, left,
                    "Return quantity is more than the returnable quantity", "Sales_Invoice_ID", "Sales_Invoice_Product_ID", "Product_ID", "Rate");
        }
    }

    /** GetSalesInvoiceReturnDtl: the cashier's lines marked for return. */
    static JsonElement marked(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        for (JsonObject mark : q.store.find(MARKED, Kinds.match("User_ID", q.get("User_ID")))) {
            JsonObject row = invoiceLine(q.store, q.store.first(Invoice.LINES, "Sales_Invoice_Product_ID", text(mark, "Sales_Invoice_Product_ID")));
            double qty = number(text(mark, "Returned_Qty"));
            row.addProperty("Sales_Return_Product_ID", text(mark, "Sales_Return_Product_ID"));
            row.addProperty("Returned_Qty", format(qty));
            row.addProperty("Amount", format(qty * number(text(mark, "Rate"))));
            answer.add(row);
        }
        return answer;
    }

    /** SaveTempPOSOrderMstForSalesReturn: the cashier's marked lines become the cashier's temp order (the cart) as return lines. */
    static JsonElement saveReturn(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        synchronized (q.store) {
            List<JsonObject> marks = q.store.find(MARKED, Kinds.match("User_ID", q.get("CreatedBy_User_ID")));
            if (marks.isEmpty()) {
                answer.add("commonEntitiesDTO", Kinds.status(false, "First add product in Returned Product"));
                return answer;
            }
            JsonObject invoice = q.store.first(INVOICES, "Sales_Invoice_ID", text(marks.get(0), "Sales_Invoice_ID"));
            JsonObject order = Cart.newOrder(q.store, q.get("CreatedBy_User_ID"), text(invoice, "Customer_ID"));
            for (JsonObject mark : marks) {
                JsonObject sold = q.store.first(Invoice.LINES, "Sales_Invoice_Product_ID", text(mark, "Sales_Invoice_Product_ID"));
                JsonObject line = Cart.addLine(q.store, order, text(mark, "Product_ID"), text(sold, "Price_Specification_Combination_ID"),
                        number(text(mark, "Returned_Qty")), number(text(mark, "Rate")), true);
                line.add("Parent_Sales_Invoice_ID", mark.get("Sales_Invoice_ID"));
                line.add("Parent_Sales_Invoice_Product_ID", mark.get("Sales_Invoice_Product_ID"));
            }
            q.store.rows(MARKED).removeAll(marks);
            answer.add("commonEntitiesDTO", Kinds.status(true, "Saved successfully"));
            answer.add("Order_Reference_ID", order.get("Order_Reference_ID"));
            answer.add("Order_Number", order.get("Order_Number"));
        }
        return answer;
    }

    /**
     * A cashier's list of quantities taken from stored lines (delivered, marked for return): "D"
     * takes the row with the request's id off; else the request's quantity of the line (more than
     * 0, at most what is left) goes on it, with the line's given columns.
     */
    private static JsonElement listLine(Route.Request q, String list, String idKey, String qtyKey, JsonObject line, double left,
                                        String refusal, String... keys) {
        JsonObject answer = new JsonObject();
        if (q.get("Mode").equals("D")) {
            boolean removed = q.store.rows(list).removeIf(row -> text(row, idKey).equals(q.get(idKey)));
            answer.add("commonEntitiesDTO", Kinds.status(removed, removed ? "Deleted successfully" : "Record not found"));
            return answer;
        }
        double qty = number(q.get(qtyKey));
        if (line == null || qty <= 0 || qty > left) {
            answer.add("commonEntitiesDTO", Kinds.status(false, refusal));
            return answer;
        }
        JsonObject row = copy(line, keys);
        row.addProperty(idKey, q.store.nextId(list, idKey));
        row.addProperty("User_ID", q.get("User_ID"));
        row.addProperty(qtyKey, qty);
        q.store.rows(list).add(row);
        answer.add("commonEntitiesDTO", Kinds.status(true, "Saved successfully"));
        return answer;
    }

    /** A reserve line as the app reads it, with what is left to deliver. */
    private static JsonObject reserveLine(Store store, JsonObject line) {
        JsonObject order = store.first(RESERVES, "Sales_Reserve_ID", text(line, "Sales_Reserve_ID"));
        JsonObject product = store.first("tbl_Product_Mst", "Product_ID", text(line, "Product_ID"));
        JsonObject row = copy(line, "Sales_Reserve_ID", "Sales_Reserve_Product_ID", "Product_ID", "Price_Specification_Combination_ID", "Unit_ID", "Order_Qty", "Supplied_Qty", "Rate");
        row.add("Customer_ID", order.get("Customer_ID"));
        row.add("EndCustomer_ID", order.get("EndCustomer_ID"));
        row.add("Order_Number", order.get("Order_Number"));
        row.addProperty("Pending_Sales_Product_ID", "0");
        row.addProperty("Product_Name", text(product, "Product_Name"));
        row.addProperty("Category_ID", text(product, "Product_Category_ID"));
        row.addProperty("Unit", text(product, "Unit_Name"));
        row.addProperty("Image_Path", image(store, text(line, "Product_ID")));
        row.addProperty("Quantity", text(line, "Order_Qty"));
        row.addProperty("Pending_Quantity", format(balance(store, line)));
        row.addProperty("Balance_Qty", format(balance(store, line)));
        row.addProperty("Amount", format(number(text(line, "Order_Qty")) * number(text(line, "Rate"))));
        return row;
    }

    /** Ordered, less supplied, less what any cashier has on a delivered list. */
    private static double balance(Store store, JsonObject line) {
        double left = number(text(line, "Order_Qty")) - number(text(line, "Supplied_Qty"));
        for (JsonObject row : store.find(DELIVERED, Kinds.match("Sales_Reserve_Product_ID", text(line, "Sales_Reserve_Product_ID")))) {
            left -= number(text(row, "Supplied_Qty"));
        }
        return left;
    }

    private static List<JsonObject> delivered(Store store, String user, String customer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.find(DELIVERED, Kinds.match("User_ID", user))) {
            JsonObject order = store.first(RESERVES, "Sales_Reserve_ID", text(row, "Sales_Reserve_ID"));
            if (customer.equals(text(order, "Customer_ID"))) rows.add(row);
        }
        return rows;
    }

    private static String adjusted(Store store, String user, String orderNumber) {
        for (JsonObject row : store.find(ADVANCES, Kinds.match("User_ID", user))) {
            if (orderNumber.equals(text(row, "Order_Number"))) return text(row, "Adjusted_Amount");
        }
        return "0";
    }

    /** An invoice's lines that are sales: not returns, not voided (Is_Rejected). */
    private static List<JsonObject> soldLines(Store store, String invoiceId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : store.find(Invoice.LINES, Kinds.match("Sales_Invoice_ID", invoiceId))) {
            if (!flag(line, "Is_Return") && !flag(line, "Is_Rejected")) lines.add(line);
        }
        return lines;
    }

    /** An invoice line as the return screen reads it. */
    private static JsonObject invoiceLine(Store store, JsonObject line) {
        JsonObject invoice = store.first(INVOICES, "Sales_Invoice_ID", text(line, "Sales_Invoice_ID"));
        JsonObject row = copy(line, "Sales_Invoice_ID", "Sales_Invoice_Product_ID", "Product_ID", "Category_ID", "Rate",
                "Price_Specification_Combination_ID", "Batch_Number");
        row.addProperty("Sales_Return_Product_ID", "0");
        row.addProperty("Invoice_Number", text(invoice, "Invoice_Number"));
        row.addProperty("Product_Name", text(store.first("tbl_Product_Mst", "Product_ID", text(line, "Product_ID")), "Product_Name"));
        row.addProperty("Image_Path", image(store, text(line, "Product_ID")));
        row.addProperty("Transaction_Unit_ID", text(line, "Price_Unit_ID"));
        row.addProperty("DispSerial_Number", text(line, "Serial_Number"));
        row.addProperty("Product_Transaction_Movement_Dtl_ID", "0");
        row.addProperty("Transaction_Qty", text(line, "Quantity"));
        row.addProperty("Amount", text(line, "Net_Total"));
        return row;
    }

    /** What of an invoice line is returned: by return invoices, by return lines in carts and by the lines marked for return. */
    private static double returned(Store store, String lineId) {
        double qty = 0;
        for (String table : new String[]{Invoice.LINES, Cart.LINES}) {
            for (JsonObject row : store.find(table, Kinds.match("Parent_Sales_Invoice_Product_ID", lineId))) {
                qty += number(text(row, table.equals(Cart.LINES) ? "Request_Quantity" : "Quantity"));
            }
        }
        for (JsonObject row : store.find(MARKED, Kinds.match("Sales_Invoice_Product_ID", lineId))) {
            qty += number(text(row, "Returned_Qty"));
        }
        return qty;
    }

    static String image(Store store, String productId) {
        return text(store.first("tbl_Product_Menu_Mst", "Dish_Product_ID", productId), "Image_Path");
    }

    private static String customerName(Store store, String customerId) {
        return text(store.first("tbl_Customer_Mst", "Customer_ID", customerId), "Customer_Name");
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) row.addProperty(key, text(from, key));
        return row;
    }

    /** A number as the app parses it: "2" for a whole quantity (parseInt), else "2.5". */
    static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** "05-Mar-2024" as "2024-03-05"; "" stays "". */
    private static String iso(String day) {
        return day.isEmpty() ? "" : LocalDate.parse(day, DAY).toString();
    }

    /** "9:5" as "09:05"; "" stays "". */
    private static String time(String time) {
        if (time.isEmpty()) return "";
        String[] parts = time.split(":");
        return String.format(Locale.ROOT, "%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }
}
