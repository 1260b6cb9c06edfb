// Stand-in for the shortened throw helpers merged into com.google.firebase.messaging.m_2.
package com.google.firebase.messaging;

import java.util.NoSuchElementException;

public final class m_2 {

    public static void n(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void s(String message) {
        throw new IllegalStateException(message);
    }

    public static void k() {
        throw new NoSuchElementException();
    }

    public static void o() {
        throw new IllegalStateException();
    }
}
