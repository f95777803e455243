// Stand-in for ML Kit's detection callable: runs the scanner's detector on the image.
package y4;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.List;
import java.util.concurrent.Callable;

public final class o3_2 implements Callable<List<String>> {
    private final MobileVisionBase scanner;
    private final o7.a_2 image;

    public o3_2(MobileVisionBase scanner, o7.a_2 image, int mode) {
        this.scanner = scanner;
        this.image = image;
    }

    @Override
    public List<String> call() {
        return scanner.m.a(image);
    }
}
