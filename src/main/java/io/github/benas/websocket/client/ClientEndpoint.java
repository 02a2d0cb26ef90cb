/*
 * Handles client-side WebSocket events; any incoming text marks the run as successful by setting
 * Client.result to 0.
 */
package io.github.benas.websocket.client;

import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;

@javax.websocket.ClientEndpoint
public class ClientEndpoint {

    @OnOpen
    public void onOpen(Session session) {
        System.out.println(String.format("[CLIENT_LOG] Connection established. session id: %s", session.getId()));
    }

    @OnMessage
    public void onMessage(String message) {
        Client.result = 0;
    }
}
