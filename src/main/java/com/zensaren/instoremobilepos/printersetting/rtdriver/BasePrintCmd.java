/*
 * Builds printer command byte sequences and hands each one to the abstract WriteCmd overloads,
 * which subclasses implement to reach the device. There are two families of commands. Binary
 * sequences cover receipt-style printing: text modes, spacing, cutting, barcodes, QR codes, raster
 * images, and network or Wi-Fi settings. Line-oriented ASCII commands ending in CR LF cover label
 * layout; these are the Tsc_ methods and their unprefixed twins. mCharsetName controls how
 * printString encodes text. mPrintImageTask keeps defineNVLogo and printImage from starting while
 * a stored image task is running. Raster images are scaled through BitmapConvertUtil and streamed
 * in bands on an AsyncTask, so their bytes can interleave with commands the caller issues
 * afterwards.
 */
package com.zensaren.instoremobilepos.printersetting.rtdriver;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Every public command ends in one of the four abstract WriteCmd overloads, so a subclass only has
 * to supply the transport; the byte layouts live here.
 */
public abstract class BasePrintCmd {
    /**
     * Checked with getStatus() by defineNVLogo and printImage so that neither proceeds while the
     * referenced task is RUNNING; printImage sets it to null again right after starting a task.
     */
    protected PrintImageTask mPrintImageTask;
    /**
     * Taken from the runtime class, so each subclass gets its own simple name rather than this
     * base class's.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * printString passes this name to String.getBytes. An unsupported name makes getBytes throw
     * UnsupportedEncodingException, which printString catches and prints, so no text is sent.
     */
    protected String mCharsetName = "";

    /**
     * After the write, sleeps 100 ms on the calling thread, so anything sent next follows by at
     * least that delay. Any exception, including an interrupted sleep, is only printed.
     */
    public void WakeUpPritner() {
        try {
            this.WriteCmd(new byte[]{});
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void SetDefaultSetting() {
        this.WriteCmd(new byte[]{});
    }

    public void LF() {
        // A single byte 10, the ASCII line feed.
        this.WriteCmd(new byte[]{10});
    }

    public void CR() {
        this.WriteCmd(new byte[]{});
    }

    public void SelftestPrint() {
        this.WriteCmd(new byte[]{});
    }

    /**
     * n and t are appended unchecked as the third and fourth bytes, after a fixed two-byte prefix.
     */
    public void Beep(byte n, byte t) {
        this.WriteCmd(new byte[]{27, 66, n, t});
    }

    public void StatusInquiry() {
        this.WriteCmd(new byte[]{});
    }

    public void SetRightSpacing(byte n) {
        this.WriteCmd(new byte[]{27, 32, n});
    }

    /**
     * The two position bytes go out in the order given, nL before nH. This matches the value % 256
     * then value / 256 split used by CODE_QR_CODE and the image code; for example, 300 is sent as
     * 44 then 1. No range check is made.
     */
    public void SetAbsolutePrintPosition(byte nL, byte nH) {
        this.WriteCmd(new byte[]{27, 36, nL, nH});
    }

    public void SetRelativePrintPosition(byte nL, byte nH) {
        this.WriteCmd(new byte[]{27, 92, nL, nH});
    }

    public void SetDefaultLineSpacing() {
        this.WriteCmd(new byte[]{});
    }

    public void SetLineSpacing(byte n) {
        this.WriteCmd(new byte[]{27, 51, n});
    }

    public void SetLeftStartSpacing(byte nL, byte nH) {
        this.WriteCmd(new byte[]{29, 76, nL, nH});
    }

    public void SetAreaWidth(byte nL, byte nH) {
        this.WriteCmd(new byte[]{29, 87, nL, nH});
    }

    public void SetChineseMode() {
        this.WriteCmd(new byte[]{});
    }

    public void SetCharacterPrintMode(byte n) {
        this.WriteCmd(new byte[]{27, 33, n});
    }

    public void SetUnderline(byte n) {
        this.WriteCmd(new byte[]{27, 45, n});
    }

    public void SetBold(byte n) {
        this.WriteCmd(new byte[]{27, 69, n});
    }

    public void SetCharacterFont(byte n) {
        this.WriteCmd(new byte[]{27, 77, n});
    }

    public void SetRotate(byte n) {
        this.WriteCmd(new byte[]{27, 86, n});
    }

    public void SetPrintRotate(byte n) {
        this.WriteCmd(new byte[]{31, 106, n});
    }

    public void SetAlignMode(byte n) {
        this.WriteCmd(new byte[]{27, 97, n});
    }

    public void SetInvertPrint(byte n) {
        this.WriteCmd(new byte[]{27, 123, n});
    }

    public void SetFontEnlarge(byte n) {
        this.WriteCmd(new byte[]{29, 33, n});
    }

    public void SetBlackReversePrint(byte n) {
        this.WriteCmd(new byte[]{29, 66, n});
    }

    public void SetChineseCharacterMode(byte n) {
        this.WriteCmd(new byte[]{28, 33, n});
    }

    public void SelChineseCodepage() {
        this.WriteCmd(new byte[]{});
    }

    public void CancelChineseCodepage() {
        this.WriteCmd(new byte[]{});
    }

    public void SetChineseUnderline(byte n) {
        this.WriteCmd(new byte[]{28, 45, n});
    }

    public void OpenDrawer(byte m, byte t1, byte t2) {
        // Three zero bytes precede the command itself, then m, t1 and t2 are appended raw.
        this.WriteCmd(new byte[]{0, 0, 0, 27, 112, m, t1, t2});
    }

    public void CutPaper() {
        // Sends the same three-byte form as FeedAndCutPaper(byte) with the last byte fixed at 0.
        this.WriteCmd(new byte[]{29, 86, 0});
    }

    public void PartialCutPaper() {
        this.WriteCmd(new byte[]{});
    }

    public void FeedAndCutPaper(byte n) {
        this.WriteCmd(new byte[]{29, 86, n});
    }

    public void FeedAndCutPaper(byte m, byte n) {
        // Four-byte variant of the cut command: the same prefix followed by both caller bytes.
        this.WriteCmd(new byte[]{29, 86, m, n});
    }

    public void SetHRIPosition(byte n) {
        this.WriteCmd(new byte[]{29, 72, n});
    }

    public void SetCodeMarginLeft(byte nL, byte nH) {
        this.WriteCmd(new byte[]{29, 120, nL, nH});
    }

    /**
     * Dispatches on BarcodeType to one builder per symbology. CODABAR goes to CODEBAR, CODE128
     * goes to the private unchecked Code128 rather than Code128_B, and QR_CODE goes to the private
     * QR builder. Any other value writes nothing.
     */
    public void AddCodePrint(BarcodeType type, String code) {
        switch(type) {
            case UPC_A:
                this.UPCA(code);
                break;
            case UPC_E:
                this.UPCE(code);
                break;
            case EAN13:
                this.EAN13(code);
                break;
            case EAN8:
                this.EAN8(code);
                break;
            case CODE39:
                this.CODE39(code);
                break;
            case ITF:
                this.ITF(code);
                break;
            case CODABAR:
                this.CODEBAR(code);
                break;
            case CODE93:
                this.CODE93(code);
                break;
            case CODE128:
                this.Code128(code);
                break;
            case QR_CODE:
                this.CODE_QR_CODE(code);
                break;
            default:
                break;
        }

    }

    /**
     * Builds 29, 107, a type byte (0 here), the content characters, and a 0 terminator. The array
     * is content length + 4: three header bytes plus one terminator. For example, "012345678905"
     * yields 16 bytes. Bad input returns silently without writing, so callers get no error signal.
     */
    public void UPCA(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 0;
        int index = 3;
        // Content longer than 30 characters is dropped: nothing is written and no error is raised.
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                // Only '0' to '9' (48 to 57) are accepted. A single other character aborts the
                // whole barcode before any byte is sent.
                if (content.charAt(i) > 57 || content.charAt(i) < 48) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                // The byte cast keeps the low 8 bits, which is lossless here because every
                // character has already been checked to be an ASCII digit.
                tmp[index++] = (byte) content.charAt(i);
            }

            // After the copy, index equals content length + 3, so the terminator fills the last
            // slot of the array exactly.
            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Same layout and checks as UPCA (digits only, at most 30) with type byte 1.
     */
    public void UPCE(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 1;
        int index = 3;
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                if (content.charAt(i) > 57 || content.charAt(i) < 48) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                tmp[index++] = (byte) content.charAt(i);
            }

            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Same layout and checks as UPCA with type byte 2; the digit count is not checked against any
     * fixed length.
     */
    public void EAN13(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 2;
        int index = 3;
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                if (content.charAt(i) > 57 || content.charAt(i) < 48) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                tmp[index++] = (byte) content.charAt(i);
            }

            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Same layout and checks as UPCA with type byte 3.
     */
    public void EAN8(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 3;
        int index = 3;
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                if (content.charAt(i) > 57 || content.charAt(i) < 48) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                tmp[index++] = (byte) content.charAt(i);
            }

            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Same layout as UPCA with type byte 4, but any character from 32 to 127 is accepted instead
     * of digits only.
     */
    public void CODE39(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 4;
        int index = 3;
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                if (content.charAt(i) > 127 || content.charAt(i) < 32) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                tmp[index++] = (byte) content.charAt(i);
            }

            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Digits-only variant like UPCA with type byte 5; an odd digit count is not rejected here.
     */
    public void ITF(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 5;
        int index = 3;
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                if (content.charAt(i) > 57 || content.charAt(i) < 48) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                tmp[index++] = (byte) content.charAt(i);
            }

            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Accepts characters 32 to 127 like CODE39, with type byte 6.
     */
    public void CODEBAR(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 6;
        int index = 3;
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                if (content.charAt(i) > 127 || content.charAt(i) < 32) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                tmp[index++] = (byte) content.charAt(i);
            }

            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Accepts characters 32 to 127 like CODE39, with type byte 7.
     */
    public void CODE93(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 7;
        int index = 3;
        if (byteCount <= 30) {
            for (int i = 0; i < byteCount; ++i) {
                if (content.charAt(i) > 127 || content.charAt(i) < 32) {
                    return;
                }
            }

            for (int i = 0; i < byteCount; ++i) {
                tmp[index++] = (byte) content.charAt(i);
            }

            tmp[index] = 0;
            this.WriteCmd(tmp);
        }

    }

    /**
     * Type byte 8, with no character check and no length cap. A character above 255 loses its high
     * bits in the byte cast.
     */
    private void Code128(String content) {
        int byteCount = content.length();
        byte[] tmp = new byte[byteCount + 4];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 8;
        int index = 3;

        for (int i = 0; i < content.length(); ++i) {
            tmp[index++] = (byte) content.charAt(i);
        }

        tmp[index] = 0;
        this.WriteCmd(tmp);
    }

    /**
     * Builds the length-prefixed form: 29, 107, 73, a length byte at index 3 (filled in last),
     * then '{' and 'B', then the content and a computed check character. For example, "A" produces
     * the bytes from index 4 onward '{', 'B', 'A', 'B', and tmp[3] = 4.
     */
    public void Code128_B(String content) {
        int byteCount = content.length();
        // The buffer has a fixed 1024 slots and the whole array is passed to WriteCmd. tmp[3]
        // counts only the meaningful bytes from index 4 through the check character.
        byte[] tmp = new byte[1024];
        tmp[0] = 29;
        tmp[1] = 107;
        tmp[2] = 73;
        int index = 3;
        tmp[index++] = 0;
        tmp[index++] = 123;
        tmp[index++] = 66;

        // Characters outside 32 to 127 end the call before anything is written.
        for (int i = 0; i < byteCount; ++i) {
            if (content.charAt(i) > 127 || content.charAt(i) < 32) {
                return;
            }
        }

        // Inputs longer than 42 characters fall through and nothing is sent.
        if (byteCount <= 42) {
            int indexCali = 6;
            int calibration = 0;

            int j;
            for (j = 0; j < byteCount; ++j) {
                tmp[indexCali] = (byte) content.charAt(j);
                // Each '{' is written twice and counted in calibration, so the length byte covers
                // the extra copies. For example, "a{b" fills indices 6 to 9 with 'a', '{', '{',
                // 'b' and gives calibration 1.
                if (content.charAt(j) == '{') {
                    tmp[++indexCali] = (byte) content.charAt(j);
                    ++calibration;
                }

                ++indexCali;
            }

            // Check character: start value 104 plus position-weighted character values, modulo 103
            j = 104;
            // Weights count positions in the original content, so a doubled '{' still adds a
            // single weighted term. For "AB", j = 104 + 1×33 + 2×34 = 205.
            int weight = 1;

            int k;
            for (k = 0; k < byteCount; ++weight) {
                j += weight * (content.charAt(k) - 32);
                ++k;
            }

            // Validated characters make every term non-negative. At the 42-character limit, j
            // stays below 90,000, so it cannot overflow. k therefore falls in 0 to 102 and exactly
            // one branch below runs. Continuing the example, 205 % 103 = 102.
            k = j % 103;
            // Values 0 to 95 become one byte, k + 32; for example, "A" gives j = 137 and k = 34,
            // so the check byte is 66. The length is the 2 prefix bytes, the content, the doubled
            // braces, and this 1 byte.
            if (k >= 0 && k <= 95) {
                tmp[indexCali] = (byte) (k + 32);
                tmp[3] = (byte) (byteCount + 3 + calibration);
            } else if (k == 96) {
                tmp[indexCali] = 123;
                tmp[indexCali + 1] = 51;
                tmp[3] = (byte) (byteCount + 4 + calibration);
            } else if (k == 97) {
                tmp[indexCali] = 123;
                tmp[indexCali + 1] = 50;
                tmp[3] = (byte) (byteCount + 4 + calibration);
            } else if (k == 98) {
                tmp[indexCali] = 123;
                tmp[indexCali + 1] = 83;
                tmp[3] = (byte) (byteCount + 4 + calibration);
            } else if (k == 99) {
                tmp[indexCali] = 123;
                tmp[indexCali + 1] = 67;
                tmp[3] = (byte) (byteCount + 4 + calibration);
            } else if (k == 100) {
                tmp[indexCali] = 123;
                tmp[indexCali + 1] = 52;
                tmp[3] = (byte) (byteCount + 4 + calibration);
            } else if (k == 101) {
                tmp[indexCali] = 123;
                tmp[indexCali + 1] = 65;
                tmp[3] = (byte) (byteCount + 4 + calibration);
            } else if (k == 102) {
                tmp[indexCali] = 123;
                tmp[indexCali + 1] = 49;
                tmp[3] = (byte) (byteCount + 4 + calibration);
            }

            this.WriteCmd(tmp);
        }

    }

    private void CODE_QR_CODE(String content) {
        this.WriteCmd(new byte[]{});
        this.WriteCmd(new byte[]{});
        // getBytes() with no argument uses the platform default charset, so non-ASCII content can
        // produce more bytes than characters.
        byte[] cmdBuffer = content.getBytes();
        // The length field covers the content plus the three header bytes after pH (49, 80, 48).
        // It is split low then high; for example, 300 content bytes give 303, so pL = 47 and pH =
        // 1.
        byte pL = (byte) ((cmdBuffer.length + 3) % 256);
        byte pH = (byte) ((cmdBuffer.length + 3) / 256);
        // Eight header bytes followed by the content.
        ByteBuffer data = ByteBuffer.allocateDirect(cmdBuffer.length + 8);
        data.put(new byte[]{29, 40, 107, pL, pH, 49, 80, 48}, 0, 8);
        data.put(cmdBuffer, 0, cmdBuffer.length);
        this.WriteCmd(data.array());
        this.WriteCmd(new byte[]{});
        this.WriteCmd(new byte[]{});
        this.WriteCmd(new byte[]{});
    }

    public void printParameterSet(byte[] cmdBuffer) {
        this.WriteCmd(cmdBuffer);
    }

    /**
     * If encoding fails, the exception is caught before the first write, so nothing reaches the
     * device.
     */
    public void printString(String content) {
        try {
            this.WriteCmd(content.getBytes(this.mCharsetName));
            this.WriteCmd(new byte[]{});
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void printByteData(byte[] cmdBuffer) {
        this.WriteCmd(cmdBuffer);
        this.WriteCmd(new byte[]{});
    }

    /**
     * Four bytes: a fixed three-byte prefix and a final 1 for true or 0 for false.
     */
    public void setDhcp(boolean dhcp) {
        byte[] cmd = new byte[4];
        cmd[0] = 31;
        cmd[1] = 98;
        cmd[2] = 68;
        if (dhcp) {
            cmd[3] = 1;
        } else {
            cmd[3] = 0;
        }

        this.WriteCmd(cmd);
    }

    /**
     * Packs exactly 20 bytes in this order: a 2-byte prefix and 4 IP octets; a 3-byte prefix
     * ending 0 and 4 subnet octets; a 3-byte prefix ending 1 and 4 gateway octets. Fewer than four
     * dot-separated parts, or a non-numeric part, throws here uncaught before anything is written.
     */
    public void setStaticIp(String ip, String subnetmask, String gate) {
        byte[] cmd = new byte[20];
        String[] ipstr = ip.split("\\.");
        String[] subnetstr = subnetmask.split("\\.");
        String[] gatestr = gate.split("\\.");
        int index = 0;
        // The rotating index, index1 and index2 variables only advance one slot per write, so the
        // bytes land at positions 0 through 19 in order.
        int index1 = index + 1;
        cmd[index] = 31;
        index = index1 + 1;
        cmd[index1] = 105;
        int index2 = index + 1;
        // Parsing as short and casting to byte keeps the low 8 bits. For example, 192 is stored as
        // the Java byte -64 (bit pattern 0xC0), and 300 wraps to 44.
        cmd[index] = (byte)Short.parseShort(ipstr[0]);
        index1 = index2 + 1;
        cmd[index2] = (byte)Short.parseShort(ipstr[1]);
        index2 = index1 + 1;
        cmd[index1] = (byte)Short.parseShort(ipstr[2]);
        index = index2 + 1;
        cmd[index2] = (byte)Short.parseShort(ipstr[3]);
        index1 = index + 1;
        cmd[index] = 31;
        index2 = index1 + 1;
        cmd[index1] = 37;
        index = index2 + 1;
        cmd[index2] = 0;
        index1 = index + 1;
        cmd[index] = (byte)Short.parseShort(subnetstr[0]);
        index2 = index1 + 1;
        cmd[index1] = (byte)Short.parseShort(subnetstr[1]);
        index = index2 + 1;
        cmd[index2] = (byte)Short.parseShort(subnetstr[2]);
        index1 = index + 1;
        cmd[index] = (byte)Short.parseShort(subnetstr[3]);
        index2 = index1 + 1;
        cmd[index1] = 31;
        index = index2 + 1;
        cmd[index2] = 37;
        index1 = index + 1;
        cmd[index] = 1;
        index2 = index1 + 1;
        cmd[index1] = (byte)Short.parseShort(gatestr[0]);
        index = index2 + 1;
        cmd[index2] = (byte)Short.parseShort(gatestr[1]);
        index1 = index + 1;
        cmd[index] = (byte)Short.parseShort(gatestr[2]);
        index2 = index1 + 1;
        cmd[index1] = (byte)Short.parseShort(gatestr[3]);
        this.WriteCmd(cmd);
    }

    /**
     * Layout: 31, 119, the SSID length, the SSID characters, three zero bytes, then a hidden flag.
     * The array size, SSID + 7, matches these slots exactly.
     */
    private void setOpen(String ssid, byte isHidden) {
        byte[] cmd = new byte[ssid.length() + 3 + 3 + 1];
        int index = 0;
        int index1 = index + 1;
        cmd[index] = 31;
        index = index1 + 1;
        cmd[index1] = 119;
        index1 = index + 1;
        // The length byte is the character count cast to byte, so an SSID over 255 characters
        // wraps. Each character also keeps only its low 8 bits.
        cmd[index] = (byte)ssid.length();

        for(int i = 0; i < ssid.length(); ++i) {
            cmd[index1] = (byte)ssid.charAt(i);
            ++index1;
        }

        cmd[index1++] = 0;
        cmd[index1++] = 0;
        cmd[index1++] = 0;
        // Any non-zero isHidden is normalised to 1.
        if (isHidden == 0) {
            cmd[index1++] = 0;
        } else {
            cmd[index1++] = 1;
        }

        this.WriteCmd(cmd);
    }

    /**
     * Layout: 31, 119, the SSID length, the SSID, a type byte, an authentication byte, the
     * password length, the password, and a hidden flag. The array size, SSID + password + 7, fits
     * these exactly.
     */
    private void setWPA(String ssid, String password, byte isHidden, byte type, byte WPAAuthentication) {
        byte[] cmd = new byte[ssid.length() + 3 + 3 + password.length() + 1];
        int index = 0;
        int index1 = index + 1;
        cmd[index] = 31;
        index = index1 + 1;
        cmd[index1] = 119;
        index1 = index + 1;
        cmd[index] = (byte)ssid.length();

        int i;
        for(i = 0; i < ssid.length(); ++i) {
            cmd[index1] = (byte)ssid.charAt(i);
            ++index1;
        }

        // Type 0 becomes 2; any other value becomes 3.
        if (type == 0) {
            cmd[index1++] = 2;
        } else {
            cmd[index1++] = 3;
        }

        // The mapping is inverted: 0 is sent as 1, and anything else as 0.
        if (WPAAuthentication == 0) {
            cmd[index1++] = 1;
        } else {
            cmd[index1++] = 0;
        }

        cmd[index1++] = (byte)password.length();

        for(i = 0; i < password.length(); ++i) {
            cmd[index1] = (byte)password.charAt(i);
            ++index1;
        }

        if (isHidden == 0) {
            cmd[index1++] = 0;
        } else {
            cmd[index1++] = 1;
        }

        this.WriteCmd(cmd);
    }

    /**
     * Same framing as setWPA. In place of the type and authentication bytes, it sends a pair
     * chosen by WEPTransferKey: 0 gives 0, 1, and anything else gives 1, 0.
     */
    private void setWEP(String ssid, String password, byte isHidden, byte WEPTransferKey) {
        byte[] cmd = new byte[ssid.length() + 3 + 3 + password.length() + 1];
        int index = 0;
        int index1 = index + 1;
        cmd[index] = 31;
        index = index1 + 1;
        cmd[index1] = 119;
        index1 = index + 1;
        cmd[index] = (byte)ssid.length();

        int i;
        for(i = 0; i < ssid.length(); ++i) {
            cmd[index1] = (byte)ssid.charAt(i);
            ++index1;
        }

        if (WEPTransferKey == 0) {
            cmd[index1++] = 0;
            cmd[index1++] = 1;
        } else {
            cmd[index1++] = 1;
            cmd[index1++] = 0;
        }

        cmd[index1++] = (byte)password.length();

        for(i = 0; i < password.length(); ++i) {
            cmd[index1] = (byte)password.charAt(i);
            ++index1;
        }

        if (isHidden == 0) {
            cmd[index1++] = 0;
        } else {
            cmd[index1++] = 1;
        }

        this.WriteCmd(cmd);
    }

    /**
     * EncryptionMode 0 selects open, 1 selects WPA, and every other value selects WEP. Broadcast
     * is passed as the isHidden argument unchanged. A null SSID writes nothing. Exceptions from
     * the builders, such as a null password in WPA or WEP, are caught and printed.
     */
    public void setWifiParam(String ssid, String password, byte EncryptionMode, byte WPAType, byte WPAAuthentication, byte WEPTransferKey, byte Broadcast) {
        if (ssid != null && ssid.length() >= 0) {
            try {
                if (EncryptionMode == 0) {
                    this.setOpen(ssid, Broadcast);
                } else if (1 == EncryptionMode) {
                    this.setWPA(ssid, password, Broadcast, WPAType, WPAAuthentication);
                } else {
                    this.setWEP(ssid, password, Broadcast, WEPTransferKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void printNVLogo(byte n, int dip) {
        // Four bytes, with the caller's n in the third position.
        byte[] pNVprint = new byte[]{28, 112, n, 0};
        this.WriteCmd(pNVprint);
    }

    /**
     * Returns false without writing anything if the stored image task is running. Otherwise it
     * first sends the image count, then each image's size and data. If a path fails to load, it
     * returns false, but the count and any earlier images have already been sent.
     */
    public boolean defineNVLogo(String[] filepathArray, int dip) {
        boolean defined = true;
        if (this.mPrintImageTask == null || this.mPrintImageTask.getStatus() != AsyncTask.Status.RUNNING) {
            byte[] pData = new byte[]{28, 113, (byte)filepathArray.length};
            this.WriteCmd(pData);

            for(int index = 0; index < filepathArray.length; ++index) {
                Bitmap bmp = BitmapConvertUtil.returnBitmap(filepathArray[index]);
                if (bmp == null) {
                    Log.e("logolist============", filepathArray[index]);
                    return false;
                }

                // Each bitmap goes through decodeSampledBitmapFromBitmap with 384 when dip is 0,
                // 576 for any other dip, and 4000.
                bmp = BitmapConvertUtil.decodeSampledBitmapFromBitmap(bmp, dip == 0 ? 384 : 576, 4000);
                byte[] nvlogArray = BitmapConvertUtil.getNVLogoByte(bmp);
                // Width and height are each rounded up to whole 8-pixel units and split low then
                // high. For example, 576 × 1000 gives 72, 0, 125, 0.
                pData = new byte[]{(byte)((bmp.getWidth() + 7) / 8 % 256), (byte)((bmp.getWidth() + 7) / 8 / 256), (byte)((bmp.getHeight() + 7) / 8 % 256), (byte)((bmp.getHeight() + 7) / 8 / 256)};
                this.WriteCmd(pData);
                this.WriteCmd(nvlogArray);
            }
        } else {
            defined = false;
        }

        return defined;
    }

    /**
     * Starts the image task on AsyncTask and returns true at once, before any image bytes are
     * written. It returns false only when the stored task reports RUNNING.
     */
    public boolean printImage(Bitmap mBitmap, int dip) {
        boolean run = false;
        if (this.mPrintImageTask == null || this.mPrintImageTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.mPrintImageTask = new BasePrintCmd.PrintImageTask(mBitmap, dip);
            this.mPrintImageTask.execute(new Void[0]);
            this.mPrintImageTask = null;
            run = true;
        }

        return run;
    }

    public void Tsc_CodePrint(String x, String y, String BmFont, String Rotation, String Xmul, String Ymul, String Height, String BarNarrow, String Content) {
        this.CodePrint(x, y, BmFont, Rotation, Xmul, Ymul, Height, BarNarrow, Content);
    }

    /**
     * Produces one line, for example BARCODE 10,20,"128",0,2,2,100,1,"ABC" followed by CR LF.
     * Arguments keep the order given. Content is not escaped, and a null argument is appended as
     * the text null. Only the first 24 slots of p are read.
     */
    public void CodePrint(String x, String y, String BmFont, String Rotation, String Xmul, String Ymul, String Height, String BarNarrow, String Content) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "BARCODE";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = "\"";
        p[7] = BmFont;
        p[8] = "\"";
        p[9] = ",";
        p[10] = Rotation;
        p[11] = ",";
        p[12] = Xmul;
        p[13] = ",";
        p[14] = Ymul;
        p[15] = ",";
        p[16] = Height;
        p[17] = ",";
        p[18] = BarNarrow;
        p[19] = ",";
        p[20] = "\"";
        p[21] = Content;
        p[22] = "\"";
        p[23] = "\r\n";

        for(int i = 0; i < 24; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetPRINT(String sets, String copies) {
        this.SetPRINT(sets, copies);
    }

    /**
     * For example, sets 1 and copies 2 give PRINT 1,2 followed by CR LF.
     */
    public void SetPRINT(String sets, String copies) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "PRINT";
        p[1] = " ";
        p[2] = sets;
        p[3] = ",";
        p[4] = copies;
        p[5] = "\r\n";

        for(int i = 0; i < 6; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_PrintText(String x, String y, String BmFont, String Rotation, String Xmul, String Ymul, String Content) {
        this.PrintText(x, y, BmFont, Rotation, Xmul, Ymul, Content);
    }

    /**
     * Same shape as CodePrint without height and bar width. For example: TEXT 10,20,"3",0,1,1,"Hi"
     * followed by CR LF.
     */
    public void PrintText(String x, String y, String BmFont, String Rotation, String Xmul, String Ymul, String Content) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "TEXT";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = "\"";
        p[7] = BmFont;
        p[8] = "\"";
        p[9] = ",";
        p[10] = Rotation;
        p[11] = ",";
        p[12] = Xmul;
        p[13] = ",";
        p[14] = Ymul;
        p[15] = ",";
        p[16] = "\"";
        p[17] = Content;
        p[18] = "\"";
        p[19] = "\r\n";

        for(int i = 0; i < 20; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_drawBitMap(String BmFont, String x, String y, String width, String height, byte[] my_bitmap) {
        this.drawBitMap(BmFont, x, y, width, height, my_bitmap);
    }

    /**
     * Sends three writes in order: the text header (ending in a comma and with BmFont placed
     * before x), the raw bitmap bytes, then CR LF.
     */
    public void drawBitMap(String BmFont, String x, String y, String width, String height, byte[] my_bitmap) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "BITMAP";
        p[1] = " ";
        p[2] = BmFont;
        p[3] = ",";
        p[4] = x;
        p[5] = ",";
        p[6] = y;
        p[7] = ",";
        p[8] = width;
        p[9] = ",";
        p[10] = height;
        p[11] = ",";

        for(int i = 0; i < 12; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
        this.WriteCmd(my_bitmap);
        this.WriteCmd("\r\n");
    }

    public void Tsc_SetCLS() {
        this.SetCLS();
    }

    public void SetCLS() {
        this.WriteCmd("".getBytes());
    }

    public void Tsc_SelftestPrint() {
        this.WriteCmd("SELFTEST\r\n".getBytes());
    }

    public void Tsc_SetSize(String x, String y) {
        this.SetSize(x, y);
    }

    /**
     * Both values carry a unit. For example, 40 and 30 give SIZE 40 mm,30 mm followed by CR LF.
     */
    public void SetSize(String x, String y) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "SIZE";
        p[1] = " ";
        p[2] = x;
        p[3] = " ";
        p[4] = "mm";
        p[5] = ",";
        p[6] = y;
        p[7] = " ";
        p[8] = "mm";
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetGAP(String x, String y) {
        this.SetGAP(x, y);
    }

    /**
     * Same format as SetSize with the GAP keyword.
     */
    public void SetGAP(String x, String y) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "GAP";
        p[1] = " ";
        p[2] = x;
        p[3] = " ";
        p[4] = "mm";
        p[5] = ",";
        p[6] = y;
        p[7] = " ";
        p[8] = "mm";
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetOFFSET(String x) {
        this.SetOFFSET(x);
    }

    /**
     * A single value with the mm unit, such as OFFSET 2 mm.
     */
    public void SetOFFSET(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "OFFSET";
        p[1] = " ";
        p[2] = x;
        p[3] = " ";
        p[4] = "mm";
        p[5] = "\r\n";

        for(int i = 0; i < 6; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetSPEED(String x) {
        this.SetSPEED(x);
    }

    /**
     * The value is sent without a unit.
     */
    public void SetSPEED(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "SPEED";
        p[1] = " ";
        p[2] = x;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetDENSITY(String x) {
        this.SetDENSITY(x);
    }

    public void SetDENSITY(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "DENSITY";
        p[1] = " ";
        p[2] = x;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetDIRECTION(String x) {
        this.SetDIRECTION(x);
    }

    /**
     * An empty argument is sent as 0. A null argument throws at equals before anything is written.
     */
    public void SetDIRECTION(String x) {
        if (x.equals("")) {
            x = "0";
        }

        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "DIRECTION";
        p[1] = " ";
        p[2] = x;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetREFERENCE(String x, String y) {
        this.SetREFERENCE(x, y);
    }

    /**
     * For example, 0 and 0 give REFERENCE 0,0 followed by CR LF.
     */
    public void SetREFERENCE(String x, String y) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "REFERENCE";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = "\r\n";

        for(int i = 0; i < 6; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetSHIFT(String x) {
        this.SetSHIFT(x);
    }

    public void SetSHIFT(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "SHIFT";
        p[1] = " ";
        p[2] = x;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetCODEPAGE(String x) {
        this.SetCODEPAGE(x);
    }

    public void SetCODEPAGE(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "CODEPAGE";
        p[1] = " ";
        p[2] = x;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetFEED(String x) {
        this.SetFEED(x);
    }

    /**
     * A bare value with no unit, unlike OFFSET and LIMITFEED.
     */
    public void SetFEED(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "FEED";
        p[1] = " ";
        p[2] = x;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetBACKFEED(String x) {
        this.SetBACKFEED(x);
    }

    public void SetBACKFEED(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "BACKFEED";
        p[1] = " ";
        p[2] = x;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetFORMFEED() {
        this.SetFORMFEED();
    }

    public void SetFORMFEED() {
        this.WriteCmd("FORMFEED\r\n".getBytes());
    }

    public void Tsc_SetHOME() {
        this.SetHOME();
    }

    public void SetHOME() {
        this.WriteCmd("HOME\r\n".getBytes());
    }

    public void Tsc_SetSOUND(String x, String y) {
        this.SetSOUND(x, y);
    }

    /**
     * Two comma-separated values, such as SOUND 5,200.
     */
    public void SetSOUND(String x, String y) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "SOUND";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = "\r\n";

        for(int i = 0; i < 6; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_Beep() {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "BEEP";
        p[1] = "\r\n";

        for(int i = 0; i < 2; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * Adds the mm unit, such as LIMITFEED 20 mm.
     */
    public void Tsc_SetLIMITFEED(String x) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "LIMITFEED";
        p[1] = " ";
        p[2] = x;
        p[3] = " ";
        p[4] = "mm";
        p[5] = "\r\n";

        for(int i = 0; i < 6; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetBAR(String x, String y, String width, String height) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "BAR";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = width;
        p[7] = ",";
        p[8] = height;
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * Like BAR with a fifth value, bord, after height.
     */
    public void Tsc_drawBox(String x, String y, String width, String height, String bord) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "BOX";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = width;
        p[7] = ",";
        p[8] = height;
        p[9] = ",";
        p[10] = bord;
        p[11] = "\r\n";

        for(int i = 0; i < 12; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * The filename is wrapped in double quotes without escaping.
     */
    public void Tsc_PutBmp(String x, String y, String filename) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "PUTBMP";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = "\"";
        p[7] = filename;
        p[8] = "\"";
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_PutPcx(String x, String y, String filename) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = "\"";
        p[7] = filename;
        p[8] = "\"";
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * Same four-value form as BAR, with the ERASE keyword.
     */
    public void Tsc_ClearData(String x, String y, String width, String height) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "ERASE";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = width;
        p[7] = ",";
        p[8] = height;
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_SetReverse(String x, String y, String width, String height) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "REVERSE";
        p[1] = " ";
        p[2] = x;
        p[3] = ",";
        p[4] = y;
        p[5] = ",";
        p[6] = width;
        p[7] = ",";
        p[8] = height;
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * The path is sent without quotes, unlike Tsc_loadDateFile.
     */
    public void Tsc_loadProFile(String shortpath) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "DOWNLOAD";
        p[1] = " ";
        p[2] = shortpath;
        p[3] = "\r\n";

        for(int i = 0; i < 4; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * Quoted filename followed by two unquoted size values, such as DOWNLOAD "a.txt",10,10.
     */
    public void Tsc_loadDateFile(String filename, String size, String size2) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "DOWNLOAD";
        p[1] = " ";
        p[2] = "\"";
        p[3] = filename;
        p[4] = "\"";
        p[5] = ",";
        p[6] = size;
        p[7] = ",";
        p[8] = size2;
        p[9] = "\r\n";

        for(int i = 0; i < 10; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    public void Tsc_endPro() {
        this.endPro();
    }

    public void endPro() {
        this.WriteCmd("".getBytes());
    }

    public void Tsc_setCounter(String index, String cont) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "SET COUNTER";
        p[1] = " ";
        p[2] = "@";
        p[3] = index;
        p[4] = ",";
        p[5] = cont;
        p[6] = "\r\n";

        for(int i = 0; i < 7; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * The header's size comes from available() on the opened file. The header, the file bytes and
     * CR LF are written in that order only after the read loop finishes. Any exception only prints
     * its message; if it happens before the writes, nothing is sent.
     */
    public void Tsc_downloadfile(String filename, String sn) {
        try {
            FileInputStream fis = new FileInputStream(filename);
            int available = fis.available();
            byte[] content = new byte[available];
            int[] my_promp = new int[available];
            byte[] my_promp_bytes = ("DOWNLOAD \"" + sn + "\"," + available + ",").getBytes();

            while(fis.read(content) != -1) {
            }

            this.WriteCmd(my_promp_bytes);
            this.WriteCmd(content);
            this.WriteCmd("\r\n");
            fis.close();
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }

    }

    /**
     * Quoted filename, for example KILL "a.txt" followed by CR LF.
     */
    public void Tsc_KILL(String filename) {
        StringBuffer str = new StringBuffer();
        String[] p = new String[1024];
        p[0] = "KILL";
        p[1] = " ";
        p[2] = "\"";
        p[3] = filename;
        p[4] = "\"";
        p[5] = "\r\n";

        for(int i = 0; i < 6; ++i) {
            str.append(p[i]);
        }

        this.WriteCmd(str.toString());
    }

    /**
     * Every command method ends here. Subclasses decide how the bytes reach the printer and
     * whether the call blocks.
     */
    public abstract void WriteCmd(byte[] data);

    public abstract void WriteCmd(byte[] data, int length);

    public abstract void WriteCmd(String command, boolean flag);

    /**
     * Used by the text-command builders; the subclass chooses how the string becomes bytes.
     */
    public abstract void WriteCmd(String command);

    /**
     * Holds the bitmap and dip for one print job. doInBackground runs on a background thread and
     * writes through the enclosing instance's WriteCmd.
     */
    protected class PrintImageTask extends AsyncTask<Void, Void, Void> {
        private Bitmap bitmap;
        private int dip;

        public PrintImageTask(Bitmap bitmap, int dip) {
            this.bitmap = bitmap;
            this.dip = dip;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Replaces the field with the result of the same scaling step as defineNVLogo: 384
            // when dip is 0, otherwise 576, with 4000.
            this.bitmap = BitmapConvertUtil.decodeSampledBitmapFromBitmap(this.bitmap, this.dip == 0 ? 384 : 576, 4000);
            Log.d("", "mPrintImageTask-4");
            Log.d("", "PrintImageTask.doInBackground");
            // left and high are the bytes per row, split low then high. For example, a 576-pixel
            // width gives 72 bytes, so left = 72 and high = 0.
            byte left = (byte)((this.bitmap.getWidth() + 7) / 8 % 256);
            byte high = (byte)((this.bitmap.getWidth() + 7) / 8 / 256);
            // The image is sent in bands of 30 lines each
            int times = (this.bitmap.getHeight() + 30 - 1) / 30;
            // Row width rounded up to whole bytes; the slice offsets below assume rows of this
            // size stored one after another in nv_bitmap.
            int LineByte = (this.bitmap.getWidth() + 7) / 8;
            byte[] nv_bitmap = BitmapConvertUtil.convert(this.bitmap);

            // Each band sends an 8-byte header with its row count, then that band's slice of
            // nv_bitmap, then a line feed. For example, a height of 100 gives times = 4: three
            // full bands of 30 rows and a last band of 10.
            for(int i = 0; i < times; ++i) {
                byte yL;
                if (i != times - 1) {
                    BasePrintCmd.this.WriteCmd(new byte[]{29, 118, 48, 0, left, high, 30, 0});
                    // Band i starts at LineByte × 30 × i. With LineByte 72, band 1 starts at
                    // offset 2160.
                    byte[] my_bitmap = Arrays.copyOfRange(nv_bitmap, LineByte * i * 30, LineByte * 30 * (i + 1) - 1);
                    BasePrintCmd.this.WriteCmd(my_bitmap);
                    BasePrintCmd.this.WriteCmd(new byte[]{10});
                } else {
                    // The last band gets the remaining rows, height − 30 × (times − 1), which is
                    // between 1 and 30 and so fits in a byte.
                    yL = (byte)(this.bitmap.getHeight() - i * 30);
                    BasePrintCmd.this.WriteCmd(new byte[]{29, 118, 48, 0, left, high, yL, 0});
                    // The final slice runs to the end of nv_bitmap, so it picks up whatever rows
                    // remain after the full bands.
                    byte[] my_bitmap = Arrays.copyOfRange(nv_bitmap, LineByte * i * 30, nv_bitmap.length);
                    BasePrintCmd.this.WriteCmd(my_bitmap);
                    BasePrintCmd.this.WriteCmd(new byte[]{10});
                }
            }

            Log.d("", "mPrintImageTask-5");
            return null;
        }
    }
}
