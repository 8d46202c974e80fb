/*
 * A Gallery adapter backed by a fixed array of three drawable ids. The count, item and view all
 * index into that array, and each page is an ImageView stretched to fill the gallery.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jalbenix.tool.jewellery.R;

/**
 * The tutorial pages, one image each, filling the gallery.
 */
public class TutorialAdapter extends BaseAdapter {
	private final Context context;
	private final int pageIds[] = { R.drawable.tutorial_page1, R.drawable.tutorial_page2, R.drawable.tutorial_page3 };

	public TutorialAdapter(Context context)
	{
		this.context = context;
	}

	public int getCount()
	{
		return pageIds.length;
	}

	public Object getItem(int position)
	{
		// The item is the drawable resource id, boxed as an Integer; positions outside 0..2 throw
		// ArrayIndexOutOfBoundsException.
		return pageIds[position];
	}

	public long getItemId(int position)
	{
		// The id is simply the position.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view must be an ImageView. Its layout params, scale type and image are all
		// reset, so nothing leaks between pages.
		ImageView page = convertView == null ? new ImageView(context) : (ImageView) convertView;
		page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		page.setImageResource(pageIds[position]);
		return page;
	}
}
