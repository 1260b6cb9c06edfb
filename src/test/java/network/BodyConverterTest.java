/*
 * Checks MultiAdapter as a body parser over a Gson-backed JsonConfig. It decodes in the content
 * type's charset, or in UTF-8 when there is none, and rejects content after the first JSON value.
 * It closes the body stream on success and on failure, and with kind 20 it wraps an inner parser's
 * result in Optional.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.bridge.MultiAdapter;

import com.google.gson.Gson;

import http.HttpBody;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;

import json.JsonConfig;
import json.JsonDocumentException;

import org.junit.Test;

public class BodyConverterTest {
    private final JsonConfig config = new JsonConfig(new Gson());

    /** A body whose stream remembers being closed. */
    static final class Body extends ByteArrayInputStream {
        boolean closed;

        Body(byte[] bytes) {
            super(bytes);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    private MultiAdapter converter() {
        return new MultiAdapter(config, config.adapter(Map.class));
    }

    @Test
    public void readsOneValueInTheContentTypeCharsetAndClosesTheBody() {
        // é is one byte in ISO-8859-1 but two in UTF-8, so the name comes back intact only if the
        // declared charset is used.
        Body stream = new Body("{\"name\":\"caf\u00e9\"}".getBytes(StandardCharsets.ISO_8859_1));
        Map<?, ?> value = (Map<?, ?>) converter().parse(new HttpBody(stream, "application/json; charset=ISO-8859-1"));
        assertEquals("caf\u00e9", value.get("name"));
        assertTrue(stream.closed);

        // No content type: UTF-8.
        Map<?, ?> plain = (Map<?, ?>) converter().parse(new HttpBody(new Body("{\"name\":\"caf\u00e9\"}".getBytes(StandardCharsets.UTF_8)), null));
        assertEquals("caf\u00e9", plain.get("name"));
    }

    @Test
    public void trailingContentThrowsAndStillCloses() {
        Body stream = new Body("{\"a\":1} {\"b\":2}".getBytes(StandardCharsets.UTF_8));
        // A second value after the first makes parsing fail rather than being ignored.
        assertThrows(JsonDocumentException.class, () -> converter().parse(new HttpBody(stream, "application/json")));
        assertTrue(stream.closed);
    }

    @Test
    public void kind20WrapsTheResultInOptional() {
        MultiAdapter optional = new MultiAdapter(converter(), 20);
        Optional<?> some = (Optional<?>) optional.parse(new HttpBody(new Body("{\"a\":1}".getBytes(StandardCharsets.UTF_8)), null));
        // Gson reads untyped JSON numbers into a Map as Double, hence 1.0.
        assertEquals(1.0, ((Map<?, ?>) some.get()).get("a"));
        // A JSON null becomes an empty Optional, not a present one holding null.
        Optional<?> none = (Optional<?>) optional.parse(new HttpBody(new Body("null".getBytes(StandardCharsets.UTF_8)), null));
        assertFalse(none.isPresent());
    }
}
