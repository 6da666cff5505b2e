package com.zensaren.instoremobilepos.database;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Shared test helper. DatabaseHelper keeps the first helper (and its Context) for the whole
 * process, while Robolectric gives every test a new Application and database file: fresh()
 * forgets the kept helper, so each test opens its own database.
 */
public final class TestDb {

    public static Context fresh() throws ReflectiveOperationException {
        Field holder = DatabaseHelper.class.getDeclaredField("holder");
        holder.setAccessible(true);
        holder.set(null, null);
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A row as the sync receives it, from "key=value" pairs; Mode "A" and a CM_Date unless given.
     */
    public static JSONObject row(String... pairs) throws JSONException {
        JSONObject json = new JSONObject().put("Mode", "A").put("CM_Date", "2024-01-01 10:00:00");
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            json.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return json;
    }
}
