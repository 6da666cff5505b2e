/*
 * Drives a printer over a USB bulk interface through one shared instance. That instance finds the
 * device, asks for USB permission when it is missing, claims the interface and then starts a
 * writer thread and a reader thread. Each print call turns its input into a byte array and appends
 * it to printList; the input may be command bytes, text in one of three language modes, or a
 * bitmap turned into rows of 1-bit pixels. The writer sends the head of that queue in timed
 * packets and removes it once all of it has gone out. The reader parses checksummed frames into
 * printStatus, the version string and a flow-control flag, and the writer and UsbSend check these
 * before each transfer. Attach, detach and status changes reach the app through StatusCallback.
 */
package com.MINEVEL.controllers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

import com.MINEVEL.util.BS;
import com.MINEVEL.util.LogUtil;
import com.MINEVEL.util.MachineVersion;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PrinterController {
    /**
     * Static and overwritten on every getInstance call, so USB service lookup, receiver
     * registration and asset loading all use whichever Context was passed last.
     */
    private static Context context = null;
    /**
     * Text mode set by PrinterController_PrinterLanguage: 0 Latin, 1 Arabic, 2 GB. Both
     * PrinterController_Print and PrinterController_Linefeed branch on it, and any other value is
     * accepted but matches none of the print paths.
     */
    private int language=0;
    private boolean pintimage=true;
    /**
     * Single shared instance; it is created lazily by getInstance and is never reset.
     */
    private static PrinterController printerController = null;
    /**
     * Filled by assignEndpoint from the claimed interface. Only epBulkOut (UsbSend) and epBulkIn
     * (ReadThread, UsbRead) carry data here; the other endpoints are only recorded.
     */
    private UsbEndpoint epIntEndpointOut = null;
    private UsbEndpoint epIntEndpointIn = null;
    private UsbEndpoint epBulkIn = null;
    private UsbEndpoint epBulkOut = null;
    private UsbEndpoint epControl = null;
    /**
     * Called without a null check by both receivers and by the status-change path, so it has to be
     * set before the device is opened.
     */
    private StatusCallback mCallback = null;
    int mun1;
    /**
     * Non-null from a successful claim in openDevice until PrinterController_UsbClose. While it is
     * null, PrinterController_PrinterStatus reports -1 and UsbSend returns -1.
     */
    private UsbDeviceConnection myDeviceConnection = null;
    private UsbDevice myUsbDevice = null; // USB设备
    private UsbInterface usbInterface = null; // 设备接口
    /**
     * Last status byte taken from a 0x01 frame. Bits 0x10 and 0x20 map to statuses 4 and 5, and
     * the low three bits decide whether the writer may send (below 3) and whether flow control is
     * released (below 2).
     */
    private int printStatus = 0;
    /**
     * Becomes 1 when openUsbDevice succeeds. It drops to 0 on detach, or after more than five
     * consecutive failed bulk writes; after that Write_Command refuses jobs and the status reads
     * -1.
     */
    private int usbConnectStatus = 0;
    private boolean usbBroadcastStatus = false;
    /**
     * Set at the first status frame so that the version request is queued only once for the life
     * of the instance.
     */
    boolean firstConnect = false;
    private UsbManager usbManager = null;// USB管理器
    /**
     * new Handler() binds to the Looper of the thread that builds the instance, so getInstance
     * must first run on a thread that has one. The delayed thread start in openUsbDevice runs
     * there.
     */
    private Handler connectDelayHandler = new Handler();

    /**
     * Job queue. Callers append at the end, and the writer thread reads index 0 and either removes
     * it or overwrites it with the bytes it has not yet sent. Each call is synchronized on its
     * own, but a sequence of calls is not atomic.
     */
    private List<PrintInfo> printList = Collections.synchronizedList(new ArrayList<>());
    private PrintThread printThread = null;
    private ReadThread readThread = null;
    /**
     * Counts consecutive failed bulk writes in UsbSend, and any successful write resets it to 0.
     */
    private int transferErrorCnt = 0;
    String version = MachineVersion.getMachineVersion().substring(0, 7);
    private static final String TAG = PrinterController.class.getSimpleName();
    /**
     * Values returned by PrinterController_PrinterStatus and handed to the callback. The status
     * method also returns 5 for status bit 0x20, and no constant names that value.
     */
    private static final int PrinterStatus_Normal = 0;
    private static final int PrinterStatus_CacheNoEmpty = 1;
    private static final int PrinterStatus_Fault_PE = 4;
    private static final int PrinterStatus_Fault_Overheat = 8;
    private static final int PrinterStatus_Null = -1;

    private static final byte[] Set_Type = {0x10, 0x04, 5};
    private static final byte[] STATUS_SET = {0x1d, 'a', '/'};
    private static final byte[] PRINTE_TEST = {0x1d, 0x28, 'A'};
    private static final byte Line_feed = 0x0A;
    private static final byte[] PRINTE_CUT = {0x1D, 'V', 'B', 0};
    private static final byte[] Take_The_Paper = {27, 74, 64};//走纸
    private static final byte[] Gray = {27, 109, 8};    //灰度
    private static final byte[] Font_Normal_mode = {27, 33, 0}; //默认模式
    private static final byte[] Font_Italics = {27, 33, 2}; //斜体
    private static final byte[] Font_Bold = {27, 33, 8};        //加粗
    private static final byte[] Font_Double_width = {27, 33, 32};   //双倍宽
    private static final byte[] Font_Times = {27, 33, 16};  //两倍大小
    private static final byte[] Font_Underline = {27, 33, -128};     //下划线
    private static final byte[] Set_Right = {27, 97, 2};     //居右
    private static final byte[] Set_Left = {27, 97, 0};  //居左
    private static final byte[] Set_Center = {27, 97, 1};    //居中
    private static final byte[] PRINTE_RESET = {27, 64};  //重置打印机
    private static final byte[] lSpeed = {28, 115, 0}; //慢速模式
    private static final byte[] hSpeed = {28, 115, 2}; //高速模式
    private static final byte[] mSpeed = {28, 115, 1}; //中速模式

    /**
     * LANGUAGETYPE_LATIN (0) is also used as the job type of every command and image entry, which
     * gives those entries 600-byte packets in PrintThread; text jobs use type 1.
     */
    private static final int LANGUAGETYPE_LATIN = 0;
    private static final int LANGUAGETYPE_ARABIC = 1;
    private static final int LANGUAGETYPE_GB1312 = 2;

    /**
     * Upper five bits (mask 0xf8) of the last status byte. Any change in them fires the status
     * callback.
     */
    private int printStatusChange = 0;

    /**
     * Non-zero while the printer has asked to pause, and UsbSend polls it every 50 ms before
     * writing. A 0x13 byte sets it. It is cleared by a 0x11 byte, by a status frame whose low
     * three bits are below 2, by the runnable below 3 s after the last 0x13, or by closing the
     * device.
     */
    private int flowCtrlStatus = 0;
    private Handler flowCtrlHandeler = new Handler();
    private Runnable flowCtrlRunnable = new Runnable() {
        public void run() {
            flowCtrlStatus = 0;
        }
    };

    /**
     * Static, so it keeps the text of the last version frame received by any instance; until a
     * frame arrives it holds this placeholder.
     */
    private static String printerMCUVersion = "no Version info";  // 到时每次开机都去同步打印机的版本



    private PendingIntent mPermissionIntent = null;
    private final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Registered by openDevice when permission is missing. A grant reruns the whole open sequence,
     * so on success the threads start and a Normal callback is sent; a refusal is only logged.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        // 用户权限已允许
                        if (openUsbDevice(1000) == 0) {
                            mCallback.statusCallback(PrinterStatus_Normal);
                        }
                    } else {
                        Log.d("PosPrinter", "permission denied for device " + device);
                    }
                }
            }
        }
    };


    /**
     * Registered by PrinterController_Open. An attach opens the device only while it is not
     * connected. A detach closes it only if enumeration no longer finds a matching device, so
     * unplugging some other USB device leaves the printer connection in place.
     */
    BroadcastReceiver usbBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {

                if (usbConnectStatus != 1) {
                    if (openUsbDevice(1000) == 0) {
                        mCallback.statusCallback(PrinterStatus_Normal);
                        Log.d("PosPrinter", "USB printer Connected!");
                    }
                }
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {

                if (usbConnectStatus == 1) {
                    if (enumeraterDevices() == -1) {
                        usbConnectStatus = 0;
                        PrinterController_UsbClose();
                        Log.d("PosPrinter", "USB printer DisConnected!");
                        mCallback.statusCallback(PrinterStatus_Null);
                    }
                }
            }
        }
    };


    /**
     * Receives one of the PrinterStatus_* values: Normal on connect or recovery, -1 on disconnect,
     * and fault codes when the status bits change.
     */
    public interface StatusCallback {
        void statusCallback(int status);
    }



    public PrinterController() {
    }

    /**
     * Stores the Context on every call but builds the instance only on the first call; later calls
     * return that same object.
     */
    public static PrinterController getInstance(final Context mContext) {
        PrinterController.context = mContext;
        if (printerController == null) {
            printerController = new PrinterController();
        }
        return printerController;
    }

    // 打印信息
    private class PrintInfo {
        /**
         * Type 1 marks text and is sent in 400-byte packets with 300 ms gaps; any other value is
         * sent in 600-byte packets with 50 ms gaps.
         */
        int type;
        byte[] datas;
    }

    // 写数据到打印机.
    private class PrintThread extends Thread {
        /**
         * Cleared by PrinterController_UsbClose. The loop checks it at the top and before each
         * full packet, so the thread ends after its current sleep or transfer rather than at once.
         */
        private boolean isThreadRun = true;

        public void run() {
            int delaytime = 50;
            int sendLen = 0;
            int sendRet = 0;
            int printerStatus = PrinterStatus_Normal;

            while (isThreadRun) {
                // Only status 0 lets data go out. Status 1 (cache not empty), the fault codes and
                // -1 all wait 110 ms and try again.
                printerStatus = PrinterController_PrinterStatus();
                if (printerStatus != PrinterStatus_Normal) {
                    try {
                        Thread.sleep(110);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    continue;
                }

                if (printList.size() > 0 && printerStatus == PrinterStatus_Normal) {
                    if (usbConnectStatus == 1) {
                        // The job is split into full packets plus a tail. For example, a 1500-byte
                        // non-text job becomes two 600-byte packets and a 300-byte tail, while a
                        // 250-byte job has no full packet and goes out whole as the tail.
                        PrintInfo printInfo = printList.get(0);
                        byte[] sendDatas = printInfo.datas;
                        sendRet = 0;
                        // 文本数据分包更小, 间隔更长
                        if (printInfo.type == 1) {
                            delaytime = 300;
                            sendLen = 400;
                        } else {
                            delaytime = 50;
                            sendLen = 600;
                        }
                        int packetHasSend = 0;
                        int packetCounts = sendDatas.length / sendLen;
                        int packetSurplus = sendDatas.length % sendLen;
                        for (int i = 0; i < packetCounts; i++) {
                            if (isThreadRun == false) {
                                return;
                            }

                            // Reads the raw printStatus field. When its low three bits are 4 or
                            // more, the writer waits an extra 300 ms before the status check
                            // below.
                            if ((printStatus & 0x07) > 3) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            printerStatus = PrinterController_PrinterStatus();
                            // If the printer leaves the normal state in the middle of a job, index
                            // 0 is overwritten with the unsent bytes. The tail step is then
                            // skipped because printerStatus is no longer 0, so the job resumes
                            // from that point on a later pass.
                            if (printerStatus != PrinterStatus_Normal) {
                                byte[] datas = new byte[sendDatas.length - packetHasSend];
                                System.arraycopy(sendDatas, packetHasSend, datas, 0, sendDatas.length - packetHasSend);
                                SetPrintList(0, printInfo.type, datas);
                                break;
                            }

                            byte[] datas = new byte[sendLen];
                            System.arraycopy(sendDatas, packetHasSend, datas, 0, sendLen);
                            sendRet = UsbSend(datas, sendLen);
                            // On success the offset advances and the packet gap follows. On
                            // failure the whole job is removed from the queue, and UsbSend has
                            // already counted the failure toward the disconnect limit.
                            if (sendRet >= 0) {
                                packetHasSend += sendLen;
                                try {
                                    Thread.sleep(delaytime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {  //数据发送错误
                                if (printList.size() > 0) {
                                    printList.remove(0);
                                }
                                break;
                            }
                        }
                        // sendRet starts at 0 for each job, so a job with no full packets still
                        // reaches the tail step.
                        if (sendRet >= 0) {
                            if (printerStatus == PrinterStatus_Normal) { //发送剩余的数据
                                if (packetSurplus > 0) {
                                    byte[] datas = new byte[packetSurplus];
                                    System.arraycopy(sendDatas, packetHasSend, datas, 0, packetSurplus);
                                    sendRet = UsbSend(datas, packetSurplus);
                                    if (sendRet < 0) {
                                        // A failed tail replaces the job with just that tail, so
                                        // the next pass retries only those bytes.
                                        SetPrintList(0, printInfo.type, datas);
                                    } else {
                                        if (printList.size() > 0) {
                                            printList.remove(0);
                                        }
                                    }
                                } else if (printList.size() > 0) {
                                    printList.remove(0);
                                }
                            }
                        }
                        try {
                            // The pause grows with the tail size. sendLen is reused for it here
                            // and is set again for the next job. A 300-byte tail on 600-byte
                            // packets gives 300*60/600+1 = 31 ms, and no tail gives 1 ms.
                            sendLen = packetSurplus * 60 / sendLen + 1;
                            Thread.sleep(sendLen);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // While disconnected the queue is kept and polled again every 50 ms.
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 读取打印机数据线程
    private class ReadThread extends Thread {
        /**
         * Cleared by PrinterController_UsbClose; the thread exits after its current read, which
         * can block for up to 500 ms.
         */
        private boolean isThreadRun = true;

        /**
         * Rebuilds frames byte by byte. cmdLen is the parser state: 0 waits for a lead byte, 1
         * collects the body, 2 expects the checksum. The state lives outside the read loop, so one
         * frame may span two bulk transfers.
         */
        public void run() {
            int readlen = 0;
            int cmdLen = 0;
            int cmdLenCount = 0;
            int cmdLenthEnd = 0;
            int cmdVersionLen = 0;
            // The longest frame the parser can accept is 2 header bytes, at most 127 payload bytes
            // and a checksum, which fits well inside this 512-byte buffer.
            int databufferLen = 512;
            byte[] databuffer = new byte[databufferLen];
            byte[] inbuffer = null;
            while (isThreadRun) {
                // Any exception is printed and the loop goes on reading.
                try {
                    inbuffer = new byte[databufferLen];
                    if (usbConnectStatus > 0 && myDeviceConnection != null) {
                        // Blocks for up to 500 ms waiting for data. While disconnected, readlen is
                        // 0 and nothing is parsed.
                        readlen = myDeviceConnection.bulkTransfer(epBulkIn, inbuffer, 512, 500);
                    } else {
                        readlen = 0;
                    }
                    if (readlen > 0) {
                        for (int i = 0; i < readlen; i++) {
                            switch (cmdLen) {
                                case 0:
                                    // 0x01 starts a status frame and 0x02 a version frame. Both
                                    // need one more byte before the frame length is known.
                                    if ((inbuffer[i] & 0xff) == 0x01) {
                                        databuffer[0] = inbuffer[i];
                                        cmdLen = 1;
                                        cmdLenCount = 1;
                                        cmdVersionLen = 1;
                                    } else if ((inbuffer[i] & 0xff) == 0x02) {
                                        databuffer[0] = inbuffer[i];
                                        cmdLen = 1;
                                        cmdLenCount = 1;
                                        cmdVersionLen = 1;
                                    } else if ((inbuffer[i] & 0xff) == 0x11 || (inbuffer[i] & 0xff) == 0x13) {
                                        cmdLenCount++;
                                        databuffer[cmdLenCount - 1] = inbuffer[i];
                                        cmdProcess(databuffer, cmdLenCount);
                                        cmdLen = 0;
                                        cmdLenCount = 0;
                                    }

                                    break;
                                case 1:
                                    cmdLenCount++;
                                    databuffer[cmdLenCount - 1] = inbuffer[i];
                                    if (cmdLenCount == 2) {
                                        if (databuffer[0] == (byte) 0x02) {
                                            // In a version frame the second byte is the payload
                                            // length n, so the body is 02, n and then n bytes. A
                                            // status frame keeps cmdVersionLen at 1, so its body
                                            // is 01 and one status byte.
                                            cmdVersionLen = databuffer[1] + 1;
                                        }
                                    }
                                    // The body is complete when cmdLenCount reaches
                                    // cmdVersionLen+1, which is 2 for status and n+2 for version.
                                    // A length byte that reads as negative leaves the count
                                    // already past that mark, so the frame is dropped.
                                    if (cmdLenCount == (cmdVersionLen + 1)) {
                                        cmdLen = 2;
                                    } else if (cmdLenCount > (cmdVersionLen + 1)) {
                                        cmdLen = 0;
                                    }
                                    break;
                                case 2:
                                    // 最后一个字节为前面所有字节的异或校验
                                    databuffer[cmdLenCount] = inbuffer[i];
                                    // The checksum is the XOR of every body byte. For example,
                                    // body 01 05 gives 04, so 01 05 04 is accepted and cmdProcess
                                    // sees three bytes with status 05. A mismatch silently
                                    // discards the frame, and the parser returns to state 0.
                                    cmdLenthEnd = 0;
                                    for (int k = 0; k < cmdLenCount; k++) {
                                        cmdLenthEnd ^= (databuffer[k] & 0xFF);
                                    }
                                    if (cmdLenthEnd == (inbuffer[i] & 0xFF)) {
                                        cmdLenCount++;
                                        cmdProcess(databuffer, cmdLenCount);
                                    }
                                    cmdLen = 0;
                                    cmdLenCount = 0;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Appends a job. The array is queued by reference, so any change to it before the writer sends
     * it changes what is printed.
     */
    private void AddPrintList(int type, byte[] datas) {
        PrintInfo printInfo = new PrintInfo();
        printInfo.type = type;
        printInfo.datas = datas;
        printList.add(printInfo);
    }

    /**
     * Replaces the entry at index, but only while the queue is non-empty. PrintThread always
     * passes 0 to overwrite the job it is sending. If the queue was cleared in the meantime, the
     * remainder is discarded.
     */
    private void SetPrintList(int index, int type, byte[] datas) {
        PrintInfo printInfo = new PrintInfo();
        printInfo.type = type;
        printInfo.datas = datas;
        if (printList.size() > 0) {
            printList.set(index, printInfo);
        }
    }

    /**
     * Returns 0 and records myUsbDevice and usbInterface for the first matching device, or returns
     * -1. It also (re)fetches usbManager, which openDevice needs.
     */
    public int enumeraterDevices() {
        // 获取系统的USB服务
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            // The results of devicesString and toString are discarded; only the log line below
            // records the device.
            devicesString(usbDevice);
            usbDevice.toString();

            Log.d("PosPrinter", "dname:" + usbDevice.getDeviceName() + "  vid=" + usbDevice.getVendorId() + "  pid:" + usbDevice.getProductId());
            int interfaceCounts = usbDevice.getInterfaceCount();
            Log.d("PosPrinter", "interfaceCounts : " + interfaceCounts);
            if (interfaceCounts <= 0)
                continue;
            UsbInterface tmpInterface = usbDevice.getInterface(0);
            Log.d("PosPrinter", "getInterfaceClass:" + tmpInterface.getInterfaceClass());
            // Only interface 0 of each device is examined, and devices are visited in the map's
            // iteration order. When no device matches, myUsbDevice and usbInterface keep the
            // values from an earlier call.
            if (tmpInterface.getInterfaceClass() == 7) {
                System.out.println("成功获得设备接口:" + tmpInterface.getId());
                myUsbDevice = usbDevice;
                usbInterface = tmpInterface;
                return 0;
            }
        }
        return -1;
    }

    /**
     * Builds a multi-line description of the device. mClass comes from Object.getClass(), so it
     * shows the Java class of the UsbDevice object, and the manufacturer and serial entries are
     * left empty.
     */
    public String devicesString(UsbDevice usbDevice) {
        String str = "UsbDevice\n";
        str += "Name=" + usbDevice.getDeviceName() + "\n";
        str += "VendorId=" + usbDevice.getVendorId() + "\n";
        str += "ProductId=" + usbDevice.getProductId() + "\n";
        str += "mClass=" + usbDevice.getClass() + "\n";
        str += "mSubclass=" + usbDevice.getDeviceSubclass() + "\n";
        str += "mProtocol=" + usbDevice.getDeviceProtocol() + "\n";
        str += "mManufacturerName=" + "\n";
        str += "mSerialNumber=" + "\n";
        str += "\n";
        return str;
    }

    /**
     * Sorts the interface's endpoints into slots by transfer type and direction. When several
     * endpoints fit one slot the last one wins, and slots with no match keep whatever an earlier
     * call stored.
     */
    private void assignEndpoint() {
        // 查找端点
        if (usbInterface != null) {
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint tmpEndpoint = usbInterface.getEndpoint(i);

                switch (tmpEndpoint.getType()) {
                    case UsbConstants.USB_ENDPOINT_XFER_BULK:// Bulk端点

                        if (tmpEndpoint.getDirection() == UsbConstants.USB_DIR_OUT)// OUT端点
                        {

                            epBulkOut = tmpEndpoint;

                            System.out.println("Find the BulkEndpointOut," + "index:" + i + "," + "使用端点号：" + epBulkOut.getEndpointNumber());

                        } else {
                            // IN端点
                            epBulkIn = tmpEndpoint;

                            System.out.println("Find the BulkEndpointIn:" + "index:" + i + "," + "使用端点号：" + epBulkIn.getEndpointNumber());
                        }
                        break;

                    case UsbConstants.USB_ENDPOINT_XFER_INT:// 中断端点

                        if (tmpEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            epIntEndpointOut = tmpEndpoint;
                            System.out.println("find the InterruptEndpointOut:" + "index:" + i + "," + epIntEndpointOut.getEndpointNumber());
                        }
                        if (tmpEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            epIntEndpointIn = tmpEndpoint;
                            System.out.println("find the InterruptEndpointIn:" + "index:" + i + "," + epIntEndpointIn.getEndpointNumber());
                        }
                        break;

                    case UsbConstants.USB_ENDPOINT_XFER_CONTROL:// 控制端点
                        epControl = tmpEndpoint;
                        System.out.println("find the ControlEndPoint:" + "index:" + i + "," + epControl.getEndpointNumber());
                        break;
                }
            }
        }
    }


    /**
     * 进行设备的连接.
     */
    public int openDevice() {
        // Depends on enumeraterDevices having set usbManager, myUsbDevice and usbInterface. It
        // returns 0 only after the interface is claimed and the connection reports a serial
        // number.
        if (usbInterface != null && usbManager != null) {
            if (usbManager.hasPermission(myUsbDevice)) {
                Log.d("PosPrinter", "hasPermission ok");
                UsbDeviceConnection connection = usbManager.openDevice(myUsbDevice);
                if (connection == null) {
                    return -1;
                }

                // Passing force true lets Android detach a kernel driver that holds the interface
                // before claiming it.
                if (connection.claimInterface(usbInterface, true)) {
                    myDeviceConnection = connection;
                    if (myDeviceConnection != null) {
                        System.out.println("open设备成功！");
                    }
                    // A null serial returns -1, but by this point the open connection is already
                    // stored in myDeviceConnection.
                    final String mySerial = myDeviceConnection.getSerial();
                    if (mySerial == null) {
                        System.out.println("设备serial number error");
                        return -1;
                    }
                    System.out.println("设备serial number：" + mySerial);
                } else {
                    System.out.println("无法打开连接通道。");
                    connection.close();
                    return -1;
                }
            } else {
                Log.d("PosPrinter", "registerReceiver mUsbReceiver");
                // Without permission the method asks for it and returns -1 at once. The answer
                // arrives later through mUsbReceiver, which repeats the open.
                mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                context.registerReceiver(mUsbReceiver, filter);
                usbManager.requestPermission(myUsbDevice, mPermissionIntent);
                return -1;
            }

        } else {
            return -1;
        }
        return 0;
    }

    /**
     * 向打印机发送数据.
     */
    public int UsbSend(byte[] srcBuffer, int len) {
        //本次发送的长度
        int len_send = len;
        // Sends at most srcBuffer.length bytes from the start of the array. It returns the
        // bulkTransfer result, or -1 when there is no connection.
        if (len_send > srcBuffer.length) {
            len_send = srcBuffer.length;
        }

        int ret = -1;
        if (null != myDeviceConnection) {
            // Blocks the calling thread, normally the writer, while flow control is on. The
            // runnable clears the flag 3 s after the last 0x13 byte unless a release arrives
            // earlier.
            while (flowCtrlStatus > 0) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (myDeviceConnection != null) {
                ret = myDeviceConnection.bulkTransfer(epBulkOut, srcBuffer, len_send, 1000);
            }
            // On the sixth failure in a row, usbConnectStatus drops to 0. That stops queuing and
            // makes the status read -1 until the device is reopened.
            if (ret < 0) {
                transferErrorCnt++;
                if (transferErrorCnt > 5) {
                    usbConnectStatus = 0;
                }
            } else {
                transferErrorCnt = 0;
            }
        }
        return ret;
    }

    /**
     * Reads straight from bulk IN with a 1 s timeout. ReadThread reads the same endpoint, so bytes
     * taken here never reach the frame parser.
     */
    public int UsbRead(byte[] buffer, int size) {
        int len = size;
        if (size > buffer.length) {
            len = buffer.length;
        }
        if (myDeviceConnection != null)
            return myDeviceConnection.bulkTransfer(epBulkIn, buffer, len, 1000);
        else
            return -1;
    }

    /**
     * Returns -1 without a Context; otherwise it registers the attach/detach receiver and tries to
     * open the printer at once. A -1 from the open can still be followed by a connection later,
     * after a permission grant or an attach.
     */
    public int PrinterController_Open() {
        if (context == null)
            return -1;
        IntentFilter filter = new IntentFilter();
        //判断是接收到什么广播（USB连接或断开）
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(usbBroadcastReceiver, filter);
        usbBroadcastStatus = true;

        int ret = openUsbDevice(1000);
        return ret;
    }


    /**
     * Enumerates, assigns endpoints and opens, in that order, since each step uses what the one
     * before it stored. On success the threads start dalayMs later on the handler's thread, and
     * each starts only if its reference is null, so repeated opens do not add threads.
     */
    private int openUsbDevice(final int dalayMs) {
        //查找usb设备
        if (enumeraterDevices() < 0) {
            return -1;
        }
        //查找可用的 端点
        assignEndpoint();

        int ret = openDevice();
        if (ret != -1) {
            // The device is marked connected at once, so Write_Command accepts jobs before the
            // threads start; those jobs wait in the queue until the writer runs.
            usbConnectStatus = 1;
            connectDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (readThread == null) {
                        readThread = new ReadThread();
                        readThread.start();
                    }
                    if (printThread == null) {
                        printThread = new PrintThread();
                        printThread.start();
                    }
                }
            }, dalayMs);
            ret = 0;
        }

        return ret;
    }

    /**
     * Applies one verified frame: 0x01 status, 0x02 version, 0x13 and 0x11 flow control. Any other
     * lead byte is ignored.
     */
    private void cmdProcess(byte[] buffer, int len) {
        switch (buffer[0] & 0xFF) {
            case 0x01:   // 状态
                // Stored as a signed byte; later code only tests it through masks.
                printStatus = buffer[1];
                if (firstConnect == false) {
                    firstConnect = true;
                    // The first status frame queues the version request as an ordinary job, and
                    // its answer comes back as a 0x02 frame.
                    sendDataToGetPrinterVersion();
                }
                // Only a change in the upper five bits fires the callback; changes limited to the
                // low three bits pass silently.
                if ((printStatus & 0xf8) != printStatusChange) {
                    printStatusChange = printStatus & 0xf8;
                    PrinterController_PrinterStatusChangeCallback();
                }

                if ((printStatus & 0x07) < 2)
                    flowCtrlStatus = 0;
                break;

            case 0x02:    // 版本
                // The buffer[1] bytes after the two header bytes form the version text, decoded
                // with the platform default charset.
                byte[] versionstr = new byte[buffer[1]];
                System.arraycopy(buffer, 2, versionstr, 0, buffer[1]);
                printerMCUVersion = new String(versionstr);
                Log.e("PrinterVersion", "printerMCUVersion " + printerMCUVersion);
                break;

            case 0x13:  // 流控开
                flowCtrlStatus = 1;
                flowCtrlHandeler.removeCallbacks(flowCtrlRunnable);
                // Each new 0x13 restarts the 3 s timer rather than adding a second one.
                flowCtrlHandeler.postDelayed(flowCtrlRunnable, 3000);   //流控时间最长维持3s
                break;

            case 0x11: // 流控关
                flowCtrlStatus = 0;
                break;

            default:
                break;
        }
    }

    /**
     * Overwrites file with text; I/O errors are printed, not thrown.
     */
    private static void writeFile(File file, String text) {
        try {
            FileWriter writer = new FileWriter(file);
            writer.write(text);
            writer.flush();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭设备.
     */
    public int PrinterController_Close() {
        // Unregisters the attach/detach receiver only if PrinterController_Open registered it,
        // then releases the USB resources.
        if (usbBroadcastStatus) {
            usbBroadcastStatus = false;
            context.unregisterReceiver(usbBroadcastReceiver);
        }
        PrinterController_UsbClose();
        return 0;
    }

    /**
     * Clears the thread flags first, and nulls the references so that a later open creates new
     * threads. Queued jobs are discarded. usbConnectStatus is left as it is; the detach path
     * clears it before calling this.
     */
    public void PrinterController_UsbClose() {

        if (readThread != null) {
            readThread.isThreadRun = false;
            readThread = null;

        }
        if (printThread != null) {
            printThread.isThreadRun = false;
            printThread = null;

        }
        if (myDeviceConnection != null) {
            myDeviceConnection.close();
            myDeviceConnection = null;
        }

        flowCtrlStatus = 0;

        if (null != printList) {
            printList.clear();
        }

    }


    /**
     * 重置打印机.
     */
    public int PrinterController_reset() {
        return Write_Command(PRINTE_RESET);
    }

    /**
     * 获取打印机版本
     */
    public String PrinterController_GetVersion() {
        return printerMCUVersion;
    }

    /**
     * 写打印命令.
     */
    public int Write_Command(byte[] data) {
        // Queues the array as a non-text job without checking printer status. It returns -1 when
        // not connected or when data is null.
        if (usbConnectStatus != 1) {
            return -1;
        }
        if (data != null) {
            AddPrintList(LANGUAGETYPE_LATIN, data);
            return 0;
        }
        return -1;
    }

    /**
     * 把字节数组转换为对应的字符串
     *
     * @param src    字节数组
     * @param offset 开始点
     * @param maxLength 最大转换长度
     * @return 字符串
     */
    private String bytesToHexString(byte[] src, int offset, int maxLength) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || maxLength <= 0) {
            return null;
        }
        // maxLength is used as the end index, not as a count: offset 2 with maxLength 4 renders
        // src[2] and src[3], as "0aff" for bytes 0x0A and 0xFF.
        for (int i = offset; i < maxLength; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    //写字符串
    public int Write_Command(byte data) {
        // Each call becomes its own one-byte queue entry.
        if (usbConnectStatus != 1) {
            return -1;
        }
        byte[] task = new byte[1];
        task[0] = data;
        AddPrintList(LANGUAGETYPE_LATIN, task);

        return 0;
    }

    /**
     * In Latin and GB modes this queues "\n".getBytes() without checking the connection and
     * returns 0. In other modes it goes through Write_Command, which returns -1 when disconnected.
     */
    public int PrinterController_Linefeed() {
        if (language == LANGUAGETYPE_LATIN || LANGUAGETYPE_GB1312 == language) {
            AddPrintList(LANGUAGETYPE_LATIN, ("\n" ).getBytes());
            return 0;
        } else {
            return Write_Command(Line_feed);
        }
    }

    /**
     * Queued as an ordinary job; the reply is handled by cmdProcess case 0x02.
     */
    private void sendDataToGetPrinterVersion() {
        if (usbConnectStatus != 1) {
            return;
        }

        byte[] GetVersionCmd = {2, 3, 1};
        AddPrintList(LANGUAGETYPE_LATIN, GetVersionCmd);
    }

    /**
     * Queues the caller's bytes unchanged as a text job. Null or empty input, or a disconnected
     * state, queues nothing.
     */
    private void sendDataToPrinterGB1312(byte[] data) {
        if (null != data && data.length > 0) {
            if (usbConnectStatus != 1) {
                return;
            }
            Log.e("PosPrinter", "sendDataToPrinterGB1312 data length " + data.length);
            AddPrintList(1, data);
        }
    }

    /**
     * Returns at once and does the work on a new thread: the converted codes are queued one byte
     * per entry, and each code 10 becomes a line feed.
     */
    private void sendDataToPrinterPersianArabic(final String str) {
        if (null == str || str.length() <= 0) {
            return;
        }
        if (usbConnectStatus != 1) {
            return;
        }
        Log.e("PosPrinter", "sendDataToPrinterPersianArabic str length " + str.length());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // str16 returns one entry per newline and two per other character, high byte
                // first, after reversing the character order of each line.
                ArrayList<Integer> codes = str16(str);

                for (int i = 0; i < codes.size(); i++) {
                    if (10 == codes.get(i)) {
                        PrinterController_Linefeed();
                    } else {
                        Write_Command((byte) (int) codes.get(i));
                    }
                    // At i = 1024, 2048 and so on, this thread pauses 1.8 s before queuing more
                    // single-byte jobs.
                    if (i % 1024 == 0 && i != 0) {
                        try {
                            Thread.sleep(1800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Log.d("PosPrinter", "sendDataToPrinterPersianArabic Time " + System.currentTimeMillis());
                    }
                }
            }
        }).start();
    }

    /**
     * Turns each character into two bytes, low byte first, with a single 0x0A byte for each
     * newline, and queues the result as one text job.
     */
    private void sendDataToPrinterUnicode(final String str) {
        if (null == str || str.length() <= 0) {
            return;
        }
        if (usbConnectStatus != 1) {
            return;
        }

        int len = str.length();
        String[] array = new String[len];
        for (int i = 0; i < str.length(); i++) {
            array[i] = str.substring(i, i + 1);
        }

        byte[] bytesData = new byte[len * 2];
        int index = 0;
        for (int j = 0; j < len; j++) {
            if ("\n".equals(array[j])) {
                bytesData[index] = 0x0A;
                index++;
            } else {

                try {
                    // The "unicode" charset encodes as big-endian UTF-16 after a two-byte
                    // byte-order mark, so index 2 is the high byte and index 3 the low byte. For
                    // example, 'A' (U+0041) becomes 41 00.
                    bytesData[index] = array[j].getBytes("unicode")[3];
                    index++;
                    bytesData[index] = array[j].getBytes("unicode")[2];
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                index++;
            }
        }
        // The buffer was sized for two bytes per character, so it is trimmed to the bytes actually
        // written, since a newline takes only one.
        byte[] printData = new byte[index];
        System.arraycopy(bytesData, 0, printData, 0, index);
        AddPrintList(1, printData);
        Log.e("PosPrinter", "sendDataToPrinterUnicode str length " + str.length());
    }


    /**
     * 十六进制转换字符串
     */
    public String byte2hexString(byte[] bytes, int len) {
        // Clamps len to the array size and prints each byte as two uppercase hex digits followed
        // by a space; for example, {0x1D, 0x56} gives "1D 56 ".
        if(bytes.length<len){
            len=bytes.length;
        }
        String ret = "";
        for (int i = 0; i < len; i++) {
            ret += String.format("%02X ", bytes[i]);
        }
        return ret;
    }

    /**
     * 打印字符.
     *
     * @param data
     */
    public int PrinterController_Print(byte[] data) {
        // Refuses with -1 unless the status is 0 or 1, then dispatches by language mode.
        if (!PrinterController_isNormal()) {
            return -1;
        }
        try {
            // The bytes are decoded with the platform default charset before the Latin and Arabic
            // paths re-encode them.
            String str = new String(data);
            Log.e("PosPrinter", "language " + language);
            if (language == LANGUAGETYPE_LATIN) {
                sendDataToPrinterUnicode(str);
                return 0;
            }
            if (LANGUAGETYPE_ARABIC == language) {
                sendDataToPrinterPersianArabic(str);
                return 0;
            }
            // The GB path queues the raw bytes and then falls through to the -1 return.
            if (LANGUAGETYPE_GB1312 == language) {
                sendDataToPrinterGB1312(data);
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Accepts status 0 and 1, so callers may queue while the printer reports a non-empty cache;
     * the writer itself waits for 0.
     */
    private boolean PrinterController_isNormal() {
        // 打印之前, 检查机器的状态, 看是否允许打印.
        int status = PrinterController_PrinterStatus();
        return status == PrinterStatus_Normal || status == PrinterStatus_CacheNoEmpty;
    }

    /**
     * 打印图片byte[]
     *
     * @param bitmap
     */
    public int PrinterController_Bitmap(Bitmap bitmap) {

        // Converts the bitmap at its own size. A bitmap taller than 255 rows, or wider than 2040
        // pixels, makes decodeBitmap return null, and this method then returns -1.
        if (!PrinterController_isNormal()) {
            return -1;
        }
        if (bitmap != null) {
            byte[] datas = decodeBitmap(bitmap);
            if (datas == null) {
                return -1;
            }
            AddPrintList(LANGUAGETYPE_LATIN, datas);
            return 0;
        }
        return -1;
    }

    /**
     * asset中的图片
     *
     * @param fielPath 路径名
     */
    public int PrinterController_ImageAddCode(String fielPath) {
        // Loads the asset at fielPath through the static Context. An asset that cannot be opened
        // or decoded returns -1.
        if (!PrinterController_isNormal()) {
            return -1;
        }
        AssetManager am = context.getResources().getAssets();
        Bitmap bitmap = null;

        try {
            InputStream inputstream = am.open(fielPath);
            bitmap = BitmapFactory.decodeStream(inputstream);
            inputstream.close();
            if (bitmap != null) {
                byte[] datas = decodeBitmap(bitmap);
                if (datas == null) {
                    return -1;
                }
                AddPrintList(LANGUAGETYPE_LATIN, datas);
                return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 十六进制字节数组转换为十六进制字符串
     *
     * @param bytes
     */
    private String bytesToHexString(byte[] bytes) {
        // Two lowercase hex digits per byte with no separator; for example, {0x0A, 0xFF} gives
        // "0aff". Null or empty input returns null.
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < bytes.length; i++) {
            buffer[0] = Character.forDigit((bytes[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(bytes[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }



    //更新状态
    public void printController_setStatus() {
        // Queues STATUS_SET like any other command; the -1 that Write_Command returns when
        // disconnected is dropped here.
        LogUtil.d(TAG, "printController_setStatus::+++");
        Write_Command(STATUS_SET);
    }

    /**
     * 返回打印机状态.
     */
    public int PrinterController_PrinterStatus() {
        // Checks run in priority order. A status byte of 0x31 has 0x10 set and returns 4 even
        // though 0x20 is also set; 0x02 returns 0, and 0x03 returns 1.
        if (null == myDeviceConnection || usbConnectStatus == 0) {
            return -1;
        }
        if ((printStatus & 0x10) == 0x10) {
            return PrinterStatus_Fault_PE;
        }

        if ((printStatus & 0x20) == 0x20) {
            return 5;
        }

        if ((printStatus & 0x07) < 3) {
            return PrinterStatus_Normal;
        }

        return PrinterStatus_CacheNoEmpty;
    }

    /**
     * Maps 0 and 1 to a Normal callback and passes 4 and -1 through unchanged. A status of 5
     * matches no case, so no callback is made.
     */
    private void PrinterController_PrinterStatusChangeCallback() {
        int printerStatus = PrinterController_PrinterStatus();
        switch (printerStatus) {
            case PrinterStatus_Normal:
            case PrinterStatus_CacheNoEmpty:
                mCallback.statusCallback(PrinterStatus_Normal);
                break;
            case PrinterStatus_Fault_PE:
                mCallback.statusCallback(PrinterStatus_Fault_PE);
                break;
            case PrinterStatus_Fault_Overheat:
                mCallback.statusCallback(PrinterStatus_Fault_Overheat);
                break;
            case PrinterStatus_Null:
                mCallback.statusCallback(PrinterStatus_Null);
                break;
            default:
                break;
        }
    }

    /**
     * Stores any value and always returns 0; only 0, 1 and 2 select a print path.
     */
    public int PrinterController_PrinterLanguage(int type) {
        language = type;
        return 0;
    }

    /**
     * 自检打印.
     */
    public int PrinterController_PrintText() {
        return Write_Command(PRINTE_TEST);
    }

    /**
     * 切纸.
     */
    public int PrinterController_Cut() {
        return Write_Command(PRINTE_CUT);
    }

    /**
     * 走纸.
     *
     * @param pixel 像素
     */
    public int PrinterController_Take_The_Paper(int pixel) {
        // Queues one three-byte command per count, so a count of 5 adds five separate jobs. It
        // returns the result of the last Write_Command, or -1 when the count is below 1.
        int ret = -1;
        if (pixel < 1) {
            return -1;
        }
        int i = 0;
        for (i = 0; i < pixel; i++) {
            ret = Write_Command(Take_The_Paper);
        }
        return ret;
    }

    /**
     * 灰度.
     *
     * @param grayvalue 灰度值
     */
    public int PrinterController_Gray(int grayvalue) {
        // Writes the value into the shared Gray array and queues that same array. The queued job
        // therefore prints whatever value the most recent call stored when the writer reaches it.
        Gray[2] = (byte) grayvalue;
        return Write_Command(Gray);
    }

    /**
     * 默认字体.
     */
    public int PrinterController_Font_Normal_mode() {
        return Write_Command(Font_Normal_mode);
    }

    /**
     * 加粗.
     */
    public int PrinterController_Font_Bold() {
        return Write_Command(Font_Bold);
    }

    /**
     * 双倍宽.
     */
    public int PrinterController_Font_Double_width() {
        return Write_Command(Font_Double_width);
    }

    /**
     * 两倍大小.
     */
    public int PrinterController_Font_Times() {
        return Write_Command(Font_Times);
    }

    /**
     * 下划线.
     */
    public int PrinterController_Font_Underline() {
        return Write_Command(Font_Underline);
    }

    /**
     * 居右.
     */
    public int PrinterController_Set_Right() {
        return Write_Command(Set_Right);
    }

    /**
     * 居左.
     */
    public int PrinterController_Set_Left() {
        return Write_Command(Set_Left);
    }

    /**
     * 居中.
     */
    public int PrinterController_Set_Center() {
        return Write_Command(Set_Center);
    }

    /**
     * 开启慢速模式.
     */
    public int PrinterController_Set_lowSpeed() {
        return Write_Command(lSpeed);
    }

    /**
     * 开启高速模式.
     */
    public int PrinterController_Set_highSpeed() {
        return Write_Command(hSpeed);
    }

    /**
     * 开启中速模式.
     */
    public int PrinterController_Set_midSpeed() {
        return Write_Command(mSpeed);
    }

    //二进制数据规范化
    private ArrayList str16(String words) {
        // Turns text into a list of byte values for the Arabic path: it optionally converts the
        // codes, reverses each line, then splits every non-newline code into code/256 and
        // code%256.
        int j = 0;
        int[] wcodes = new int[words.length() + 1];
        boolean includeArbic = false;//是否包含阿拉伯语

        // Both arrays have one more slot than the text, and in codes that extra last slot stays 0.
        int[] codes = new int[words.length()+1];
        ArrayList countarray = new ArrayList();

        char[] c = words.toCharArray();
        for (j = 0; j < words.length(); j++) codes[j] = (int) (c[j]);

        BS b = new BS();

        int result = b.IsIncludeArbic(codes);
        if (result == 1)
            includeArbic = true;

        // When b.IsIncludeArbic returns 1, codes and wcodes are both passed to b.Arbic_Convert;
        // otherwise wcodes becomes the same array as codes.
        if (includeArbic) //包含阿拉伯语字符
        {
            b.Arbic_Convert(codes, wcodes);
        } else {
            wcodes = codes;
        }


        /*
         * 每行字符颠倒顺序
         */
        ArrayList<Integer> temp1 = new ArrayList<Integer>();
        ArrayList<Integer> lineCache = new ArrayList<Integer>();
        /*颠倒开始*/
        for (int p = 0; p < wcodes.length; p ++){
            // Reaching the final slot flushes the pending line in reverse before that slot is
            // handled, and the slot itself then stays in temp1 and is never output. For example,
            // "ab\ncd" gives codes 97 98 10 99 100 0, and lineCache becomes 98 97 10 100 99.
            if (p == wcodes.length - 1)
            {
                int count = temp1.size();
                for(int q = count; q > 0; q --)
                lineCache.add(temp1.get( q-1));
            }

            if (wcodes[p] == 10)
            {
                int count = temp1.size();
                for(int q = count; q > 0; q --)
                    lineCache.add(temp1.get( q-1));

                temp1.clear();
                lineCache.add(10);
            }
            else
            {
                temp1.add(wcodes[p]);
            }

        }
        /*颠倒结束*/

        for (j = 0; j < lineCache.size(); j++) {
            // Newline stays one entry and every other code becomes high then low byte. For
            // example, 98 becomes 0, 98, and 1604 becomes 6, 68.
            if (lineCache.get(j) == 10)
            {
                countarray.add(lineCache.get(j));
            }
            else
            {
                countarray.add(lineCache.get(j) / 256);
                countarray.add(lineCache.get(j) % 256);
            }

        }

        return countarray;
    }

    //图片规范化
    private byte[] decodeBitmap(Bitmap bmp) {
        // Converts the bitmap to 1-bit rows padded to whole bytes, then prepends an 8-byte header
        // holding the byte width and row count, each as a low byte followed by 00. It returns null
        // when either value exceeds 255.
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        List<String> list = new ArrayList<String>();
        StringBuffer sb;
        int temp = bmpWidth % 8;
        int bitLen = bmpWidth / 8;
        int zeroCount = 0;
        int r = 0;
        int m = 0;
        int n = 0;
        String str = "";
        if (temp != 0) {
            zeroCount = 8 - temp;
            for (int i = 0; i < zeroCount; i++) {
                str += "0";
            }
        }

        for (int i = 0; i < bmpHeight; i++) {
            sb = new StringBuffer();
            for (int j = 0; j < bmpWidth; j++) {
                int color = bmp.getPixel(j, i);

                r = (color & 0xff0000) >> 16;
                m = (color & 0x00ff00) >> 8;
                n = color & 0x0000ff;
                // A pixel prints dark ('1') when any of its red, green or blue channels is 160 or
                // lower; alpha is not read.
                if (r <= 160 || m <= 160 || n <= 160) {

                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
            // Rows are padded with zeros to a multiple of 8 bits. For example, width 20 gives temp
            // 4, so four zeros are added for 24 bits, which is 3 bytes per row.
            if (temp != 0) {
                sb.append(str);
            }
            list.add(sb.toString());
        }

        List<String> bmpHexList = binaryListToHexStringList(list);
        String lengthHexH = Integer.toHexString(bmpHeight);
        // Height is checked through its hex string: 255 is "ff" and passes, while 256 is "100",
        // which returns null. The width check below works the same way on the byte count per row.
        if (lengthHexH.length() > 2) {
            return null;
        } else if (lengthHexH.length() == 1) {
            lengthHexH = "0" + lengthHexH;
        }
        lengthHexH = lengthHexH + "00";
        String lengthHexW = null;
        if (temp != 0) {
            lengthHexW = Integer.toHexString(bitLen + 1);
        } else {
            lengthHexW = Integer.toHexString(bitLen);
        }
        if (lengthHexW.length() > 2) {
            return null;
        } else if (lengthHexW.length() == 1) {
            lengthHexW = "0" + lengthHexW;
        }
        lengthHexW = lengthHexW + "00";
        List<String> commandList = new ArrayList<String>();
        // For width 20 and height 100, the header is 1D 76 30 00 03 00 64 00, followed by 300 row
        // bytes, giving 308 bytes in all.
        String blackOffset = "1D763000";
        commandList.add(blackOffset + lengthHexW + lengthHexH);
        commandList.addAll(bmpHexList);
        return hexList2Byte(commandList);
    }

    private byte[] hexList2Byte(List<String> list) {
        List<byte[]> commandList = new ArrayList<byte[]>();
        for (String hexStr : list) {
            commandList.add(hexStringToBytes(hexStr));
        }
        byte[] bytes = sysCopy(commandList);
        return bytes;
    }

    /**
     * Reads the string as pairs of hex digits, so "A3" gives 0xA3. An odd final digit is ignored,
     * and null or empty input returns null.
     */
    private byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // Returns the digit's value from 0 to 15, or -1 when the character is not an uppercase hex
        // digit.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Concatenates in list order; for example, arrays of 8 and 3 bytes give an 11-byte result with
     * the second array starting at index 8.
     */
    private static byte[] sysCopy(List<byte[]> srcArrays) {
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }
        byte[] destArray = new byte[len];
        int destLen = 0;
        for (byte[] srcArray : srcArrays) {
            System.arraycopy(srcArray, 0, destArray, destLen, srcArray.length);
            destLen += srcArray.length;
        }
        return destArray;
    }

    /**
     * Each row string needs a length that is a multiple of 8, which decodeBitmap's padding
     * provides; for example, "1111000000000001" becomes "F001".
     */
    private List<String> binaryListToHexStringList(List<String> list) {
        List<String> hexList = new ArrayList<String>();
        for (String binaryStr : list) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < binaryStr.length(); i += 8) {
                String str = binaryStr.substring(i, i + 8);
                String hexString = myBinaryStrToHexString(str);
                sb.append(hexString);
            }
            hexList.add(sb.toString());
        }
        return hexList;

    }

    /**
     * The index of a pattern in binaryArray equals its hex digit's position in hexStr, which is
     * the pairing myBinaryStrToHexString uses.
     */
    private String hexStr = "0123456789ABCDEF";
    private String[] binaryArray = {"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000",
            "1001", "1010", "1011", "1100", "1101", "1110", "1111"};


    /**
     * Looks each 4-bit half up in binaryArray, so "10100011" gives "A3". A half that matches no
     * pattern adds nothing to the result.
     */
    private String myBinaryStrToHexString(String binaryStr) {
        String hex = "";
        String f4 = binaryStr.substring(0, 4);
        String b4 = binaryStr.substring(4, 8);
        for (int i = 0; i < binaryArray.length; i++) {
            if (f4.equals(binaryArray[i]))
                hex += hexStr.substring(i, i + 1);
        }
        for (int i = 0; i < binaryArray.length; i++) {
            if (b4.equals(binaryArray[i]))
                hex += hexStr.substring(i, i + 1);
        }

        return hex;
    }

    /**
     * Scales the bitmap to a width that is a multiple of 8, builds the raster with decodeBitmap
     * and queues it behind its own header. It returns false on any failure.
     */
    public boolean printBitmap(Bitmap mBitmap)// 打印图片
    {
        if (!PrinterController_isNormal()) {
            return false;
        }
        if (mBitmap != null) {
            try {
                int nWidth = mBitmap.getWidth();
                int nHeight = mBitmap.getHeight();

                // This always adds between 1 and 8 pixels: 100 becomes 104, and 384, already a
                // multiple of 8, becomes 392.
                nWidth = nWidth + 8 - nWidth % 8;//要求image的宽度为8的倍数

                // Height scales by the same ratio with integer division; for example, 50 rows at
                // width 100 become 50*104/100 = 52.
                nHeight = nHeight * nWidth / mBitmap.getWidth();
                // scaleBitmap recycles the bitmap passed in, so the caller's mBitmap cannot be
                // drawn after this call.
                mBitmap = scaleBitmap(mBitmap, nWidth, nHeight);//缩放图片方法
                // The fourth byte here is 0x30, while decodeBitmap writes 0x00 in that position,
                // so the queued header carries 0x30.
                byte mode[] = new byte[]{0x1D, 0x76, 0x30, 0x30};
                byte width[] = new byte[]{(byte) (nWidth / 8 >> 0), (byte) (nWidth / 8 >> 8)};
                byte height[] = new byte[]{(byte) (nHeight >> 0), (byte) (nHeight >> 8)};

                // A null from decodeBitmap, for example for a height over 255, fails at
                // printData.length. The catch below then returns false. Otherwise printData opens
                // with decodeBitmap's own 8-byte header, the same as this one, so only its rows are
                // copied behind this header.
                byte[] printData = decodeBitmap(mBitmap);
                byte[] printHead = new byte[printData.length];

                System.arraycopy(mode, 0, printHead, 0, mode.length);
                System.arraycopy(width, 0, printHead, mode.length, width.length);
                System.arraycopy(height, 0, printHead, mode.length + width.length, height.length);
                System.arraycopy(printData, mode.length + width.length + height.length, printHead, mode.length + width.length + height.length, printData.length - mode.length - width.length - height.length);

                // The caller's thread sleeps 1 s before the image is queued.
                Thread.sleep(1000);
                AddPrintList(LANGUAGETYPE_LATIN, printHead);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 缩放图片
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Scales by width/w and height/h. For example, 100x50 to 104x52 scales both axes by 1.04.
        // The source bitmap is recycled after the copy is made.
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float sx = (float) width / w;
        float sy = (float) height / h;

        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbitmap;
    }

    /**
     * 回调.
     *
     * @param mCallback
     */
    public void setStatusCallback(StatusCallback mCallback) {
        // Must be called before any open, because the receivers and the status path call mCallback
        // without checking it for null.
        this.mCallback = mCallback;
    }
}
