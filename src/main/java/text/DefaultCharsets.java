/*
 * Names UTF-8 as the fallback charset for text bodies.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DefaultCharsets {
    // Charset for bodies whose content type names none.
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
