/*
 * Drives a Printer built on a FakeRenratraDevice's setup() and checks both directions: the PLUM
 * XML strings the device records in its requests list, and the status constants Printer returns
 * for the word the device answers with. Each test starts with printer(), which also keeps the
 * device in the field so the test can read requests and set answer afterwards. Text lines are
 * collected with sFlushBuf then sAddData, and one printing call sends the whole buffer as a single
 * request.
 */
package com.renratra.readwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The Renratra printer through Setup on the accessory streams, as the receipt and the cash drawer
 * use it: the device gets the PLUM requests and the printer reports the device's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

    /**
     * Null until printer() runs; tests read its requests and set its answer after building the
     * printer.
     */
    private FakeRenratraDevice device;

    private Printer printer() throws Exception {
        // Kept before wrapping its setup so the test asserts on the same object the Printer talks
        // to.
        device = FakeRenratraDevice.get();
        return new Printer(device.setup());
    }

    @Test
    public void printsTextBufferThenCutsAndOpensDrawer() throws Exception {
        Printer ptr = printer();
        // vPrintBuffer is static (it is cleared through the class below), so flushing first keeps
        // lines left by other tests out of this request.
        ptr.sFlushBuf();
        ptr.sAddData(Printer.Language.English_Normal, Printer.Size.Small, Printer.Alignment.Center, "Outlet & Co");
        ptr.sAddData(Printer.Language.English_Normal, Printer.Size.Small, Printer.Alignment.Left, "Invoice No.  : 42");

        assertEquals(Printer.SUCCESS, ptr.sStartPrinting(1));
        assertEquals(Printer.SUCCESS, ptr.sCutPaper());
        assertEquals(Printer.SUCCESS, ptr.sOpenDrawer());
        // Three calls give three requests in call order. Both buffered lines go inside one PRINTER
        // element after FlushBuffer. "&" is written as "&amp;" and Center as CENTRE_ALIGN.
        assertEquals(Arrays.asList(
                "<PLUM><PRINTER><FlushBuffer></FlushBuffer>"
                        + "<PrintData Alignment=\"CENTRE_ALIGN\" Data=\"Outlet &amp; Co\" Font=\"SMALL\" Language=\"ENGLISH_NORMAL\"></PrintData>"
                        + "<PrintData Alignment=\"LEFT_ALIGN\" Data=\"Invoice No.  : 42\" Font=\"SMALL\" Language=\"ENGLISH_NORMAL\"></PrintData>"
                        + "</PRINTER></PLUM>",
                "<PLUM><AutoCut></AutoCut></PLUM>",
                "<PLUM><Draw></Draw></PLUM>"), device.requests);
    }

    @Test
    public void reportsThePrintersFaultAndRefusesAnEmptyBuffer() throws Exception {
        Printer ptr = printer();
        ptr.sFlushBuf();
        ptr.sAddData(Printer.Language.English_Normal, Printer.Size.Small, Printer.Alignment.Left, "Total : 10.00");
        // The device's answer word decides the status: PAPER_OUT gives Printer.PAPER_OUT for
        // printing, and HEAD_TEMP_HIGH gives HIGH_HEADTEMP, here for a paper feed.
        device.answer = "PAPER_OUT";
        assertEquals(Printer.PAPER_OUT, ptr.sStartPrinting(1));
        device.answer = "HEAD_TEMP_HIGH";
        assertEquals(Printer.HIGH_HEADTEMP, ptr.sPaperFeed(200));

        // With the shared buffer emptied, sStartPrinting returns NO_DATA although the device would
        // still answer HEAD_TEMP_HIGH, so the empty check wins over the device's answer.
        Printer.vPrintBuffer.clear();
        assertEquals(Printer.NO_DATA, ptr.sStartPrinting(1));
    }

    @Test
    public void storesA576DotLogoInTheDevice() throws Exception {
        Printer ptr = printer();
        // A 24-bit BMP: a 54-byte header (14-byte file header plus 40-byte info header), then 576
        // pixels × 3 rows × 3 bytes = 5184 bytes of pixels, 5238 in all. A row is 1728 bytes, a
        // multiple of 4, so no row padding is needed. BMP fields are little-endian.
        ByteBuffer bmp = ByteBuffer.allocate(54 + 576 * 3 * 3).order(ByteOrder.LITTLE_ENDIAN);
        // In order: signature, file size, reserved, pixel offset 54, info header size 40, width
        // 576, height 3, one plane, 24 bits per pixel; the other header fields and all pixels stay
        // zero from allocate.
        bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(54)
                .putInt(40).putInt(576).putInt(3).putShort((short) 1).putShort((short) 24);
        assertEquals(Printer.SUCCESS, ptr.sStoreBMPImageInDevice(1, new ByteArrayInputStream(bmp.array())));
        // Only the start of the first request is checked, not the encoded image that follows.
        assertTrue(device.requests.get(0).startsWith("<PLUM><StoreImage "));
    }
}
