// Stand-in for protobuf-lite's WireFormat.FieldType under its shortened name (the types used).
package androidx.datastore.preferences.protobuf;

public enum y1_2 {
    STRING,
    MESSAGE
}
