/*
 * Hosts ServerEndpoint on localhost under the context path "/" + type for five seconds, then stops
 * it; a deployment failure is rethrown unchecked.
 */
package io.github.benas.websocket.server;

import javax.websocket.DeploymentException;

public class Server {

    public static void start(int port, String type) {

        System.out.println("[SERVER_LOG] Server has been started");

        org.glassfish.tyrus.server.Server server = new org.glassfish.tyrus.server.Server("localhost", port, "/" + type,
                ServerEndpoint.class);
        try {
            server.start();
            // Five seconds covers the client's two-second start delay plus its two-second wait
            // between messages.
            Thread.sleep(5000);
        } catch (DeploymentException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            server.stop();
        }
    }
}
