/*
 * Callback that receives a result code and an accompanying data object.
 */
package callbacks;

public interface SharedCallback {
    void logResult(int code, Object data);
}
