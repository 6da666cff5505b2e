package com.bixolon.commonlib.server;

import com.bixolon.commonlib.queue.BXLQueue;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bixolon commonlib socket server base: keeps the sessions of its client sockets
 * and writes to them. It has no accept loop: nothing in the app starts a server.
 */
public class XServer {
    protected final Object mutex = new Object();
    protected int sslMethod = 0;
    private final Map<Socket, XSession> sessions = new HashMap<>();

    protected XSession createSession(Socket socket) {
        return null;
    }

    protected void receiveCompleted(Socket socket, BXLQueue receiveData) {
    }

    protected XSession getSession(Socket socket) {
        return sessions.get(socket);
    }

    public void disconnect(Socket socket, boolean notify) {
        sessions.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Bytes written, or -1 when the socket fails.
     */
    public int send(Socket socket, byte[] data) {
        try {
            socket.getOutputStream().write(data);
            return data.length;
        } catch (IOException e) {
            return -1;
        }
    }
}
