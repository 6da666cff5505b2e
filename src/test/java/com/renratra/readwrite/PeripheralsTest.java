/*
 * Drives each Renratra peripheral class through its public calls against the shared fake device
 * under Robolectric, then checks both the return values and the exact XML the fake received. Each
 * test starts from a cleared request list, so request indexes count from that test's first call.
 * Other fake state survives between tests, which is why tests that depend on cards set or clear
 * them first.
 */
package com.renratra.readwrite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The Renratra peripherals (no screen calls them yet) through their public calls on the accessory
 * streams, one test each: what the device received and what the class returns.
 */
@RunWith(RobolectricTestRunner.class)
public class PeripheralsTest {
    /**
     * The 0x90 0x00 status the fake card returns for a successful update.
     */
    private static final byte[] OK = {(byte) 0x90, 0};

    private FakeRenratraDevice device;
    private Setup setup;

    @Before
    public void connect() throws Exception {
        // get clears the recorded requests and the fallback answer, and each test gets a new Setup
        // on the same streams.
        device = FakeRenratraDevice.get();
        setup = device.setup();
    }

    @Test
    public void eepromKeepsTheSerialAndModelNumbers() throws Exception {
        EPPROM eeprom = new EPPROM(setup);
        assertEquals(EPPROM.SUCCESS, eeprom.sEppromInit());
        assertEquals(EPPROM.SUCCESS, eeprom.iWriteSerialNumber("SN-0042".getBytes()));
        assertEquals(EPPROM.SUCCESS, eeprom.sWriteModelNumber("RT-100".getBytes()));
        assertEquals("SN-0042", eeprom.sReadSerialNumber());
        assertEquals("RT-100", eeprom.sReadModelNumber());
        // A 21-byte serial is refused with PARAM_ERROR, and the count of five below shows that it
        // was never sent.
        assertEquals(EPPROM.PARAM_ERROR, eeprom.iWriteSerialNumber(new byte[21]));
        // Index 2 is the third request, after the init and the serial write.
        assertEquals("<PLUM><WriteModelNumber ModelNumber=\"RT-100\"></WriteModelNumber></PLUM>", device.requests.get(2));
        assertEquals(5, device.requests.size());
    }

    @Test
    public void clockReadsBackTheTimeItWasSetTo() throws Exception {
        RTC rtc = new RTC(setup);
        assertEquals(RTC.SUCCESS, rtc.iWriteDateTime(7, 3, 2024, 14, 5, 9));
        assertEquals("7/3/2024 14:5:9", rtc.sReadDateTime());
        assertEquals(RTC.SUCCESS, rtc.iGetReturnCode());
        // The attributes are expected in the order Day, Hour, Min, Month, Sec, Year, exactly as
        // the XML arrives.
        assertEquals("<PLUM><UpdateDateTime Day=\"7\" Hour=\"14\" Min=\"5\" Month=\"3\" Sec=\"9\" Year=\"2024\">"
                + "</UpdateDateTime></PLUM>", device.requests.get(0));
    }

    @Test
    public void lcdShowsLinesWhileOpen() throws Exception {
        LcdDisplay lcd = new LcdDisplay(setup);
        assertEquals(LcdDisplay.SUCCESS, lcd.sLcdInit());
        assertEquals(LcdDisplay.SUCCESS, lcd.sDisplayTwoLines("Total", "12.50"));
        assertArrayEquals(new String[]{"Total", "12.50"}, device.lcd);
        assertEquals(LcdDisplay.SUCCESS, lcd.sDisplaySingleLine(LcdDisplay.Height.Double, "Thank you"));
        // The single-line call replaced both lines, leaving the second one empty.
        assertArrayEquals(new String[]{"Thank you", ""}, device.lcd);
        // This assertion fixes the Height value sent for Height.Double.
        assertEquals("<PLUM><DisplayLine1 Height=\"1\" Line1=\"Thank you\"></DisplayLine1></PLUM>", device.requests.get(2));
        assertEquals(LcdDisplay.SUCCESS, lcd.sLcdClose());
        // The fake refuses lines after DisplayClose, so the class must report FAILURE.
        assertEquals(LcdDisplay.FAILURE, lcd.sDisplayTwoLines("Total", "0.00"));
    }

    @Test
    public void magCardReadsASwipeOnce() throws Exception {
        MagCard reader = new MagCard(setup);
        assertEquals(MagCard.SUCCESS, reader.sMagReaderInitialize());
        // Track 3 is empty, and the class returns null for it.
        device.swiped = new String[]{"%B4111111111111111^DOE/JOHN^2512101?", ";4111111111111111=2512101?", ""};
        assertEquals(MagCard.SUCCESS, reader.sReadMagcard(10));
        assertEquals("%B4111111111111111^DOE/JOHN^2512101?", new String(reader.bGetTrack1()));
        assertEquals(";4111111111111111=2512101?", new String(reader.bGetTrack2()));
        assertNull(reader.bGetTrack3());
        // The fake cleared the swipe on the first read, so the second read times out and the class
        // drops the track it held.
        assertEquals(MagCard.TIME_OUT, reader.sReadMagcard(10));
        assertNull(reader.bGetTrack1());
        assertEquals("<PLUM><ReadMagcardData TimeOut=\"10\"></ReadMagcardData></PLUM>", device.requests.get(1));
    }

    @Test
    public void fingerprintCapturedThenVerified() throws Exception {
        byte[] minutiae = {0x46, 0x4D, 0x52, 0, 0x20, 0x32, 0x30, 0};
        // A one-pixel image is enough here, since only the template matters.
        device.putFinger(minutiae, 1, new byte[]{0});
        FPS fps = new FPS(setup);
        FPS.Template iso = FPS.Template.ISO_PK_DATA_ISO_FMR;
        assertEquals(FPS.SUCCESS, fps.sInitialize());
        byte[] template = fps.bCaptureMinutiae(iso, 5);
        assertArrayEquals(minutiae, template);
        assertEquals(FPS.SUCCESS, fps.sVerifyMinutiae(iso, 5, 5, template));
        // A template that differs from the finger's does not match.
        assertEquals(FPS.FINGER_NOT_MATCHED, fps.sVerifyMinutiae(iso, 5, 5, new byte[]{1, 2, 3}));
        // VerifyMany succeeds because the second of the two templates sent matches.
        assertEquals(FPS.SUCCESS, fps.sVerifyMany(iso, 5, 5, new byte[][]{{1, 2, 3}, template}));
        assertEquals("<PLUM><CaptureTemplate AsyncEvents=\"0\" TemplateType=\"110\" Timeout=\"5\"></CaptureTemplate></PLUM>",
                device.requests.get(1));
    }

    @Test
    public void fingerImageBecomesABitmap() throws Exception {
        byte[] pixels = {0, 32, 64, 96, (byte) 128, (byte) 160, (byte) 192, (byte) 224};
        // Four pixels a row across eight pixels gives a 4 x 2 image.
        device.putFinger(new byte[]{1}, 4, pixels);
        FPS fps = new FPS(setup);
        assertEquals(FPS.SUCCESS, fps.sCaptureMinutiae_Image(5, FPS.Img_Compression.RAW));

        byte[] bmp = FpsImageAPI.bConvertRaw2bmp(fps.bGetImage());
        assertEquals("BM", new String(bmp, 0, 2));
        // In the BMP header the width is at byte 18, the height at 22 and the bits per pixel at
        // 28, here 4, 2 and 8.
        assertEquals(4, bmp[18]);
        assertEquals(2, bmp[22]);
        assertEquals(8, bmp[28]);
        // Pixel data starts at 1078: a 14-byte file header, a 40-byte info header and a 256-entry
        // palette of 4 bytes each (14 + 40 + 1024). Rows of 4 bytes need no padding.
        assertArrayEquals(pixels, Arrays.copyOfRange(bmp, 1078, 1086));
    }

    @Test
    public void smartCardWritesAndReadsItsMemoryWhilePowered() throws Exception {
        byte[] atr = {0x3B, 0x02, 0x14, 0x50};
        // A new card each run, so its memory and powered flag do not carry over from earlier
        // tests.
        device.contactCard = new FakeRenratraDevice.Card(atr);
        SmartCard reader = new SmartCard(setup);
        byte[] read = {0, (byte) 0xB0, 0, 16, 3};
        assertArrayEquals(atr, reader.bPowerUp(SmartCard.PowerMode.POWER_5V));
        // Writes 7, 8, 9 at offset 16. The read APDU then fetches the same three bytes with the
        // status appended.
        assertArrayEquals(OK, reader.bSendReceiveApdu(new byte[]{0, (byte) 0xD6, 0, 16, 3, 7, 8, 9}));
        assertArrayEquals(new byte[]{7, 8, 9, (byte) 0x90, 0}, reader.bSendReceiveApdu(read));
        assertEquals(SmartCard.SUCCESS, reader.sPowerDown());
        // After power-down the fake answers SMARTCARD_NOT_POWERED, and the class returns null
        // while keeping that code.
        assertNull(reader.bSendReceiveApdu(read));
        assertEquals(SmartCard.SMARTCARD_NOT_POWERED, reader.sGetReturnCode());
        // Index 2 is the read, after the power-up and the write.
        assertEquals("<PLUM><SCRSendReceiveAPDU APDU=\"ALAAEAM=\"></SCRSendReceiveAPDU></PLUM>", device.requests.get(2));
    }

    @Test
    public void samAnswersApdusOncePoweredUp() throws Exception {
        byte[] atr = {0x3B, 0x00};
        FakeRenratraDevice.Card card = new FakeRenratraDevice.Card(atr);
        card.memory[0] = 0x5A;
        device.samCard = card;
        SAM sam = new SAM(setup);
        // The card is present but not yet powered, since it was just placed.
        assertEquals(SAM.SMARTCARD_NOT_POWERED, sam.sGetCardStatus());
        assertArrayEquals(atr, sam.bPowerUp(SAM.SamPowerMode.POWER_3V));
        assertEquals(SAM.SMARTCARD_POWERED_UP, sam.sGetCardStatus());
        // Reads one byte at offset 0, which the test set to 0x5A.
        assertArrayEquals(new byte[]{0x5A, (byte) 0x90, 0}, sam.bSendReceiveApdu(new byte[]{0, (byte) 0xB0, 0, 0, 1}));
        assertEquals(SAM.SUCCESS, sam.sReaderClose());
        // Index 1, because the status query was sent first.
        assertEquals("<PLUM><SAMPowerUp PowerUp=\"POWER_3V\"></SAMPowerUp></PLUM>", device.requests.get(1));
    }

    @Test
    public void contactlessCardFoundSelectedAndRead() throws Exception {
        byte[] uid = {0x04, 0x1A, 0x2B, 0x3C};
        FakeRenratraDevice.Card card = new FakeRenratraDevice.Card(uid);
        card.memory[0] = 0x11;
        card.memory[1] = 0x22;
        // The contactless list survives between tests, so it is emptied before this card is added.
        device.contactless.clear();
        device.contactless.add(card);
        CLSCR reader = new CLSCR(setup);
        assertEquals(CLSCR.SUCCESS, reader.sPowerUp());
        CLSCR.Info info = reader.getCardInfo();
        assertEquals(CLSCR.SUCCESS, info.getsResult());
        assertEquals(1, info.getiCardsDetected());
        assertArrayEquals(uid, info.getCard()[0].getbUID());
        assertEquals(CLSCR.SUCCESS, reader.sSelectCard(1));
        assertArrayEquals(new byte[]{0x11, 0x22, (byte) 0x90, 0},
                reader.bSendReceiveApdu(CLSCR.Protocol.ISO1443_PART_4_TYPE_A, new byte[]{0, (byte) 0xB0, 0, 0, 2}));
        // Index 3 comes after the power-up, the card info and the select.
        assertEquals("<PLUM><CLSCRSendReceiveAPDU APDU=\"ALAAAAI=\" CardType=\"ISO1443_PART4_TYPE_A\"></CLSCRSendReceiveAPDU></PLUM>",
                device.requests.get(3));
        assertEquals(CLSCR.SUCCESS, reader.sClscrReaderClose());
        // Closing turned the field off, so the fake reports no tag.
        assertEquals(CLSCR.NO_RF_TAG, reader.getCardInfo().getsResult());
    }

    @Test
    public void scannedBarcodeReachesTheScanner() throws Exception {
        BlockingQueue<String> scans = new LinkedBlockingQueue<>();
        new BarcodeReaderExt(setup).setDevScanner(scans::add);
        device.scan("8901234567890");
        // The barcode arrives unasked on the stream. poll waits up to 5 s, and a barcode that
        // never arrives yields null and fails the assertion.
        assertEquals("8901234567890", scans.poll(5, TimeUnit.SECONDS));
        setup.vPacketCollect_OFF();
    }
}
