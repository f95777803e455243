/*
 * Builds the page in code as a single button set as the whole content view. A click starts
 * PAGE_QRScanner with no extras.
 */
package my.gov.norlenix.hpt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
* The page after sign-in, from which the QR check-in scanner opens.
*/

public class PAGE_Home extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button scanButton = new Button(this);
		scanButton.setText(R.string.HOME_SCAN_QR);
		scanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PAGE_Home.this, PAGE_QRScanner.class));
			}
		});
		// The button is the content frame's only child, which is how QRScannerTest finds and
		// clicks it.
		setContentView(scanButton);
	}
}
