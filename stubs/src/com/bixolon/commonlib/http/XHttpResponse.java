package com.bixolon.commonlib.http;

/**
 * Stand-in for the Bixolon commonlib HTTP response: an empty 200 answer.
 */
public class XHttpResponse {

    public String ToString() {
        return "HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n";
    }
}
