/*
 * Two callbacks: a diagnostic notice with no data, and a result code with its payload.
 */
package app.bridge;

/** Receives profile-install diagnostics and results. */
public interface InstallCallback {
    void onProfileDiagnostic();

    void onInstallResult(int resultCode, Object data);
}
