package com.zensaren.instoremobilepos.printersetting.rtdriver;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Receipt printer on the network: the commands go out on a TCP socket to the printer.
 */
public class HsWifiPrintDriver extends BasePrintCmd {
    private static final String TAG = "HsWifiPrintDriver";
    private static HsWifiPrintDriver instance;
    public Socket mysocket;

    public static synchronized HsWifiPrintDriver getInstance() {
        if (instance == null) {
            instance = new HsWifiPrintDriver();
        }
        return instance;
    }

    public void Begin() {
        WakeUpPritner();
    }

    /**
     * Connects to the printer at host:port (a network call: not on the main thread).
     */
    public void WIFISocket(String host, int port) {
        stop();
        try {
            mysocket = new Socket(host, port);
        } catch (IOException e) {
            Log.e(TAG, "connect: " + e);
        }
    }

    /**
     * True when host does not answer a ping within 3 s.
     */
    public boolean IsNoConnection(String host) {
        try {
            return !InetAddress.getByName(host).isReachable(3000);
        } catch (IOException e) {
            return true;
        }
    }

    public void stop() {
        try {
            if (mysocket != null) {
                mysocket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "stop: " + e);
        }
        mysocket = null;
    }

    @Override
    public void WriteCmd(byte[] data) {
        WriteCmd(data, data.length);
    }

    /**
     * Sends the first length bytes; nothing goes out while no printer is connected.
     */
    @Override
    public void WriteCmd(byte[] data, int length) {
        try {
            if (mysocket != null) {
                mysocket.getOutputStream().write(data, 0, length);
                mysocket.getOutputStream().flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "write: " + e);
        }
    }

    /**
     * flag ends the command with CR LF.
     */
    @Override
    public void WriteCmd(String command, boolean flag) {
        WriteCmd(flag ? command + "\r\n" : command);
    }

    @Override
    public void WriteCmd(String command) {
        WriteCmd(command.getBytes());
    }
}
