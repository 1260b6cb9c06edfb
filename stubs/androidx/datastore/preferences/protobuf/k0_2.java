// Stand-in for protobuf-lite's MapEntryLite.Metadata: key type, value type and default value.
package androidx.datastore.preferences.protobuf;

public final class k0_2 {
    public final y1_2 keyType;
    public final y1_2 valueType;
    public final Object defaultValue;

    /**
     * protobuf's Metadata also keeps a default key, which this stub leaves out.
     */
    public k0_2(y1_2 keyType, y1_2 valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
