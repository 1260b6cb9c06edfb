/*
 * The single shared state at level 0; nothing else can construct it.
 */
package state;

public final class DefaultState extends ViewState {
    public static final DefaultState instance = new DefaultState();

    private DefaultState() {
        super(0);
    }
}
