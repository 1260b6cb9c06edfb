/*
 * Acts as a reflective proxy handler for an ALPN negotiation interface. It reports support, offers
 * the configured protocol list and picks a protocol from the peer's list. The outcome is recorded
 * in selectedProtocol, and unsupported is set when that callback arrives.
 */
package alpn

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class AlpnInvocationHandler(private val protocols: ArrayList<String>) : InvocationHandler {
    var unsupported = false
        private set
    var selectedProtocol: String? = null
        private set
    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        // A null args array, as for no-argument calls, becomes an empty array so the size checks
        // below work.
        val args: Array<Any?> = args ?: arrayOfNulls(0)
        val methodName = method.name
        val returnType = method.returnType
        if (methodName == "supports" && returnType == Boolean::class.javaPrimitiveType) {
            return true
        } else if (methodName == "unsupported" && returnType == Void.TYPE) {
            unsupported = true
            return null
        } else if (methodName == "protocols" && args.size == 0) {
            return protocols
        } else if ((methodName == "selectProtocol" || methodName == "select")
            && String::class.java == returnType && args.size == 1 && args[0] is List<*>
        ) {
            val peerProtocols = args[0] as List<*>
            // The scan follows the peer's order and returns the first protocol also in the local
            // list. For example, peer [h2, http/1.1] with local [http/1.1] selects http/1.1. When
            // nothing matches, the first local protocol is used, which requires a non-empty list.
            for (index in 0 until peerProtocols.size) {
                val protocol = peerProtocols[index] as String
                if (protocols.contains(protocol)) {
                    return protocol.also { selectedProtocol = it }
                }
            }
            return protocols[0].also { selectedProtocol = it }
        } else if ((methodName == "protocolSelected" || methodName == "selected") && args.size == 1) {
            selectedProtocol = args[0] as String
            return null
        }
        return method.invoke(this, *args)
    }
}
