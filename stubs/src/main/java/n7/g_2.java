// Stand-in for ML Kit's barcode detector, handing on to zxing: a(image) decodes the image's pixels.
package n7;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.List;

public final class g_2 {
    public g_2(l7.c_2 options) {
    }

    /** The raw values of the barcodes found in the image, of any format. */
    public List<String> a(o7.a_2 image) {
        int[] pixels = new int[image.b * image.c];
        image.a.getPixels(pixels, 0, image.b, 0, 0, image.b, image.c);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.b, image.c, pixels)));
        try {
            // Gives at most one value, where ML Kit's scanner lists every barcode found, and the
            // options are ignored.
            return Collections.singletonList(new MultiFormatReader().decode(bitmap).getText());
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }
}
