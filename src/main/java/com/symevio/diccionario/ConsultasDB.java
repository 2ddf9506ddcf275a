/*
 * Data-access class that runs insert, update, delete, single-row read, full-list read and
 * row-count SQL against four tables (AREA, FAVORITO, HISTORIAL and TERMINO), plus a name search on
 * TERMINO. Public methods follow one cycle: open the database, run one statement through the
 * shared db field (queries keep their cursor in the shared c field), then close both through
 * cerrar. The url given to the constructor decides whether the connection comes from DBManager or
 * from a file under external storage. Failures inside each statement's try are logged and
 * swallowed, so callers get an empty object, an empty list or zero instead of an exception.
 */
package com.symevio.diccionario;

import Contenedores.AREA;
import Contenedores.FAVORITO;
import Contenedores.HISTORIAL;
import Contenedores.TERMINO;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class ConsultasDB {
	
	Context context;
	/**
	 * Source of the connection only when url is empty; a readable or writable database is taken
	 * from it on each open.
	 */
	DBManager dbManager;
	/**
	 * Connection of the current call; every open reassigns it and cerrar closes it, so it is only
	 * usable between those two steps.
	 */
	SQLiteDatabase db;
	/**
	 * Cursor of the latest query; write methods never assign it, so their cerrar sees the cursor
	 * left by an earlier query.
	 */
	Cursor c;
	/**
	 * Empty selects DBManager; otherwise a path appended to the external storage directory, so
	 * Diccionario's "/diccionario/diccionario.dic" opens that file under the storage root.
	 */
	String url = "";
	
	/**
	 * The url chosen here fixes, for the object's lifetime, which database every open uses; it
	 * must not be null, because both open methods call equals on it.
	 */
	public ConsultasDB(Context context, String url){
		this.context = context;
		dbManager = new DBManager(context);
		this.url = url;
	}
	/**
	 * Opens for writing: through DBManager when url is empty, otherwise by opening the existing
	 * file in read-write mode without a create flag, so a missing file fails. On failure only a
	 * log line is written and db keeps its previous value.
	 */
	private void abrir(){
		try {
			if(url.equals("")){
				db = dbManager.getWritableDatabase();
				// Turns off the connection's own locking; the synchronized public methods keep
				// calls on this object from overlapping on the shared db and c fields.
				db.setLockingEnabled(false);
			}else{
				File rutaLectura = Environment.getExternalStorageDirectory();				
				db = SQLiteDatabase.openDatabase(rutaLectura.getAbsolutePath() + url, null, SQLiteDatabase.OPEN_READWRITE);
			}
		} catch (Exception e) {
			Log.e("ERR abrir","ERR");
		}
	}
	
	/**
	 * Read-only counterpart of abrir, used by every query method; the external file opens with
	 * OPEN_READONLY, while getReadableDatabase may still hand back a writable connection.
	 */
	private void abrirReadOnly(){
		try {
			if(url.equals("")){
				db = dbManager.getReadableDatabase();
				db.setLockingEnabled(false);
			}else{
				File rutaLectura = Environment.getExternalStorageDirectory();
				db = SQLiteDatabase.openDatabase(rutaLectura.getAbsolutePath() + url, null, SQLiteDatabase.OPEN_READONLY);
			}
		} catch (Exception e) {
			Log.e("ERR abrirReadOnly","ERR");
		}
	}

	/**
	 * Closes the connection, then the cursor, each in its own try so a failure on one does not
	 * skip the other; c is null before the first query, and that exception falls into the empty
	 * catch.
	 */
	private void cerrar() {
		try {
			db.close() ;
		} catch (Exception e) {
			Log.e("ERR cerrar DB","ERR");	
		}
		try {
			c.close() ;
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Each value is bound as the string String.valueOf returns, so the columns receive text
	 * whatever the getters' types; any SQL failure, such as a constraint violation, is only
	 * logged.
	 */
	public synchronized void insertAREA(AREA area) {
		abrir();
		try{
			db.execSQL("INSERT INTO AREA ( ARE_ID, ARE_NAME ) VALUES ( ?, ? ) ;",
					new Object[] { String.valueOf(area.getARE_ID()), String.valueOf(area.getARE_NAME()) });
		}catch (Exception e){
			 Log.e("ERR InsertAREA", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void updateAREA(AREA area){
		abrir();
		try{
			// ARE_ID is written back to itself and also matched in WHERE, so only ARE_NAME of the
			// row with that id can change; no matching row means no change and no error.
			db.execSQL("UPDATE AREA SET ARE_ID=?, ARE_NAME=? WHERE ARE_ID=? ;",
					new Object[] { String.valueOf(area.getARE_ID()), String.valueOf(area.getARE_NAME()), String.valueOf(area.getARE_ID()) });
		}catch (Exception e){
			 Log.e("ERR UpdateAREA", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void deleteAREA(String ARE_ID) {
		abrir();
		try{
			// An id that matches nothing deletes no rows and is not reported.
			db.execSQL("DELETE FROM AREA WHERE ARE_ID=? ;", new Object[] { String.valueOf(ARE_ID) });
		}catch (Exception e){
			Log.e("ERR DeleteAREA", e.getMessage());
		}
		cerrar();
	}
	
		
	/**
	 * Returns a fresh AREA in every case; on no match or a failed query it holds whatever a new
	 * AREA holds, so a miss looks like an object with unset fields. Only the first matching row is
	 * read.
	 */
	public synchronized AREA getAREA(String ARE_ID) {
		AREA area = new AREA();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM AREA WHERE AREA.ARE_ID=?  ;", new String[] { String.valueOf(ARE_ID) });
			if (c.moveToFirst()) {
				area.setARE_ID(c.getString(c.getColumnIndex("ARE_ID"))); 
				area.setARE_NAME(c.getString(c.getColumnIndex("ARE_NAME"))); 
			}
		}catch (Exception e){
			Log.e("ERR getAREA", e.getMessage());
		}
		cerrar();
		return area;
	}
	
	/**
	 * One AREA per row; with no ORDER BY the order is whatever SQLite returns, and if reading
	 * fails midway the rows already read are still returned.
	 */
	public synchronized ArrayList<AREA> getAREA() {
		ArrayList<AREA> arrayList = new ArrayList<AREA>();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM AREA ;",null);
			while(c.moveToNext()){
				AREA area = new AREA();
				area.setARE_ID(c.getString(c.getColumnIndex("ARE_ID")));
				area.setARE_NAME(c.getString(c.getColumnIndex("ARE_NAME")));
				arrayList.add(area);
			}
		}catch (Exception e){
			Log.e("ERR getAREA", e.getMessage());
		}
		cerrar();
		return arrayList;
	}

	/**
	 * Counts by fetching the whole table and asking the cursor for its row count; 0 when the table
	 * cannot be read.
	 */
	public synchronized int getAREA_COUNT() {
		int areaCount=0;
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM AREA ;",null);
			areaCount=c.getCount();
		}catch (Exception e){
			Log.e("ERR getAREA", e.getMessage());
		}
		cerrar();
		return areaCount;
	}

	
	/**
	 * Same pattern as insertAREA over the five FAVORITO columns, each bound as its String.valueOf
	 * text.
	 */
	public synchronized void insertFAVORITO(FAVORITO favorito) {
		abrir();
		try{
			db.execSQL("INSERT INTO FAVORITO ( FAV_ID, FAV_ID_TERMINO, FAV_TEXTO, FAV_FECHA, FAV_NOTA ) VALUES ( ?, ?, ?, ?, ? ) ;",
					new Object[] { String.valueOf(favorito.getFAV_ID()), String.valueOf(favorito.getFAV_ID_TERMINO()), String.valueOf(favorito.getFAV_TEXTO()), String.valueOf(favorito.getFAV_FECHA()), String.valueOf(favorito.getFAV_NOTA()) });
		}catch (Exception e){
			 Log.e("ERR InsertFAVORITO", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void updateFAVORITO(FAVORITO favorito){
		abrir();
		try{
			// FAV_ID is both set and matched, so only the other four columns can change.
			db.execSQL("UPDATE FAVORITO SET FAV_ID=?, FAV_ID_TERMINO=?, FAV_TEXTO=?, FAV_FECHA=?, FAV_NOTA=? WHERE FAV_ID=? ;",
					new Object[] { String.valueOf(favorito.getFAV_ID()), String.valueOf(favorito.getFAV_ID_TERMINO()), String.valueOf(favorito.getFAV_TEXTO()), String.valueOf(favorito.getFAV_FECHA()), String.valueOf(favorito.getFAV_NOTA()), String.valueOf(favorito.getFAV_ID()) });
		}catch (Exception e){
			 Log.e("ERR UpdateFAVORITO", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void deleteFAVORITO(String FAV_ID) {
		abrir();
		try{
			db.execSQL("DELETE FROM FAVORITO WHERE FAV_ID=? ;", new Object[] { String.valueOf(FAV_ID) });
		}catch (Exception e){
			Log.e("ERR DeleteFAVORITO", e.getMessage());
		}
		cerrar();
	}
	
		
	/**
	 * All five columns are read with getString, which turns any stored type into text; an unknown
	 * id gives an unset FAVORITO.
	 */
	public synchronized FAVORITO getFAVORITO(String FAV_ID) {
		FAVORITO favorito = new FAVORITO();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM FAVORITO WHERE FAVORITO.FAV_ID=?  ;", new String[] { String.valueOf(FAV_ID) });
			if (c.moveToFirst()) {
				favorito.setFAV_ID(c.getString(c.getColumnIndex("FAV_ID"))); 
				favorito.setFAV_ID_TERMINO(c.getString(c.getColumnIndex("FAV_ID_TERMINO"))); 
				favorito.setFAV_TEXTO(c.getString(c.getColumnIndex("FAV_TEXTO"))); 
				favorito.setFAV_FECHA(c.getString(c.getColumnIndex("FAV_FECHA"))); 
				favorito.setFAV_NOTA(c.getString(c.getColumnIndex("FAV_NOTA"))); 
			}
		}catch (Exception e){
			Log.e("ERR getFAVORITO", e.getMessage());
		}
		cerrar();
		return favorito;
	}
	
	/**
	 * Same row mapping as getFAVORITO(String), repeated for every row.
	 */
	public synchronized ArrayList<FAVORITO> getFAVORITO() {
		ArrayList<FAVORITO> arrayList = new ArrayList<FAVORITO>();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM FAVORITO ;",null);
			while(c.moveToNext()){
				FAVORITO favorito = new FAVORITO();
				favorito.setFAV_ID(c.getString(c.getColumnIndex("FAV_ID")));
				favorito.setFAV_ID_TERMINO(c.getString(c.getColumnIndex("FAV_ID_TERMINO")));
				favorito.setFAV_TEXTO(c.getString(c.getColumnIndex("FAV_TEXTO")));
				favorito.setFAV_FECHA(c.getString(c.getColumnIndex("FAV_FECHA")));
				favorito.setFAV_NOTA(c.getString(c.getColumnIndex("FAV_NOTA")));
				arrayList.add(favorito);
			}
		}catch (Exception e){
			Log.e("ERR getFAVORITO", e.getMessage());
		}
		cerrar();
		return arrayList;
	}

	public synchronized int getFAVORITO_COUNT() {
		int favoritoCount=0;
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM FAVORITO ;",null);
			favoritoCount=c.getCount();
		}catch (Exception e){
			Log.e("ERR getFAVORITO", e.getMessage());
		}
		cerrar();
		return favoritoCount;
	}

	
	/**
	 * Inserts the four HISTORIAL columns as strings; failures are only logged.
	 */
	public synchronized void insertHISTORIAL(HISTORIAL historial) {
		abrir();
		try{
			db.execSQL("INSERT INTO HISTORIAL ( HIS_ID, HIS_ID_TERMINO, HIS_TEXTO, HIS_FECHA ) VALUES ( ?, ?, ?, ? ) ;",
					new Object[] { String.valueOf(historial.getHIS_ID()), String.valueOf(historial.getHIS_ID_TERMINO()), String.valueOf(historial.getHIS_TEXTO()), String.valueOf(historial.getHIS_FECHA()) });
		}catch (Exception e){
			 Log.e("ERR InsertHISTORIAL", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void updateHISTORIAL(HISTORIAL historial){
		abrir();
		try{
			// HIS_ID is set to itself and matched, so only term id, text and date can change.
			db.execSQL("UPDATE HISTORIAL SET HIS_ID=?, HIS_ID_TERMINO=?, HIS_TEXTO=?, HIS_FECHA=? WHERE HIS_ID=? ;",
					new Object[] { String.valueOf(historial.getHIS_ID()), String.valueOf(historial.getHIS_ID_TERMINO()), String.valueOf(historial.getHIS_TEXTO()), String.valueOf(historial.getHIS_FECHA()), String.valueOf(historial.getHIS_ID()) });
		}catch (Exception e){
			 Log.e("ERR UpdateHISTORIAL", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void deleteHISTORIAL(String HIS_ID) {
		abrir();
		try{
			db.execSQL("DELETE FROM HISTORIAL WHERE HIS_ID=? ;", new Object[] { String.valueOf(HIS_ID) });
		}catch (Exception e){
			Log.e("ERR DeleteHISTORIAL", e.getMessage());
		}
		cerrar();
	}
	
		
	/**
	 * An unknown id returns a HISTORIAL with unset fields.
	 */
	public synchronized HISTORIAL getHISTORIAL(String HIS_ID) {
		HISTORIAL historial = new HISTORIAL();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM HISTORIAL WHERE HISTORIAL.HIS_ID=?  ;", new String[] { String.valueOf(HIS_ID) });
			if (c.moveToFirst()) {
				historial.setHIS_ID(c.getString(c.getColumnIndex("HIS_ID"))); 
				historial.setHIS_ID_TERMINO(c.getString(c.getColumnIndex("HIS_ID_TERMINO"))); 
				historial.setHIS_TEXTO(c.getString(c.getColumnIndex("HIS_TEXTO"))); 
				historial.setHIS_FECHA(c.getString(c.getColumnIndex("HIS_FECHA"))); 
			}
		}catch (Exception e){
			Log.e("ERR getHISTORIAL", e.getMessage());
		}
		cerrar();
		return historial;
	}
	
	public synchronized ArrayList<HISTORIAL> getHISTORIAL() {
		ArrayList<HISTORIAL> arrayList = new ArrayList<HISTORIAL>();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM HISTORIAL ;",null);
			while(c.moveToNext()){
				HISTORIAL historial = new HISTORIAL();
				historial.setHIS_ID(c.getString(c.getColumnIndex("HIS_ID")));
				historial.setHIS_ID_TERMINO(c.getString(c.getColumnIndex("HIS_ID_TERMINO")));
				historial.setHIS_TEXTO(c.getString(c.getColumnIndex("HIS_TEXTO")));
				historial.setHIS_FECHA(c.getString(c.getColumnIndex("HIS_FECHA")));
				arrayList.add(historial);
			}
		}catch (Exception e){
			Log.e("ERR getHISTORIAL", e.getMessage());
		}
		cerrar();
		return arrayList;
	}

	/**
	 * Row count of the whole table, or 0 on failure.
	 */
	public synchronized int getHISTORIAL_COUNT() {
		int historialCount=0;
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM HISTORIAL ;",null);
			historialCount=c.getCount();
		}catch (Exception e){
			Log.e("ERR getHISTORIAL", e.getMessage());
		}
		cerrar();
		return historialCount;
	}

	
	/**
	 * Inserts the six TERMINO columns as strings, TER_EDITABLE included.
	 */
	public synchronized void insertTERMINO(TERMINO termino) {
		abrir();
		try{
			db.execSQL("INSERT INTO TERMINO ( TER_ID, TER_NOMBRE, TER_ID_AREA, TER_TRADUCCION, TER_DEFINICION, TER_EDITABLE ) VALUES ( ?, ?, ?, ?, ?, ? ) ;",
					new Object[] { String.valueOf(termino.getTER_ID()), String.valueOf(termino.getTER_NOMBRE()), String.valueOf(termino.getTER_ID_AREA()), String.valueOf(termino.getTER_TRADUCCION()), String.valueOf(termino.getTER_DEFINICION()), String.valueOf(termino.getTER_EDITABLE()) });
		}catch (Exception e){
			 Log.e("ERR InsertTERMINO", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void updateTERMINO(TERMINO termino){
		abrir();
		try{
			// TER_ID is set to itself and matched, so the key of a term cannot be changed here.
			db.execSQL("UPDATE TERMINO SET TER_ID=?, TER_NOMBRE=?, TER_ID_AREA=?, TER_TRADUCCION=?, TER_DEFINICION=?, TER_EDITABLE=? WHERE TER_ID=? ;",
					new Object[] { String.valueOf(termino.getTER_ID()), String.valueOf(termino.getTER_NOMBRE()), String.valueOf(termino.getTER_ID_AREA()), String.valueOf(termino.getTER_TRADUCCION()), String.valueOf(termino.getTER_DEFINICION()), String.valueOf(termino.getTER_EDITABLE()), String.valueOf(termino.getTER_ID()) });
		}catch (Exception e){
			 Log.e("ERR UpdateTERMINO", e.getMessage());
		}
		cerrar();
	}
	
	public synchronized void deleteTERMINO(String TER_ID) {
		abrir();
		try{
			db.execSQL("DELETE FROM TERMINO WHERE TER_ID=? ;", new Object[] { String.valueOf(TER_ID) });
		}catch (Exception e){
			Log.e("ERR DeleteTERMINO", e.getMessage());
		}
		cerrar();
	}
	
		
	/**
	 * Only the first row for this id is read; an unknown id returns a TERMINO with unset fields.
	 */
	public synchronized TERMINO getTERMINO(String TER_ID) {
		TERMINO termino = new TERMINO();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM TERMINO WHERE TERMINO.TER_ID=?  ;", new String[] { String.valueOf(TER_ID) });
			if (c.moveToFirst()) {
				termino.setTER_ID(c.getString(c.getColumnIndex("TER_ID"))); 
				termino.setTER_NOMBRE(c.getString(c.getColumnIndex("TER_NOMBRE"))); 
				termino.setTER_ID_AREA(c.getString(c.getColumnIndex("TER_ID_AREA"))); 
				termino.setTER_TRADUCCION(c.getString(c.getColumnIndex("TER_TRADUCCION"))); 
				termino.setTER_DEFINICION(c.getString(c.getColumnIndex("TER_DEFINICION"))); 
				termino.setTER_EDITABLE(c.getString(c.getColumnIndex("TER_EDITABLE"))); 
			}
		}catch (Exception e){
			Log.e("ERR getTERMINO", e.getMessage());
		}
		cerrar();
		return termino;
	}
	
	public synchronized ArrayList<TERMINO> getTERMINO() {
		ArrayList<TERMINO> arrayList = new ArrayList<TERMINO>();
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM TERMINO ;",null);
			while(c.moveToNext()){
				TERMINO termino = new TERMINO();
				termino.setTER_ID(c.getString(c.getColumnIndex("TER_ID")));
				termino.setTER_NOMBRE(c.getString(c.getColumnIndex("TER_NOMBRE")));
				termino.setTER_ID_AREA(c.getString(c.getColumnIndex("TER_ID_AREA")));
				termino.setTER_TRADUCCION(c.getString(c.getColumnIndex("TER_TRADUCCION")));
				termino.setTER_DEFINICION(c.getString(c.getColumnIndex("TER_DEFINICION")));
				termino.setTER_EDITABLE(c.getString(c.getColumnIndex("TER_EDITABLE")));
				arrayList.add(termino);
			}
		}catch (Exception e){
			Log.e("ERR getTERMINO", e.getMessage());
		}
		cerrar();
		return arrayList;
	}
	
	/**
	 * Case-insensitive substring search on TER_NOMBRE returning at most 100 entries of the form
	 * name@id. For filter "Agu" the bound pattern is "%agu%", and a row with TER_ID 7 and
	 * TER_NOMBRE "Agua" yields "Agua@7". An empty filter gives "%%", which matches every non-null
	 * name; % or _ typed by the user act as LIKE wildcards.
	 */
	public synchronized ArrayList<String> getTERMINO_Filter(String Filter) {
		ArrayList<String> arrayList = new ArrayList<String>();
		abrirReadOnly();
		// toLowerCase runs outside the try, so a null filter throws to the caller.
		String parm=Filter.toLowerCase();
		try{
			// The pattern is bound as a parameter, so quotes in the user's text are matched as
			// characters, not read as SQL.
			c = db.rawQuery("SELECT TER_ID, TER_NOMBRE FROM TERMINO WHERE LOWER(TER_NOMBRE) LIKE ? LIMIT 100;", new String[] { "%" + parm + "%" });
			while(c.moveToNext()){
				// Per the SELECT list, column 1 is TER_NOMBRE and column 0 is TER_ID, so the name
				// comes before the @ and the id after it.
				String aux= c.getString(1)+"@"+c.getString(0);
				arrayList.add(aux);
			}
		}catch (Exception e){
			Log.e("ERR getTERMINO_Filter", e.getMessage());
		}
		cerrar();
		return arrayList;
	}

	public synchronized int getTERMINO_COUNT() {
		int terminoCount=0;
		abrirReadOnly();
		try{
			c = db.rawQuery("SELECT * FROM TERMINO ;",null);
			terminoCount=c.getCount();
		}catch (Exception e){
			Log.e("ERR getTERMINO", e.getMessage());
		}
		cerrar();
		return terminoCount;
	}

	
	
}
