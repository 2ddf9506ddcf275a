/*
 * Drives the Diccionario activity and the Texto screen under Robolectric. It covers copying the
 * dictionary to external storage at startup, filtering the list, the about dialog, and opening a
 * term from its row. It also checks the term's styled text and the zoom buttons that store
 * "size_text". The list is filled on a worker thread, so filas polls the main looper before each
 * assertion. abrirRio chains startup, a row tap and the Texto launch.
 */
package com.symevio.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiccionarioTest {

	/**
	 * The six names of the bundled dictionary, in the order the list shows them.
	 */
	static final List<String> TODOS = Arrays.asList("Casa", "cama", "MESA", "Río", "Montaña", "arena");

	static Diccionario iniciar() {
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(Diccionario.class).setup().get();
	}

	/** The list is filled on a worker thread and handed to the main looper: waits for the rows. */
	static List<String> filas(ListView lista, int cuantas) throws InterruptedException {
		// Polls at most 200 times, 25 ms apart, until the adapter shows the expected count. If the
		// count never matches, the rows found are still returned so the assertion reports them.
		for (int i = 0; i < 200 && (lista.getAdapter() == null || lista.getAdapter().getCount() != cuantas); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> nombres = new ArrayList<String>();
		for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
			// A null convertView forces a fresh row, so the text read is what getView writes now.
			nombres.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.textView1)).getText().toString());
		}
		return nombres;
	}

	@Test
	public void inicioCopiaElDiccionarioYMuestraSusTerminos() throws Exception {
		File archivo = new File(Environment.getExternalStorageDirectory(), "diccionario/diccionario.dic");
		// Storage starts empty in each test, so the file must come from startup.
		assertFalse(archivo.exists());
		Diccionario activity = iniciar();
		assertTrue(archivo.isFile());
		assertEquals(TODOS, filas((ListView) activity.findViewById(R.id.listView1), 6));
		try {
			// Copying an asset that doesn't exist must throw IOException; reaching the next line
			// means the error was swallowed.
			Util.copyFileFromAssets(activity, "no_existe.mp3", archivo.getPath());
			fail("la copia fallida no se informa");
		} catch (IOException e) {
		}
	}

	@Test
	public void inicioDejaElArchivoQueYaExiste() throws Exception {
		File carpeta = new File(Environment.getExternalStorageDirectory(), "diccionario");
		carpeta.mkdirs();
		// Pre-creates the dictionary file with a minimal TERMINO table. Seeing only "Propio"
		// afterwards shows that startup keeps an existing file.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(carpeta, "diccionario.dic"), null);
		db.execSQL("CREATE TABLE TERMINO ( TER_ID TEXT, TER_NOMBRE TEXT )");
		db.execSQL("INSERT INTO TERMINO VALUES ( ?, ? )", new Object[] { "1", "Propio" });
		db.close();
		Diccionario activity = iniciar();
		assertEquals(Arrays.asList("Propio"), filas((ListView) activity.findViewById(R.id.listView1), 1));
	}

	@Test
	public void buscarFiltraSinMayusculasYBorrarDevuelveLaLista() throws Exception {
		Diccionario activity = iniciar();
		ListView lista = (ListView) activity.findViewById(R.id.listView1);
		EditText filtro = (EditText) activity.findViewById(R.id.editText1);
		filas(lista, 6);
		// "CA" matches "Casa" and "cama" regardless of case, and nothing else.
		filtro.setText("CA");
		assertEquals(Arrays.asList("Casa", "cama"), filas(lista, 2));
		filtro.setText("xyz");
		assertEquals(0, filas(lista, 0).size());
		// imageButton1 clears the filter, and the full list comes back.
		activity.findViewById(R.id.imageButton1).performClick();
		assertEquals("", filtro.getText().toString());
		assertEquals(TODOS, filas(lista, 6));
	}

	@Test
	public void acercaDeSeAbreDesdeElMenuYSeCierra() {
		Diccionario activity = iniciar();
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		MenuItem acerca = menu.findItem(R.id.action_settings);
		assertEquals("Acerca de", acerca.getTitle().toString());
		assertTrue(activity.onOptionsItemSelected(acerca));
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		dialogo.findViewById(R.id.button1).performClick();
		assertFalse(dialogo.isShowing());
	}

	/** Taps the row of Río and opens the Texto that the tap starts. */
	static Texto abrirRio() throws Exception {
		Diccionario activity = iniciar();
		ListView lista = (ListView) activity.findViewById(R.id.listView1);
		filas(lista, 6);
		lista.getAdapter().getView(3, null, lista).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Texto.class.getName(), intent.getComponent().getClassName());
		assertEquals("4", intent.getStringExtra("id"));
		return Robolectric.buildActivity(Texto.class, intent).setup().get();
	}

	/** The TextView that Adapter writes the term into, as Texto's list draws it now. */
	static TextView termino(Texto texto) {
		ListView lista = (ListView) texto.findViewById(R.id.listView1);
		// Builds a fresh row 0 each time, so the text reflects the preferences at the moment of
		// the call.
		return (TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.editText1);
	}

	static int color(Spanned texto, String parte) {
		int inicio = texto.toString().indexOf(parte);
		ForegroundColorSpan[] colores = texto.getSpans(inicio, inicio + parte.length(), ForegroundColorSpan.class);
		// Returns 0 when no color span, or more than one, covers the first occurrence of parte.
		// The check on "Corriente" relies on this.
		return colores.length == 1 ? colores[0].getForegroundColor() : 0;
	}

	static int estilo(Spanned texto, String parte) {
		int inicio = texto.toString().indexOf(parte);
		int estilo = 0;
		for (StyleSpan span : texto.getSpans(inicio, inicio + parte.length(), StyleSpan.class)) {
			// Styles are OR-ed, so a bold span and an italic span together would give BOLD_ITALIC.
			estilo |= span.getStyle();
		}
		return estilo;
	}

	@Test
	public void tocarUnTerminoMuestraSuPaginaConEstilos() throws Exception {
		Texto texto = abrirRio();
		// Set after Texto opened, yet "Río" must be magenta: the color is read when the row is
		// drawn.
		texto.getSharedPreferences("settings", 0).edit().putInt("color_versiculo", Color.MAGENTA).commit();
		Spanned mostrado = (Spanned) termino(texto).getText();
		assertEquals(" Río\n\n\nNaturaleza\nRiver\n\nCorriente de agua que desemboca en el mar.\n Véase: Montaña.", mostrado.toString());
		assertEquals(Typeface.BOLD, estilo(mostrado, "Río"));
		assertEquals(Color.MAGENTA, color(mostrado, "Río"));
		assertEquals(Color.rgb(255, 0, 0), color(mostrado, "Naturaleza"));
		assertEquals(Typeface.ITALIC, estilo(mostrado, "River"));
		assertEquals(Color.rgb(0, 129, 0), color(mostrado, "River"));
		assertEquals(Color.rgb(0, 0, 255), color(mostrado, "Véase:"));
		assertEquals(0, color(mostrado, "Corriente"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void zoomCambiaElTamanoYNoGuardaCincoOMenos() throws Exception {
		Texto texto = abrirRio();
		// With no stored size, 10dp at density 2 is drawn as 20 pixels.
		assertEquals(20f, termino(texto).getTextSize(), 0.01f);
		SharedPreferences settings = texto.getSharedPreferences("settings", 0);
		// A stored 6 sits at the floor: zoom-out keeps it at 6, and zoom-in adds 2 to make 8.
		settings.edit().putInt("size_text", 6).commit();
		ZoomControls zoom = (ZoomControls) texto.findViewById(R.id.zoomControls1);
		// Child 0 is the zoom-out button and child 1 the zoom-in button.
		View menos = zoom.getChildAt(0);
		View mas = zoom.getChildAt(1);
		menos.performClick();
		assertEquals(6, settings.getInt("size_text", 0));
		mas.performClick();
		assertEquals(8, settings.getInt("size_text", 0));
		// After zooming, the drawn size equals the stored 8, not 16 as dp scaling would give.
		assertEquals(8f, termino(texto).getTextSize(), 0.01f);
		menos.performClick();
		assertEquals(6, settings.getInt("size_text", 0));
	}
}
