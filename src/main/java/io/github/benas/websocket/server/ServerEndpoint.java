/*
 * Echoes each text message to the most recently opened session, and closes the sender's session on
 * "quit", ignoring case.
 */
package io.github.benas.websocket.server;

import java.io.IOException;

import javax.websocket.EncodeException;
import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;

@javax.websocket.server.ServerEndpoint("/server")
public class ServerEndpoint {

    /**
     * Shared by all endpoint instances and holds the last opened session, so with a single client
     * the echo goes back to the sender.
     */
    static Session peer;

    @OnOpen
    public void onOpen(Session session) {
        System.out.println(String.format("[SERVER_LOG] %s joined to the server.", session.getId()));
        peer = session;
    }

    @OnMessage
    public void onMessage(String message, Session session) throws IOException, EncodeException {
        System.out.println("[SERVER_LOG] " + session.getId() + " send: " + message);

        if("quit".equalsIgnoreCase(message)) {
            session.close();
            return;
        }

        // A String passed to sendObject goes out as a text message, which the client's
        // onMessage(String) receives.
        peer.getBasicRemote().sendObject(message);
    }

    @OnClose
    public void onClose(Session session) throws IOException, EncodeException {
        System.out.println(String.format("[SERVER_LOG] %s left the chat room.", session.getId()));
        peer = null;

        System.out.println("[SERVER_LOG] Server has been stoped");
    }

}
