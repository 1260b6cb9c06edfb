// Stand-in for DataStore's Serializer (nothing is called on it).
package h0;

public interface i0 {
}
