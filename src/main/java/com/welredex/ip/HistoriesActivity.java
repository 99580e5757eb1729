/*
 * Title-less screen that lists the saved History rows, newest id first, with one button to close
 * and one to delete every row and close.
 */
package com.welredex.ip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welredex.ip.application.App;
import com.welredex.ip.orm.History;
import com.welredex.ip.view.HistoryAdapter;

import java.util.List;

public class HistoriesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.histories);
		// Clearing the flag makes MainActivity.onResume skip one refetch when the user comes back
		// from this screen, and onResume then sets it back to true.
		App.refresh_flag = false;
		refreshDisplay();

	}

	public void refreshDisplay() {
		// Read on the main thread, which the Orma builder in App permits.
		List<History> histories = History.findAll("id desc");
		ListView lv = findViewById(R.id.histories);
		lv.setAdapter(new HistoryAdapter(this, 0, histories));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClickClose(View v) {
		finish();
	}

	public void onClickDelete(View v) {
		// Deletes all rows, then finishes without redrawing the list.
		History.deleteAll();
		finish();
	}
}
