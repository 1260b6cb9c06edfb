// Stand-in for DataStore's Storage interface: a() creates a connection.
package h0;

public interface a1_2 {
    m0_2 a();
}
