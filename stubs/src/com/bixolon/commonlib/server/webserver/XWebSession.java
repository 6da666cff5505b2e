package com.bixolon.commonlib.server.webserver;

import com.bixolon.commonlib.queue.BXLQueue;
import com.bixolon.commonlib.server.XSession;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

/**
 * Stand-in for the Bixolon commonlib web session: one client socket, read on demand, and whether
 * it was upgraded to a WebSocket.
 */
public class XWebSession extends XSession {
    private XWebServer server;
    private boolean threadRun = true;
    private boolean wsHandshake = false;
    private String url;

    public boolean init(Socket socket, int sslMethod) {
        this.socket = socket;
        return socket != null && socket.isConnected();
    }

    public void registerCallbackFunc(XWebServer server) {
        this.server = server;
    }

    public void setThreadRun(boolean run) {
        threadRun = run;
    }

    /**
     * Reads what arrives within timeoutMs into queue: the byte count, 0 when nothing came.
     */
    public int receive(BXLQueue queue, int timeoutMs) {
        try {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[4096];
            int read = socket.getInputStream().read(buffer);
            if (read <= 0) {
                return 0;
            }
            queue.pushBack(Arrays.copyOf(buffer, read));
            return read;
        } catch (IOException e) {
            return 0;
        }
    }

    public boolean isWSHandshake() {
        return wsHandshake;
    }

    public void setWSHandshake(boolean done) {
        wsHandshake = done;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
