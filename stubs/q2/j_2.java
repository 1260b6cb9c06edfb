// Stand-in for the transport runtime's TransportContext (merged name q2.j_2): backend name t.
package q2;

public final class j_2 {
    public final String t;

    public j_2(String backend) {
        this.t = backend;
    }
}
