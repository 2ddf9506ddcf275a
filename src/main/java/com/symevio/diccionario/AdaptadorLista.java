/*
 * Adapts a list of "name@id" strings for a ListView, one inflated row per entry. getView writes
 * the name into the row's TextView and stores the id as its tag. It attaches the one listener
 * given to the constructor, so a click handler reads the term id from the tag.
 */
package com.symevio.diccionario;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each entry of ConsultasDB.getTERMINO_Filter, "name@id", as one row with the name. The id
 * is the row's tag, which the click listener reads.
 */
public class AdaptadorLista extends BaseAdapter {
	
	Context context;
	private ArrayList<String> items = new ArrayList<String>();
	View.OnClickListener evento;

	public AdaptadorLista(Context context, ArrayList<String> items, View.OnClickListener evento) {

		this.context = context;
		this.items = items;
		this.evento = evento;

	}

	public int getCount() {
		
		return this.items.size();
	}

	
	public Object getItem(int position) {
		
		return items.get(position);
	}

	
	/**
	 * The id is only the position. The term id travels in the row's tag instead.
	 */
	public long getItemId(int position) {
		
		return position;
	}

	
	public View getView(int pos, View inView, ViewGroup parent) {
		
		// A recycled row is reused as it is. Text, tag and listener are overwritten below, so no
		// value from an earlier position survives.
		if (inView == null) {
			LayoutInflater mInflater = (LayoutInflater) this.context.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inView = mInflater.inflate(R.layout.adaptador_lista, null);
		}
		
		String item = this.items.get(pos);
		// The split uses the last '@', so each item needs one. For "casco@2", arroba is 5, giving
		// the text "casco" and the tag "2".
		int arroba = item.lastIndexOf('@');
		
		TextView texto = (TextView) inView.findViewById(R.id.textView1);
		texto.setText(item.substring(0, arroba));
		texto.setTag(item.substring(arroba + 1));
		texto.setOnClickListener(this.evento);
		
		return inView;
	}

}
