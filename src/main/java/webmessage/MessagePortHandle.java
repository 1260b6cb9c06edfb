package webmessage;

/** A message port handed to the app with a message. */
public interface MessagePortHandle {
}
