package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Cart.text;

/**
 * The back-end stand-in's paths of the cash screens (declaration, deposits, X and Z closing) and
 * the lists they load: payment types for settling and cash denominations. The currencies are the
 * server's tbl_POS_Currency_Mst; declarations are the "declarations" table, which login reads.
 */
public class Cash {

    /**
     * GetSalesPaymentList: the cash denominations of the request's front, each named after its
     * currency (or sub-currency) and valued in whole currency units (50 Fils: 0.5).
     */
    static JsonElement denominations(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : q.store.find(route.table, Kinds.match("Front_ID", q.get("CreatedBy_Front_ID")))) {
            JsonObject currency = q.store.first("tbl_POS_Currency_Mst", "Currency_ID", text(row, "Base_Currency_ID"));
            boolean base = text(row, "Currency_Type").equals("Base Currency");
            BigDecimal value = new BigDecimal(text(row, "Value"));
            if (!base) value = value.divide(new BigDecimal(text(row, "Sub_Currency_Value")), MathContext.DECIMAL64);
            JsonObject denomination = new JsonObject();
            denomination.addProperty("Particulars_ID", text(row, "Currency_Denom_ID"));
            denomination.addProperty("Particulars", text(currency, base ? "Currency_Name" : "Sub_Currency_Name") + " " + text(row, "Value"));
            denomination.addProperty("Currency_ID", text(row, "Base_Currency_ID"));
            denomination.addProperty("Currency_Value", value.stripTrailingZeros().toPlainString());
            answer.add(denomination);
        }
        return answer;
    }

    /**
     * GetPaymentTypeListForSettle: the active payment types of the request's front in their
     * order, with their currency and its rate, and the credit of the request's Customer_ID.
     */
    static JsonElement paymentTypesForSettle(Route route, Route.Request q) {
        JsonObject customer = q.store.first("tbl_Customer_Mst", "Customer_ID", q.get("Customer_ID"));
        List<JsonObject> rows = q.store.find(route.table, Kinds.match("Front_ID", q.get("CreatedBy_Front_ID")));
        rows.sort(Comparator.comparingDouble(row -> Double.parseDouble(text(row, "Payment_Type_Sr_No"))));
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            if (text(row, "Is_Active").equals("false")) continue;
            JsonObject currency = q.store.first("tbl_POS_Currency_Mst", "Currency_ID", text(row, "Currency_ID"));
            JsonObject rate = q.store.first("tbl_POS_Currency_Convertion_Mst", "Currency_ID", text(row, "Currency_ID"));
            JsonObject type = Returns.copy(row, "Payment_Type_ID", "Image_Path", "Payment_Type_Name", "Currency_ID", "Payment_Type_Sr_No");
            type.addProperty("Payment_Category_Code", text(row, "Payment_Category"));
            type.addProperty("Currency_Code", text(currency, "Currency_Code"));
            type.addProperty("Currency_Symbol", text(currency, "Currency_Symbol"));
            type.addProperty("Base_Currency_Value", rate == null ? "1" : text(rate, "Base_Currency_Value"));
            for (String key : new String[]{"Credit_Limit", "Credit_Balance", "Credit_Days"}) {
                type.addProperty(key, text(customer, key).isEmpty() ? "0" : text(customer, key));
            }
            answer.add(type);
        }
        return answer;
    }

    /**
     * SavePOSOpeningDeclarationMst and SaveDepositsDetails: keeps the voucher (its lines and
     * denominations as sent) in route.table. An opening declaration opens a new declaration of
     * the POS; a deposit or a closing needs the request's declaration open, and an X or Z
     * closing closes it. The answer carries the declaration's id.
     */
    static JsonElement declaration(Route route, Route.Request q) {
        String type = q.get("Transaction_Type").toUpperCase(Locale.ROOT);
        JsonObject voucher = q.flat();
        JsonObject answer = new JsonObject();
        synchronized (q.store) {
            JsonObject declaration = q.store.first("declarations", "Opening_Declaration_ID", q.get("Opening_Declaration_ID"));
            if (type.equals("OPENING DECLARATION")) {
                declaration = new JsonObject();
                declaration.addProperty("Opening_Declaration_ID", String.valueOf(q.store.nextId("declarations", "Opening_Declaration_ID")));
                declaration.addProperty("CreatedBy_POS_ID", q.get("CreatedBy_POS_ID"));
                declaration.addProperty("User_ID", q.get("User_ID"));
                declaration.addProperty("Is_Closed", false);
                q.store.stamp(declaration, "A");
                q.store.rows("declarations").add(declaration);
            } else if (declaration == null || text(declaration, "Is_Closed").equals("true")) {
                answer.add("commonEntitiesDTO", Kinds.status(false, "first_declare_opening"));
                return answer;
            } else if (type.endsWith("CLOSING")) {
                declaration.addProperty("Is_Closed", true);
                declaration.addProperty("CM_Date", q.store.stamp());
            }
            voucher.addProperty("Collection_Voucher_ID", q.store.nextId(route.table, "Collection_Voucher_ID"));
            voucher.add("Opening_Declaration_ID", declaration.get("Opening_Declaration_ID"));
            q.store.stamp(voucher, "A");
            q.store.rows(route.table).add(voucher);
            answer.add("commonEntitiesDTO", Kinds.status(true, "Saved successfully"));
            answer.add("Opening_Declaration_ID", declaration.get("Opening_Declaration_ID"));
        }
        return answer;
    }
}
