package app.lambda

import android.content.Context

// Callback that takes a context and does nothing with it
internal object ContextConsumer : (Context) -> Unit {

    /**
     * Empty body: calling this has no effect on the context.
     */
    override fun invoke(context: Context) {
    }
}
