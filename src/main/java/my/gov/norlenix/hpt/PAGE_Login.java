/*
 * Inflates page_login. On a click of button1 it checks the passcode in editText1, passes it to
 * SYSTEM_Global.setEncryptedPasscode and opens Home.
 */
package my.gov.norlenix.hpt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
* Sign-in for a user with no stored passcode: the passcode given is stored and Home opens.
*/

public class PAGE_Login extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_login);
		final EditText passcodeField = findViewById(R.id.editText1);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed, so a passcode of only spaces counts as empty and shows the
				// required error on the field.
				String passcode = passcodeField.getText().toString().trim();
				if (passcode.equals("")) {
					passcodeField.setError(getString(R.string.ERROR_PASSCODE_REQUIRED));
					return;
				}
				SYSTEM_Global.setEncryptedPasscode(passcode);
				startActivity(new Intent(PAGE_Login.this, PAGE_Home.class));
				// Finishing removes sign-in from the back stack, so back from Home does not return
				// to it.
				finish();
			}
		});
	}
}
