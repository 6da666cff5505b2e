package com.zensaren.instoremobilepos.printersetting.rtdriver;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A network printer on a loopback socket gets the receipt's ESC/POS commands from the Hs driver.
 */
@RunWith(RobolectricTestRunner.class)
public class HsWifiPrintDriverTest {

    @Test
    public void sendsReceiptLineLineFeedDrawerPulseAndCut() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HsWifiPrintDriver driver = HsWifiPrintDriver.getInstance();
            driver.WIFISocket("127.0.0.1", printer.getLocalPort());
            try (Socket connection = printer.accept()) {
                driver.Begin();
                driver.SetAlignMode((byte) 0);
                driver.WriteCmd("Invoice No.  : 42");
                driver.LF();
                driver.CR();
                driver.OpenDrawer((byte) 0, (byte) 5, (byte) 0);
                driver.CutPaper();
                driver.stop();

                ByteArrayOutputStream received = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                for (int b; (b = in.read()) != -1; ) {
                    received.write(b);
                }
                ByteArrayOutputStream expected = new ByteArrayOutputStream();
                expected.write(new byte[]{27, 97, 0});
                expected.write("Invoice No.  : 42".getBytes());
                expected.write(new byte[]{10, 0, 0, 0, 27, 112, 0, 5, 0, 29, 86, 0});
                assertArrayEquals(expected.toByteArray(), received.toByteArray());
            }
        }
    }
}
