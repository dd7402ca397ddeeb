/*
 * Screen that shows activity_share and, when the starting Intent has extras, reads a serializable
 * Quote from its "quote" extra.
 */
package com.privalor.statusandquotes;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privalor.statusandquotes.datastructure.Quote;

public class ShareActivity extends AppCompatActivity {

	private View.OnClickListener clickListenerListItem;
	Quote quote;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// Runs before the quote is read; its body is empty.
		initialization();
		if(getIntent().getExtras()!=null){
			quote=(Quote) getIntent().getExtras().getSerializable("quote");
		}
	}
	
	
	public void initialization(){
		
	}
}
