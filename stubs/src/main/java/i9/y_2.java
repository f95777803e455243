// Stand-in for okhttp's Response: q is its status code, t its body (a_2, whose c() is its source).
package i9;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class y_2 {
    public final int q;
    public final a_2 t;

    public y_2(Response response) {
        q = response.code();
        t = new a_2(response.body());
    }

    public static final class a_2 {
        private final ResponseBody body;

        a_2(ResponseBody body) {
            this.body = body;
        }

        public u9.y_2 c() {
            return new u9.y_2(body.source());
        }
    }
}
