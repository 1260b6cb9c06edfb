// Stand-in for Firebase's FirebaseInstallations (no network): d is the posted registration or
// refresh, counted in t.
package com.google.firebase.installations;

public final class FirebaseInstallations {
    public int t;

    public static void d(FirebaseInstallations installations) {
        installations.t++;
    }
}
