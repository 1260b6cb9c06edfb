// Stand-in for androidx.core's TypefaceCompatUtil (merged name h6.l_2): A maps a font file read-only
// (file: uris here), or gives null when it cannot be read.
package h6;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;

public final class l_2 {
    public static MappedByteBuffer A(Context context, Uri uri) {
        try (FileChannel channel = FileChannel.open(Paths.get(uri.getPath()))) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
