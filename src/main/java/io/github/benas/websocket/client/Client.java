/*
 * Connects to the server, sends "ok", waits, then sends "quit"; the server's echo of "ok" sets
 * result through ClientEndpoint.
 */
package io.github.benas.websocket.client;

import java.net.URI;

import javax.websocket.Session;

import org.glassfish.tyrus.client.ClientManager;

public class Client {

    public static String SERVER = "{type}://{host}/{type}/server";

    /**
     * Stays 1 (failure) unless ClientEndpoint receives a message, which sets it to 0.
     */
    public static int result = 1;

    public static void start(String host, String type) throws Exception {

        System.out.println("[CLIENT_LOG] Client has been started");

        SERVER = SERVER.replace("{host}", host).replace("{type}", type);

        System.out.println("[CLIENT_LOG] Connected to " + SERVER);

        ClientManager client = ClientManager.createClient();
        Session session = client.connectToServer(ClientEndpoint.class, new URI(SERVER));

        System.out.println("[CLIENT_LOG] Client session: " + session.getId());

        session.getBasicRemote().sendText("ok");

        // Leaves time for the echo of "ok" to arrive before "quit" makes the server close the
        // session.
        Thread.sleep(2000);

        session.getBasicRemote().sendText("quit");

        SERVER = "{type}://{host}/{type}/server";
    }

}
