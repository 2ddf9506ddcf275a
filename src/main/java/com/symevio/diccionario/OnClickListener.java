/*
 * View click listener whose onClick does nothing.
 */
package com.symevio.diccionario;

import android.view.View;

public class OnClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
	}
}
