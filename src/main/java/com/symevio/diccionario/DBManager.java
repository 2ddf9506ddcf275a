/*
 * Opens or creates the app's own SQLite file and lays out the AREA, TERMINO, FAVORITO and
 * HISTORIAL tables. Every column is TEXT, and each table has a TEXT id as its primary key.
 */
package com.symevio.diccionario;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database, used by ConsultasDB when its url is "". It holds the same four tables
 * as the bundled dictionary, and ConsultasDB binds every value as text.
 */
public class DBManager extends SQLiteOpenHelper {
	
	public DBManager(Context context) {
		// SQLiteOpenHelper calls onCreate only when it opens a database that has not been created
		// yet.
		super(context, "diccionario.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE AREA ( ARE_ID TEXT PRIMARY KEY, ARE_NAME TEXT ) ;");
		db.execSQL("CREATE TABLE TERMINO ( TER_ID TEXT PRIMARY KEY, TER_NOMBRE TEXT, TER_ID_AREA TEXT, TER_TRADUCCION TEXT, TER_DEFINICION TEXT, TER_EDITABLE TEXT ) ;");
		db.execSQL("CREATE TABLE FAVORITO ( FAV_ID TEXT PRIMARY KEY, FAV_ID_TERMINO TEXT, FAV_TEXTO TEXT, FAV_FECHA TEXT, FAV_NOTA TEXT ) ;");
		db.execSQL("CREATE TABLE HISTORIAL ( HIS_ID TEXT PRIMARY KEY, HIS_ID_TERMINO TEXT, HIS_TEXTO TEXT, HIS_FECHA TEXT ) ;");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
