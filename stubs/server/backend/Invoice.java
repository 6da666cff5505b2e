package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Settling the server cart on the back-end stand-in, one handler per path (see StandInServer's
 * path table): the order summary's manual discount and free lines on the temp order (Cart, which
 * applies them to its lines), the invoice that the temp order becomes, its receipt, and the
 * payment links. A stored invoice is
 * - tbl_sales_invoice_mst: Sales_Invoice_ID, Invoice_Number, Invoice_Date (yyyy-MM-dd HH:mm:ss),
 *   Customer_ID, Order_Reference_ID, Total_Amount, Invoice_Discount, Discount_Type,
 *   Discount_Value, Gross_Amount, Total_Tax_Amount, Delivery_Charge, Rounding_Net_Amt,
 *   Net_Amount, Opening_Declaration_ID, CreatedBy_Front_ID, CreatedBy_POS_ID, CreatedBy_User_ID;
 * - tbl_sales_invoice_product_dtl: Sales_Invoice_Product_ID, Sales_Invoice_ID, Category_ID,
 *   Product_ID, Price_Specification_Combination_ID, Specification_Search, Quantity, Price_Unit_ID,
 *   Rate, Row_Total, Line_Discount, Final_Row_Total, Row_Tax, Net_Total, Is_Free, Free_Reason_ID,
 *   Parent_ID (an add-on's main line), Batch_Number, Serial_Number, Is_Return,
 *   Parent_Sales_Invoice_Product_ID (the line a return gives back);
 * - tbl_sales_payments_dtl: Sales_Payments_Dtl_ID, Sales_Invoice_ID, Payment_Type (a
 *   Payment_Type_ID), Payment_Amount (below 0: a refund), Instrument_Number, Card_Type.
 * The payment gateways (Razorpay, Ezetap) are billing services: their stand-in takes a link
 * request and reports the link unpaid.
 */
public class Invoice {
    static final String INVOICES = "tbl_sales_invoice_mst", LINES = "tbl_sales_invoice_product_dtl", PAYMENTS = "tbl_sales_payments_dtl";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** UpdatePOSOrderVoucher: the order's manual discount, PERC (a percentage) or FLAT (an amount). */
    static JsonElement voucher(Route route, Route.Request q) {
        JsonObject order = q.store.first(Cart.ORDERS, "Order_Reference_ID", q.get("Order_Reference_ID"));
        if (order != null) {
            order.addProperty("Order_Discount_Type", q.get("Order_Discount_Type"));
            order.addProperty("Order_Discount_Value", q.get("Order_Discount_Value"));
        }
        return saved(order != null);
    }

    /** UpdateTempPOSOrderMstForFree: marks a line of the order free with its reason, or not free. */
    static JsonElement free(Route route, Route.Request q) {
        JsonObject line = null;
        for (JsonObject row : q.store.find(Cart.LINES, Kinds.match("Order_Reference_ID", q.get("Order_Reference_ID")))) {
            if (Cart.text(row, "Order_Product_ID").equals(q.get("Order_Product_ID"))) line = row;
        }
        if (line != null) {
            line.addProperty("Is_Product_Free", q.get("Is_Free").equals("1"));
            for (String key : new String[]{"Free_Reason_ID", "Free_Reason", "Free_User_ID"}) line.addProperty(key, q.get(key));
        }
        return saved(line != null);
    }

    /**
     * A line's share of its order's manual discount: a percentage of the line's amount, or a flat
     * amount spread over the lines that are not free in proportion to their amounts.
     */
    static double discount(Store store, JsonObject order, JsonObject line) {
        double value = Cart.number(Cart.text(order, "Order_Discount_Value"));
        if (value == 0 || isFree(line)) return 0;
        if (Cart.text(order, "Order_Discount_Type").equals("PERC")) return Cart.round(amount(line) * value / 100);
        double all = 0;
        for (JsonObject row : store.find(Cart.LINES, Kinds.match("Order_Reference_ID", Cart.text(order, "Order_Reference_ID")))) {
            if (!isFree(row)) all += amount(row);
        }
        return all == 0 ? 0 : Cart.round(value * amount(line) / all);
    }

    static boolean isFree(JsonObject line) {
        return Cart.text(line, "Is_Product_Free").equals("true");
    }

    /** The free reasons the order summary offers: tbl_Misc_Mst rows of type "Free Reason". */
    static JsonArray freeReasons(Store store) {
        JsonArray reasons = new JsonArray();
        for (JsonObject row : store.find("tbl_Misc_Mst", Kinds.match("Misc_Type_Name", "Free Reason"))) reasons.add(row);
        return reasons;
    }

    /** A line's quantity x rate with its paid add-ons. */
    private static double amount(JsonObject line) {
        double amount = Cart.number(Cart.text(line, "Request_Quantity")) * Cart.number(Cart.text(line, "Rate"));
        for (JsonElement addon : line.has("ListAddOns") && line.get("ListAddOns").isJsonArray() ? line.getAsJsonArray("ListAddOns") : new JsonArray()) {
            String free = Cart.text(addon.getAsJsonObject(), "Is_Free");
            if (!free.equals("1") && !free.equals("true")) {
                amount += Cart.number(Cart.text(addon.getAsJsonObject(), "Quantity")) * Cart.number(Cart.text(addon.getAsJsonObject(), "Rate"));
            }
        }
        return amount;
    }

    /**
     * SavePOSSalesInvoiceMstForPOSOrder: the temp order becomes an invoice, its lines (a line's
     * add-ons as lines of their own) and the payments sent; the temp order goes. Amounts come
     * from the cart's lines; free lines count nothing.
     */
    static JsonElement save(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        synchronized (q.store) {
            JsonObject order = q.store.first(Cart.ORDERS, "Order_Reference_ID", q.get("Order_Reference_ID"));
            JsonArray cart = (JsonArray) Cart.get(route, q);
            if (order == null || cart.size() == 0) {
                answer.add("commonEntitiesDTO", Kinds.status(false, "Record not found"));
                return answer;
            }
            long id = q.store.nextId(INVOICES, "Sales_Invoice_ID");
            double total = 0, discount = 0, tax = 0;
            for (JsonElement item : cart.get(0).getAsJsonObject().getAsJsonArray("TempPOSOrderlst")) {
                JsonObject line = item.getAsJsonObject();
                JsonObject row = invoiceLine(q.store, id, line, "");
                row.addProperty("Is_Free", isFree(line));
                row.addProperty("Free_Reason_ID", Cart.text(line, "Free_Reason_ID"));
                StringBuilder batches = new StringBuilder(), serials = new StringBuilder();
                for (JsonElement pick : line.has("Inventory_Picks") ? line.getAsJsonArray("Inventory_Picks") : new JsonArray()) {
                    batches.append(batches.length() > 0 ? "," : "").append(Cart.text(pick.getAsJsonObject(), "Batch_Number"));
                    serials.append(serials.length() > 0 ? "," : "").append(Cart.text(pick.getAsJsonObject(), "Serial_Number"));
                }
                row.addProperty("Batch_Number", batches.toString());
                row.addProperty("Serial_Number", serials.toString());
                boolean returned = Cart.flag(line, "Is_Return");
                row.addProperty("Is_Return", returned);
                if (returned) {
                    // stored as returns are: the line's own figures, the invoice's count against it
                    for (String key : new String[]{"Line_Discount", "Final_Row_Total", "Row_Tax", "Net_Total"}) {
                        row.addProperty(key, Cart.format(-Cart.number(Cart.text(row, key))));
                    }
                }
                row.addProperty("Parent_Sales_Invoice_Product_ID", Cart.text(line, "Parent_Sales_Invoice_Product_ID"));
                if (isFree(line)) continue;
                total += Cart.number(Cart.text(line, "Row_Total"));
                discount += Cart.number(Cart.text(line, "Line_Discount"));
                tax += Cart.number(Cart.text(line, "Row_Tax"));
                for (JsonElement addon : line.getAsJsonArray("ListAddOns")) {
                    JsonObject addonLine = invoiceLine(q.store, id, addon.getAsJsonObject(), Cart.text(row, "Sales_Invoice_Product_ID"));
                    if (addonLine.get("Is_Free").getAsBoolean()) continue;
                    total += Cart.number(Cart.text(addonLine, "Row_Total"));
                    // a stored line's figures leave out its add-ons, which are lines of their own
                    for (String key : new String[]{"Final_Row_Total", "Net_Total"}) {
                        row.addProperty(key, Cart.format(Cart.round(Cart.number(Cart.text(row, key)) - Cart.number(Cart.text(addonLine, "Row_Total")))));
                    }
                }
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("Sales_Invoice_ID", id);
            invoice.addProperty("Invoice_Number", String.format("INV%04d", id));
            invoice.addProperty("Invoice_Date", LocalDateTime.now().format(DATE));
            invoice.addProperty("Customer_ID", Cart.text(order, "Customer_ID"));
            invoice.addProperty("Order_Reference_ID", Cart.text(order, "Order_Reference_ID"));
            invoice.addProperty("Total_Amount", Cart.format(Cart.round(total)));
            invoice.addProperty("Invoice_Discount", Cart.format(Cart.round(discount)));
            invoice.addProperty("Discount_Type", q.get("Discount_Type"));
            invoice.addProperty("Discount_Value", q.get("Discount_Value"));
            invoice.addProperty("Gross_Amount", Cart.format(Cart.round(total - discount)));
            invoice.addProperty("Total_Tax_Amount", Cart.format(Cart.round(tax)));
            invoice.addProperty("Delivery_Charge", q.get("Delivery_Charge"));
            invoice.addProperty("Rounding_Net_Amt", q.get("Rounding_Net_Amt"));
            double net = Cart.round(total - discount + tax + Cart.number(q.get("Rounding_Net_Amt")));
            invoice.addProperty("Net_Amount", Cart.format(net));
            String declaration = "";
            for (JsonObject row : q.store.find("declarations", Kinds.match("CreatedBy_POS_ID", q.get("CreatedBy_POS_ID")))) {
                if (!Cart.text(row, "Is_Closed").equals("true")) declaration = Cart.text(row, "Opening_Declaration_ID");
            }
            invoice.addProperty("Opening_Declaration_ID", declaration);
            for (String key : new String[]{"CreatedBy_Front_ID", "CreatedBy_POS_ID"}) invoice.addProperty(key, q.get(key));
            invoice.addProperty("CreatedBy_User_ID", q.get("User_ID"));
            q.store.stamp(invoice, "A");
            q.store.rows(INVOICES).add(invoice);
            JsonElement payments = q.flat().get("PaymentDetailsList");
            for (JsonElement item : payments != null && payments.isJsonArray() ? payments.getAsJsonArray() : new JsonArray()) {
                JsonObject payment = new JsonObject();
                payment.addProperty("Sales_Payments_Dtl_ID", q.store.nextId(PAYMENTS, "Sales_Payments_Dtl_ID"));
                payment.addProperty("Sales_Invoice_ID", id);
                for (String key : new String[]{"Payment_Type", "Payment_Amount", "Instrument_Number", "Card_Type"}) {
                    payment.addProperty(key, Cart.text(item.getAsJsonObject(), key));
                }
                // the app sends amounts without a sign: on a refund (a net below 0) they are paid out
                if (net < 0) payment.addProperty("Payment_Amount", Cart.format(-Math.abs(Cart.number(Cart.text(payment, "Payment_Amount")))));
                q.store.stamp(payment, "A");
                q.store.rows(PAYMENTS).add(payment);
            }
            q.store.rows(Cart.LINES).removeAll(q.store.find(Cart.LINES, Kinds.match("Order_Reference_ID", Cart.text(order, "Order_Reference_ID"))));
            q.store.rows(Cart.ORDERS).remove(order);
            answer.add("commonEntitiesDTO", Kinds.status(true, "Saved successfully"));
            answer.addProperty("Sales_Invoice_ID", String.valueOf(id));
        }
        return answer;
    }

    /** A stored invoice line made of a cart line or an add-on (Quantity or Request_Quantity, Rate). */
    private static JsonObject invoiceLine(Store store, long invoice, JsonObject line, String parent) {
        JsonObject row = new JsonObject();
        row.addProperty("Sales_Invoice_Product_ID", store.nextId(LINES, "Sales_Invoice_Product_ID"));
        row.addProperty("Sales_Invoice_ID", invoice);
        JsonObject product = store.first("tbl_Product_Mst", "Product_ID", Cart.text(line, "Product_ID"));
        row.addProperty("Category_ID", line.has("Category_ID") ? Cart.text(line, "Category_ID") : Cart.text(product, "Product_Category_ID"));
        for (String key : new String[]{"Product_ID", "Price_Specification_Combination_ID", "Specification_Search", "Price_Unit_ID", "Rate"}) {
            row.addProperty(key, Cart.text(line, key));
        }
        double qty = Cart.number(Cart.text(line, line.has("Quantity") ? "Quantity" : "Request_Quantity"));
        String rowTotal = Cart.format(Cart.round(qty * Cart.number(Cart.text(line, "Rate"))));
        row.addProperty("Quantity", Cart.format(qty));
        row.addProperty("Row_Total", rowTotal);
        row.addProperty("Line_Discount", line.has("Line_Discount") ? Cart.text(line, "Line_Discount") : "0");
        row.addProperty("Final_Row_Total", line.has("Final_Row_Total") ? Cart.text(line, "Final_Row_Total") : rowTotal);
        row.addProperty("Row_Tax", line.has("Row_Tax") ? Cart.text(line, "Row_Tax") : "0");
        row.addProperty("Net_Total", line.has("Net_Total") ? Cart.text(line, "Net_Total") : rowTotal);
        row.addProperty("Is_Free", Cart.text(line, "Is_Free").equals("true") || Cart.text(line, "Is_Free").equals("1"));
        row.addProperty("Parent_ID", parent);
        row.addProperty("Is_Return", false);
        store.stamp(row, "A");
        store.rows(LINES).add(row);
        return row;
    }

    /**
     * GetDetailsForPrintingReceipts: the receipt of a stored invoice. OutletProductList has a row
     * per invoice line with the outlet, invoice and customer beside it; LiabilityList and
     * TaxDetailList the taxes of the plan on the invoice's taxable lines; PaymentTypeList the
     * payments by name.
     */
    static JsonElement receipt(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        JsonObject invoice = q.store.first(INVOICES, "Sales_Invoice_ID", q.get("Sales_Invoice_ID"));
        String id = Cart.text(invoice, "Sales_Invoice_ID");
        JsonObject head = new JsonObject();
        JsonObject pos = q.store.first("tbl_PointOfSale_Mst", "POS_ID", Cart.text(invoice, "CreatedBy_POS_ID"));
        head.addProperty("Outlet_Name", Cart.text(pos, "Outlet_Name"));
        head.addProperty("OutletAddress", Cart.text(pos, "Outlet_Address"));
        head.addProperty("Outlet_Telephone", Cart.text(pos, "Outlet_Telephone"));
        head.addProperty("Invoice_Number", Cart.text(invoice, "Invoice_Number"));
        String date = Cart.text(invoice, "Invoice_Date");
        head.addProperty("Invoice_Date", date.length() < 16 ? date : date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4));
        head.addProperty("Invoice_Time", date.length() < 16 ? "" : date.substring(11, 16));
        head.addProperty("WaiterName", Cart.text(q.store.first("tbl_User_Mst", "User_ID", Cart.text(invoice, "CreatedBy_User_ID")), "Employee_Name"));
        head.addProperty("Discount_Type", Cart.text(invoice, "Discount_Type"));
        for (String key : new String[]{"Discount_Value", "Invoice_Discount", "Delivery_Charge", "Rounding_Net_Amt"}) {
            head.addProperty(key, money(Cart.text(invoice, key)));
        }
        JsonObject customer = q.store.first("tbl_Customer_Mst", "Customer_ID", Cart.text(invoice, "Customer_ID"));
        JsonObject address = q.store.first("tbl_Customer_Address_Dtl", "Customer_ID", Cart.text(invoice, "Customer_ID"));
        for (String key : new String[]{"Customer_Name", "Mobile_Number", "Customer_VAT_Number"}) {
            head.add(key, customer == null || !customer.has(key) ? JsonNull.INSTANCE : customer.get(key));
        }
        head.add("Customer_Address", address == null ? JsonNull.INSTANCE
                : new JsonPrimitive((Cart.text(address, "Address1") + " " + Cart.text(address, "City_Name")).trim()));
        JsonArray products = new JsonArray();
        double taxable = 0;
        for (JsonObject line : invoice == null ? new ArrayList<JsonObject>() : q.store.find(LINES, Kinds.match("Sales_Invoice_ID", id))) {
            boolean free = Cart.text(line, "Is_Free").equals("true");
            JsonObject row = head.deepCopy();
            row.addProperty("Product_Name", Cart.text(q.store.first("tbl_Product_Mst", "Product_ID", Cart.text(line, "Product_ID")), "Product_Name"));
            row.addProperty("Quantity", Cart.text(line, "Quantity"));
            row.addProperty("Rate", money(Cart.text(line, "Rate")));
            row.addProperty("Row_Total", free ? "0" : money(Cart.text(line, "Row_Total")));
            products.add(row);
            if (!free) taxable += Cart.number(Cart.text(line, "Row_Total")) - Cart.number(Cart.text(line, "Line_Discount"));
        }
        answer.add("OutletProductList", products);
        answer.add("RegistrationList", new JsonArray());
        JsonArray liabilities = new JsonArray(), taxes = new JsonArray();
        List<JsonObject> mapping = q.store.find("tbl_Tax_Plan_Mapping_Mst", new HashMap<>());
        String plan = mapping.isEmpty() || invoice == null ? "" : Cart.text(mapping.get(0), "Tax_Plan_ID");
        for (JsonObject tax : q.store.find("tbl_Tax_Plan_Dtl", Kinds.match("Tax_Plan_ID", plan))) {
            String amount = Cart.format(Cart.round(taxable * Cart.number(Cart.text(tax, "Tax_Value")) / 100));
            JsonObject liability = new JsonObject();
            liability.addProperty("Tax_Type", "PERCENT");
            liability.addProperty("DutiesLiabilityTaxName", Cart.text(tax, "Account_Name"));
            liability.addProperty("Tax_Levies_Value", Cart.text(tax, "Tax_Value"));
            liability.addProperty("Calculated_Tax", amount);
            liabilities.add(liability);
            JsonObject detail = new JsonObject();
            detail.addProperty("Tax_Name", Cart.text(tax, "Account_Name"));
            detail.addProperty("Calculated_Tax", amount);
            taxes.add(detail);
        }
        answer.add("LiabilityList", liabilities);
        answer.add("TaxDetailList", taxes);
        JsonArray payments = new JsonArray();
        for (JsonObject payment : invoice == null ? new ArrayList<JsonObject>() : q.store.find(PAYMENTS, Kinds.match("Sales_Invoice_ID", id))) {
            JsonObject row = new JsonObject();
            row.addProperty("Payment_Type", Cart.text(q.store.first("tbl_POS_Payment_Type_Mst", "Payment_Type_ID", Cart.text(payment, "Payment_Type")), "Payment_Type_Name"));
            row.addProperty("Payment_Amount", money(Cart.text(payment, "Payment_Amount")));
            payments.add(row);
        }
        answer.add("PaymentTypeList", payments);
        return answer;
    }

    /**
     * api/Razorpay/PaymentLink and api/Ezetap/PaymentLink: the gateway takes the link (kept in
     * payment_links, unpaid) and answers its reference (Razorpay's invoiceId, Ezetap's
     * externalRefNumber).
     */
    static JsonElement paymentLink(Route route, Route.Request q) {
        JsonObject link = q.flat();
        long id = q.store.nextId("payment_links", "Link_ID");
        link.addProperty("Link_ID", id);
        link.addProperty("Paid", false);
        q.store.rows("payment_links").add(link);
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        data.addProperty("message", "Payment link sent to " + q.get("mobilenumber"));
        data.addProperty("invoiceId", String.valueOf(id));
        data.addProperty("externalRefNumber", String.valueOf(id));
        return gateway(data);
    }

    /**
     * api/Razorpay/CheckPaymentStatus (invoiceid) and api/Ezetap/CheckPaymentStatus
     * (externalRefNumber): unpaid, unless a test marks the link's row Paid.
     */
    static JsonElement paymentStatus(Route route, Route.Request q) {
        JsonObject link = q.store.first("payment_links", "Link_ID", q.get("invoiceid") + q.get("externalRefNumber"));
        boolean paid = link != null && Cart.text(link, "Paid").equals("true");
        JsonObject data = new JsonObject();
        data.addProperty("status", paid ? "1" : "0");
        data.addProperty("message", paid ? "Payment received" : "Payment pending");
        return gateway(data);
    }

    private static JsonObject gateway(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", 0);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    /** An amount as the stand-in answers amounts: to the cent, without trailing zeros ("" is 0). */
    private static String money(String amount) {
        return Cart.format(Cart.round(Cart.number(amount)));
    }

    private static JsonObject saved(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.add("commonEntitiesDTO", Kinds.status(ok, ok ? "Updated successfully" : "Record not found"));
        return answer;
    }
}
