/*
 * Holds one session object in a final field set at construction.
 */
package session;

import androidx.browser.customtabs.t;

public final class SessionEntry {

    public final t session;

    public SessionEntry(t session) {
        this.session = session;
    }
}
