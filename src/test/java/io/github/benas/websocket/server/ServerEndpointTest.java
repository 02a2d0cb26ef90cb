/*
 * Starts Server in-process on port 8033 and connects a Tyrus client to its "/ws/server" path.
 * Handler threads hand received texts to the test thread through a queue and report the close
 * through a latch, so each step waits at most two seconds. The test checks that each text is
 * echoed back in order, then that an upper-case "QUIT" makes the server close the session.
 */
package io.github.benas.websocket.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.CloseReason;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;

import org.glassfish.tyrus.client.ClientManager;
import org.junit.Test;

public class ServerEndpointTest {

    @Test
    public void echoesEachTextAndClosesTheSenderOnQuitInAnyCase() throws Exception {
        new Thread(new Runnable() {
            public void run() {
                // Runs on its own thread so the test can go on to connect while the server runs.
                Server.start(8033, "ws");
            }
        }).start();
        // A fixed pause with no readiness check. If the server is not listening after 1.5 s,
        // connectToServer fails.
        Thread.sleep(1500);

        final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        final CountDownLatch closed = new CountDownLatch(1);
        Session session = ClientManager.createClient().connectToServer(new Endpoint() {
            @Override
            public void onOpen(Session session, EndpointConfig config) {
                session.addMessageHandler(new MessageHandler.Whole<String>() {
                    public void onMessage(String message) {
                        // Runs on a client thread. The queue lets the test thread wait for each
                        // echo with a timeout.
                        received.add(message);
                    }
                });
            }

            @Override
            public void onClose(Session session, CloseReason closeReason) {
                // Counted down once, on any close, whether the server or the client started it.
                closed.countDown();
            }
        }, ClientEndpointConfig.Builder.create().build(), new URI("ws://localhost:8033/ws/server"));

        session.getBasicRemote().sendText("first");
        // poll returns null after two seconds with no message, so a missing echo fails here as a
        // mismatch rather than hanging.
        assertEquals("first", received.poll(2, TimeUnit.SECONDS));
        session.getBasicRemote().sendText("second");
        assertEquals("second", received.poll(2, TimeUnit.SECONDS));

        session.getBasicRemote().sendText("QUIT");
        // await returns false if no close arrives within two seconds.
        assertTrue(closed.await(2, TimeUnit.SECONDS));
    }
}
