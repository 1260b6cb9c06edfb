// Stand-in for okio's Source/Sink handle (only held in continuation frames).
package n6;

public final class s_2 {
}
