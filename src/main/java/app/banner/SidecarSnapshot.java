/*
 * Carries one batch read by BannerEventStore.takeEvents: the events, their ids in the same order,
 * and whether the caller asked to flush them. Equality, hashing and text all cover the three
 * fields.
 */
package app.banner;

import java.util.List;

public final class SidecarSnapshot {
    public final boolean eventFlush;
    public final List events;
    public final List eventIds;

    public SidecarSnapshot(List events, List eventIds, boolean eventFlush) {
        this.events = events;
        this.eventIds = eventIds;
        this.eventFlush = eventFlush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SidecarSnapshot) && this.events.equals(((SidecarSnapshot) obj).events) && this.eventIds.equals(((SidecarSnapshot) obj).eventIds) && this.eventFlush == ((SidecarSnapshot) obj).eventFlush;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (events × 31 + eventIds) × 31 + flag, the usual multiplier-31
        // scheme.
        return Boolean.hashCode(this.eventFlush) + ((this.eventIds.hashCode() + (this.events.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SidecarSnapshot(events=" + this.events + ", eventIds=" + this.eventIds + ", eventFlush=" + this.eventFlush + ')';
    }
}
