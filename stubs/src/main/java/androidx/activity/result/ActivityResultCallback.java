// Stand-in for androidx's ActivityResultCallback: takes the answer to a launcher's request.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
