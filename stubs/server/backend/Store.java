package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The back-end stand-in's tables, read from a data file: one JSON object whose members are tables,
 * each an array of row objects, e.g. {"tbl_User_Mst": [{"User_ID": 1, ...}], "devices": [...]}.
 * Every row carries Mode ("A", "M" or "D": a deleted row stays as a "D" row, so that a sync hands
 * the delete on) and CM_Date (when it last changed); rows of the file that lack them get "A" and
 * the load time. The tables live in memory for the run; the file is not written back.
 */
public class Store {
    static final DateTimeFormatter CM_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private String last = "";

    Store(String dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows(table.getKey()).add(row.getAsJsonObject());
                    if (row.getAsJsonObject().has("CM_Date")) {
                        last = max(last, text(row.getAsJsonObject().get("CM_Date")));
                    }
                }
            }
        }
        String loaded = stamp();
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject row : rows) {
                if (!row.has("Mode")) row.addProperty("Mode", "A");
                if (!row.has("CM_Date")) row.addProperty("CM_Date", loaded);
            }
        }
    }

    /** The live rows of a table (an empty table when the data file has none). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** Rows not deleted whose columns equal the given values. */
    synchronized List<JsonObject> find(String table, Map<String, String> match) {
        return find(table, match, false);
    }

    /** The same; loose: a column a row lacks doesn't filter it (a lookup's request keys that name no column). */
    synchronized List<JsonObject> find(String table, Map<String, String> match, boolean loose) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (!"D".equals(text(row.get("Mode"))) && matches(row, match, loose)) found.add(row);
        }
        return found;
    }

    synchronized JsonObject first(String table, String column, String value) {
        Map<String, String> match = new HashMap<>();
        match.put(column, value == null ? "" : value);
        List<JsonObject> found = find(table, match);
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean matches(JsonObject row, Map<String, String> match, boolean loose) {
        for (Map.Entry<String, String> m : match.entrySet()) {
            if ((!loose || row.has(m.getKey())) && !m.getValue().equals(text(row.get(m.getKey())))) return false;
        }
        return true;
    }

    /** A new CM_Date: now, and always later than every CM_Date the store holds. */
    synchronized String stamp() {
        LocalDateTime now = LocalDateTime.now();
        if (now.format(CM_DATE).compareTo(last) <= 0) {
            now = LocalDateTime.parse(last.trim().replace(' ', 'T')).plusNanos(1_000_000);
        }
        last = now.format(CM_DATE);
        return last;
    }

    /** Marks a row changed (its Mode and a new CM_Date), so that a sync hands it on. */
    synchronized void stamp(JsonObject row, String mode) {
        row.addProperty("Mode", mode);
        row.addProperty("CM_Date", stamp());
    }

    /** The next free number of an id column. */
    synchronized long nextId(String table, String column) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(row.get(column))));
            } catch (NumberFormatException | NullPointerException e) {
                // ids that are not numbers don't count
            }
        }
        return max + 1;
    }

    /** A value as the app's getString reads it; null for a missing or null value. */
    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonPrimitive bool(String value) {
        return new JsonPrimitive("1".equals(value) || "true".equalsIgnoreCase(value));
    }

    private static String max(String a, String b) {
        return b != null && b.compareTo(a) > 0 ? b : a;
    }
}
