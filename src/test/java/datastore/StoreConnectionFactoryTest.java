/*
 * Checks that StoreConnectionFactory allows only one active connection per file. The first
 * factory's a() opens a connection. A second factory whose path reaches the same file through
 * "x/.." is refused with an IllegalStateException whose message names the absolute path. Once the
 * first connection is closed, the second factory can connect.
 */
package datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import h0.i0;
import h0.m0_2;

import java.io.File;
import java.nio.file.Files;

import n6.n_2;

import org.junit.Test;

public class StoreConnectionFactoryTest {

    @Test
    public void secondStoreOnTheSameFileFailsWhileTheFirstIsActive() throws Exception {
        File dir = Files.createTempDirectory("store").toFile();
        // An empty anonymous implementation is enough here, because the test never reads or writes
        // data.
        i0 serializer = new i0() { };
        StoreConnectionFactory first = new StoreConnectionFactory(new n_2(new File(dir, "prefs.pb")), serializer);
        m0_2 connection = first.a();
        String path = new File(dir, "prefs.pb").getAbsolutePath();
        assertEquals(path, connection.path.t.o());

        // Another factory for the same file, reached through another spelling of the path.
        StoreConnectionFactory second = new StoreConnectionFactory(new n_2(new File(dir, "x/../prefs.pb")), serializer);
        // The method reference defers the call, so assertThrows can capture the exception.
        IllegalStateException error = assertThrows(IllegalStateException.class, second::a);
        assertTrue(error.getMessage().startsWith("There are multiple DataStores active for the same file: " + path + "."));

        connection.close();
        // Closing the first connection frees the file. The second factory then gets a new,
        // distinct connection.
        assertNotSame(connection, second.a());
    }
}
