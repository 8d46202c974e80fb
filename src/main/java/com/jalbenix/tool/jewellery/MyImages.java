/*
 * Shows every entry in the Jewellery Photo Suit folder on external storage as a grid of images,
 * and opens a tapped one in a borderless dialog with share and delete buttons. onCreate fills two
 * parallel arrays, filePaths and fileNames, whose indices match the grid positions. ImageAdapter
 * draws from the paths, and the dialog reads them by position. Deleting removes the entry from
 * both arrays at the same index and swaps in a new adapter, so the arrays and the grid stay
 * aligned.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdHelper;

public class MyImages extends Activity {
	File folder;
	/**
	 * Empty until onCreate fills it, so with no mounted storage the grid shows zero cells.
	 */
	private String[] fileNames = {};
	GridView gridView;
	/**
	 * Bitmap shown in the open dialog; the share button inserts this same bitmap into the media
	 * store.
	 */
	Bitmap selectedBitmap;
	ImageAdapter adapter;
	/**
	 * Position of the last tapped cell; the delete handler reads it to choose the entry to remove.
	 */
	int selectedIndex;


		AdHelper adHelper = new AdHelper();
		
	private File[] files;
	/**
	 * Absolute paths in listFiles order; index i here matches fileNames[i] and grid position i.
	 */
	String [] filePaths = {};
	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		    setContentView(R.layout.gridview_main);
		    adHelper.init(this);
		    // Check for SD Card
		    if (!Environment.getExternalStorageState().equals(
		            Environment.MEDIA_MOUNTED)) {
		        Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
		                .show();
		    } else {
		        // Locate the image folder in your SD Card
		    	File rootPath = Environment.getExternalStorageDirectory();
		        // mkdir creates only the last folder and does nothing if it already exists; its
		        // result is not checked.
		        folder = new File(rootPath.getAbsolutePath()+ "/Jewellery Photo Suit/");
				folder.mkdir();
		    }
		    // folder stays null when storage is not mounted, which skips the listing and leaves
		    // both arrays empty.
		    if (folder != null && folder.isDirectory()) {
		        files = folder.listFiles();
		        // Both arrays are sized from the same listing so their indices line up; every
		        // entry is included, not only image files.
		        filePaths=new String[files.length];
		        fileNames=new String[files.length];
		        for(int x=0;x<files.length;x++)
		        {
		        	filePaths[x]=files[x].getAbsolutePath();
		        	fileNames[x]=files[x].getName();
		        }
		        		        
		    }
		    gridView = (GridView) findViewById(R.id.gridview);
		    adapter=new ImageAdapter(this,filePaths,fileNames);
		    gridView.setAdapter(adapter);

		    // Capture gridview item click

		    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		        @SuppressWarnings("deprecation")
				@Override
		        public void onItemClick(AdapterView<?> parent, View view, final int position,
		                long id) {
		        	selectedIndex = position;
		            // Show the image in a zoomed dialog

		            final Dialog dialog = new Dialog(MyImages.this);
		            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	                // The transparent window background leaves only the zoom layout visible, with
	                // no dialog frame.
	                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		            dialog.setContentView(R.layout.image_zoomdialog);
		            ImageView imageView = (ImageView) dialog
		                    .findViewById(R.id.imageView1);
		            // Decodes at full size; decodeFile returns null for a file it cannot decode,
		            // which leaves the view empty.
		            selectedBitmap = BitmapFactory.decodeFile(filePaths[position]);
		            imageView.setImageBitmap(selectedBitmap);
		            Button sharebutton=(Button) dialog.findViewById(R.id.button_share);
		            Button deletebutton=(Button) dialog.findViewById(R.id.button_delete);
		            sharebutton.setOnClickListener(new View.OnClickListener() 
		            {
				      @Override
				      public void onClick(View v)
				      {
				    	  // Adds a copy of the shown bitmap to the system image store under the
				    	  // title MyTattoo, then shares the original file.
				    	  MediaStore.Images.Media.insertImage(getContentResolver(), selectedBitmap, "MyTattoo", null);
				    	  String filePath = filePaths[position];
				    	  // The stream is the file's own URI, found by the position captured when
				    	  // the dialog opened.
				    	  Uri uri = Uri.fromFile(new File(filePath));
				    	  Intent intent = new Intent(Intent.ACTION_SEND);
						  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						  intent.putExtra(Intent.EXTRA_STREAM, uri);
						  intent.setType("image/png");
						  intent.putExtra(Intent.EXTRA_TITLE,"Jewellery Photo Suit");
						  intent.putExtra(Intent.EXTRA_SUBJECT,"Jewellery Photo Suit");
						  intent.putExtra(Intent.EXTRA_TEXT,"Jewellery Photo Suit. Click the below link to download the application\nhttps://play.google.com/store/apps/details?id=com.jalbenix.tool.jewellery");
						  startActivity(Intent.createChooser(intent, "share"));
				      }	    						
					});
		            deletebutton.setOnClickListener(new View.OnClickListener() 
		            {
				      @Override
				      public void onClick(View v)
				      {
				    	  // selectedIndex was set when this dialog opened.
				    	  String filepath = filePaths[selectedIndex];
				    	  File file = new File(filepath);
				    	  if (file.delete()) {
				    		  // The deleted entry leaves both arrays, and a new adapter over them
				    		  // redraws the grid.
				    		  List<String> paths = new ArrayList<String>(Arrays.asList(filePaths));
				    		  List<String> names = new ArrayList<String>(Arrays.asList(fileNames));
				    		  // The same index comes out of both lists: for paths [a, b, c] and
				    		  // index 1 they become [a, c], and b's cell disappears.
				    		  paths.remove(selectedIndex);
				    		  names.remove(selectedIndex);
				    		  filePaths = paths.toArray(new String[0]);
				    		  fileNames = names.toArray(new String[0]);
				    		  adapter = new ImageAdapter(MyImages.this, filePaths, fileNames);
				    	  }
				    	  // Runs on success and on failure alike; after a failed delete it rebinds
				    	  // the unchanged adapter.
				    	  gridView.setAdapter(adapter);
				    	  dialog.dismiss();
				      }	    						
					});
		            dialog.show();
		        }
		    });
		    
		}
		
		@Override
		public void onBackPressed()
		{
			super.onBackPressed();
			// Opens DynamicAppWall after the default back handling has finished this screen.
			startActivity(new Intent(getApplicationContext(), DynamicAppWall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
		
		/**
		 * Keeps the arrays it was given and indexes paths by grid position, so a new instance is
		 * needed whenever the arrays are replaced.
		 */
		public final class ImageAdapter extends BaseAdapter {
			
	        private String[] paths;
	        Context context;
	        String[] names;
	        public ImageAdapter(Context ctx, String[] filePaths,String [] fileNames){
	                this.context = ctx;
	                this.paths = filePaths;
	                this.names=fileNames;
	        }
	    	public final int getCount() {
				return paths.length;
	        }
	        public final Object getItem(int position) {
	        	// Returns the position itself, boxed as an Integer; it carries no file data.
	        	return position;

	        }
	        public final long getItemId(int position) {
	        	return position;


	        }
	        public final View getView(int position, View convertView, ViewGroup parent) {
	        	
	        	LayoutInflater inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	        		View cell;
		        	// Reuses a recycled cell when the grid offers one and inflates img only for
		        	// new cells.
		        	if (convertView == null) {
		            cell = inflater.inflate(R.layout.img, null);
		            }
		        	else
		            cell = convertView;
		        	ImageView picturesView = (ImageView) cell.findViewById(R.id.image);

		            // Decodes the file at full size on every bind, including when a recycled cell
		            // is filled again.
		            Bitmap bm = BitmapFactory.decodeFile(paths[position]);
	                picturesView.setImageBitmap(bm);
	               

	        	return cell;
	        }
	}
}
