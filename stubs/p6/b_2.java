// Stand-in for a merged trace-name helper p6.b_2: O fits a section name to Trace's 127-character limit.
package p6;

public final class b_2 {
    public static String O(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
