/*
 * Builds the handshake reply, its accept value Base64 SHA-1 of client key plus GUID.
 */
package com.bixolon.commonlib.websocket;

import android.util.Base64;

import com.bixolon.commonlib.http.XHttpRequest;

import java.security.MessageDigest;

/**
 * Stand-in for the Bixolon commonlib WebSocket handshake answer (RFC 6455).
 */
public class XWebSocketResponse {
    private String response = "";

    public void makeHandshakeResponse(int status, XHttpRequest request) {
        String accept = "";
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(
                    (request.GetHeaderValue("Sec-WebSocket-Key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes());
            accept = Base64.encodeToString(sha1, Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        response = "HTTP/1.1 " + status + " Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n";
    }

    public String ToString() {
        return response;
    }
}
