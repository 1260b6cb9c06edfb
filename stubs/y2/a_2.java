// Stand-in for the transport runtime's SynchronizationException (merged name y2.a_2).
package y2;

public final class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
