/*
 * Shows one dictionary term in a list and lets the user change text size with zoom buttons; the
 * term is chosen by the "id" extra of the starting intent. onCreate opens ConsultasDB on
 * Util.FILE_NAME, wires the two zoom listeners and loads the term. Each zoom click writes a new
 * "size_text" value to the "settings" preferences and then reloads the term, which builds a fresh
 * Adapter.
 */
package com.symevio.diccionario;

import Contenedores.TERMINO;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ZoomControls;

import java.util.ArrayList;

public class Texto extends Activity {
	
	
	ListView listViewTermino;
	ConsultasDB consultasDB;
	ArrayList<TERMINO> arrayList;
	ZoomControls zoomControls;
	/**
	 * Term key from the launching intent, kept so that both zoom listeners can reload the same
	 * term.
	 */
	String id="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.texto);
		
		listViewTermino=(ListView)findViewById(R.id.listView1);
		consultasDB=new ConsultasDB(getApplicationContext(), Util.FILE_NAME);
		zoomControls = (ZoomControls) findViewById (R.id.zoomControls1);
		zoomControls.setOnZoomInClickListener(new OnClickListenerUp());
	    zoomControls.setOnZoomOutClickListener(new OnClickListenerDown());
		Intent intent=getIntent();
		// Precondition: the intent must carry extras holding "id", because getExtras() is
		// dereferenced directly.
		id=intent.getExtras().getString("id");
		cargarTextoSyncronized(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.diccionario, menu);
		return true;
	}

	private synchronized void cargarTextoSyncronized(String id){
		try{
			listViewTermino.removeAllViewsInLayout();
			listViewTermino.invalidate();
			try{
				arrayList=new ArrayList<TERMINO>();
			    // The list always holds exactly this one term.
			    TERMINO termino=consultasDB.getTERMINO(id);
				arrayList.add(termino);
				Adapter adaptadorVersiculo = new Adapter(Texto.this, arrayList);
				listViewTermino.setAdapter(adaptadorVersiculo);
				
			}
			catch(Exception e){
				Log.e("ERR cargarTextoSyncronized", "Error leyendo");
			}
		}
		catch(Exception e){
			Toast.makeText(this, "No se encuentra el Termino", Toast.LENGTH_LONG).show();
		}
	} 
	
	
	public class OnClickListenerUp implements View.OnClickListener{
		
		public void onClick (View v) {
			
			SharedPreferences settings = getSharedPreferences ("settings", MODE_PRIVATE);
		    
			// Falls back to 10 dp converted to pixels when no size has been stored yet.
			int value = settings.getInt ("size_text", dpiToPixels (10));
			
			value += 2;
			
		  	SharedPreferences.Editor editor = settings.edit();
		  	editor.putInt("size_text", value);
		  	editor.commit();
		  
		  	cargarTextoSyncronized(id);
						
		}
	}
	
	public class OnClickListenerDown implements View.OnClickListener{
		
		public void onClick (View v) {
			
			SharedPreferences settings = getSharedPreferences ("settings", MODE_PRIVATE);
		    
			int value = settings.getInt ("size_text", dpiToPixels (10));
			
			value -= 2;
			
		  	// Keeps a lower limit: from 8 the new value 6 is saved, but from 7 the result 5 is
		  	// dropped and the stored size stays 7. The term is reloaded in both cases.
		  	if (value > 5) {
		  		SharedPreferences.Editor editor = settings.edit();
		  		editor.putInt("size_text", value);
		  		editor.commit();
		  	}
		  	
		  	cargarTextoSyncronized (id);	
			}
	}
		
		/**
		 * Scales dips by the screen density and truncates the result, so 10 dp at density 1.5
		 * gives 15 pixels.
		 */
		private int dpiToPixels (int dips) {
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
					dips, 
					getApplicationContext().getResources().getDisplayMetrics());
			return (int) px;
		}
	
}
