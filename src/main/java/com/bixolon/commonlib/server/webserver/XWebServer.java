/*
 * Serves HTTP and WebSocket traffic on the sockets run by the XServer base, creating one
 * XWebSession per socket. receiveCompleted routes each received chunk: after a handshake it is
 * parsed as a WebSocket frame, with ping, pong, close and unmasked frames handled here and data
 * frames passed to webSocketFrameReceived. Before the upgrade it is parsed as HTTP, and a
 * WebSocket request is answered with a 101 response while any other request goes to
 * httpRequestReceived. The inherited mutex serializes session creation, receive dispatch and the
 * public send methods. An optional Basic authorization list is checked by basicAuthorization,
 * which this class never calls itself.
 */
package com.bixolon.commonlib.server.webserver;

import com.bixolon.commonlib.crypto.XCrypto;
import com.bixolon.commonlib.http.XHttpRequest;
import com.bixolon.commonlib.http.XHttpResponse;
import com.bixolon.commonlib.log.LogService;
import com.bixolon.commonlib.queue.BXLQueue;
import com.bixolon.commonlib.server.XServer;
import com.bixolon.commonlib.server.XSession;
import com.bixolon.commonlib.websocket.XWebSocketFrame;
import com.bixolon.commonlib.websocket.XWebSocketResponse;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses override the three empty hooks at the end to handle requests, new WebSocket
 * connections and data frames.
 */
public class XWebServer extends XServer{
    private final String TAG = "XWebServer";

    /**
     * While false, basicAuthorization accepts every request.
     */
    private boolean enableBasicAuthorized;

    /**
     * Holds Base64 tokens of "id:password", without duplicates.
     */
    private List<String> authenticationList;


    public XWebServer() {
        this.enableBasicAuthorized = false;
        authenticationList = new ArrayList<String>();
    }

    public void setEnableBasicAuthorized(boolean enableBasicAuthorized) {
        this.enableBasicAuthorized = enableBasicAuthorized;
    }

    /**
     * With authorization enabled and this list empty, every request is rejected.
     */
    public void clearBasicAuthorizedList(){
        authenticationList.clear();
    }
    /**
     * For id "user" and password "pass", the string "user:pass" is Base64-encoded with the
     * platform default charset and stored as a token.
     */
    public void addBasicAuthorizedList(String id, String password){
        String idPw = String.format("%s:%s", id, password);
        String base64 = XCrypto.Base64Encode(idPw.getBytes(), idPw.getBytes().length);
        addBasicAuthorizedList(base64);
    }
    /**
     * Takes an already encoded token; an exact duplicate is ignored.
     */
    public void addBasicAuthorizedList(String base64){
        if(!authenticationList.contains(base64)){
            authenticationList.add(base64);
        }
    }
    /**
     * Returns true when authorization is off; otherwise it needs an Authorization header
     * containing "Basic " whose remainder matches a stored token.
     */
    protected boolean basicAuthorization(XHttpRequest xHttpRequest){
        if(!enableBasicAuthorized){
            return true;
        }
        String authentication = xHttpRequest.GetHeaderValue("Authorization");
        if(authentication == null || authentication.isEmpty()){
            return false;
        }else {
            // "Basic " may appear anywhere in the header, and everything after its six characters
            // is taken as the token.
            int index = authentication.indexOf("Basic ");
            if (index == -1) {
                return false;
            }
            authentication = authentication.substring(index + 6);
        }
        LogService.LogD(2, TAG, "Req Auth received");
        // Matching is an exact, case-sensitive string comparison, so trailing spaces make it fail.
        return authenticationList.contains(authentication);
    }

    /**
     * Returns null when the session cannot initialize on the socket with the configured SSL
     * method; otherwise the session is registered with this server.
     */
    @Override
    protected XSession createSession(Socket socket) {
        synchronized (mutex) {
            XWebSession xWebSession = new XWebSession();
            if (!xWebSession.init(socket, sslMethod)) {
                return null;
            }
            xWebSession.registerCallbackFunc(this);
            return xWebSession;
        }
    }

    @Override
    protected void receiveCompleted(Socket socket, BXLQueue receiveData) {
        synchronized (mutex) {
            XWebSession upgradedSession = (XWebSession)getSession(socket);
            // Captured before frame parsing, so a frame without payload on an upgraded socket is
            // dropped rather than tried as HTTP.
            boolean upgraded = upgradedSession != null && upgradedSession.isWSHandshake();
            XWebSocketFrame xWebSocketFrame = getWebSocketFrame(socket, receiveData);
            // Only frames with a payload reach webSocketFrameReceived. Anything else received
            // before the upgrade is tried as an HTTP request.
            if (xWebSocketFrame != null && xWebSocketFrame.GetPayloadLength() > 0) {
                webSocketFrameReceived(socket, xWebSocketFrame);
            } else if (!upgraded) {
                XHttpRequest xHttpRequest = new XHttpRequest();
                if(isHttpRequest(xHttpRequest, socket, receiveData)) {
                    if (xHttpRequest.IsWebSocketRequest()) {
                        // A repeated upgrade request on an already upgraded socket is ignored; a
                        // failed handshake drops the socket.
                        if (!isHandshakeCompleted(socket)) {
                            if (!webSocketHandshake(xHttpRequest, socket)) {
                                disconnect(socket, false);
                            }
                        }
                    } else {
                        httpRequestReceived(socket, xHttpRequest);
                    }
                }else{
                    LogService.LogD(2, TAG, "-- Invalid Http Request --");
                    LogService.LogD(2, TAG, "  -> Content-Length : "+xHttpRequest.GetContentLength());
                    LogService.LogD(2, TAG, "  -> readBytes : "+receiveData.size());
                    // Data that cannot be parsed as HTTP, even after further reads, drops the
                    // connection.
                    disconnect(socket, false);
                }

            }
        }
    }
    /**
     * A short send is only logged; nothing is retried.
     */
    public void sendHttpResponse(Socket socket, XHttpResponse xHttpResponse){
        synchronized (mutex) {
            String msg = xHttpResponse.ToString();
            byte[] msgBytes = msg.getBytes();
            int send = send(socket, msgBytes);
            if(send < msgBytes.length){
                LogService.LogD(2, TAG, "-- Send error --");
                LogService.LogD(2, TAG, "  -> "+send+" / "+msg.length());
                LogService.LogD(2, TAG, "  -> Socket : "+socket);
            }
        }
    }

    public void sendWebSocketFrame(Socket socket, XWebSocketFrame xWebSocketFrame){
        synchronized (mutex) {
            // An empty frame buffer sends nothing.
            BXLQueue frame = new BXLQueue();
            frame.pushBack(xWebSocketFrame.GetFrameBuffer());
            if (frame.size() > 0) {
                int send = send(socket, frame.getBuffer());
                if(send < frame.size()) {
                    LogService.LogD(2, TAG, "-- Send error --");
                    LogService.LogD(2, TAG, "  -> "+send+" / "+frame.size());
                    LogService.LogD(2, TAG, "  -> Socket : "+socket);
                }
                frame.clearQueue();
            }
        }
    }

    /**
     * Sends the close frame first, then drops the socket without waiting for the peer's reply.
     */
    public void sendWebSocketCloseFrame(Socket socket){
        XWebSocketFrame xWebSocketFrame = new XWebSocketFrame();
        xWebSocketFrame.MakeClose(0,0, null);
        sendWebSocketFrame(socket, xWebSocketFrame);
        disconnect(socket, false);
    }
    public void sendWebSocketPingFrame(Socket socket){
        XWebSocketFrame xWebSocketFrame = new XWebSocketFrame();
        xWebSocketFrame.MakePing(0,0,null);
        sendWebSocketFrame(socket, xWebSocketFrame);
    }

    /**
     * On a failed parse, the session's own reader is paused and more bytes are read here with a
     * 3000 timeout. Each read is appended to receiveData and the whole buffer is parsed again,
     * until a parse succeeds or a read returns 0.
     */
    private boolean isHttpRequest(XHttpRequest xHttpRequest, Socket socket, BXLQueue receiveData) {
        // parse status 5 means the request is already in an error state
        if(xHttpRequest.GetParseStatus() != 5){
            XWebSession xWebSession = (XWebSession)getSession(socket);
            boolean result = xHttpRequest.parse(receiveData);
            if(!result && xWebSession != null){
                xWebSession.setThreadRun(false);
                BXLQueue moreRead = new BXLQueue();
                do{
                    LogService.LogD(2, TAG, "++xWebSession.receive(moreRead)");
                    int read = xWebSession.receive(moreRead, 3000);
                    if(read > 0){
                        receiveData.pushBack(moreRead.popAll());
                        result = xHttpRequest.parse(receiveData);
                    }
                    if(result || read == 0){
                        break;
                    }
                }while(true);
                if(!result){
                    // One last parse over everything gathered, after the read loop ends without
                    // success.
                    result = xHttpRequest.parse(receiveData);
                }
                // The session reader resumes whatever the outcome.
                xWebSession.setThreadRun(true);
            }
            return result;
        }
        return false;
    }

    /**
     * A socket without a session is dropped and reported as not upgraded.
     */
    private boolean isHandshakeCompleted(Socket socket) {
        XWebSession xWebSession = (XWebSession)getSession(socket);
        if(xWebSession == null){
            disconnect(socket,false);
            return false;
        }
        return xWebSession.isWSHandshake();
    }

    /**
     * Only GET may upgrade. A 101 response is built from the request, and only a complete send
     * marks the session as upgraded.
     */
    private boolean webSocketHandshake(XHttpRequest xHttpRequest, Socket socket) {
        boolean result = false;
        if (!xHttpRequest.GetMethod().equals("GET")){
            LogService.LogD(2, TAG, "Invalid Request : " + xHttpRequest.GetMethod());
        }
        else {
            XWebSession xWebSession = (XWebSession)getSession(socket);
            if(xWebSession != null) {
                XWebSocketResponse xWebSocketResponse = new XWebSocketResponse();
                // 101 Switching Protocols
                xWebSocketResponse.makeHandshakeResponse(101, xHttpRequest);

                String msg = xWebSocketResponse.ToString();
                int send = send(socket, msg.getBytes());
                if (send < msg.length()) {
                    LogService.LogD(2, TAG, "WebSocket Handshake NG");
                    LogService.LogD(2, TAG, "Send error : " + send + " / " + msg.length());
                } else {
                    // Set before the hook runs, so that the next data on this socket is parsed as
                    // frames.
                    xWebSession.setWSHandshake(true);
                    xWebSession.setUrl(xHttpRequest.GetUrl());
                    result = true;
                    LogService.LogD(2, TAG, "WebSocket Handshake OK");
                    LogService.LogD(2, TAG, "WebSocketConnectionEstablished url : " + xHttpRequest.GetUrl());
                    webSocketConnectionEstablished(socket, xHttpRequest);
                }
            }
        }
        return result;
    }

    /**
     * Returns a data frame only for an upgraded session; control frames are answered here and
     * yield null.
     */
    private XWebSocketFrame getWebSocketFrame(Socket socket, BXLQueue receiveData) {
        XWebSession xWebSession = (XWebSession)getSession(socket);
        if(xWebSession == null || !xWebSession.isWSHandshake()) {
            return null;
        }
        // The session reader stays paused while further bytes of a partial frame are read here. It
        // resumes once a whole frame is parsed, or the socket is dropped when no more bytes come.
        xWebSession.setThreadRun(false);
        XWebSocketFrame xWebSocketFrame = new XWebSocketFrame();

        xWebSocketFrame.InitVariable();
        BXLQueue parseBuff = new BXLQueue();

        BXLQueue moreRead = new BXLQueue();
        // The received bytes are copied into a separate buffer, which grows whenever the parser
        // asks for more.
        parseBuff.pushBack(receiveData);
        while(parseBuff.size() > 0){
            xWebSocketFrame.ParseFrame(parseBuff);
            if(xWebSocketFrame.IsMoreRead()) {
                int read = xWebSession.receive(moreRead, 3000);
                // If no more bytes arrive for a partial frame, the socket is dropped and null is
                // returned.
                if (read <= 0) {
                    disconnect(socket, false);
                    break;
                }
                parseBuff.pushBack(moreRead.popAll());
                continue;
            }
            xWebSession.setThreadRun(true);
            // opcode 9: ping
            if(xWebSocketFrame.GetOpcode() == 9){
                LogService.LogD(2, TAG, "Receive PING and send PONG");
                // The pong reuses the same frame object and echoes the ping's payload back.
                xWebSocketFrame.MakePong(0, (int)xWebSocketFrame.GetPayloadLength(), xWebSocketFrame.GetPayload());
                sendWebSocketFrame(socket,xWebSocketFrame);
                return null;
            }
            // opcode 10: pong
            if(xWebSocketFrame.GetOpcode() == 10){
                LogService.LogD(2, TAG, "Receive PONG");
                return null;
            }

            // opcode 8: close
            if(xWebSocketFrame.GetOpcode() == 8){
                LogService.LogD(2, TAG, "OPCODE value is connection close");
                sendWebSocketCloseFrame(socket);
                return null;
            }

            // client frames must carry the mask bit (0x80)
            if(xWebSocketFrame.GetMask() != -128){
                LogService.LogD(2, TAG, "Mask is off, connection close");
                sendWebSocketCloseFrame(socket);
                return null;
            }
            return xWebSocketFrame;
        }
        // Reached only when the loop ends without a complete frame; the session reader resumes.
        xWebSession.setThreadRun(true);
        return null;
    }

    /**
     * Called for each complete non-upgrade HTTP request; empty here.
     */
    protected void httpRequestReceived(Socket socket, XHttpRequest xHttpRequest) {

    }
    /**
     * Called once the 101 response is sent and the session is marked as upgraded.
     */
    protected void webSocketConnectionEstablished(Socket socket, XHttpRequest xHttpRequest) {

    }
    /**
     * Called only for masked frames that carry a payload and are not ping, pong or close.
     */
    protected void webSocketFrameReceived(Socket socket, XWebSocketFrame xWebSocketFrame) {

    }
}
