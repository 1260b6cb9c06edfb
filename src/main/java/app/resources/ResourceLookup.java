/*
 * Resolves a resource name to its integer ID, accepting either a bare name or a fully qualified
 * one.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;

import text.RegexPattern;

public final class ResourceLookup {

    // Matches fully qualified resource names of the form "package:type/name"
    public static final RegexPattern qualifiedNamePattern = new RegexPattern("^.+:.+/");

    public static final int getResourceId(Context context, String defType, String name) {
        Resources resources = context.getResources();
        // A null name yields 0, the same value getIdentifier returns for an unknown resource.
        if (name == null) {
            return 0;
        }
        RegexPattern pattern = qualifiedNamePattern;
        pattern.getClass();
        if (pattern.nativePattern.matcher(name).find()) {
            // A name such as "android:drawable/icon" already carries its package and type, so both
            // are passed as null.
            return resources.getIdentifier(name, null, null);
        }
        // A bare name such as "icon" is looked up under defType in this app's own package.
        return resources.getIdentifier(name, defType, context.getPackageName());
    }
}
