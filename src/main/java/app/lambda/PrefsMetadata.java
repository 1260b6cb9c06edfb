package app.lambda;

import androidx.datastore.preferences.protobuf.k0_2;
import androidx.datastore.preferences.protobuf.y1_2;

public abstract class PrefsMetadata {
    // Map entry metadata: string keys mapped to message values.
    public static final k0_2 METADATA = new k0_2(y1_2.STRING, y1_2.MESSAGE, DefaultInstanceProvider.defaultInstance());
}
