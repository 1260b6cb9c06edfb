/*
 * readText reads the whole file into memory at once and decodes it with DefaultCharsets.DEFAULT.
 * writeText encodes with the given charset and writes to the stream without flushing or closing
 * it, which is left to the caller.
 */
package fileio;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import text.DefaultCharsets;

public final class TextFiles {
    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), DefaultCharsets.DEFAULT);
    }

    public static void writeText(OutputStream out, String text, Charset charset) throws IOException {
        out.write(text.getBytes(charset));
    }
}
