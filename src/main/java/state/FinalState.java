/*
 * A final state at whatever level the caller gives.
 */
package state;

public final class FinalState extends ViewState {
    public FinalState(int level) {
        super(level);
    }
}
