/*
 * A progress state at whatever level the caller gives.
 */
package state;

public final class ProgressState extends ViewState {
    public ProgressState(int level) {
        super(level);
    }
}
