/*
 * Opens a TCP connection to a network printer on a background thread and posts each state change,
 * the bytes the printer sends back and connect failures to the Handler given at construction. The
 * socket field marks the current connection. connect and stop replace or clear it under the object
 * lock, and the reader thread compares it with its own socket before reporting, so a superseded
 * thread exits quietly. stop sets the state to 0 without posting a message.
 */
package com.zensaren.instoremobilepos.printersetting.rtdriver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Connection to a network (Ethernet) printer. It reports to the handler: what 1 = state change
 * (arg1: 0 none, 1 listen, 2 connecting, 3 connected, 4 disconnected), 2 = bytes read (arg1
 * their count, obj the buffer), 4 = connected device name ("device_name"), 5 = message ("toast").
 */
public class ipPrintFile {
    private final Handler mHandler;
    private int mState = 0;
    private Socket socket;

    public ipPrintFile(Context context, Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(1, state, -1).sendToTarget();
    }

    private void send(int what, String key, String value) {
        Message msg = mHandler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Connects on a thread of its own, then reads what the printer sends until the connection
     * ends.
     */
    public void connect(final String host, final int port) {
        // The socket is created before taking the lock so that the thread can later compare this
        // exact instance with the field.
        final Socket s = new Socket();
        synchronized (this) {
            stop();
            socket = s;
            setState(2);
        }
        new Thread() {
            public void run() {
                try {
                    // Blocks for up to 5000 ms. A timeout or refusal reaches the catch while the
                    // state is still 2, and that is what produces the toast.
                    s.connect(new InetSocketAddress(host, port), 5000);
                    synchronized (ipPrintFile.this) {
                        // A stop or a newer connect during the attempt has replaced the field, so
                        // this socket is closed and nothing is reported.
                        if (socket != s) {
                            s.close();
                            return;
                        }
                        setState(3);
                    }
                    send(4, "device_name", host + ":" + port);
                    InputStream in = s.getInputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        // Each chunk is cloned because the next read reuses buffer. arg1 tells how
                        // many of the 1024 bytes are valid.
                        mHandler.obtainMessage(2, n, -1, buffer.clone()).sendToTarget();
                    }
                    setState(4);
                } catch (IOException e) {
                    synchronized (ipPrintFile.this) {
                        // stop closes the socket, which makes a blocked read throw. This check
                        // keeps that expected failure from posting anything.
                        if (socket != s) {
                            return;
                        }
                        if (ipPrintFile.this.getState() == 2) {
                            send(5, "toast", "Unable to connect device");
                        }
                        if (ipPrintFile.this.getState() != 0) {
                            setState(4);
                        }
                    }
                }
            }
        }.start();
    }

    public synchronized void stop() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        socket = null;
        mState = 0;
    }
}
