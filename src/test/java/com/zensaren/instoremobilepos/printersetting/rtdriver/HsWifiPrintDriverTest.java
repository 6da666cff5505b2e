/*
 * Each test points the shared driver instance at a printer socket on the loopback address, runs
 * some driver calls, and reads back exactly the bytes the test expects. The test then stops the
 * driver and checks that the stream ends, so any extra byte fails the test. Expected arrays are
 * built by hand, in the same order as the calls.
 */
package com.zensaren.instoremobilepos.printersetting.rtdriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

/**
 * A network printer on a loopback socket gets the receipt's ESC/POS commands from the Hs driver.
 */
@RunWith(RobolectricTestRunner.class)
public class HsWifiPrintDriverTest {

    @Test
    public void sendsReceiptLineLineFeedDrawerPulseAndCut() throws Exception {
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(new byte[]{27, 97, 0});
        expected.write("Invoice No.  : 42".getBytes());
        expected.write(new byte[]{10, 0, 0, 0, 27, 112, 0, 5, 0, 29, 86, 0});
        assertSent(expected.toByteArray(), () -> {
            HsWifiPrintDriver driver = HsWifiPrintDriver.getInstance();
            driver.Begin();
            driver.SetAlignMode((byte) 0);
            driver.WriteCmd("Invoice No.  : 42");
            driver.LF();
            driver.CR();
            driver.OpenDrawer((byte) 0, (byte) 5, (byte) 0);
            driver.CutPaper();
        });
    }

    @Test
    public void printsAnImageOfThirtyLinesAsOneBandOfThirtyLines() throws Exception {
        // The image is 8 dots wide, so each row packs into a single byte.
        Bitmap image = Bitmap.createBitmap(8, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        byte[] expected = new byte[8 + 30 + 1];
        // The pairs 1,0 and 30,0 give the width as one byte and the height as 30 rows, low byte
        // first, so all 30 rows go in one command.
        System.arraycopy(new byte[]{29, 118, 48, 0, 1, 0, 30, 0}, 0, expected, 0, 8);
        // Every pixel is black, so every row byte has all bits set.
        Arrays.fill(expected, 8, 38, (byte) 0xFF);
        expected[38] = 10;
        assertSent(expected, () -> HsWifiPrintDriver.getInstance().printImage(image, 0));
    }

    @Test
    public void endsACode93BarcodeWithNul() throws Exception {
        // The barcode data ends with a 0 byte, and the following LF call adds the 10.
        assertSent(new byte[]{29, 107, 7, 'A', '1', '2', 0, 10},
                () -> {
                    HsWifiPrintDriver.getInstance().AddCodePrint(BarcodeType.CODE93, "A12");
                    HsWifiPrintDriver.getInstance().LF();
                });
    }

    @Test
    public void keepsTheSpacesOfALabelText() throws Exception {
        // The label text keeps its inner space inside the quotes, and the command ends with CR LF.
        assertSent("TEXT 10,20,\"3\",0,1,1,\"Total 5.00\"\r\n".getBytes(),
                () -> HsWifiPrintDriver.getInstance().Tsc_PrintText("10", "20", "3", "0", "1", "1", "Total 5.00"));
    }

    @Test
    public void definesAnNvLogoWiderThanThePaperInItsScaledSize() throws Exception {
        Bitmap image = Bitmap.createBitmap(400, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        // The driver takes logo file paths, so the bitmap is first written to a temporary PNG.
        File png = File.createTempFile("logo", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 384 dots (48 bytes) wide on 58 mm paper, 8 dots (1 byte) high, then a byte a column
        byte[] expected = new byte[7 + 384];
        System.arraycopy(new byte[]{28, 113, 1, 48, 0, 1, 0}, 0, expected, 0, 7);
        Arrays.fill(expected, 7, expected.length, (byte) 0xFF);
        assertSent(expected, () -> HsWifiPrintDriver.getInstance().defineNVLogo(new String[]{png.getPath()}, 0));
    }

    /**
     * Sends commands to a printer on a loopback socket and checks that it gets exactly expected
     * (an image is sent by a background task).
     */
    private static void assertSent(byte[] expected, Runnable commands) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // driver connection.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HsWifiPrintDriver driver = HsWifiPrintDriver.getInstance();
            driver.WIFISocket("127.0.0.1", printer.getLocalPort());
            try (Socket connection = printer.accept()) {
                // With a timeout, a missing byte fails the read instead of hanging the test.
                connection.setSoTimeout(10_000);
                commands.run();
                InputStream in = connection.getInputStream();
                // readNBytes waits for the whole count, so bytes sent later by a background image
                // task are still collected.
                assertArrayEquals(expected, in.readNBytes(expected.length));
                driver.stop();
                // A -1 after stop means the driver closed the connection and sent nothing beyond
                // the expected bytes.
                assertEquals(-1, in.read());
            }
        }
    }
}
