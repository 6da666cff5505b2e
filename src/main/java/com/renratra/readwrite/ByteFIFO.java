package com.renratra.readwrite;

/**
 * Bounded first-in first-out queue of bytes, shared between the thread that reads the device
 * stream and the threads that consume the replies. add waits while the queue is full and remove
 * waits while it is empty.
 */
class ByteFIFO {

	private final byte[] queue;
	private int head = 0;
	private int size = 0;

	public ByteFIFO(int capacity) {
		queue = new byte[capacity];
	}

	public synchronized void add(byte b) throws InterruptedException {
		while (size == queue.length) {
			wait();
		}
		queue[(head + size) % queue.length] = b;
		size++;
		notifyAll();
	}

	public synchronized byte remove() throws InterruptedException {
		while (size == 0) {
			wait();
		}
		byte b = queue[head];
		head = (head + 1) % queue.length;
		size--;
		notifyAll();
		return b;
	}

	public synchronized int getSize() {
		return size;
	}
}
