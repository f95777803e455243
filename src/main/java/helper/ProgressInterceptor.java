/*
 * Adds no behaviour to DownloadInterceptor and hands the listener straight to its constructor.
 */
package helper;

/**
 * The download interceptor of a client that checks server certificates itself.
 */
public class ProgressInterceptor extends DownloadInterceptor {
    public ProgressInterceptor(DownloadProgress.Listener listener) {
        super(listener);
    }
}
