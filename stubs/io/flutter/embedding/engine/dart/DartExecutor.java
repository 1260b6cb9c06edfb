// Stand-in for the Flutter engine's DartExecutor as the messenger: routes each message to the
// handler registered for its channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {

    public final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        // Like the engine, a channel with no handler answers null (not implemented).
        if (handler == null) {
            // A null callback throws here, though the engine accepts one.
            callback.reply(null);
        } else {
            handler.onMessage(message, callback);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
