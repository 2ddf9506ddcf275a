/*
 * Feeds a list of TERMINO objects to a list view and shows each term as one styled text row. For
 * each row, getView reuses or inflates a view with a TextView and fetches the area name through
 * ConsultasDB. It then assembles a string whose {...} groups start with backslash codes and walks
 * those groups, appending spans for bold, italic and colour. Colours, text size and background
 * come from the "settings" shared preferences, read again on every call. The text-building fields
 * are instance state that each row overwrites, not data kept between rows.
 */
package com.symevio.diccionario;

import Contenedores.TERMINO;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends BaseAdapter {
	
	
/**
 * Used for the area lookup, the layout inflater and the shared preferences.
 */
Context context;
/**
 * Replaced outright by the constructor and setItems; getCount, getItem and getView read whichever
 * list is current.
 */
private List<TERMINO> items = new ArrayList<TERMINO>();
	/**
	 * Scratch state for getView: the plain text before a group, the unparsed remainder, the
	 * current group's body and the span being appended.
	 */
	String textoIzq="";
	String textoCompleto;
	String txtModificado="";
	Spannable spannable;
	
	/**
	 * Stored as the row view's tag, so a recycled row skips the findViewById calls.
	 */
	private class ViewHolder {
		TextView texto;
		RelativeLayout relativeLayout;
	}


	/**
	 * Keeps the given list by reference rather than copying it.
	 */
	public Adapter(Context context,ArrayList<TERMINO>items) {

		this.context = context;
		this.items = items;  

	}

	public int getCount() {
		
		return this.items.size();
	}

	
	public Object getItem(int position) {
		
		return items.get(position);
	}

	
	/**
	 * The position doubles as the id, so an id follows the slot, not the term.
	 */
	public long getItemId(int position) {
		
		return position;
	}

	
	public View getView(int pos, View inView, ViewGroup parent) {
		
		ViewHolder holder;
		
	
		
		// A recycled view is reused only if its tag is this adapter's holder; otherwise a new row
		// is inflated.
		if (inView != null && inView.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) inView.getTag();
	    } else {
	
			LayoutInflater mInflater = (LayoutInflater) this.context.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
			inView = mInflater.inflate(R.layout.adaptador, null);
			holder = new ViewHolder();
	    	
	    	holder.texto = (TextView)inView.findViewById(R.id.editText1);
	    	holder.relativeLayout = (RelativeLayout)inView.findViewById(R.id.RelativeLayout1);
	    	 
	    	inView.setTag(holder); 
	    	
	    }

		// Recycled rows still hold the previous term's text, and everything below only appends.
		holder.texto.setText("");
		
		// A new ConsultasDB is created for every row drawn to fetch the area's name by id.
		String area = new ConsultasDB(this.context, Util.FILE_NAME)
		.getAREA(this.items.get(pos).getTER_ID_AREA())
		.getARE_NAME();
		
		// RTF-like markup: each {...} group carries its own style and colour codes
		this.textoCompleto = "{\\b \\cf77 " + this.items.get(pos).getTER_NOMBRE() + "}" + "\n\n\n" 
		+ "{\\cf6 " + area + "}" + "\n" + "{\\i \\cf11" + this.items.get(pos).getTER_TRADUCCION() + "}" + "\n\n" 
		+ this.items.get(pos).getTER_DEFINICION();
		
		// replaceAll takes a regex, so the four backslashes match one literal backslash before
		// "par", and each \par becomes a newline.
		this.textoCompleto = this.textoCompleto.replaceAll("\\\\par", "\n");
		
		this.spannable = Spannable.Factory.getInstance().newSpannable(""); 
		
		SharedPreferences settings = this.context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
		
		
		boolean color_versi = false;
		boolean color_red = false;
		boolean color_blue = false;
		boolean color_magenta = false;
		boolean color_teal = false;
		boolean color_grey = false;
		boolean color_darkGreen = false;
		boolean color_grey25 = false;
		boolean bold = false;
		boolean italic = false;
		
		
		// Each pass appends the plain text before the next '{', then one styled group; text after
		// the last group is appended after the loop. For "ab{\b x}c" it appends "ab", then a bold
		// "x", and leaves "c". Braces must pair: if a '{' has no later '}', indexOf gives -1 and
		// substring throws.
		while(this.textoCompleto.indexOf("{") >= 0){
		
			
			// Reset on every pass so one group's styles never carry into the next.
			color_versi = false;
			color_red = false;
			color_blue = false;
			color_magenta = false;
			color_teal = false;
			color_grey = false;
			color_darkGreen = false;
			color_grey25 = false;
			bold = false;
			italic = false;
			
			
			this.textoIzq = "";
			this.txtModificado = "";
		
			this.textoIzq = this.textoCompleto.substring(0, this.textoCompleto.indexOf('{'));
			 
			this.spannable = Spannable.Factory.getInstance().newSpannable(this.textoIzq); 
			 
			holder.texto.append(this.spannable, 0, this.spannable.length());
			
			
			// Skip past '{', take the body up to the first '}', and keep the rest for the next
			// pass. A nested '{' is not handled and stays inside the body.
			this.textoCompleto = this.textoCompleto.substring(this.textoCompleto.indexOf('{') + 1, this.textoCompleto.length());
			this.txtModificado = this.textoCompleto.substring(0, this.textoCompleto.indexOf('}'));
			this.textoCompleto = this.textoCompleto.substring(this.textoCompleto.indexOf('}') + 1, this.textoCompleto.length());
			
			// Codes are cut by fixed lengths: \cf77 removes 5 characters, \i and \b remove 3 (the
			// code plus one following space), and the others remove 5. For the name group "\b
			// \cf77 word", cutting \cf77 leaves "\b  word", and cutting \b then leaves " word"
			// with one leading space. Only the first occurrence of each code is removed.
			if(this.txtModificado.indexOf("\\cf77") >= 0){
				this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf77")) + 
				this.txtModificado.substring(this.txtModificado.indexOf("\\cf77") + 5, this.txtModificado.length());
				color_versi = true;
			}
			
			// Each deeper check runs only while a backslash remains, so a body whose codes are all
			// stripped skips the rest. For the translation group "\i \cf11Trans", \i is removed
			// first, then \cf11, which leaves italic dark-green "Trans".
			if(this.txtModificado.indexOf("\\") >= 0){
			
			   	if(this.txtModificado.indexOf("\\i") >= 0){
			   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\i")) + 
					this.txtModificado.substring(this.txtModificado.indexOf("\\i") + 3, this.txtModificado.length());
			   		italic = true;
			   	}
		   	
			   	
			   	if(this.txtModificado.indexOf("\\") >= 0){
			   		
			   		if(this.txtModificado.indexOf("\\b") >= 0){
				   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\b")) + 
						this.txtModificado.substring(this.txtModificado.indexOf("\\b") + 3, this.txtModificado.length());
				   		bold = true;
				   	}
			   		
			   		if(this.txtModificado.indexOf("\\") >= 0){
			   			if(this.txtModificado.indexOf("\\cf2") >= 0){
					   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf2")) + 
							this.txtModificado.substring(this.txtModificado.indexOf("\\cf2") + 5, this.txtModificado.length());
					   		color_blue = true;
					   	}
			   			
			   			if(this.txtModificado.indexOf("\\") >= 0){
					   		if(this.txtModificado.indexOf("\\cf5") >= 0){
						   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf5")) + 
								this.txtModificado.substring(this.txtModificado.indexOf("\\cf5") + 5, this.txtModificado.length());
						   		color_magenta = true;
						   	}
			   			}
					   	
		   				// For the area group "\cf6 area", this check strips the code and its
		   				// space, leaving red "area".
		   				if(this.txtModificado.indexOf("\\") >= 0){
		   					if(this.txtModificado.indexOf("\\cf6") >= 0){
						   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf6")) + 
								this.txtModificado.substring(this.txtModificado.indexOf("\\cf6") + 5, this.txtModificado.length());
					   			color_red = true;
						   	}
		   				}
				   		
				   		if(this.txtModificado.indexOf("\\") >= 0){
				   			if(this.txtModificado.indexOf("\\cf10") >= 0){
						   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf10")) + 
								this.txtModificado.substring(this.txtModificado.indexOf("\\cf10") + 5, this.txtModificado.length());
					   			color_teal = true;
						   	}
				   		
				   			if(this.txtModificado.indexOf("\\") >= 0){
				   				if(this.txtModificado.indexOf("\\cf15") >= 0){
							   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf15")) + 
									this.txtModificado.substring(this.txtModificado.indexOf("\\cf15") + 5, this.txtModificado.length());
						   			color_grey = true;
							   	}
						   	
				   				if(this.txtModificado.indexOf("\\") >= 0){
				   					if(this.txtModificado.indexOf("\\cf11") >= 0){
								   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf11")) + 
										this.txtModificado.substring(this.txtModificado.indexOf("\\cf11") + 5, this.txtModificado.length());
							   			color_darkGreen = true;
								   	}
				   					if(this.txtModificado.indexOf("\\cf16") >= 0){
								   		this.txtModificado = this.txtModificado.substring(0, this.txtModificado.indexOf("\\cf16")) + 
										this.txtModificado.substring(this.txtModificado.indexOf("\\cf16") + 5, this.txtModificado.length());
							   			color_grey25 = true;
								   	}
				   				}
				   			}
					   	}
				   	}
			   	}	
			}
			
			// Styles are applied to the cleaned body as a whole, so every span covers the entire
			// group.
			this.spannable = Spannable.Factory.getInstance().newSpannable(this.txtModificado); 
			
			
			if(bold == true){
				StyleSpan bold_span = new StyleSpan(Typeface.BOLD);
				this.spannable.setSpan(bold_span, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			if(italic == true){
				StyleSpan italic_span = new StyleSpan(Typeface.ITALIC);
				this.spannable.setSpan(italic_span, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			if(color_versi == true){
				
				// -13668943 is only the fallback used when no "color_versiculo" preference is
				// stored.
				ForegroundColorSpan color = new ForegroundColorSpan(settings.getInt("color_versiculo", -13668943));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(color_blue == true){
				ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(0, 0, 255));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(color_magenta == true){
				ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(255,0,255));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(color_red == true){
				ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(255, 0, 0));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(color_teal == true){
				ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(35,128,128));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(color_grey == true){
				ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(178, 133, 128));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(color_darkGreen == true){
				ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(0,129,0));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(color_grey25 == true){
				ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(193,193,193));  
				this.spannable.setSpan(color, 0, this.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			
			holder.texto.append(this.spannable, 0, this.spannable.length());
			
		}
		
		// Whatever follows the last group, or the whole text if it had no groups, is appended
		// unstyled; for a term this is the definition.
		this.spannable = Spannable.Factory.getInstance().newSpannable(this.textoCompleto); 
		
		holder.texto.append(this.spannable, 0, this.spannable.length());

		holder.texto.setBackgroundColor(settings.getInt("color_back", 0xffffffff));
		holder.texto.setTextColor(settings.getInt("color_text", 0xff403D3D));
		// The stored size is taken as pixels. The fallback is 10 dp converted by dpiToPixels, so
		// at density 2.0 it is 20 px.
		holder.texto.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getInt("size_text", dpiToPixels(10, this.context)));
		
		// Uses the same preference and default as the text background, so the row and its text
		// share one colour.
		holder.relativeLayout.setBackgroundColor(settings.getInt("color_back", 0xffffffff));
					
		return inView;
	}
	/**
	 * Casts instead of rounding, so 10 dp at density 1.33 gives 13 px (13.3 truncated).
	 */
	private int dpiToPixels(int dips, Context c){
		Resources r = c.getApplicationContext().getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, r.getDisplayMetrics());
		return (int)px;
	}
	
	  public List<TERMINO> getItems() {
		    return items;
		  }


	  /**
	   * Swaps the list reference; getCount and getView use the new list from the next call on.
	   */
	  public void setItems(List<TERMINO> items) {
			this.items = items;
		}
	  
	 
	 class MenuContext implements View.OnCreateContextMenuListener{

		
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
                ContextMenu.ContextMenuInfo menuInfo) {
	
		}
	}
	 class EventoIcon implements View.OnClickListener{

		TERMINO sim;
		
		@Override
		public void onClick(View v) {


		}
	}





	  
}
