/*
 * Starts a Tyrus WebSocket server and a client on a two-thread pool, then exits with the client's
 * result as the process exit code. The arguments are host, port and type, in that order. Type is
 * used as both the URI scheme and the server context path.
 */
package io.github.benas.websocket;

import io.github.benas.websocket.client.Client;
import io.github.benas.websocket.server.Server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Application {

    private static final ExecutorService executorService = Executors.newFixedThreadPool(2);

    public static void main(String[] args) throws InterruptedException {

        final int port = Integer.parseInt(args[1]);
        final String host = args[0];
        final String type = args[2];
        executorService.submit(new Runnable() {
            public void run() {
                Server.start(port, type);
            }
        });

        // Gives the server two seconds to start listening before the client connects.
        Thread.sleep(2000);

        executorService.submit(new Runnable() {
            public void run() {
                try {
                    Client.start(host, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executorService.awaitTermination(5, TimeUnit.SECONDS);

        System.out.println("Exit code: " + Client.result);

        System.exit(Client.result);
    }

}
