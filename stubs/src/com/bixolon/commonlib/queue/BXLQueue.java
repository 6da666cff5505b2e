package com.bixolon.commonlib.queue;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Bixolon commonlib byte queue: bytes pushed at the back, taken all at once.
 */
public class BXLQueue {
    private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void pushBack(byte[] data) {
        if (data != null) {
            bytes.write(data, 0, data.length);
        }
    }

    public void pushBack(BXLQueue queue) {
        pushBack(queue.getBuffer());
    }

    public int size() {
        return bytes.size();
    }

    public byte[] getBuffer() {
        return bytes.toByteArray();
    }

    public void clearQueue() {
        bytes.reset();
    }

    public byte[] popAll() {
        byte[] all = getBuffer();
        clearQueue();
        return all;
    }
}
