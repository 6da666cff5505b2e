/*
 * Single shared driver holding one RFCOMM socket and its output stream. connect drops any earlier
 * socket before opening a new one, and a failed connect leaves no stream. Every WriteCmd overload
 * ends in the two-argument byte write, so text is sent as bytes and is dropped silently while
 * nothing is connected.
 */
package com.zensaren.instoremobilepos.printersetting.rtdriver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Receipt printer on Bluetooth: the commands go out on an RFCOMM (serial port profile) socket.
 */
public class HsBluetoothPrintDriver extends BasePrintCmd {
    private static final String TAG = "HsBluetoothPrintDriver";
    /**
     * The standard Serial Port Profile UUID that serial Bluetooth printers expose.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static HsBluetoothPrintDriver instance;
    private BluetoothSocket socket;
    private OutputStream out;

    public static synchronized HsBluetoothPrintDriver getInstance() {
        if (instance == null) {
            instance = new HsBluetoothPrintDriver();
        }
        return instance;
    }

    public void Begin() {
        WakeUpPritner();
    }

    /**
     * Starts afresh: drops the connection there is.
     */
    public void start() {
        stop();
    }

    public void connect(BluetoothDevice device) {
        stop();
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or fails, so it should not run on the main thread.
            socket.connect();
            out = socket.getOutputStream();
        } catch (IOException e) {
            Log.e(TAG, "connect: " + e);
            // Clears the half-made socket, so out stays null and later writes send nothing.
            stop();
        }
    }

    public void stop() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "stop: " + e);
        }
        // Cleared even when close threw, so the next connect starts from nothing.
        socket = null;
        out = null;
    }

    public void BT_Write(String text) {
        WriteCmd(text);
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
            if (out != null) {
                out.write(data, 0, length);
                out.flush();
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
        // For example, "ABC" with flag true sends five bytes: A, B, C, CR, LF.
        WriteCmd(flag ? command + "\r\n" : command);
    }

    @Override
    public void WriteCmd(String command) {
        // getBytes uses the platform default charset.
        WriteCmd(command.getBytes());
    }
}
