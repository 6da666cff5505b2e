/*
 * Parses a request held in a byte queue: method and URL from the request line, header names stored
 * lower-case so lookups ignore case, complete once the body reaches Content-Length.
 */
package com.bixolon.commonlib.http;

import com.bixolon.commonlib.queue.BXLQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bixolon commonlib HTTP request parser: request line, headers and body.
 * Parse status: 0 not parsed, 1 incomplete, 2 complete, 5 error.
 */
public class XHttpRequest {
    private final Map<String, String> headers = new HashMap<>();
    private String method = "";
    private String url = "";
    private int parseStatus = 0;

    /**
     * True once the whole request (headers and Content-Length bytes of body) is in data.
     */
    public boolean parse(BXLQueue data) {
        String text = new String(data.getBuffer());
        int end = text.indexOf("\r\n\r\n");
        if (end < 0) {
            parseStatus = 1;
            return false;
        }
        String[] lines = text.substring(0, end).split("\r\n");
        String[] requestLine = lines[0].split(" ");
        if (requestLine.length < 3) {
            parseStatus = 5;
            return false;
        }
        method = requestLine[0];
        url = requestLine[1];
        headers.clear();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
        }
        parseStatus = data.size() - end - 4 >= GetContentLength() ? 2 : 1;
        return parseStatus == 2;
    }

    public String GetHeaderValue(String name) {
        return headers.get(name.toLowerCase());
    }

    public boolean IsWebSocketRequest() {
        return "websocket".equalsIgnoreCase(GetHeaderValue("Upgrade"));
    }

    public int GetContentLength() {
        String length = GetHeaderValue("Content-Length");
        return length == null ? 0 : Integer.parseInt(length);
    }

    public int GetParseStatus() {
        return parseStatus;
    }

    public String GetMethod() {
        return method;
    }

    public String GetUrl() {
        return url;
    }
}
