// Stand-in for the okio file handle a data store is opened on: just the java.io.File.
package n6;

import java.io.File;

public final class n_2 {
    public final File file;

    public n_2(File file) {
        this.file = file;
    }
}
