// Stand-in for the WebView provider's boundary interface IsomorphicObjectBoundaryInterface.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
    // The app-side peer of this object, made by creationCallable on first request.
    Object getOrCreatePeer(Callable<Object> creationCallable);
}
