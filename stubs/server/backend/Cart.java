package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

/**
 * The server cart of the back-end stand-in (the app's temp orders), one handler per path (see
 * StandInServer's path table): an order is a row of temp_orders (Order_Reference_ID,
 * Order_Number, User_ID: the cashier, whose tbl_User_Mst row's Max_Discount_Allowed limits the
 * discount, Customer_ID, Order_DateTime, Is_OnHold, Advance_Amount: the reserve orders' advances
 * a delivery adjusts), its lines rows of temp_order_lines (Order_Reference_ID, Order_Product_ID,
 * Product_ID, Category_ID, Price_Specification_Combination_ID, Price_List_ID, Specification_ID,
 * Specification_Search, Request_Quantity, Rate, Is_Return, ListAddOns, Is_InvSettle_Done, ...).
 * A line's rate is the stored price of its product in its combination, price list and unit
 * (tbl_Price_Mst), an add-on's the stored price of the add-on; its total is rate x quantity
 * (below 0 on a return line), its final total that with its paid add-ons less its discount, and
 * its tax the rates of the tax plan mapped for sales (tbl_Tax_Plan_Mapping_Mst, tbl_Tax_Plan_Dtl:
 * Tax_Value percent) on the line and its paid add-ons. Serial / batch picks come from
 * product_inventory rows (Product_Transaction_Movement_Dtl_ID, Product_ID,
 * Product_Specification_Combination_ID, Serial_Number, Supplier_Serial_No, Expiry_Date,
 * Warranty_Date, Batch_Number, LOT_Number, Available_Qty), the tracking flags from the product row (Is_SerialNumber_Purchase, ...).
 */
public class Cart {
    static final String ORDERS = "temp_orders", LINES = "temp_order_lines";

    /** A new empty order of the cashier, numbered ORD1, ORD2, ... */
    static JsonObject newOrder(Store store, String user, String customer) {
        JsonObject order = new JsonObject();
        long id = store.nextId(ORDERS, "Order_Reference_ID");
        order.addProperty("Order_Reference_ID", id);
        order.addProperty("Order_Number", "ORD" + id);
        order.addProperty("User_ID", user);
        order.addProperty("Customer_ID", customer);
        order.addProperty("Order_DateTime", store.stamp());
        order.addProperty("Is_OnHold", false);
        store.rows(ORDERS).add(order);
        return order;
    }

    /** A new line of the order. */
    static JsonObject addLine(Store store, JsonObject order, String product, String psc, double qty, double rate, boolean isReturn) {
        JsonObject line = new JsonObject();
        line.add("Order_Reference_ID", order.get("Order_Reference_ID"));
        line.addProperty("Order_Product_ID", store.nextId(LINES, "Order_Product_ID"));
        line.addProperty("Product_ID", product);
        line.addProperty("Price_Specification_Combination_ID", psc);
        line.addProperty("Request_Quantity", format(qty));
        line.addProperty("Rate", format(rate));
        line.addProperty("Is_Return", String.valueOf(isReturn));
        line.addProperty("Is_InvSettle_Done", "0");
        store.rows(LINES).add(line);
        return line;
    }

    /**
     * SaveTempPOSOrderMst: Mode "A" adds the product to the order (a new order when the request
     * has none; the quantity of a line of the same product, specification and add-ons grows),
     * "M" changes a line's quantity (Update_Type QUANTITY) or its specification and add-ons
     * (CUSTOMIZE), "D" takes a line off. Answers the order's reference.
     */
    static JsonElement save(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        synchronized (q.store) {
            JsonObject order = q.store.first(ORDERS, "Order_Reference_ID", q.get("Order_Reference_ID"));
            String mode = q.get("Mode");
            if (order == null && !mode.equals("A")) {
                answer.add("commonEntitiesDTO", Kinds.status(false, "Record not found"));
                return answer;
            }
            if (order == null) order = newOrder(q.store, q.get("CreatedBy_User_ID"), q.get("Customer_ID"));
            if (q.flat().has("Customer_ID")) order.addProperty("Customer_ID", q.get("Customer_ID"));
            String ref = Store.text(order.get("Order_Reference_ID"));
            JsonObject line = null;
            for (JsonObject row : q.store.find(LINES, Kinds.match("Order_Reference_ID", ref))) {
                boolean same = mode.equals("A") ? row.get("Product_ID").getAsString().equals(q.get("Product_ID"))
                        && text(row, "Specification_ID").equals(q.get("Specification_ID"))
                        && addonIds(row.get("ListAddOns")).equals(addonIds(q.flat().get("ListAddOns")))
                        && !"true".equals(text(row, "Is_Return"))
                        : text(row, "Order_Product_ID").equals(q.get("Order_Product_ID"));
                if (same) line = row;
            }
            double qty = number(q.get("Request_Quantity"));
            if (mode.equals("D")) {
                q.store.rows(LINES).remove(line);
                if (q.store.find(LINES, Kinds.match("Order_Reference_ID", ref)).isEmpty()) q.store.rows(ORDERS).remove(order);
            } else if (mode.equals("A") && line != null) {
                line.addProperty("Request_Quantity", format(number(text(line, "Request_Quantity")) + qty));
                line.addProperty("Is_InvSettle_Done", "0");
            } else if (mode.equals("A") || line != null) {
                if (line == null) {
                    line = addLine(q.store, order, q.get("Product_ID"), q.get("Price_Specification_Combination_ID"), qty, 0, false);
                }
                // priced in the line's combination, price list and unit: a request that names no unit
                // keeps the line's, or the product's base unit
                String unit = q.get("Price_Unit_ID").isEmpty() ? text(line, "Price_Unit_ID") : q.get("Price_Unit_ID");
                for (JsonObject row : q.store.find("tbl_Product_Unit_Dtl", Kinds.match("Product_ID", q.get("Product_ID")))) {
                    if (unit.isEmpty() && flag(row, "Is_Base_Unit")) unit = text(row, "Alternate_Unit_ID");
                }
                for (String key : new String[]{"Category_ID", "Price_List_ID", "Price_Specification_Combination_ID",
                        "Specification_ID", "Specification_Search", "Request_Quantity"}) {
                    line.addProperty(key, q.get(key));
                }
                line.addProperty("Price_Unit_ID", unit);
                Map<String, String> priced = Kinds.match("Product_ID", q.get("Product_ID"));
                priced.put("Product_Specification_Combination_ID", q.get("Price_Specification_Combination_ID"));
                if (!unit.isEmpty()) priced.put("Unit_ID", unit);
                if (!q.get("Price_List_ID").isEmpty()) priced.put("Price_List_ID", q.get("Price_List_ID"));
                JsonObject price = q.store.first("tbl_Price_Mst", "Product_ID", q.get("Product_ID"));
                for (JsonObject row : q.store.find("tbl_Price_Mst", priced)) price = row;
                line.addProperty("Rate", price == null ? q.get("Rate") : text(price, "Price"));
                JsonElement addons = q.flat().get("ListAddOns");
                line.add("ListAddOns", addons == null || !addons.isJsonArray() ? new JsonArray() : addons);
                // an add-on is charged at its stored price, as the line is
                for (JsonElement addon : line.getAsJsonArray("ListAddOns")) {
                    JsonObject stored = q.store.first("tbl_Price_Mst", "Product_ID", text(addon.getAsJsonObject(), "Product_ID"));
                    if (stored != null) addon.getAsJsonObject().addProperty("Rate", text(stored, "Price"));
                }
                line.addProperty("Is_InvSettle_Done", "0");
            }
            answer.addProperty("Order_Reference_ID", ref);
            answer.add("commonEntitiesDTO", Kinds.status(line != null || mode.equals("A"),
                    line == null && !mode.equals("A") ? "Record not found" : mode.equals("D") ? "Product deleted successfully"
                            : mode.equals("A") ? "Product added successfully" : "Product updated successfully"));
        }
        return answer;
    }

    /**
     * GETTempPOSOrderMst: the order with its lines, each with its name, totals and tax; the
     * cart's tax and the taxes of the plan; [] for an unknown or empty order.
     */
    static JsonElement get(Route route, Route.Request q) {
        return cart(q.store, q.get("Order_Reference_ID"));
    }

    static JsonArray cart(Store store, String reference) {
        JsonArray answer = new JsonArray();
        synchronized (store) {
            JsonObject order = store.first(ORDERS, "Order_Reference_ID", reference);
            if (order == null) return answer;
            String ref = Store.text(order.get("Order_Reference_ID"));
            List<JsonObject> taxes = taxes(store);
            // the cashier's discount limit, in %
            String limit = text(store.first("tbl_User_Mst", "User_ID", text(order, "User_ID")), "Max_Discount_Allowed");
            double percent = 0, cartTax = 0;
            for (JsonObject tax : taxes) percent += number(text(tax, "Tax_Value"));
            JsonArray lines = new JsonArray();
            for (JsonObject row : store.find(LINES, Kinds.match("Order_Reference_ID", ref))) {
                JsonObject product = store.first("tbl_Product_Mst", "Product_ID", text(row, "Product_ID"));
                JsonObject line = new JsonObject();
                for (String key : new String[]{"Category_ID", "Parent_ID", "Price_Unit_ID", "Specification_Search", "Specification_ID",
                        "Free_Scheme_ID", "Free_User_ID", "Free_Reason", "Free_Reason_ID", "Transaction_Type", "Price_List_ID",
                        "Line_Discount", "Parent_Sales_Invoice_ID", "Parent_Sales_Invoice_Product_ID"}) {
                    line.addProperty(key, "");
                }
                line.addProperty("Category_ID", text(product, "Product_Category_ID"));
                line.addProperty("Is_Return", "false");
                line.addProperty("Is_InvSettle_Done", "0");
                row.entrySet().forEach(e -> line.add(e.getKey(), e.getValue()));
                JsonArray addons = new JsonArray();
                double paidAddons = 0;
                StringBuilder modifiers = new StringBuilder();
                for (JsonElement item : row.has("ListAddOns") ? row.getAsJsonArray("ListAddOns") : new JsonArray()) {
                    JsonObject addon = item.getAsJsonObject().deepCopy();
                    boolean free = "1".equals(text(addon, "Is_Free")) || "true".equals(text(addon, "Is_Free"));
                    addon.addProperty("Is_Free", free);
                    addon.addProperty("Product_Name", text(store.first("tbl_Product_Mst", "Product_ID", text(addon, "Product_ID")), "Product_Name"));
                    if (!free) paidAddons += number(text(addon, "Quantity")) * number(text(addon, "Rate"));
                    modifiers.append(modifiers.length() > 0 ? "," : "").append(text(addon, "Product_ID"));
                    addons.add(addon);
                }
                // a returned line counts against the cart, as a stored return counts against its invoice
                double sign = flag(row, "Is_Return") ? -1 : 1;
                double total = sign * number(text(row, "Request_Quantity")) * number(text(row, "Rate"));
                double discount = sign * Invoice.discount(store, order, row);
                double tax = Invoice.isFree(row) ? 0 : round((total + sign * paidAddons - discount) * percent / 100);
                cartTax += tax;
                line.addProperty("Order_Number", text(order, "Order_Number"));
                line.addProperty("Order_DateTime", text(order, "Order_DateTime"));
                line.addProperty("Customer_ID", text(order, "Customer_ID"));
                line.addProperty("Product_Name", text(product, "Product_Name"));
                line.addProperty("Is_FIFO_LIFO", "1".equals(text(product, "Is_FIFO_LIFO")) || "true".equals(text(product, "Is_FIFO_LIFO")));
                line.addProperty("Is_Product_Free", Invoice.isFree(row));
                line.addProperty("Is_Modifier", String.valueOf(addons.size() > 0));
                line.addProperty("Modifiers_ID", modifiers.toString());
                line.add("ListAddOns", addons);
                line.addProperty("Row_Total", format(total));
                line.addProperty("Line_Discount", format(discount));
                line.addProperty("Final_Row_Total", format(total + sign * paidAddons - discount));
                line.addProperty("Row_Tax", format(tax));
                line.addProperty("Net_Total", format(round(total + sign * paidAddons - discount + tax)));
                line.addProperty("Tax_Plan_ID", taxes.isEmpty() ? "" : text(taxes.get(0), "Tax_Plan_ID"));
                line.addProperty("Max_Discount_Allowed", limit.isEmpty() ? "100" : limit);
                lines.add(line);
            }
            if (lines.size() == 0) return answer;
            JsonObject cart = new JsonObject();
            cart.add("Order_Reference_ID", order.get("Order_Reference_ID"));
            cart.add("Order_Number", order.get("Order_Number"));
            cart.add("Order_DateTime", order.get("Order_DateTime"));
            cart.addProperty("Total_Cart_Tax", format(round(cartTax)));
            cart.addProperty("Advance_Amount", text(order, "Advance_Amount").isEmpty() ? "0" : text(order, "Advance_Amount"));
            JsonArray details = new JsonArray();
            for (JsonObject tax : taxes) {
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"Account_ID", "Account_Name", "Tax_Value"}) detail.add(key, tax.get(key));
                details.add(detail);
            }
            cart.add("TaxDetails", details);
            cart.add("FreeReasonLst", Invoice.freeReasons(store));
            cart.add("TempPOSOrderlst", lines);
            answer.add(cart);
        }
        return answer;
    }

    /** UpdateTempPOSOrderMstOnHold: puts the order on hold. */
    static JsonElement hold(Route route, Route.Request q) {
        JsonObject order = q.store.first(ORDERS, "Order_Reference_ID", q.get("Order_Reference_ID"));
        if (order != null) order.addProperty("Is_OnHold", true);
        JsonObject answer = new JsonObject();
        answer.add("commonEntitiesDTO", Kinds.status(order != null, order != null ? "Invoice set on hold" : "Record not found"));
        return answer;
    }

    /** GetPOSOrderListForContinue: the orders on hold, with customer, total and Search_Text found in number or customer. */
    static JsonElement held(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        for (JsonObject order : q.store.find(ORDERS, Kinds.match("Is_OnHold", "true"))) {
            JsonArray cart = cart(q.store, text(order, "Order_Reference_ID"));
            double total = 0;
            for (JsonElement line : cart.size() == 0 ? new JsonArray() : cart.get(0).getAsJsonObject().getAsJsonArray("TempPOSOrderlst")) {
                total += number(text(line.getAsJsonObject(), "Net_Total"));
            }
            JsonObject row = new JsonObject();
            row.add("Order_Reference_ID", order.get("Order_Reference_ID"));
            row.add("Order_Number", order.get("Order_Number"));
            row.add("Order_DateTime", order.get("Order_DateTime"));
            row.addProperty("Total", format(round(total)));
            row.addProperty("Customer_Name", text(q.store.first("tbl_Customer_Mst", "Customer_ID", text(order, "Customer_ID")), "Customer_Name"));
            row.addProperty("Payment_Status", "Pending");
            String search = q.get("Search_Text").toLowerCase();
            if ((text(row, "Order_Number") + " " + text(row, "Customer_Name")).toLowerCase().contains(search)) answer.add(row);
        }
        return answer;
    }

    /** DeleteInvoiceFromList: removes the order and its lines. */
    static JsonElement delete(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        synchronized (q.store) {
            JsonObject order = q.store.first(ORDERS, "Order_Reference_ID", q.get("Order_Reference_ID"));
            q.store.rows(LINES).removeAll(q.store.find(LINES, Kinds.match("Order_Reference_ID", q.get("Order_Reference_ID"))));
            q.store.rows(ORDERS).remove(order);
            answer.add("commonEntitiesDTO", Kinds.status(order != null, order != null ? "Cart items cleared" : "Record not found"));
        }
        return answer;
    }

    /** GETNonFIFOLIFOProductForInventory: the product's tracking flags and its stock rows with something available. */
    static JsonElement stock(Route route, Route.Request q) {
        JsonObject product = q.store.first("tbl_Product_Mst", "Product_ID", q.get("Product_ID"));
        JsonObject answer = new JsonObject();
        for (String flag : new String[]{"Is_Expiry", "Is_LOT", "Is_Batchwise", "Is_Warranty", "Is_SerialNumber_Purchase", "Is_SerialNumber_Generate"}) {
            answer.addProperty(flag, String.valueOf("true".equals(text(product, flag))));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : q.store.find("product_inventory", Kinds.match("Product_ID", q.get("Product_ID")))) {
            if (number(text(row, "Available_Qty")) > 0) rows.add(row);
        }
        answer.add("NonFIFOLIFOPOSProductLst", rows);
        return answer;
    }

    /** SaveTempPOSProductInventoryForNonFIFOLIFO: the picked stock rows settle the line when they make up its quantity. */
    static JsonElement pick(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        synchronized (q.store) {
            JsonObject line = null;
            for (JsonObject row : q.store.find(LINES, Kinds.match("Order_Reference_ID", q.get("Order_Reference_ID")))) {
                if (text(row, "Order_Product_ID").equals(q.get("Order_Product_ID"))) line = row;
            }
            double picked = 0;
            JsonElement picks = q.flat().get("ListAddOns");
            for (JsonElement pick : picks != null && picks.isJsonArray() ? picks.getAsJsonArray() : new JsonArray()) {
                picked += number(text(pick.getAsJsonObject(), "Qty"));
            }
            boolean ok = line != null && picked == number(text(line, "Request_Quantity"));
            if (ok) {
                line.add("Inventory_Picks", picks);
                line.addProperty("Is_InvSettle_Done", "1");
            }
            answer.add("commonEntitiesDTO", Kinds.status(ok, ok ? "Saved successfully" : "Quantity Mismatch"));
        }
        return answer;
    }

    /** The tax rows of the plan mapped for sales. */
    private static List<JsonObject> taxes(Store store) {
        List<JsonObject> mapping = store.find("tbl_Tax_Plan_Mapping_Mst", new java.util.HashMap<>());
        String plan = mapping.isEmpty() ? "" : text(mapping.get(0), "Tax_Plan_ID");
        return store.find("tbl_Tax_Plan_Dtl", Kinds.match("Tax_Plan_ID", plan));
    }

    private static String addonIds(JsonElement addons) {
        StringBuilder ids = new StringBuilder();
        if (addons != null && addons.isJsonPrimitive()) addons = JsonParser.parseString(addons.getAsString());
        for (JsonElement addon : addons != null && addons.isJsonArray() ? addons.getAsJsonArray() : new JsonArray()) {
            ids.append(text(addon.getAsJsonObject(), "Product_ID")).append(',');
        }
        return ids.toString();
    }

    static String text(JsonObject row, String key) {
        String value = row == null ? null : Store.text(row.get(key));
        return value == null ? "" : value;
    }

    /** A flag column (true or "1") of a row. */
    static boolean flag(JsonObject row, String key) {
        return Store.bool(text(row, key)).getAsBoolean();
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String format(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
