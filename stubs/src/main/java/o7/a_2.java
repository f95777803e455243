// Stand-in for ML Kit's InputImage: a picked image's bitmap a, its width b and height c.
package o7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a content URI into a bitmap with its size, throwing IOException when undecodable.
 */
public final class a_2 {
    public final Bitmap a;
    public final int b;
    public final int c;

    private a_2(Bitmap bitmap) {
        a = bitmap;
        b = bitmap.getWidth();
        c = bitmap.getHeight();
    }

    public static a_2 a(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return new a_2(bitmap);
        }
    }
}
