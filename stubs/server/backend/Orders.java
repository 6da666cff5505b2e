package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static backend.Cart.number;
import static backend.Cart.text;

/**
 * Sales orders and the order search of the back-end stand-in, one handler per path (see
 * StandInServer's path table):
 * - the cashier's temp sales order (the sales-order screen's lines) is a temp order of Cart
 *   marked Sales_Order, one per cashier (User_ID), with Cart's lines, prices and tax;
 * - the order search pages through the stored reserve orders (Returns.RESERVES).
 */
public class Orders {

    /** SavePOSTempSalesOrderMst: a line of the cashier's temp sales order, saved as Cart saves a temp order's line. */
    static JsonElement save(Route route, Route.Request q) {
        synchronized (q.store) {
            JsonObject body = q.flat();
            JsonObject order = salesOrder(q.store, q.get("User_ID"));
            body.addProperty("Order_Reference_ID", order == null ? "" : text(order, "Order_Reference_ID"));
            body.addProperty("Request_Quantity", q.get("Quantity"));
            body.addProperty("CreatedBy_User_ID", q.get("User_ID"));
            JsonObject answer = Cart.save(route, new Route.Request(body, q.store, q.host)).getAsJsonObject();
            JsonObject saved = q.store.first(Cart.ORDERS, "Order_Reference_ID", text(answer, "Order_Reference_ID"));
            if (saved != null) saved.addProperty("Sales_Order", true);
            return answer;
        }
    }

    /** GETPOSTempSalesOrderMst: the cashier's temp sales order as GETTempPOSOrderMst answers a temp order; [] for none. */
    static JsonElement get(Route route, Route.Request q) {
        JsonObject order = salesOrder(q.store, q.get("User_ID"));
        return order == null ? new JsonArray() : Cart.cart(q.store, text(order, "Order_Reference_ID"));
    }

    /** GETPOSSalesReserveMstForOrderSearch: the customer's reserve orders in the status asked, page PageNumber of PageSize rows. */
    static JsonElement search(Route route, Route.Request q) {
        Map<String, String> match = Kinds.match("Customer_ID", q.get("Customer_ID"));
        match.put("OrderStatus", q.get("OrderStatus"));
        List<JsonObject> orders = q.store.find(Returns.RESERVES, match);
        int size = (int) number(q.get("PageSize")), from = Math.max(0, ((int) number(q.get("PageNumber")) - 1) * size);
        JsonArray answer = new JsonArray();
        for (JsonObject order : orders.subList(Math.min(from, orders.size()), Math.min(from + size, orders.size()))) {
            JsonObject row = order.deepCopy();
            row.addProperty("Customer_Name", text(q.store.first("tbl_Customer_Mst", "Customer_ID", text(order, "Customer_ID")), "Customer_Name"));
            answer.add(row);
        }
        return answer;
    }

    private static JsonObject salesOrder(Store store, String user) {
        for (JsonObject order : store.find(Cart.ORDERS, Kinds.match("User_ID", user))) {
            if ("true".equals(text(order, "Sales_Order"))) return order;
        }
        return null;
    }
}
