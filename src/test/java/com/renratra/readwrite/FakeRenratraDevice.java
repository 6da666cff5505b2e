/*
 * Emulates the Renratra device for tests over two named pipes. run reads the app's bytes and
 * splits them into PLUM requests at each closing tag. It records each request, parses its first
 * element and attributes, and lets respond change the emulated hardware and choose the response
 * code that send writes back. Tests set hardware state through the public fields and putFinger,
 * read what the device kept, and push an unasked barcode with scan. One instance lives for the
 * whole JVM, and get resets only the fallback answer and the request list, so EEPROM, clock, LCD
 * and cards carry over between tests.
 */
package com.renratra.readwrite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Renratra device at the far end of the accessory streams, for tests: two named pipes stand
 * for the USB accessory. Each &lt;PLUM&gt; request is kept (whitespace between tags dropped) and
 * answered with &lt;PLUM&gt;&lt;Feature ResponseCode="..." .../&gt;&lt;/PLUM&gt;, Feature being the
 * request's first element. Like the device, it keeps what is written to its EEPROM and clock, shows
 * lines on its LCD, reads a swiped magnetic card, a finger on its sensor and the cards in its
 * contact, SAM and contactless slots, and sends a scanned barcode on its own. Anything else (the
 * printer) is answered with {@link #answer}.
 */
public class FakeRenratraDevice extends Thread {
    /**
     * Group 1 is the name of the first element after <PLUM> and group 2 its attribute text. A
     * quoted value may contain '>' without ending the match.
     */
    private static final Pattern FEATURE = Pattern.compile("<PLUM>\\s*<(\\w+)((?:[^>\"]|\"[^\"]*\")*)>");
    /**
     * Matches name="value" pairs. Values are taken raw and unescaped afterwards in run.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static FakeRenratraDevice device;

    public final FileInputStream appIn;
    public final FileOutputStream appOut;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Response code for any feature respond does not handle, the printer's commands among them.
     */
    public volatile String answer = "SUCCESS";
    public final Map<String, String> eeprom = new ConcurrentHashMap<>();
    public final Map<String, String> clock = new ConcurrentHashMap<>();
    /** The two LCD lines. */
    public volatile String[] lcd = {"", ""};
    /** Tracks 1-3 of a card swiped and not read yet. */
    public volatile String[] swiped;
    public volatile Card contactCard;
    public volatile Card samCard;
    public final List<Card> contactless = new CopyOnWriteArrayList<>();
    private volatile byte[] fingerTemplate;
    private volatile byte[] fingerImage;
    /**
     * lcdOn, rfOn and selected are read and written only by the reader thread, inside respond.
     */
    private boolean lcdOn;
    private boolean rfOn;
    private Card selected;
    private final File toDevice;
    private final File toApp;
    /**
     * Released once the reader thread has opened both pipes and set out, so no send can run before
     * out exists.
     */
    private final CountDownLatch connected = new CountDownLatch(1);
    private FileOutputStream out;

    /** A memory card: READ BINARY and UPDATE BINARY, as ISO 7816-4 has them. */
    public static class Card {
        /** The ATR of a contact card, the UID of a contactless one. */
        final byte[] id;
        public final byte[] memory = new byte[256];
        boolean powered;

        public Card(byte[] id) {
            this.id = id;
        }

        byte[] apdu(byte[] c) {
            // The offset is bytes 2 and 3 big endian, and n is byte 4, or 0 for a 4-byte command.
            // For {0, B0, 0, 16, 3} the offset is 16 and n is 3.
            int offset = (c[2] & 0xff) << 8 | c[3] & 0xff, n = c.length > 4 ? c[4] & 0xff : 0;
            // Any range ending past the 256 bytes is refused before either command touches memory.
            if (offset + n > memory.length) return new byte[]{0x6B, 0};
            if (c[1] == (byte) 0xB0) {
                // copyOfRange pads with zeros past the end of memory, so the two status bytes
                // always fit. With offset 16 and n 3 it copies five bytes, then overwrites the
                // last two with 0x90 0x00.
                byte[] r = Arrays.copyOfRange(memory, offset, offset + n + 2);
                r[n] = (byte) 0x90;
                r[n + 1] = 0;
                return r;
            }
            // An update is accepted only when exactly n data bytes follow the five header bytes.
            // Anything else falls through to the 0x6D reply.
            if (c[1] == (byte) 0xD6 && c.length == 5 + n) {
                System.arraycopy(c, 5, memory, offset, n);
                return new byte[]{(byte) 0x90, 0};
            }
            return new byte[]{0x6D, 0};
        }
    }

    /** One device for the JVM: WriteRead's listener stays on the first input stream. */
    public static synchronized FakeRenratraDevice get() throws Exception {
        if (device == null) {
            device = new FakeRenratraDevice();
        }
        device.answer = "SUCCESS";
        // Clearing the list lets each test index requests from 0 for its own calls.
        device.requests.clear();
        return device;
    }

    private FakeRenratraDevice() throws Exception {
        File dir = Files.createTempDirectory("renratra").toFile();
        // Opening a FIFO blocks until its other end opens, so the reader thread is started first.
        // Both sides open to-device first and to-app second; in any other order each would wait on
        // the other forever.
        toDevice = mkfifo(new File(dir, "to-device"));
        toApp = mkfifo(new File(dir, "to-app"));
        setDaemon(true);
        start();
        appOut = new FileOutputStream(toDevice);
        appIn = new FileInputStream(toApp);
        connected.await();
    }

    private static File mkfifo(File file) throws Exception {
        // The pipes are made by the external mkfifo command, so the tests need a system that has
        // it. Its exit code is not checked.
        new ProcessBuilder("mkfifo", file.getPath()).inheritIO().start().waitFor();
        return file;
    }

    /** The Setup a program makes on the accessory streams. */
    public Setup setup() {
        Setup setup = new Setup();
        setup.vInitialize(appIn, appOut);
        return setup;
    }

    /** A finger on the sensor: its template and its 8-bit image, width pixels a row. */
    public void putFinger(byte[] template, int width, byte[] pixels) {
        // Uses integer division: with width 4 and 8 pixels the height is 2. Header bytes 2-3 and
        // 4-5 hold the height and width low byte first, and the pixels follow the 12-byte header.
        int height = pixels.length / width;
        byte[] image = Arrays.copyOf(new byte[]{0, 0x0A, (byte) height, (byte) (height >> 8),
                (byte) width, (byte) (width >> 8), 0, 0, 0, 0, 0, 8}, 12 + pixels.length);
        System.arraycopy(pixels, 0, image, 12, pixels.length);
        fingerImage = image;
        fingerTemplate = template;
    }

    /** A barcode read by the scanner, which the device sends unasked. */
    public void scan(String data) throws IOException {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("BarcodeData", data);
        // Goes through the same synchronized send as the replies, so it cannot interleave with
        // one.
        send("ScanBarcode", "SUCCESS", reply);
    }

    @Override
    public void run() {
        try (FileInputStream in = new FileInputStream(toDevice);
             FileOutputStream toAppStream = new FileOutputStream(toApp)) {
            // out is set before connected is released, and the constructor waits for that release.
            out = toAppStream;
            connected.countDown();
            StringBuilder received = new StringBuilder();
            byte[] buffer = new byte[4096];
            int n;
            // The loop ends when the app side closes its writer and read returns -1. An
            // IOException ends the thread silently.
            while ((n = in.read(buffer)) > 0) {
                // Text accumulates here because a request may arrive split over several reads, or
                // several requests in one read.
                received.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                int end;
                // 7 is the length of "</PLUM>". Each complete request is cut off the front and
                // handled in arrival order.
                while ((end = received.indexOf("</PLUM>")) >= 0) {
                    String request = received.substring(0, end + 7).trim();
                    received.delete(0, end + 7);
                    // Stored with the whitespace between tags removed, so tests compare against
                    // one-line XML. The parsing below uses the trimmed original.
                    requests.add(request.replaceAll(">\\s+<", "><"));
                    Matcher feature = FEATURE.matcher(request);
                    Map<String, String> attributes = new LinkedHashMap<>();
                    // A request with no element after <PLUM> keeps this name, which respond
                    // answers with the fallback answer.
                    String name = "PLUM";
                    if (feature.find()) {
                        name = feature.group(1);
                        Matcher attribute = ATTRIBUTE.matcher(feature.group(2));
                        while (attribute.find()) {
                            // &amp; is replaced last, so an escaped "&amp;lt;" becomes "&lt;"
                            // rather than "<".
                            attributes.put(attribute.group(1), attribute.group(2).replace("&quot;", "\"")
                                    .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
                        }
                    }
                    Map<String, String> reply = new LinkedHashMap<>();
                    send(name, respond(name, attributes, reply), reply);
                }
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Synchronized because scan calls it from a test thread while the reader thread sends replies.
     */
    private synchronized void send(String feature, String code, Map<String, String> attributes) throws IOException {
        StringBuilder xml = new StringBuilder("<PLUM><").append(feature).append(" ResponseCode=\"").append(code).append('"');
        attributes.forEach((name, value) -> xml.append(' ').append(name).append("=\"").append(value
                .replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append('"'));
        // For example, scan("123") writes <PLUM><ScanBarcode ResponseCode="SUCCESS"
        // BarcodeData="123"/></PLUM>.
        out.write(xml.append("/></PLUM>").toString().getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Does what the request asks; returns the response code and puts the values in reply. */
    private String respond(String feature, Map<String, String> in, Map<String, String> reply) {
        // Features starting with SAM use the SAM card, and every other feature the contact card.
        // card is used only by the SCR and SAM cases.
        String slot = feature.startsWith("SAM") ? "SAM" : "SCR";
        Card card = slot.equals("SAM") ? samCard : contactCard;
        switch (feature) {
            case "WriteSerialNumber": case "WriteModelNumber": case "WriteHWVersion":
                // Every attribute is stored under its own name, so a later read finds the value
                // only when the write used the key that read looks up.
                eeprom.putAll(in);
                return "SUCCESS";
            case "ReadSerialNumber": case "ReadModelNumber": case "ReadHWVersion":
                // The key is the feature name without "Read": ReadSerialNumber looks up
                // SerialNumber, and gets an empty value when none was written.
                reply.put(feature.substring(4), eeprom.getOrDefault(feature.substring(4), ""));
                return "SUCCESS";
            case "UpdateDateTime":
                clock.putAll(in);
                return "SUCCESS";
            case "ReadDateTime":
                reply.putAll(clock);
                return "SUCCESS";
            case "DisplayInit": case "DisplayClose":
                lcdOn = feature.equals("DisplayInit");
                // Both opening and closing the display clear its two lines. Only DisplayInit lets
                // lines be shown afterwards.
                lcd = new String[]{"", ""};
                return "SUCCESS";
            case "DisplayLine1": case "Display2Lines":
                if (!lcdOn) return "FAILURE";
                // A single-line request carries no Line2, which leaves the second line empty.
                lcd = new String[]{in.get("Line1"), in.getOrDefault("Line2", "")};
                return "SUCCESS";
            case "FlushMagcardData":
                swiped = null;
                return "SUCCESS";
            case "ReadMagcardData":
                String[] tracks = swiped;
                // With no swipe waiting, the read times out at once. A successful read clears the
                // swipe, so each swipe is read only once.
                if (tracks == null) return "MAG_READ_TIMEOUT";
                // Three tracks are always replied, so swiped must hold at least three entries.
                for (int i = 0; i < 3; i++) reply.put("Track" + (i + 1) + "Data", tracks[i]);
                swiped = null;
                return "SUCCESS";
            case "CaptureTemplate": case "GetImage": case "VerifyTemplate": case "VerifyMany":
                return finger(feature, in, reply);
            case "SCRPowerUp": case "SAMPowerUp":
                if (card == null) return "SMARTCARD_ABSENT";
                card.powered = true;
                // The card's id is replied in Base64 as its ATR.
                reply.put("AtrBuffer", encode(card.id));
                return "SUCCESS";
            case "SCRPowerDown": case "SAMPowerDown": case "SCReaderClose": case "SAMReaderClose":
                if (card != null) card.powered = false;
                return "SUCCESS";
            case "SCRGetCardStatus": case "SAMGetCardStatus":
                // Checks run in order: absent first, then powered, otherwise present but not
                // powered.
                return card == null ? "SMARTCARD_ABSENT" : card.powered ? "SMARTCARD_POWERED_UP" : "SMARTCARD_NOT_POWERED";
            case "SCRSendReceiveAPDU": case "SAMSendReceiveAPDU":
                if (card == null) return "SMARTCARD_ABSENT";
                if (!card.powered) return "SMARTCARD_NOT_POWERED";
                // The reply attribute is named after the slot: SCRAPDUResp or SAMAPDUResp.
                reply.put(slot + "APDUResp", encode(card.apdu(decode(in.get("APDU")))));
                return "SUCCESS";
            case "CLSCRPowerUp": case "CLSCRPowerDown": case "CLSCReaderClose":
                // Only CLSCRPowerUp turns the field on. Each of the three features clears the
                // selected card.
                rfOn = feature.equals("CLSCRPowerUp");
                selected = null;
                return "SUCCESS";
            case "GetCardInfo":
                if (!rfOn || contactless.isEmpty()) return "NO_RF_TAG";
                reply.put("NoofCards", "" + contactless.size());
                // Cards are numbered from 1 in list order. Type, ATQ and SAK are the same fixed
                // values for every card.
                for (int i = 0; i < contactless.size(); i++) {
                    byte[] uid = contactless.get(i).id;
                    reply.put("Card" + (i + 1) + "Type", "ISO1443_PART4_TYPE_A");
                    reply.put("Card" + (i + 1) + "ATQ", encode(new byte[]{0x44, 0}));
                    reply.put("Card" + (i + 1) + "UIDLength", "" + uid.length);
                    reply.put("Card" + (i + 1) + "UID", encode(uid));
                    reply.put("Card" + (i + 1) + "SAKResponse", "20");
                }
                return "SUCCESS";
            case "CLSCRSelectCard": case "CLSCRDeselectCard":
                int number = Integer.parseInt(in.get("CardNum"));
                // CardNum is 1-based. A number outside 1..size, or a field that is off, is
                // refused.
                if (!rfOn || number < 1 || number > contactless.size()) return "INVALID_OPTION";
                // Deselect accepts any valid number and clears the selection whichever card was
                // selected.
                selected = feature.equals("CLSCRSelectCard") ? contactless.get(number - 1) : null;
                return "SUCCESS";
            case "CLSCRSendReceiveAPDU":
                // Contactless exchanges need only a selected card, since there is no powered flag
                // for them.
                if (selected == null) return "NO_RF_TAG";
                reply.put("CLSCRAPDUResp", encode(selected.apdu(decode(in.get("APDU")))));
                return "SUCCESS";
            default:
                return answer;
        }
    }

    /** Captures the finger on the sensor (RAW images only), or matches it against the templates sent. */
    private String finger(String feature, Map<String, String> in, Map<String, String> reply) {
        byte[] template = fingerTemplate;
        // With no finger on the sensor, every capture and verify times out.
        if (template == null) return "TIMEOUT";
        if (feature.startsWith("Verify")) {
            // Each attribute whose name starts with TemplateData is a candidate, and the first one
            // equal to the finger's template gives SUCCESS. So VerifyMany matches if any sent
            // template does.
            for (Map.Entry<String, String> sent : in.entrySet()) {
                if (sent.getKey().startsWith("TemplateData") && Arrays.equals(template, decode(sent.getValue()))) {
                    return "SUCCESS";
                }
            }
            return "FINGER_NOT_MATCHED";
        }
        if (feature.equals("GetImage")) {
            // The only compression type accepted is RAW's numeric value.
            if (!in.get("ImageCompressionType").equals("" + FPS.Img_Compression.RAW.getValue())) return "WRONG_PARAMETERS";
            reply.put("ImageData", encode(fingerImage));
        }
        // CaptureTemplate replies with the template alone, and GetImage with both the image and
        // the template.
        reply.put("TemplateData", encode(template));
        return "SUCCESS";
    }

    private static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    private static byte[] decode(String data) {
        return Base64.getDecoder().decode(data);
    }
}
