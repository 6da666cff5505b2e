/*
 * Drives the app from login to the cash drawer and a card sale's receipt on several printer kinds,
 * then checks the bytes or requests each one received. start() must run first: it attaches the USB
 * printer, bonds one Bluetooth device, points the app's accessory streams at the fake device and
 * logs in, filling the fields every later step uses. Printers are then chosen through the settings
 * screen (choose) or written straight into the preferences, and openDrawer and sale act on
 * whatever printer is stored at that moment. The two shadows in @Config give USB connections a
 * serial and a silent IN endpoint, and give each Bluetooth request its own socket.
 */
package com.zensaren.instoremobilepos.printersetting;

import static com.zensaren.instoremobilepos.printersetting.PrintSettingFragmentTest.address;
import static com.zensaren.instoremobilepos.printersetting.PrintSettingFragmentTest.loopback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.MINEVEL.controllers.PrinterController;
import com.google.gson.JsonObject;
import com.renratra.readwrite.FakeRenratraDevice;
import com.zensaren.instoremobilepos.HomeActivity;
import com.zensaren.instoremobilepos.OrderSummery;
import com.zensaren.instoremobilepos.PaymentActivity;
import com.zensaren.instoremobilepos.PosTestSupport;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.database.TBL_POS_OPENING_DECLARATION_MST;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsBluetoothPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsUsbPrintDriver;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsWifiPrintDriver;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Receipts and the cash drawer on each printer kind their code has. The printer is chosen on
 * the settings screen (ESC/POS USB, Bluetooth, network), or stored as the older settings screen
 * stores it (Wi-Fi, Renratra, JavaPOS); the built-in printer is found on USB. Stand-ins read back
 * what each was sent: Robolectric's USB and Bluetooth shadows, loopback sockets, the fake Renratra
 * device on the accessory streams. JavaPOS has no device here, so its drawer ends in the JavaPOS
 * error, and its receipt choice only names the printer and drawer.
 */
@Config(shadows = {ReceiptPrintersTest.PrinterConnection.class, ReceiptPrintersTest.PrinterDevice.class})
public class ReceiptPrintersTest extends PosTestSupport {

    // Compared as a String built with the platform charset, the same decoding sent.toString()
    // uses, so these bytes can be searched for inside the received text.
    private static final String CUT = new String(new byte[]{29, 86, 0});
    // Each byte here decodes to one char, so DRAWER.length() equals the number of bytes the Wi-Fi
    // check reads off its socket.
    private static final String DRAWER = new String(new byte[]{0, 0, 0, 27, 112, 0, 5, 0});

    // Set by start() and used by every later step: home hosts the left menu, and usb is the device
    // the permission broadcast in choose names.
    private HomeActivity home;
    private UsbDevice usb;
    private BluetoothDevice bluetooth;
    // Records each request the app writes to its accessory streams, in order, so drawer and
    // receipt requests can be compared as strings.
    private FakeRenratraDevice renratra;

    /** A USB receipt printer (printer class, a bulk OUT endpoint), attached and permitted. */
    static UsbDevice usbPrinter(Context context) {
        // A single printer-class interface with an OUT endpoint at address 0x01 and an IN endpoint
        // at 0x82; the direction bit of the address is what PrinterConnection.bulkTransfer tests
        // to tell them apart.
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 0);
        configuration.setInterfaces(new UsbInterface[]{printer});
        // The serial reader answers "1", the same serial PrinterConnection.getSerial returns, so
        // the device and its open connection report one serial.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Maker", "Receipt printer", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            public String getSerial(String packageName) {
                return "1";
            }
        });
        // The true argument registers the device as already permitted, so code that lists USB
        // devices finds it and may open it without a permission prompt.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** The USB printer's end of a connection: it has a serial number, and it sends nothing back. */
    @Implements(UsbDeviceConnection.class)
    public static class PrinterConnection extends ShadowUsbDeviceConnection {
        @Implementation
        protected String getSerial() {
            return "1";
        }

        /**
         * OUT transfers go to Robolectric's shadow, which writes them to the stream usbPipe and
         * the built-in capture read; IN transfers wait the whole timeout and return 0 bytes, as a
         * printer that never answers.
         */
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) return super.bulkTransfer(endpoint, buffer, length, timeout);
            try {
                // An interrupt ends the wait early, and the transfer still reports 0 bytes.
                Thread.sleep(timeout);
            } catch (InterruptedException ignored) {
            }
            return 0;
        }
    }

    /** The Bluetooth printer: as on a device, each socket asked of it is a new one. */
    @Implements(BluetoothDevice.class)
    public static class PrinterDevice extends ShadowBluetoothDevice {
        /**
         * A new shadow socket per call, so each connection the Bluetooth driver makes has its own
         * output sink, the one the test reads through the driver's socket field.
         */
        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            return Shadow.newInstanceOf(BluetoothSocket.class);
        }
    }

    /** What a device is sent, read off its pipe as it comes (the pipe holds 1 kB). */
    private static ByteArrayOutputStream capture(InputStream pipe) {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Reading runs on its own thread because writes into the pipe stop once its 1 kB fills;
        // the daemon flag keeps a thread still blocked on read from holding the JVM open after the
        // test.
        Thread reader = new Thread(() -> {
            try {
                // Copies byte by byte until end of stream or an IOException; ByteArrayOutputStream
                // synchronizes write and toString, so the test thread can read the buffer while
                // this thread fills it.
                for (int b; (b = pipe.read()) != -1; ) sent.write(b);
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        return sent;
    }

    /** What the device got, once it holds the given bytes (or after 5 s). */
    private static String received(ByteArrayOutputStream sent, String... parts) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 s, and returns as soon as every part occurs;
        // with no parts it returns at once. On timeout it returns whatever arrived, so a failing
        // assertion prints the actual text.
        for (int i = 0; i < 250; i++) {
            String text = sent.toString();
            boolean all = true;
            // Only presence is checked, not the order of the parts or how often each occurs.
            for (String part : parts) all &= text.contains(part);
            if (all) return text;
            Thread.sleep(20);
        }
        return sent.toString();
    }

    /** The USB printer's pipe, on the connection the receipt driver opened. */
    private static InputStream usbPipe() {
        // Reads the private connection field of the HsUsbPrintDriver singleton, so it is only
        // called after choose("ESCPOS USB") has let the driver open that connection.
        return shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(HsUsbPrintDriver.getInstance(), "connection")).getOutgoingDataStream();
    }

    /** The devices, then a cashier logged in on the Home screen. */
    private void start() throws Exception {
        renratra = FakeRenratraDevice.get();
        // The app's accessory input and output become the fake device's ends, so whatever the
        // printer stored as type 6 sends lands in renratra.requests.
        SDApplication.fInputStream = renratra.appIn;
        SDApplication.fOutputStream = renratra.appOut;
        // Attached before login, so the device is present by the time any screen or driver looks
        // for USB printers.
        usb = usbPrinter(context);
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        bluetooth = adapter.getRemoteDevice("00:11:22:33:44:55");
        // Bonding makes this the one paired device the app can list, so the Bluetooth printer
        // choice connects to it.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(bluetooth)));
        home = (HomeActivity) login(EMAIL, PASSWORD);
    }

    /** Chooses the printer on the settings screen, opened from the Home screen's menu. */
    private void choose(String printer) throws Exception {
        // Each call opens a new SettingActivity from the Home menu, taken as Home's next started
        // activity; the Printer tab is page 1 of the pager.
        SettingActivityTest.menu(home, R.id.tv_nav_setting, this::settle);
        SettingActivity setting = next(home);
        ((ViewPager) setting.findViewById(R.id.viewpagerSetting)).setCurrentItem(1);
        settle();
        PrintSettingFragmentTest.save(setting, printer, this::settle);
        // Only USB needs this answer; with granted set to true the driver goes on to open its
        // connection, which usbPipe then reads.
        if (printer.equals("ESCPOS USB")) {
            // the cashier allows the app to use the printer
            setting.sendBroadcast(new Intent("com.android.example.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, usb)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
            settle();
        }
    }

    /** Opens the drawer from the Home screen's menu, for the first reason. */
    private void openDrawer() {
        SettingActivityTest.menu(home, R.id.tv_nav_cash_drawer, this::settle);
        // The cash drawer dialog is found by the tag it is shown under; its Open button acts on
        // whichever printer the preferences name at that moment, which is why each step of the
        // test changes the printer first.
        DialogFragment drawer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("LoadingChangePasswordFragment");
        drawer.getView().findViewById(R.id.btnOpenDrawer).performClick();
        settle();
    }

    /**
     * Sells one Espresso from the grid on a POS whose invoices are on the server, pays by card and
     * completes: the invoice is saved and the printers are offered for its receipt.
     */
    private AlertDialog sale() throws Exception {
        TBL_POS_OPENING_DECLARATION_MST declaration = new TBL_POS_OPENING_DECLARATION_MST(context);
        declaration.open();
        // An opening declaration is written straight into the database with mode A and a zero
        // amount before anything is sold.
        declaration.SaveToOpeningDeclarationMst("A", 0, "", "OPENING DECLARATION", "COLLECT", new ArrayList<>(), new ArrayList<>());
        // The search narrows the product grid so that the wanted item is its first child.
        home.searchView.setQuery("Espresso", false);
        settle();
        View screen = home.getWindow().getDecorView();
        // RecyclerView creates its children only once laid out, so the window is measured and laid
        // out at 1024 by 600 before child 0 is looked up.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1024, 600);
        ((RecyclerView) home.findViewById(R.id.recycler_view_product_mainList)).getChildAt(0).findViewById(R.id.imgItem).performClick();
        settle();
        tap(home, R.id.btnSettle);
        OrderSummery summary = next(home);
        tap(summary, R.id.btnPayWith);
        // PaymentActivity is started for a result, so the test builds it from that same Intent and
        // later hands its result back to the summary itself.
        Intent payment = shadowOf(summary).getNextStartedActivityForResult().intent;
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        settle();
        RecyclerView types = pay.findViewById(R.id.recycler_view_payment_type_list);
        for (int i = 0; i < types.getChildCount(); i++) {
            // The card type is found by its shown text rather than its position, since the list of
            // payment types comes from the server's data.
            if (shows(types.getChildAt(i), "Visa")) types.getChildAt(i).performClick();
        }
        settle();
        type(pay, R.id.edtCardNo, "4242");
        tap(pay, R.id.imgBtnAddpaymentCard);
        tap(pay, R.id.btnCompleteOrder);
        // Passes PaymentActivity's result code and Intent to the summary; this is what leads to
        // the saved invoice and the printer list returned below.
        shadowOf(summary).receiveResult(payment, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        settle();
        // The printer list is a platform AlertDialog, not the AppCompat one the settings tests
        // read, hence the android.app import.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean shows(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        // Depth first: true when the view or any descendant is a TextView whose whole text equals
        // the given text; EditText is left out because it extends TextView and would match typed
        // input.
        return view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text);
    }

    @Test
    public void drawerAndReceiptOnEachPrinterKind() throws Exception {
        // With offline invoicing off on the first POS, the completed sale reaches the server,
        // where the test later reads its invoice number.
        server.store().rows("tbl_PointOfSale_Mst").get(0).addProperty("Is_Invoice_Offline", false);
        start();
        choose("ESCPOS USB");
        // Attached right after choosing, on the connection the USB driver opened; this buffer also
        // receives the USB receipt later, which is why it is reset and kept rather than replaced.
        ByteArrayOutputStream usbSent = capture(usbPipe());
        openDrawer();
        // The whole content must equal DRAWER, so the drawer sends nothing else to the printer.
        assertEquals(DRAWER, received(usbSent, DRAWER));
        usbSent.reset();

        choose("ESCPOS Bluetooth");
        // The sink is taken from the socket the Bluetooth driver holds after choosing it; like the
        // USB buffer, it is kept for the receipt.
        ByteArrayOutputStream bluetoothSent = capture(shadowOf((BluetoothSocket) ReflectionHelpers.getField(HsBluetoothPrintDriver.getInstance(), "socket")).getOutputStreamSink());
        openDrawer();
        assertEquals(DRAWER, received(bluetoothSent, DRAWER));
        bluetoothSent.reset();

        // Port 0 lets the system pick a free port on loopback, with a backlog of 1.
        try (ServerSocket wifi = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The second argument selects the driver: 3 is the Wi-Fi driver here, as 6 and 7
            // select the accessory device and JavaPOS further down.
            prefManager.setPrinterSetting(1, 3, 58, "127.0.0.1:" + wifi.getLocalPort());
            // Connected by hand before accept, so the pending connection is waiting in the backlog
            // and accept returns it at once.
            HsWifiPrintDriver.getInstance().WIFISocket("127.0.0.1", wifi.getLocalPort());
            try (Socket printer = wifi.accept()) {
                openDrawer();
                // Reads just the command's length, because the socket stays open and readAllBytes
                // would wait for a close that never comes.
                byte[] sent = new byte[DRAWER.length()];
                assertEquals(sent.length, printer.getInputStream().read(sent));
                assertEquals(DRAWER, new String(sent));
            }
        }

        prefManager.setPrinterSetting(1, 6, 58, "Connected");
        openDrawer();
        // Exactly one request, the Draw, so the drawer sent nothing before or after it.
        assertEquals(Collections.singletonList("<PLUM><Draw></Draw></PLUM>"), renratra.requests);
        assertEquals("SUCCESS", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mesaage)).getText().toString());
        // Cleared so the receipt later accounts for all of the four requests counted below.
        renratra.requests.clear();

        // Type 7 stores the printer and drawer names as "P1:CD1"; no JavaPOS service is loaded, so
        // opening the drawer ends in the error toast.
        prefManager.setPrinterSetting(1, 7, 58, "P1:CD1");
        openDrawer();
        assertTrue(ShadowToast.showedToast("Catch CashDrawer error  : Service does not exist in loaded JCL registry"));

        String ip = loopback();
        try (ServerSocket ethernet = new ServerSocket(9100, 1, InetAddress.getByName(ip))) {
            // With a 10 s timeout, an accept that gets no connection fails the test instead of
            // hanging it.
            ethernet.setSoTimeout(10_000);
            choose("ESCPOS TCP");
            address(ip);
            // The test print's connection is accepted and closed unread, unlike in the settings
            // test; settle then lets the app save the choice.
            ethernet.accept().close();
            settle();

            AlertDialog printers = sale();
            List<JsonObject> invoices = server.store().rows("tbl_sales_invoice_mst");
            // The last row is the newest invoice; its number, with the label's spacing, is the
            // line each printer's receipt must contain.
            String invoice = "Invoice No.  : " + invoices.get(invoices.size() - 1).get("Invoice_Number").getAsString();
            // one sale's list of printers, each in turn: every choice prints the same receipt
            shadowOf(printers).clickOnItem(1);
            // The USB buffer was reset after the drawer, so it now has to show the invoice line,
            // the card payment line, the drawer command and the cut, in any order.
            String sent = received(usbSent, invoice, "Visa  2.63", DRAWER, CUT);
            assertTrue(sent, sent.contains(invoice) && sent.contains("Visa  2.63") && sent.contains(DRAWER) && sent.contains(CUT));
            shadowOf(printers).clickOnItem(2);
            sent = received(bluetoothSent, invoice, "Visa  2.63", DRAWER, CUT);
            assertTrue(sent, sent.contains(invoice) && sent.contains("Visa  2.63") && sent.contains(DRAWER) && sent.contains(CUT));
            shadowOf(printers).clickOnItem(4);
            // Each network receipt opens a new connection to the saved address; readAllBytes ends
            // when the app closes it.
            try (Socket printer = ethernet.accept()) {
                sent = new String(printer.getInputStream().readAllBytes());
                assertTrue(sent, sent.contains(invoice) && sent.contains("Sub Total (Including  Sales tax 5%)") && sent.contains("Visa  2.63"));
            }
            settle();

            shadowOf(printers).clickOnItem(5);
            // Up to 1000 settles until the fake device has recorded the four requests of one
            // receipt.
            for (int i = 0; i < 1000 && renratra.requests.size() < 4; i++) settle();
            assertEquals(4, renratra.requests.size());
            assertTrue(renratra.requests.get(0), renratra.requests.get(0).contains("Data=\"" + invoice + "\"")
                    && renratra.requests.get(0).contains("Data=\"Visa  2.63\""));
            // After the text request come the feed, the cut and the draw, in that order.
            assertEquals("[<PLUM><PaperFeed Lines=\"200\"></PaperFeed></PLUM>, <PLUM><AutoCut></AutoCut></PLUM>, <PLUM><Draw></Draw></PLUM>]",
                    renratra.requests.subList(1, 4).toString());
            assertEquals("SUCCESS", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mesaage)).getText().toString());

            // the built-in printer: its controller's threads start a second after it connects
            shadowOf(printers).clickOnItem(0);
            assertFalse(ShadowToast.showedToast("connect_Failure"));
            // The capture is attached to the built-in controller's own USB connection, read from
            // its private field, before the one-second idle lets its threads start writing.
            ByteArrayOutputStream builtInSent = capture(shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(PrinterController.getInstance(context), "myDeviceConnection")).getOutgoingDataStream());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // text in UTF-16, paced by the controller: its head is enough
            String invoiceUtf16 = new String(invoice.getBytes(StandardCharsets.UTF_16LE));
            assertTrue(received(builtInSent, invoiceUtf16).contains(invoiceUtf16));
            // The built-in printer is closed before the last choice.
            PrinterController.getInstance(context).PrinterController_Close();

            prefManager.setPrinterSetting(1, 7, 58, "P1:CD1");
            shadowOf(printers).clickOnItem(6);
            // With type 7 stored, choosing item 6 only shows the printer and drawer names taken
            // from "P1:CD1".
            assertEquals("Printer :- P1, CashDrawer :-CD1", ShadowToast.getTextOfLatestToast());
        }
    }
}
