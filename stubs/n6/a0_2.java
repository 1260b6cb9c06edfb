// Stand-in for okio's BufferedSink (only held in continuation frames).
package n6;

public final class a0_2 {
}
