// Stand-in for a library callback interface merged as androidx.browser.customtabs.v_2; nothing is
// called through it.
package androidx.browser.customtabs;

public interface v_2 {
}
