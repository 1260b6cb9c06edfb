/*
 * Runs one of four actions picked by kind, each using code and the two held objects. The actions
 * are routing a result to a registered callback, reporting a failed intent-sender send, forwarding
 * a custom-tabs navigation event, and setting a typeface. The casts in run depend on kind, so a
 * mismatched pair fails only when run executes.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public final class MultiCodeRunnable implements Runnable {
    /**
     * Holds a request code for kinds 0 and 1, a navigation event for kind 2 and a typeface style
     * for kind 3.
     */
    public final int code;
    public final Object secondary;
    /**
     * Any value other than 0, 1 or 2 runs the typeface branch.
     */
    public final int kind;
    public final Object primary;

    /**
     * Argument order differs from field order (code, secondary, kind, primary).
     */
    public MultiCodeRunnable(Object secondary, int code, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.code = code;
        this.primary = primary;
    }

    /**
     * Always sets kind 3, which reaches the default branch that applies the typeface.
     */
    public MultiCodeRunnable(TextView textView, Typeface typeface, int style) {
        this.kind = 3;
        this.primary = textView;
        this.secondary = typeface;
        this.code = style;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // For kind 0, primary carries the result in t. The lookups go from request code to
                // key through a, then from key to callback entry through e.
                e.h_2 registry = (i_2) this.secondary;
                Object result = ((f.a_2) this.primary).t;
                String key = registry.a.get(this.code);
                // A request code with no registered key drops the result.
                if (key != null) {
                    e.f_2 callbackAndContract = registry.e.get(key);
                    if (callbackAndContract != null) {
                        e.b_2 callback = callbackAndContract.a;
                        if (callback != null) {
                            // The result is delivered only if the key is still in d, and removing
                            // the key allows one delivery per launch.
                            if (registry.d.remove(key)) {
                                callback.a(result);
                            }
                            // Once a callback exists the method returns whether or not d still
                            // held the key, so such a result is never stored in f.
                            return;
                        }
                    }
                    // With no callback, the result is stored in f and the key is removed from g.
                    registry.g.remove(key);
                    registry.f.put(key, result);
                }
                return;
            }
            case 1: {
                e.h_2 registry = (i_2) this.secondary;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.primary;
                // A failed send is reported as result code 0, with the exception carried under the
                // extra key.
                registry.a(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            }
            case 2: {
                // The callback in u receives the event code and the extras Bundle unchanged.
                androidx.browser.customtabs.c_2 callback = ((androidx.browser.customtabs.i_2) this.secondary).u;
                Bundle extras = (Bundle) this.primary;
                callback.onNavigationEvent(this.code, extras);
                return;
            }
            default: {
                TextView textView = (TextView) this.primary;
                Typeface typeface = (Typeface) this.secondary;
                // code is the style: for example, Typeface.BOLD draws the text in the bold form of
                // the given typeface.
                textView.setTypeface(typeface, this.code);
                return;
            }
        }
    }
}
