/*
 * A single abstract method with no arguments or result, so a lambda can implement this interface.
 */
package diagnostics;

public interface DiagnosticsListener {
    void onDiagnosticCompressed();
}
