/*
 * An OkHttp interceptor that forwards each request unchanged through the chain and returns the
 * response as it is. The listener is only kept in a public field.
 */
package helper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes a download's request on, for the listener that follows it.
 */
public class DownloadInterceptor implements Interceptor {
    public final DownloadProgress.Listener listener;

    public DownloadInterceptor(DownloadProgress.Listener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
