// Stand-in for the device-database (devices.example) and validation (valid.x86.fr) servers,
// used by the tests. This is NOT the real server code.
package com.selvovo.stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts one local HTTPS server on 127.0.0.1:443 that answers for both stand-in hosts.
 * Registered as a JUnit listener; can also be run on its own with {@link #main}.
 */
public class StubServers extends RunListener {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static boolean started;

    @Override
    public void testRunStarted(Description description) {
        start();
    }

    /** Starts the server once per JVM; prints the error and carries on if it cannot. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
                keyStore.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
            // Initialise the JDK TLS stack now, before anything installs another provider.
            sslContext.createSSLEngine();

            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/api/ainfo/", new DeviceDatabase());
            server.createContext("/android.php", new ValidationServer.Submit());
            server.createContext("/a/", new ValidationServer.Show());
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            System.err.println("Stub servers not started: " + e);
        }
    }

    /** Runs the server on its own until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
