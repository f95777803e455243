// Stand-in for okhttp's RealCall, handing on to okhttp: f(callback) enqueues it.
package m9;

import i9.e_2;
import i9.u_2;
import i9.w_2;
import i9.y_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class d_2 implements i9.d_2 {
    private final Call call;

    public d_2(u_2 client, w_2 request, boolean forWebSocket) {
        call = client.a.newCall(request.a);
    }

    public void f(final e_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                callback.a(d_2.this, e);
            }

            @Override
            public void onResponse(Call answered, Response response) {
                try (response) {
                    callback.b(d_2.this, new y_2(response));
                }
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
