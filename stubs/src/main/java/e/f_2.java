// Stand-in for the compat activity (AppCompatActivity), on the platform's Activity: action bar, result launchers, fragments.
package e;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;

public class f_2 extends Activity {
    private static final int FIRST_REQUEST_CODE = 1000;
    private final List<ActivityResultLauncher<?>> launchers = new ArrayList<>();

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(c.a_2<I, O> contract, ActivityResultCallback<O> callback) {
        ActivityResultLauncher<I> launcher = new ActivityResultLauncher<>(this, FIRST_REQUEST_CODE + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public <I, O> ActivityResultLauncher<I> q(c.a_2<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    public a_2 v() {
        return new a_2(getActionBar());
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        answer(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        answer(requestCode, RESULT_OK, c.b_2.c(permissions, grantResults));
    }

    private void answer(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index >= 0 && index < launchers.size()) {
            launchers.get(index).e(resultCode, data);
        }
    }
}
