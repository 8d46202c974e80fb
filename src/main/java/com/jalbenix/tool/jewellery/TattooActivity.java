/*
 * Shows a row of three category buttons above a grid of jewellery thumbnails. A button tap records
 * its position as the category and replaces both grid adapters, so the button row is redrawn with
 * that category's highlighted image and the grid shows that category's pictures. A thumbnail tap
 * shows a full-screen ad and starts TattooImageActivity with the thumbnail position and the
 * category as extras. Category 0 is necklaces, 1 earrings and 2 tikka; TattooImageActivity indexes
 * its own copies of the image arrays with the same numbers, so both sets must stay in the same
 * order.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.revmob.RevMob;

import unnamed.AdHelper;

public class TattooActivity extends Activity {
	
GridView buttonGrid;
GridView imageGrid;

AdHelper adHelper = new AdHelper();



/**
 * Thumbnail position indexes this array directly, and only that position is passed on, so the
 * TattooImageActivity copy must list the same ids in the same order; repeated entries count as
 * separate positions.
 */
int earringImageIds[] = { 
	R.drawable.e1, R.drawable.e2,
	R.drawable.e3, R.drawable.e3, 
	R.drawable.e4, 
	R.drawable.e5, R.drawable.e6,
	R.drawable.e7, R.drawable.e8, 
	R.drawable.e9, R.drawable.e10,
	R.drawable.e11, R.drawable.e12, 
	R.drawable.e13, R.drawable.e13, 
	R.drawable.e14, R.drawable.e15,
	R.drawable.e16, R.drawable.e17
	};

int tikkaImageIds[] = { 
	R.drawable.t1, R.drawable.t2, R.drawable.t3,
	R.drawable.t4, R.drawable.t5, R.drawable.t6, 
	R.drawable.t7, R.drawable.t8,
	R.drawable.t9, R.drawable.t10, R.drawable.t11
	};

int necklaceImageIds[] = { 
	R.drawable.n1, R.drawable.n2, R.drawable.n3, 
	R.drawable.n4,
	R.drawable.n5, R.drawable.n6, R.drawable.n7, 
	R.drawable.n8, R.drawable.n10,
	R.drawable.n11, R.drawable.n12, R.drawable.n13, 
	R.drawable.n14, R.drawable.n15, R.drawable.n16, 
	R.drawable.n17,
	R.drawable.n18, R.drawable.n19, R.drawable.n20, 
	R.drawable.n21, R.drawable.n22
	};


/**
 * Each of the three button arrays holds the same three buttons in the same order and differs only
 * at its own category's index, where the _click drawable is used, so the highlighted button
 * follows the selected category.
 */
int necklaceButtonIds[] = { 
	R.drawable.necklace_btn_click,
	R.drawable.jhumkas_btn01, 
	R.drawable.mang_tikka_btn01
	};

int	jhumkaButtonIds[] = { 
	R.drawable.necklace_btn01,
	R.drawable.jhumkas_btn_click,
	R.drawable.mang_tikka_btn01 
	};
int  mangTikkaButtonIds[] = {
	R.drawable.necklace_btn01,
	R.drawable.jhumkas_btn01, 
	R.drawable.mang_tikka_btn_click
	};
	/**
	 * Starts at 0 to match the necklace adapters set in onCreate, and is sent as TATTOOMAIN when a
	 * thumbnail is tapped.
	 */
	int selectedCategory = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		adHelper.initSession(this);

		setContentView(R.layout.bglay);
		buttonGrid = (GridView) findViewById(R.id.gridView_buttond);

		buttonGrid.setAdapter(new NecklaceButtonAdapter(this));

		imageGrid = (GridView) findViewById(R.id.gridView1);

		imageGrid.setAdapter(new NecklaceImageAdapter(this));

		buttonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
			
				// Stored before the adapters change so a later thumbnail tap reports the category
				// now shown; the button grid has three items, so position is 0, 1 or 2.
				selectedCategory = position;
				
		        
	    				if (position == 0)
	    				{
	    				
	    					// Swapping the button adapter, not just the image one, is what moves
	    					// the highlight; tapping the button already selected rebuilds the same
	    					// adapters.
	    					buttonGrid.setAdapter(new NecklaceButtonAdapter(TattooActivity.this));
	    					imageGrid.setAdapter(new NecklaceImageAdapter(TattooActivity.this));
	    				}
	    				if (position == 1)
	    				{
	    					
	    					
	    					buttonGrid.setAdapter(new JhumkaButtonAdapter(TattooActivity.this));
	    					imageGrid.setAdapter(new EarringImageAdapter(TattooActivity.this));
	    				}
	    				if (position == 2) 
	    				{
	    					
	    					buttonGrid.setAdapter(new MangTikkaButtonAdapter(TattooActivity.this));
	    					imageGrid.setAdapter(new TikkaImageAdapter(TattooActivity.this));
	    				}
	    			
	    			}
	    });
		
		
		
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Show a fullscreen ad before opening the editor
				adHelper.revMob = RevMob.start(TattooActivity.this);
				adHelper.revMob.showFullscreen(TattooActivity.this);
				
				
				// position is the index within the current category's array, e.g. the third
				// earring gives TATTOO 2 and TATTOOMAIN 1.
				Intent intent = new Intent(getApplicationContext(),TattooImageActivity.class).putExtra("TATTOO", position).putExtra("TATTOOMAIN", selectedCategory);
				
				startActivity(intent);
				
			}});

	}




@Override
public void onBackPressed() {
	super.onBackPressed();
	// super finishes this screen; the flags then bring SelectedImageActivity to the front and
	// clear screens above it if it is already in the task, instead of stacking a new copy.
	startActivity(new Intent(getApplicationContext(), SelectedImageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	
}



/**
 * Feeds the earring pictures to the thumbnail grid; like the other adapters it reads the enclosing
 * activity's array, so count and items follow that array.
 */
public final class EarringImageAdapter extends BaseAdapter{
	Context context;
	
	public  EarringImageAdapter(Context context) {
		this.context = context;
	}

	public final int getCount() {
		return earringImageIds.length;
	}

	public final Object getItem(int position) {
		// Returns the drawable resource id boxed as an Integer; getItemId returns the position
		// itself.
		return earringImageIds[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	
	public final View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
		
		View cell;			
			// Reuses the recycled cell when the grid passes one and otherwise inflates
			// grid_single; the image is set on both paths because a recycled cell still shows the
			// picture of its previous position.
			if (view == null)
			{
				cell = inflater.inflate(R.layout.grid_single, null);
			}
			else
			{
				cell = view;
			}	

			ImageView imageView = (ImageView)cell.findViewById(R.id.image);
			imageView.setImageResource(earringImageIds[position]);
		
			return cell;
	}

}








/**
 * Supplies the button row when tikka is selected, inflating the img layout used by all three
 * button adapters rather than grid_single.
 */
public final class MangTikkaButtonAdapter extends BaseAdapter{
	Context context;
	
	public MangTikkaButtonAdapter(Context context) {
		this.context = context;
	}


	public final int getCount() {
		return mangTikkaButtonIds.length;
	}

	public final Object getItem(int position) {
		return mangTikkaButtonIds[position];
	}


	public final long getItemId(int position) {
		return position;
	}


	public final View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
		View cell;			
			
			if (view == null)
			{
				// Inflated with no parent, so the layout_ attributes on the root of img are not
				// applied to the cell.
				cell = inflater.inflate(R.layout.img, null);
			}
			else
			{
				cell = view;
			}	

			ImageView imageView = (ImageView)cell.findViewById(R.id.image);
			imageView.setImageResource(mangTikkaButtonIds[position]);
		
			return cell;
	}

}




/**
 * Supplies the tikka thumbnails, category 2, from tikkaImageIds.
 */
public final class TikkaImageAdapter extends BaseAdapter{
Context context;

	
	public  TikkaImageAdapter(Context context) {
		this.context = context;
	}

	public final int getCount() {
		return tikkaImageIds.length;
	}

	public final Object getItem(int position) {
		return tikkaImageIds[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	
	public final View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
		View cell;			
			if (view == null)
			{
				cell = inflater.inflate(R.layout.grid_single, null);
			}
			else
			{
				cell = view;
			}	

			ImageView imageView = (ImageView)cell.findViewById(R.id.image);
			imageView.setImageResource(tikkaImageIds[position]);
		
			return cell;
	}
}






/**
 * Supplies the button row when earrings are selected; only index 1 of jhumkaButtonIds is the
 * highlighted drawable.
 */
public final class JhumkaButtonAdapter extends BaseAdapter{
			Context context;

					public  JhumkaButtonAdapter(Context context) {
					this.context = context;
					}

					public final int getCount() {
					return jhumkaButtonIds.length;
					}

					public final Object getItem(int position) {
					return jhumkaButtonIds[position];
					}

					public final long getItemId(int position) {
					return position;
					}

					
					public final View getView(int position, View view, ViewGroup parent) {
					LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
					View cell;			
						if (view == null)
						{
							cell = inflater.inflate(R.layout.img, null);
						}
						else
						{
							cell = view;
						}	

						ImageView imageView = (ImageView)cell.findViewById(R.id.image);
						imageView.setImageResource(jhumkaButtonIds[position]);
					
						return cell;
					}
					}

			
			
/**
 * Supplies the button row for the necklace category, set both at start and on a tap of button 0.
 */
public final class NecklaceButtonAdapter extends BaseAdapter{
				Context context;

						public  NecklaceButtonAdapter(Context context) {
						this.context = context;
						}

						public final int getCount() {
						return necklaceButtonIds.length;
						}

						public final Object getItem(int position) {
						return necklaceButtonIds[position];
						}

						public final long getItemId(int position) {
						return position;
						}

						public final View getView(int position, View view, ViewGroup parent) {
						LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
						View cell;			
							if (view == null)
							{
								cell = inflater.inflate(R.layout.img, null);
							}
							else
							{
								cell = view;
							}	

							ImageView imageView = (ImageView)cell.findViewById(R.id.image);
							imageView.setImageResource(necklaceButtonIds[position]);
						
							return cell;
						}
		  }

			

/**
 * Supplies the necklace thumbnails; unlike the others its getView reuses the view parameter
 * itself, with the same effect.
 */
public final class NecklaceImageAdapter extends BaseAdapter{
				 Context context;
				 
				 public NecklaceImageAdapter(Context context) {
					super();
					this.context = context;
				}

				public final int getCount() {
					return necklaceImageIds.length;
				}

				public final Object getItem(int position) {
					return necklaceImageIds[position];
				}

				public final long getItemId(int position) {
					return position;
				}


				public final View getView(int position, View view, ViewGroup parent) {
					LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
					
					// A null view means no recycled cell is available, so a fresh grid_single cell
					// is inflated; either way the image id below replaces whatever the cell
					// showed.
					if (view == null)
					{
						view = inflater.inflate(R.layout.grid_single, null);
					}
	
					ImageView imageView = (ImageView)view.findViewById(R.id.image);
					imageView.setImageResource(necklaceImageIds[position]);
				
					return view;
				}
}
}
