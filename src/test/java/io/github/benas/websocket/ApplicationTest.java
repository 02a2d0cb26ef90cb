/*
 * Runs Application as a child JVM with a first address argument, a port and "ws", then checks its
 * exit status and console output. Both tests use the same helper and differ only in whether the
 * port inside the first argument matches the second argument.
 */
package io.github.benas.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Scanner;

import org.junit.Test;

public class ApplicationTest {

    /**
     * Runs Application in its own JVM, since it calls System.exit, and returns its status and output.
     */
    private static String run(String host, String port) throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator
                + "java", "-cp", System.getProperty("java.class.path"), Application.class.getName(), host, port, "ws")
                .redirectErrorStream(true).start();
        // The "\A" delimiter makes the whole merged stream one token. Reading it before waitFor
        // keeps the child from stalling on a full output pipe.
        String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
        // The status goes first, so callers can test it with startsWith, for example "0\n".
        return process.waitFor() + "\n" + output;
    }

    @Test
    public void exitsWithZeroWhenTheClientGetsAReply() throws Exception {
        String result = run("localhost:8031", "8031");
        assertTrue(result, result.startsWith("0\n"));
        // A reply means both the "ok" and the "quit" sends appear in the output.
        assertTrue(result, result.contains("send: ok") && result.contains("send: quit"));
        assertTrue(result, result.contains("Exit code: 0"));
        assertEquals(result, -1, result.indexOf("Exception"));
    }

    @Test
    public void exitsWithOneWhenTheClientGetsNoReply() throws Exception {
        // The first argument points at port 8039 while the child is started with port 8032, so the
        // client reaches nothing there.
        String result = run("localhost:8039", "8032");
        assertTrue(result, result.startsWith("1\n"));
        assertTrue(result, result.contains("Exit code: 1"));
    }
}
