/*
 * Base of the view states, each with a level fixed at construction.
 */
package state;

/** A state MultiAdapter.updateState moves between; a progress state yields only to a higher level. */
public abstract class ViewState {
    public final int level;

    protected ViewState(int level) {
        this.level = level;
    }
}
