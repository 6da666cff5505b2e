package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The kinds of path of the back-end stand-in, one handler each (see StandInServer's path table). */
public class Kinds {

    /** PingStellarPOS: the server-name dialog keeps the address when Flag is true. */
    static JsonElement ping(Route route, Route.Request q) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Flag", true);
        return answer;
    }

    /** CheckValidMACID: is the device registered, and its mode and screen (Login reads all four keys). */
    static JsonElement device(Route route, Route.Request q) {
        JsonObject device = q.device();
        JsonObject answer = new JsonObject();
        answer.addProperty("IsValidMACID", String.valueOf(device != null));
        answer.addProperty("Invoice_Mode", device == null ? "" : Store.text(device.get("Invoice_Mode")));
        answer.addProperty("POS_Screen", device == null ? "" : Store.text(device.get("POS_Screen")));
        answer.add("commonEntities", status(device != null, device == null ? "Device not registered" : ""));
        return answer;
    }

    /** GetPOSDetailsForTablet: the device's point-of-sale row, in an array. */
    static JsonElement pos(Route route, Route.Request q) {
        JsonArray answer = new JsonArray();
        JsonObject device = q.device();
        JsonObject pos = device == null ? null : q.store.first(route.table, "POS_ID", Store.text(device.get("POS_ID")));
        if (pos != null) answer.add(pos);
        return answer;
    }

    /** TabletUserLogin: User_Name (the e-mail typed) and Password against the users, on a registered device. */
    static JsonElement login(Route route, Route.Request q) {
        JsonObject device = q.device();
        JsonObject user = null;
        for (JsonObject row : q.store.find(route.table, new LinkedHashMap<>())) {
            boolean name = q.get("User_Name").equalsIgnoreCase(Store.text(row.get("Email_ID")))
                    || q.get("User_Name").equals(Store.text(row.get("User_Name")));
            if (name && q.get("Password").equals(Store.text(row.get("Password")))) user = row;
        }
        if (device == null || user == null) {
            JsonObject answer = new JsonObject();
            answer.add("commonEntitiesDTO", status(false, device == null ? "Device not registered" : "error_invalid_credentials"));
            return answer;
        }
        String posId = Store.text(device.get("POS_ID"));
        JsonObject pos = q.store.first("tbl_PointOfSale_Mst", "POS_ID", posId);
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"User_ID", "User_Name", "Password", "Employee_ID", "Is_Active"}) {
            answer.addProperty(key, Store.text(user.get(key)));
        }
        answer.addProperty("Email", Store.text(user.get("Email_ID")));
        answer.addProperty("Mobile_User_Name", Store.text(user.get("Mobile_Number")));
        // the user's declaration still open on this POS, if any
        String declaration = "";
        for (JsonObject row : q.store.find("declarations", match("CreatedBy_POS_ID", posId))) {
            if (!"true".equals(Store.text(row.get("Is_Closed")))) declaration = Store.text(row.get("Opening_Declaration_ID"));
        }
        answer.addProperty("Opening_Declaration_ID", declaration);
        String front = pos == null ? "" : Store.text(pos.get("Front_ID"));
        JsonObject closing = q.store.first("tbl_POS_Closing_Settings", "Front_ID", front);
        answer.addProperty("Is_Cash_Declaration_Mandatory", closing == null ? "0" : Store.text(closing.get("Is_Cash_Declaration_Mandatory")));
        answer.addProperty("Company_Logo", pos == null || !pos.has("Company_Logo") ? "" : Store.text(pos.get("Company_Logo")));
        answer.addProperty("Publish_Image_URL", "http://" + q.host);
        JsonObject status = status(true, "");
        status.addProperty("CreatedBy_POS_ID", posId);
        answer.add("commonEntitiesDTO", status);
        return answer;
    }

    /**
     * Sync*: the rows of the table changed after the request's CM_Date (all when it is empty),
     * deleted ones included, oldest first, for the request's Front_ID / Company_ID. A request
     * with neither (SyncPointOfSale) gets the rows of its device's POS.
     */
    static JsonElement sync(Route route, Route.Request q) {
        Map<String, String> match = new LinkedHashMap<>();
        for (String key : new String[]{"Front_ID", "Company_ID"}) {
            if (!q.get(key).isEmpty()) match.put(key, q.get(key));
        }
        if (match.isEmpty()) {
            JsonObject device = q.device();
            match.put("POS_ID", device == null ? "" : Store.text(device.get("POS_ID")));
        }
        String since = q.get("CM_Date");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : q.store.rows(route.table)) {
            if (Store.matches(row, match, true) && date(row).compareTo(since) > 0) rows.add(row);
        }
        rows.sort(Comparator.comparing(Kinds::date));
        JsonArray answer = new JsonArray();
        rows.forEach(answer::add);
        return answer;
    }

    private static String date(JsonObject row) {
        String date = Store.text(row.get("CM_Date"));
        return date == null ? "" : date;
    }

    /**
     * A lookup: the rows whose columns equal the request's values (request keys that name a
     * column, directly or through an alias; empty values don't filter), narrowed by the route's
     * fixed values and search; each row answered with its aliases, cut to cols when given.
     */
    static JsonElement lookup(Route route, Route.Request q) {
        Map<String, String> match = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : q.flat().entrySet()) {
            String value = Store.text(e.getValue());
            if (!e.getValue().isJsonPrimitive() || value.isEmpty() || e.getKey().equals(route.searchKey)
                    || e.getKey().equals("Mode") || e.getKey().equals("CM_Date")) continue;
            match.put(route.aliases.getOrDefault(e.getKey(), e.getKey()), value);
        }
        match.putAll(route.fixed);
        String search = route.searchKey == null ? "" : q.get(route.searchKey).toLowerCase(Locale.ROOT);
        Set<JsonObject> rows = new LinkedHashSet<>();
        for (JsonObject row : q.store.find(route.table, match, true)) {
            boolean found = search.isEmpty();
            for (int i = 0; !found && i < route.searchCols.length; i++) {
                String text = Store.text(row.get(route.searchCols[i]));
                found = text != null && text.toLowerCase(Locale.ROOT).contains(search);
            }
            if (found) rows.add(reply(route, row));
        }
        if (route.single) return rows.isEmpty() ? new JsonObject() : rows.iterator().next();
        JsonArray answer = new JsonArray();
        rows.forEach(answer::add);
        return answer;
    }

    private static JsonObject reply(Route route, JsonObject row) {
        JsonObject full = row.deepCopy();
        for (Map.Entry<String, String> alias : route.aliases.entrySet()) {
            if (row.has(alias.getValue())) full.add(alias.getKey(), row.get(alias.getValue()));
        }
        if (route.cols == null) return full;
        JsonObject cut = new JsonObject();
        for (String col : route.cols) {
            if (full.has(col)) cut.add(col, full.get(col));
        }
        return cut;
    }

    /**
     * A save by the request's Mode: "A" adds a row (the next number as id when the request has
     * none; columns the request doesn't send get blank values of the table's first row, so a
     * sync of the new row finds every column), "M" changes the row with the request's id, "D"
     * marks it deleted. The row is stamped with Mode and a new CM_Date. The answer is the
     * app's common save reply with the row's id beside it.
     */
    static JsonElement save(Route route, Route.Request q) {
        JsonObject values = new JsonObject();
        for (Map.Entry<String, JsonElement> e : q.flat().entrySet()) {
            values.add(route.aliases.getOrDefault(e.getKey(), e.getKey()), e.getValue());
        }
        String mode = q.get("Mode").isEmpty() ? "A" : q.get("Mode").toUpperCase(Locale.ROOT);
        String id = Store.text(values.get(route.idKey));
        JsonObject row = id == null || id.isEmpty() ? null : q.store.first(route.table, route.idKey, id);
        List<JsonObject> rows = q.store.rows(route.table);
        synchronized (q.store) {
            if (row == null && !mode.equals("A")) {
                JsonObject answer = new JsonObject();
                answer.add("commonEntitiesDTO", status(false, "Record not found"));
                return answer;
            }
            if (row == null) {
                row = rows.isEmpty() ? new JsonObject() : blank(rows.get(0));
                if (id == null || id.isEmpty() || id.equals("0")) {
                    values.addProperty(route.idKey, q.store.nextId(route.table, route.idKey));
                }
                rows.add(row);
            }
            if (!mode.equals("D")) {
                for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                    JsonElement old = row.get(e.getKey());
                    boolean flag = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean();
                    row.add(e.getKey(), flag ? Store.bool(Store.text(e.getValue())) : e.getValue());
                }
            }
            q.store.stamp(row, mode);
        }
        JsonObject answer = new JsonObject();
        answer.add("commonEntitiesDTO", status(true, mode.equals("A") ? "Saved successfully"
                : mode.equals("D") ? "Deleted successfully" : "Updated successfully"));
        answer.add(route.idKey, row.get(route.idKey));
        return answer;
    }

    /** A row with the columns of the given one, each blank: "", false or 0. */
    private static JsonObject blank(JsonObject like) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> e : like.entrySet()) {
            JsonElement v = e.getValue();
            boolean primitive = v.isJsonPrimitive();
            row.add(e.getKey(), primitive && v.getAsJsonPrimitive().isBoolean() ? new JsonPrimitive(false)
                    : primitive && v.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(0) : new JsonPrimitive(""));
        }
        return row;
    }

    /** The app's commonEntitiesDTO: Status "1" or "0" (read with parseInt) and Msg (a text or a string resource name). */
    static JsonObject status(boolean ok, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("Status", ok ? "1" : "0");
        status.addProperty("Msg", msg);
        return status;
    }

    static Map<String, String> match(String column, String value) {
        Map<String, String> match = new LinkedHashMap<>();
        match.put(column, value == null ? "" : value);
        return match;
    }
}
