/*
 * Holds the dictionary file location and copies a bundled asset byte for byte to a file path.
 */
package com.symevio.diccionario;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Util {
	
	public static final String FILE_NAME = "/diccionario/diccionario.dic";
	
	public static void copyFileFromAssets (Context context, String filename, String dest) throws Exception{
		
	 InputStream in = null;
	 OutputStream out = null;
	 
	 try {
	 	in = context.getAssets ().open (filename);
	 	out = new FileOutputStream (new File (dest));
	 	
	 	byte[] buffer = new byte[1024];
	 	int read;
	 	// Copies in 1024-byte chunks until read returns -1 at end of stream, and each write uses
	 	// only the bytes actually read.
	 	while ((read = in.read (buffer, 0, buffer.length)) != -1) {
	 		out.write (buffer, 0, read);
	 	}
	 } catch (Exception e) {
	 	e.printStackTrace ();
	 	// Rethrows after printing so callers still see the failure. The finally block closes both
	 	// streams either way and ignores errors on close.
	 	throw e;
	 } finally {
	 	if (in != null) {
	 		try {
	 			in.close ();
	 		} catch (IOException e) {}
	 	}
	 	
	 	if (out != null) {
	 		try {
	 			out.close ();
	 		} catch (IOException e) {}
	 	}
	 }

}
	
	public static String getPath () {
		 // Uses the same folder name as the first segment of FILE_NAME.
		 String path = Environment.getExternalStorageDirectory().toString() + "/diccionario";
		 
		 return path;
	}

}
