/*
 * Runs as a plain program: main hands this class to JUnitCore. The single test opens whatever
 * activity the package's launch intent names, waits until its list has an adapter, then prints the
 * title, the row count and each row's text.
 */
package com.symevio.diccionario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start command (README): launches the app's launcher activity under Robolectric, its host here,
 * waits for its first list and prints the rows that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Inicio.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// The exit code is 0 only if the test passed, so scripts can check it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void iniciar() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class is resolved by name from the launch intent, so the launcher can
		// change without editing this code.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		ListView lista = (ListView) activity.findViewById(R.id.listView1);
		// Waits up to 200 rounds of 50 ms for an adapter to appear, not for a particular row
		// count.
		for (int i = 0; i < 200 && lista.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListAdapter adapter = lista.getAdapter();
		System.out.println(activity.getTitle() + ": " + adapter.getCount() + " terminos");
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println(((TextView) adapter.getView(i, null, lista).findViewById(R.id.textView1)).getText());
		}
	}
}
