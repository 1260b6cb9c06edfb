/*
 * Checks the rules MultiAdapter(12) applies when updateState replaces its current state. From
 * DefaultState.instance a progress state is taken, and after that only a higher progress level
 * replaces it. A final state is kept once set, and an initial state gives way to progress. Some
 * cases write the delegate's state field directly to reach starting points that updateState alone
 * cannot produce.
 */
package state;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.bridge.MultiAdapter;

import core.StateHolder;

import kotlin.NoWhenBranchMatchedException;

import markers.Markers;

import org.junit.Test;

public class UpdateStateTest {

    @Test
    public void updateStateFollowsItsRules() {
        MultiAdapter holder = new MultiAdapter(12);
        assertSame(DefaultState.instance, holder.currentState());
        ProgressState two = new ProgressState(2);
        holder.updateState(two);
        assertSame(two, holder.currentState());
        // A lower or equal level does not replace progress; a higher one does.
        holder.updateState(new ProgressState(1));
        holder.updateState(new ProgressState(2));
        assertSame(two, holder.currentState());
        FinalState done = new FinalState(3);
        holder.updateState(done);
        assertSame(done, holder.currentState());
        // A final state is kept.
        holder.updateState(new ProgressState(9));
        assertSame(done, holder.currentState());

        InitialState initial = new InitialState(0);
        ((StateHolder) holder.delegate).state = initial;
        holder.updateState(two);
        assertSame(two, holder.currentState());
    }

    @Test
    public void emptyOrUnknownStateFails() {
        MultiAdapter holder = new MultiAdapter(12);
        ((StateHolder) holder.delegate).state = Markers.NONE;
        assertNull(holder.currentState());
        assertThrows(NoWhenBranchMatchedException.class, () -> holder.updateState(new ProgressState(1)));

        ViewState other = new ViewState(5) { };
        ((StateHolder) holder.delegate).state = other;
        assertThrows(NoWhenBranchMatchedException.class, () -> holder.updateState(new ProgressState(1)));
        assertSame(other, holder.currentState());
    }
}
