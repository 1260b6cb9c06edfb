package runtime;

import java.util.concurrent.ThreadFactory;

/** The thread factory type MultiAdapter's thread pool takes. */
public interface WorkerThreadFactory extends ThreadFactory {
}
