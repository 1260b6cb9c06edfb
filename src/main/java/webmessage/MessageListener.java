/*
 * Callback for a page's posted messages, with the sender's origin, the frame, and a proxy for
 * replies.
 */
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

import app.bridge.ReplyProxy;

/** The app's listener for messages posted from a page's JavaScript. */
public interface MessageListener {
    void onPostMessage(WebView view, MessagePayload message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
