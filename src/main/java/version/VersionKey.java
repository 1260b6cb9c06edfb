/*
 * Orders versions by major and then by minor; tag and label are never compared, so two keys that
 * differ only in those compare as equal.
 */
package version;

public final class VersionKey implements Comparable {
    public final String label;
    public final int major;
    public final int minor;
    public final String tag;

    public VersionKey(int major, int minor, String tag, String label) {
        this.major = major;
        this.minor = minor;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final int compareTo(Object other) {
        VersionKey otherKey = (VersionKey) other;
        int diff = this.major - otherKey.major;
        // For example, comparing 2.5 with 2.3 gives a major difference of 0, so the result is 5 -
        // 3 = 2.
        return diff == 0 ? this.minor - otherKey.minor : diff;
    }
}
