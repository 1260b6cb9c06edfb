// Stand-in for ComponentActivity's activity-result registry (merged name i_2).
package androidx.activity;

public final class i_2 extends e.h_2 {
}
