// Stand-in for the Google Mobile Ads SDK's VersionInfo.
package com.google.android.gms.ads;

public final class VersionInfo {
    /**
     * Public fields here; the SDK's VersionInfo keeps them private behind getMajorVersion,
     * getMinorVersion and getMicroVersion.
     */
    public final int major, minor, micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }
}
