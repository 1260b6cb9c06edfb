/*
 * Compiles a regex once; invalid syntax throws PatternSyntaxException at construction.
 */
package text;

import java.util.regex.Pattern;

public final class RegexPattern {

    public final Pattern nativePattern;

    public RegexPattern(String pattern) {
        nativePattern = Pattern.compile(pattern);
    }
}
