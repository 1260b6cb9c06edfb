/*
 * Subclasses TypeHolder with List<BannerQueuedEvent> as its type argument, fixing that generic
 * type in a named class.
 */
package app.banner

import reflect.TypeHolder

internal class BannerEventList : TypeHolder<List<BannerQueuedEvent>>()
