/*
 * Opens an HttpURLConnection, writes the JSON body only for POST, reads the whole answer into
 * memory and returns it as UTF-8 text, or null on any exception.
 */
package com.zensaren.instoremobilepos.extra;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a JSON body to the server and hands back the answer's text.
 */
public class JSONParser {

    public JSONParser() {
    }

    /**
     * Returns the response body, or null when the request fails.
     */
    public String makeHttpRequest(String url, String method, JSONObject params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json");
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                os.write(params.toString().getBytes("UTF-8"));
                os.close();
            }
            // Codes below 400 use the normal stream and 400 or above the error stream, so a
            // server's error body is returned as text instead of being thrown.
            InputStream is = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The null check covers an error stream that has no body; the call then returns "".
            while (is != null && (n = is.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            L.l("makeHttpRequest : " + url + " : " + body);
            return body.toString("UTF-8");
        } catch (Exception e) {
            L.l("makeHttpRequest : " + url + " : " + e);
            // A null return means the request itself failed, unlike "" for an empty body, so
            // callers must check for null.
            return null;
        } finally {
            // Runs on both the success and the failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
