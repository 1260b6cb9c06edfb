/*
 * Immutable web message holding either text or bytes, with type telling which field is set.
 */
package webmessage;

/** A web message: string data (type 0) or an array buffer (type 1), with the ports it carries. */
public final class MessagePayload {
    public final int type;
    public final String data;
    public final byte[] arrayBuffer;
    public final MessagePortHandle[] ports;

    /**
     * Each constructor fixes type and nulls the other data field, so read type before the data.
     */
    public MessagePayload(String data, MessagePortHandle[] ports) {
        this.type = 0;
        this.data = data;
        this.arrayBuffer = null;
        this.ports = ports;
    }

    public MessagePayload(byte[] arrayBuffer, MessagePortHandle[] ports) {
        this.type = 1;
        this.data = null;
        this.arrayBuffer = arrayBuffer;
        this.ports = ports;
    }
}
