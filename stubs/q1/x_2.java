// Stand-in for androidx.transition's Transition (merged name x_2): clone parent J, running animators L,
// and the notifications A sent to its listeners (source, notification, reversed) kept in K.
package q1;

import com.google.firebase.messaging.m_2;

import java.util.ArrayList;

public class x_2 {
    public x_2 J;
    public final ArrayList<Object> L = new ArrayList<>();
    public final ArrayList<Object[]> K = new ArrayList<>();

    public void A(x_2 source, m_2 notification, boolean reversed) {
        K.add(new Object[] { source, notification, reversed });
    }
}
