package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public final class h_2 implements Runnable {
    public final int u;
    public final Object v;
    public final int t;
    public final Object w;

    /**
     * Argument order differs from field order: secondary goes to v, code to u and primary to w.
     */
    public h_2(Object secondary, int code, int kind, Object primary) {
        this.t = kind;
        this.v = secondary;
        this.u = code;
        this.w = primary;
    }

    /**
     * Always sets kind 3, which reaches the default branch that applies the typeface.
     */
    public h_2(TextView textView, Typeface typeface, int style) {
        this.t = 3;
        this.w = textView;
        this.v = typeface;
        this.u = style;
    }

    @Override
    public final void run() {
        switch (this.t) {
            case 0: {
                e.h_2 registry = (i_2) this.v;
                Object result = ((f.a_2) this.w).t;
                String key = (String) registry.a.get(this.u);
                // A request code with no registered key drops the result.
                if (key != null) {
                    e.f_2 callbackAndContract = (e.f_2) registry.e.get(key);
                    if (callbackAndContract != null) {
                        e.b_2 callback = callbackAndContract.a;
                        if (callback != null) {
                            // The result is delivered only if the key is still in d, and removing
                            // the key allows one delivery per launch.
                            if (registry.d.remove(key)) {
                                callback.a(result);
                            }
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
                e.h_2 registry = (i_2) this.v;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.w;
                // A failed send is reported as result code 0, with the exception carried under the
                // extra key.
                registry.a(this.u, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            }
            case 2: {
                androidx.browser.customtabs.c_2 cb = ((androidx.browser.customtabs.i_2) this.v).u;
                Bundle extras = (Bundle) this.w;
                cb.onNavigationEvent(this.u, extras);
                return;
            }
            default: {
                TextView textView = (TextView) this.w;
                Typeface tf = (Typeface) this.v;
                textView.setTypeface(tf, this.u);
                return;
            }
        }
    }
}
