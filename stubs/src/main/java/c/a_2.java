// Stand-in for androidx's ActivityResultContract: how a launcher asks, and how the answer is read.
package c;

import android.app.Activity;
import android.content.Intent;

public abstract class a_2<I, O> {
    public abstract void a(Activity activity, I input, int requestCode);

    public abstract O b(int resultCode, Intent intent);
}
