/*
 * Tutorial pager: an ExtendedGallery shows TutorialAdapter's pages, and a row of dot TextViews,
 * one per page, marks the selected page. Each selection turns every dot white and then turns the
 * dot at the selected position red.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdHelper;
import unnamed.TutorialAdapter;

public class TTActivity  extends Activity

{
    AdHelper adHelper = new AdHelper();
    LinearLayout indicatorContainer;
	int pageCount=0;
	/**
	 * Indexed by gallery position, so it holds exactly pageCount entries.
	 */
	TextView dots[];
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.tutorials);
        adHelper.init(this);
        ExtendedGallery gallery = (ExtendedGallery) findViewById(R.id.mygallery01);
        gallery.setAdapter(new TutorialAdapter(this));
        // Scrolling stays on, so swipes and left/right keys move between pages.
        gallery.setScrollingEnabled(true);
        indicatorContainer=(LinearLayout) findViewById(R.id.image_count);
        // Read once; the dot row does not follow later changes to the adapter's count.
        pageCount=gallery.getAdapter().getCount();
        dots = new TextView[pageCount];
        
        for(int i = 0;i<pageCount;i++)
        {
        	dots[i]=new TextView(getApplicationContext());
        	dots[i].setText(".");
        	dots[i].setTextSize(45);
        	dots[i].setTypeface(null, Typeface.BOLD);
        	// Every dot starts red until the first selection callback repaints them.
        	dots[i].setTextColor(Color.RED);
        	indicatorContainer.addView(dots[i]);
        }
       
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
          @Override
          public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
          {
			for(int i = 0;i<pageCount;i++)
			{
				dots[i].setTextColor(Color.WHITE);
			}
        	// position comes from the same adapter, so it stays below pageCount; with 4 pages and
        	// position 2 the third dot turns red and the rest stay white.
        	dots[position].setTextColor(Color.RED);
          }

          public void onNothingSelected(AdapterView<?> adapterView) 
          {
          } 
        }); 
        
    }
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(),DynamicAppWall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
	

}
