// Stand-in for okhttp's OkHttpClient, handing on to okhttp: a_2 is its builder, d its interceptors.
package i9;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class u_2 {
    public final OkHttpClient a;

    public u_2(a_2 builder) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (builder.sslSocketFactory != null) {
            client.sslSocketFactory(builder.sslSocketFactory, builder.trustManager);
        }
        client.interceptors().addAll(builder.d);
        a = client.build();
    }

    public static final class a_2 {
        public final List<Interceptor> d = new ArrayList<>();
        SSLSocketFactory sslSocketFactory;
        X509TrustManager trustManager;

        public a_2 a(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }
    }
}
