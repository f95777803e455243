// Stand-in for okhttp's Request, handing on to okhttp: a_2 builds it, b_2 adds its headers.
package i9;

import okhttp3.Request;

public final class w_2 {
    public final Request a;

    w_2(Request a) {
        this.a = a;
    }

    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();
        public final b_2 c = new b_2(builder);

        public a_2 e(String url) {
            builder.url(url);
            return this;
        }

        public w_2 a() {
            return new w_2(builder.build());
        }
    }

    public static final class b_2 {
        private final Request.Builder builder;

        b_2(Request.Builder builder) {
            this.builder = builder;
        }

        public b_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }
    }
}
