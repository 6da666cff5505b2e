package com.bixolon.commonlib.server;

import java.net.Socket;

/**
 * Stand-in for the Bixolon commonlib server session: the client socket it serves.
 */
public class XSession {
    protected Socket socket;
}
