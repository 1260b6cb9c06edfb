/*
 * An initial state at whatever level the caller gives.
 */
package state;

public final class InitialState extends ViewState {
    public InitialState(int level) {
        super(level);
    }
}
