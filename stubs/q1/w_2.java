// Stand-in for androidx.transition's notification constants (merged name w_2): m is ON_END.
package q1;

import com.google.firebase.messaging.m_2;

public final class w_2 {
    public static final m_2 m = new m_2();
}
