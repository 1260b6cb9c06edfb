// Stand-in for okio's FileHandle (only held in continuation frames).
package n6;

public final class z {
}
