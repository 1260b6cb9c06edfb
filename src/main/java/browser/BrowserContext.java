/*
 * Backed by a plain HashMap, so at most one session is kept per package name and a second put for
 * the same name replaces the first.
 */
package browser;

import java.util.HashMap;
import java.util.Map;

import session.SessionEntry;

/**
 * Custom-tabs sessions by browser package name; a launch naming a stored package uses its session.
 */
public final class BrowserContext {

    public final Map<String, SessionEntry> sessions = new HashMap<>();
}
