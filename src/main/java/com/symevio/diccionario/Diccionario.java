/*
 * Activity that shows a searchable list of dictionary terms. On start it makes sure the database
 * file can be opened on external storage, copying it from the app's assets otherwise, then loads
 * the list. Each change to the search field starts a worker thread that asks ConsultasDB for up to
 * 100 matching "name@id" entries and posts them to a Handler, which builds the list adapter on the
 * UI thread. Tapping an entry opens Texto with the view's tag as the "id" extra, and the menu
 * shows an about dialog built once.
 */
package com.symevio.diccionario;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ZoomControls;

import java.io.File;
import java.util.ArrayList;

public class Diccionario extends Activity {

	EditText editTextFiltro;
	ListView listViewTermino;
	ZoomControls zoomControls;
	ArrayList<String> arrayList;
	ConsultasDB consultasDB;
	Dialog dialogAbout;
	
	/**
	 * Relative to the external storage root; ConsultasDB and copyAllFilesBasicToSd both append it
	 * there, so both refer to the same file.
	 */
	public static final String FILE_NAME = "/diccionario/diccionario.dic";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diccionario);
		
		editTextFiltro = (EditText) findViewById(R.id.editText1);
		listViewTermino = (ListView) findViewById(R.id.listView1);
		// A non-empty url makes ConsultasDB open this external file rather than DBManager's
		// database.
		consultasDB = new ConsultasDB(this.getApplicationContext(),FILE_NAME);
		editTextFiltro.addTextChangedListener(filterTextWatcher);
		
		if(!new File(Util.getPath()).isDirectory()){
			new File(Util.getPath()).mkdir();
		}
		DialogAbout();
		// Runs synchronously before cargarTexto, so the file is in place before the first query's
		// thread starts.
		copyAllFilesBasicToSd();
		cargarTexto();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.diccionario, menu);
		return true;
	}
	
	/**
	 * Public with one View parameter, the form a layout onClick attribute calls; setting empty
	 * text fires the watcher, which reloads with "%%" and so lists up to 100 terms.
	 */
	public void clear(View view){
		editTextFiltro.setText("");
	}
	
	private TextWatcher filterTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			cargarTexto();
		}
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		public void onTextChanged(CharSequence s, int start,int before, int count) {
		}
	};
	
	/**
	 * A new thread per call keeps the query off the UI thread while the user types.
	 */
	private void cargarTexto() {
		Thread t = new Thread(new Runnable() { 
            @Override
            public void run() {
                cargarTextoSyncronized();
            }
             
        });
        t.start();
 
	}
	/**
	 * Synchronized on the activity, so overlapping threads run their queries one after another.
	 */
	private synchronized void cargarTextoSyncronized() {
		try {
			arrayList = new ArrayList<String>();
			arrayList = consultasDB.getTERMINO_Filter(editTextFiltro.getText().toString());
			// The finished list goes in the message, so a later query resetting arrayList cannot
			// change what the handler shows.
			handler.sendMessage(handler.obtainMessage(0, arrayList));
		} catch (Exception e) {
			// The worker thread has no running Looper, so the Toast is shown on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(Diccionario.this, "No se encuentra el Diccionario", Toast.LENGTH_LONG).show();
				}
			});
		}	
	}
	
	private void copyAllFilesBasicToSd() {
		File rutaLectura = Environment.getExternalStorageDirectory();
		try{
			
			// openDatabase throws when the file is missing or unreadable, so the copy normally
			// happens in the catch below; the null check covers a null return.
			SQLiteDatabase db = SQLiteDatabase.openDatabase(rutaLectura.getAbsolutePath()+FILE_NAME, null, SQLiteDatabase.OPEN_READONLY);
			if(db==null){
				Util.copyFileFromAssets(getApplicationContext(),"diccionario.mp3", rutaLectura+FILE_NAME);
			}else{
				db.close();
			}
		}catch (Exception e) {
			try {
				// A failure of the copy itself is ignored here.
				Util.copyFileFromAssets(getApplicationContext(),"diccionario.mp3", rutaLectura+FILE_NAME);
			} catch (Exception e2) {
			}
			Log.e("Copy","separadores.db");
		}
		
		
	}
	
	/**
	 * Created while the activity is built on the UI thread, so it is tied to that thread's Looper
	 * and handleMessage may touch the ListView.
	 */
	Handler handler=new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			// 0: filtered list is ready to be shown
			case 0:
				// Each result gets a new adapter that replaces the previous one.
				AdaptadorLista adaptadorListaDIC=new AdaptadorLista (Diccionario.this, (ArrayList<String>) msg.obj, new EventoListaDiccionario());
				listViewTermino.setAdapter(adaptadorListaDIC);
				break;
			}
		}
		
	};
	
	/**
	 * Click handler handed to AdaptadorLista with each result; the clicked view's tag must be a
	 * String id, otherwise the cast fails and the toast is shown.
	 */
	class EventoListaDiccionario implements View.OnClickListener {
		public void onClick(View v) {
			try {
				String id = (String) v.getTag();
				Intent intent = new Intent(Diccionario.this, Texto.class);
				intent.putExtra("id", id);
				startActivity(intent);

			} catch (Exception e) {
				Toast.makeText(Diccionario.this, "No se encuentra La Definicion", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Builds the about dialog once; the menu only shows it and its button dismisses it, so the
	 * same instance is reused.
	 */
	private void DialogAbout(){
		dialogAbout = new Dialog(this);
		dialogAbout.setContentView(R.layout.about);
		dialogAbout.setTitle("Acerca de...");
		
		Button dialogButton = (Button) dialogAbout.findViewById(R.id.button1);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        dialogAbout.dismiss();
		    }
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
	    switch (item.getItemId()) {
	        case R.id.action_settings:
	    		dialogAbout.show();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

}
