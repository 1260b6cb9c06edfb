// Stand-in for androidx.profileinstaller's ProfileInstallReceiver: keeps the result code it is given.
package androidx.profileinstaller;

public final class ProfileInstallReceiver {
    public int resultCode;

    public void setResultCode(int code) {
        resultCode = code;
    }
}
