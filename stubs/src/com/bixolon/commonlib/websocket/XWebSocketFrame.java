package com.bixolon.commonlib.websocket;

import com.bixolon.commonlib.queue.BXLQueue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Stand-in for the Bixolon commonlib WebSocket frame (RFC 6455): builds close, ping and pong
 * frames and parses one frame from received bytes.
 */
public class XWebSocketFrame {
    private int opcode;
    private byte mask;
    private byte[] payload = new byte[0];
    private byte[] frame = new byte[0];
    private boolean moreRead;

    public void InitVariable() {
        opcode = 0;
        mask = 0;
        payload = new byte[0];
        moreRead = false;
    }

    /**
     * Takes one frame from the front of data; when data holds only part of it, IsMoreRead() is
     * true and data is left as it is.
     */
    public void ParseFrame(BXLQueue data) {
        byte[] b = data.getBuffer();
        moreRead = true;
        if (b.length < 2) {
            return;
        }
        int pos = 2;
        long length = b[1] & 0x7F;
        if (length == 126 || length == 127) {
            int n = length == 126 ? 2 : 8;
            if (b.length < 2 + n) {
                return;
            }
            length = 0;
            for (int i = 0; i < n; i++) {
                length = (length << 8) | (b[pos++] & 0xFF);
            }
        }
        mask = (byte) (b[1] & 0x80);
        int keyPos = pos;
        pos += mask != 0 ? 4 : 0;
        if (b.length < pos + length) {
            return;
        }
        opcode = b[0] & 0x0F;
        payload = Arrays.copyOfRange(b, pos, (int) (pos + length));
        for (int i = 0; mask != 0 && i < payload.length; i++) {
            payload[i] ^= b[keyPos + i % 4];
        }
        moreRead = false;
        data.clearQueue();
        data.pushBack(Arrays.copyOfRange(b, (int) (pos + length), b.length));
    }

    public boolean IsMoreRead() {
        return moreRead;
    }

    public int GetOpcode() {
        return opcode;
    }

    public byte GetMask() {
        return mask;
    }

    public long GetPayloadLength() {
        return payload.length;
    }

    public byte[] GetPayload() {
        return payload;
    }

    public byte[] GetFrameBuffer() {
        return frame;
    }

    public void MakeClose(int offset, int length, byte[] data) {
        make(8, offset, length, data);
    }

    public void MakePing(int offset, int length, byte[] data) {
        make(9, offset, length, data);
    }

    public void MakePong(int offset, int length, byte[] data) {
        make(10, offset, length, data);
    }

    /**
     * An unmasked final frame with length bytes of data from offset (a server's frame).
     */
    private void make(int code, int offset, int length, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x80 | code);
        if (length < 126) {
            out.write(length);
        } else {
            out.write(126);
            out.write(length >> 8);
            out.write(length);
        }
        if (data != null) {
            out.write(data, offset, length);
        }
        frame = out.toByteArray();
    }
}
