package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One entry of the back-end stand-in's path table: the kind of work (a handler in Kinds), the
 * table it works on and the options that kind reads. The option methods return the route, so an
 * entry reads as one line: add("Get_CityList", Kinds::lookup, "tbl_City_Mst").cols("City_ID", "City_Name").
 */
public class Route {
    /** A kind of path: answers one request with the JSON the app parses. */
    public interface Kind {
        JsonElement answer(Route route, Request request);
    }

    final Kind kind;
    final String table;
    /** saves: the id column, numbered on "A" when the request leaves it empty. */
    String idKey;
    /** lookups: the keys each answered row carries (null: the whole row). */
    String[] cols;
    /** lookups: answer the first row as an object instead of an array of rows. */
    boolean single;
    /** request or answer key -> the table's column, where the app names a column otherwise. */
    final Map<String, String> aliases = new LinkedHashMap<>();
    /** lookups: column -> value that every answered row has. */
    final Map<String, String> fixed = new LinkedHashMap<>();
    /** lookups: the request key whose text is searched for (case-blind) in searchCols. */
    String searchKey;
    String[] searchCols;

    Route(Kind kind, String table) {
        this.kind = kind;
        this.table = table;
    }

    public Route id(String column) {
        idKey = column;
        return this;
    }

    public Route cols(String... keys) {
        cols = keys;
        return this;
    }

    public Route single() {
        single = true;
        return this;
    }

    public Route as(String key, String column) {
        aliases.put(key, column);
        return this;
    }

    public Route where(String column, String value) {
        fixed.put(column, value);
        return this;
    }

    public Route search(String key, String... columns) {
        searchKey = key;
        searchCols = columns;
        return this;
    }

    /** A request: its JSON body, the store and the Host the app called. */
    public static class Request {
        final JsonObject body;
        final Store store;
        final String host;

        Request(JsonObject body, Store store, String host) {
            this.body = body;
            this.store = store;
            this.host = host;
        }

        /**
         * The body with the members of its commonEntitiesDTO / commonEntities object (the app
         * sends ids and Mode there) moved up beside the others; a top-level member wins.
         */
        JsonObject flat() {
            JsonObject flat = new JsonObject();
            for (String nested : new String[]{"commonEntities", "commonEntitiesDTO"}) {
                if (body.has(nested) && body.get(nested).isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject(nested).entrySet()) {
                        flat.add(e.getKey(), e.getValue());
                    }
                }
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().startsWith("commonEntities")) flat.add(e.getKey(), e.getValue());
            }
            return flat;
        }

        /** A request value as text, "" when absent. */
        String get(String key) {
            String value = Store.text(flat().get(key));
            return value == null ? "" : value.trim();
        }

        /** The device row of the request's MAC_ID, null for a device that isn't registered. */
        JsonObject device() {
            JsonObject device = store.first("devices", "MAC_ID", get("MAC_ID"));
            return device == null || "false".equals(Store.text(device.get("Is_Active"))) ? null : device;
        }
    }
}
