/*
 * Only groups the Listener interface, which declares no methods.
 */
package helper;

public class DownloadProgress {
    /** Follows a download. */
    public interface Listener {
    }
}
