package com.renratra.readwrite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Renratra device at the far end of the accessory streams, for tests: two named pipes stand
 * for the USB accessory. Each &lt;PLUM&gt; request is kept (whitespace between tags dropped) and
 * answered with &lt;PLUM&gt;&lt;Feature ResponseCode="answer"/&gt;&lt;/PLUM&gt;, Feature being the
 * request's first element.
 */
public class FakeRenratraDevice extends Thread {
    private static final Pattern FEATURE = Pattern.compile("<PLUM>\\s*<(\\w+)");

    public final FileInputStream appIn;
    public final FileOutputStream appOut;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile String answer = "SUCCESS";
    private final File toDevice;
    private final File toApp;

    public FakeRenratraDevice() throws Exception {
        File dir = Files.createTempDirectory("renratra").toFile();
        toDevice = mkfifo(new File(dir, "to-device"));
        toApp = mkfifo(new File(dir, "to-app"));
        setDaemon(true);
        start();
        appOut = new FileOutputStream(toDevice);
        appIn = new FileInputStream(toApp);
    }

    private static File mkfifo(File file) throws Exception {
        new ProcessBuilder("mkfifo", file.getPath()).inheritIO().start().waitFor();
        return file;
    }

    @Override
    public void run() {
        try (FileInputStream in = new FileInputStream(toDevice);
             FileOutputStream out = new FileOutputStream(toApp)) {
            StringBuilder received = new StringBuilder();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                received.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                int end;
                while ((end = received.indexOf("</PLUM>")) >= 0) {
                    String request = received.substring(0, end + 7).trim();
                    received.delete(0, end + 7);
                    requests.add(request.replaceAll(">\\s+<", "><"));
                    Matcher feature = FEATURE.matcher(request);
                    String name = feature.find() ? feature.group(1) : "PLUM";
                    out.write(("<PLUM><" + name + " ResponseCode=\"" + answer + "\"/></PLUM>")
                            .getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException ignored) {
        }
    }
}
