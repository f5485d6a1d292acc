/* Stand-in for the MiGu SDK's start screen (not the real one): a plain activity that says where it is. */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameOpenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("MiGu");
		setContentView(text);
	}
}
