/*
 * Single shared driver holding one open USB device connection, its claimed interface and a bulk
 * OUT endpoint. connect must return true before any write has effect; without permission it only
 * asks for it. Writes go out through bulkTransfer in a loop until every byte is sent or a transfer
 * fails. The string overloads turn text into bytes and end in that same loop.
 */
package com.zensaren.instoremobilepos.printersetting.rtdriver;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Arrays;

/**
 * Receipt printer on USB: the commands go out on the bulk OUT endpoint of the connected device.
 */
public class HsUsbPrintDriver extends BasePrintCmd {
    private static HsUsbPrintDriver instance;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointOut;

    public static synchronized HsUsbPrintDriver getInstance() {
        if (instance == null) {
            instance = new HsUsbPrintDriver();
        }
        return instance;
    }

    public void Begin() {
        WakeUpPritner();
    }

    /**
     * Opens the device and claims its interface with a bulk OUT endpoint. Without permission it
     * asks for it (the answer comes through permissionIntent) and returns false.
     */
    public boolean connect(UsbDevice device, Context context, PendingIntent permissionIntent) {
        // Releases any earlier device first, so only one connection is held.
        stop();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (!manager.hasPermission(device)) {
            // The request returns at once; connect has to be called again after the permission
            // answer arrives through permissionIntent.
            manager.requestPermission(device, permissionIntent);
            return false;
        }
        // Interfaces and endpoints are scanned in order, and the first bulk OUT endpoint is used;
        // if opening or claiming on it fails, false is returned without trying later interfaces.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            for (int j = 0; j < intf.getEndpointCount(); j++) {
                UsbEndpoint ep = intf.getEndpoint(j);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    UsbDeviceConnection conn = manager.openDevice(device);
                    // Passing true to claimInterface detaches any kernel driver bound to the
                    // interface.
                    if (conn == null || !conn.claimInterface(intf, true)) {
                        if (conn != null) {
                            conn.close();
                        }
                        return false;
                    }
                    connection = conn;
                    usbInterface = intf;
                    endpointOut = ep;
                    return true;
                }
            }
        }
        return false;
    }

    public void stop() {
        if (connection != null) {
            // The interface is released before the connection is closed.
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }

    public void USB_Write(String text) {
        WriteCmd(text);
    }

    @Override
    public void WriteCmd(byte[] data) {
        WriteCmd(data, data.length);
    }

    /**
     * Sends the first length bytes; nothing goes out while no device is connected.
     */
    @Override
    public void WriteCmd(byte[] data, int length) {
        // With no connection, or a length of 0 or less, nothing is sent.
        if (connection != null && length > 0) {
            int sent = 0;
            while (sent < length) {
                // The first pass passes the whole array without copying. For length 10, if 6 bytes
                // go out first, the next pass copies bytes 6 to 9 and asks for 4.
                byte[] chunk = sent == 0 ? data : Arrays.copyOfRange(data, sent, length);
                // The timeout is 3000 ms. A result of 0 or less ends the loop, and the bytes not
                // yet sent are dropped.
                int n = connection.bulkTransfer(endpointOut, chunk, length - sent, 3000);
                if (n <= 0) {
                    break;
                }
                sent += n;
            }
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
