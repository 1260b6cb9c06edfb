/*
 * Drives MultiCodeRunnable through kind codes 0 to 3 and checks only the state each run leaves
 * behind. The fixtures are a real registry, a navigation callback and a TextView. For kinds 0 and
 * 1 the test maps a request code to a key in registry.a. The runnable is then expected to hand the
 * result to a callback waiting under that key, or to store it. Each test builds its own fixtures,
 * so no state carries over between runs or tests.
 */
package runnables;

import static org.junit.Assert.*;

import android.app.Instrumentation;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.MultiCodeRunnable;
import androidx.activity.i_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {
    @Test
    public void kind0DeliversToAWaitingCallbackOnceOrStoresTheResult() {
        i_2 registry = new i_2();
        List<Object> delivered = new ArrayList<>();
        // Code 7 maps to key "photo", and the key is also placed in e and d, so the first run
        // finds a waiting callback. The callback must be called once, and nothing may be left in
        // f.
        registry.a.put(7, "photo");
        registry.e.put("photo", new e.f_2(delivered::add, null));
        registry.d.add("photo");
        new MultiCodeRunnable(registry, 7, 0, new f.a_2("result")).run();
        // A second delivery for the same code must not reach the callback again, so delivered
        // still holds only "result".
        new MultiCodeRunnable(registry, 7, 0, new f.a_2("again")).run();
        assertEquals(List.of("result"), delivered);
        assertTrue(registry.f.isEmpty());

        // Code 8 has a key but no callback, so the value is expected in f under "file". The stale
        // entry in g under the same key must be dropped.
        registry.a.put(8, "file");
        registry.g.put("file", "stale");
        new MultiCodeRunnable(registry, 8, 0, new f.a_2("kept")).run();
        // Code 9 has no key in a, so this run must change nothing, and f keeps exactly one entry.
        new MultiCodeRunnable(registry, 9, 0, new f.a_2("unknown")).run();
        assertEquals("kept", registry.f.get("file"));
        assertFalse(registry.g.containsKey("file"));
        assertEquals(1, registry.f.size());
    }

    @Test
    public void kind1ReportsAFailedSendAsResultZeroWithTheException() {
        i_2 registry = new i_2();
        registry.a.put(3, "send");
        IntentSender.SendIntentException failure = new IntentSender.SendIntentException("gone");
        // Kind 1 takes the exception itself as its payload. The test expects a stored
        // ActivityResult with code 0 whose intent carries the intent-sender action and that same
        // exception object under the extra key.
        new MultiCodeRunnable(registry, 3, 1, failure).run();
        Instrumentation.ActivityResult result = (Instrumentation.ActivityResult) registry.g.get("send");
        assertEquals(0, result.getResultCode());
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", result.getResultData().getAction());
        assertSame(failure, result.getResultData().getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void kinds2And3PassANavigationEventAndSetTheTypeface() {
        List<Object> events = new ArrayList<>();
        Bundle extras = new Bundle();
        // Records both arguments in call order, so the list shows exactly what kind 2 passed on.
        androidx.browser.customtabs.c_2 callback = new androidx.browser.customtabs.c_2() {
            @Override
            public void onNavigationEvent(int navigationEvent, Bundle bundle) {
                events.add(navigationEvent);
                events.add(bundle);
            }
        };
        // Kind 2 wraps the callback, and the code 5 and the same Bundle instance must arrive
        // unchanged.
        new MultiCodeRunnable(new androidx.browser.customtabs.i_2(callback), 5, 2, extras).run();
        assertEquals(List.of(5, extras), events);

        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The three-argument form takes a view, a typeface and a style, and the view's resulting
        // typeface must report the bold style.
        new MultiCodeRunnable(view, Typeface.MONOSPACE, Typeface.BOLD).run();
        assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
    }
}
