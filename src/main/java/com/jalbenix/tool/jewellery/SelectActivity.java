/*
 * Screen for choosing a photo, with a RevMob banner and an AdMob banner. The camera option asks
 * the camera app to write UPF.jpg at the storage root (request 1), and the gallery option picks
 * from the media store (request 2). Either result is resolved to a file path, decoded at half
 * width and half height, and written to Temp/image1.jpg by saveTempBitmap. SelectedImageActivity
 * then opens and reads that same file. imageUri carries the camera target from the click to the
 * result and is kept in the saved state under file_uri.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.revmob.RevMob;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdHelper;

public class SelectActivity extends Activity {
	// Intent Variables
	Bitmap photo;
	/**
	 * Set by the camera click before the camera runs and replaced by the picked URI on a gallery
	 * result; the request 1 branch reads it.
	 */
	Uri imageUri;
	Uri fileUri;
	final int bannerCount=3;
	// Animation variables
		private AlphaAnimation clickAnimation;
		LinearLayout adMobLayout, adMobContainer;
		LinearLayout revMobLayout, revMobContainer;
		
		AdHelper adHelper = new AdHelper();
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			adHelper.init(this);
			setContentView(R.layout.activity_select);
		

			revMobContainer = (LinearLayout) findViewById(R.id.RevMobAd);
			// Build the horizontal layout that holds the RevMob banner
			adHelper.activity = this;
			Log.d("TASG", "entered layout code");
			// The RevMob banner goes into a horizontal full-width row that is built here, stored
			// on adHelper and added to the RevMob container.
			adHelper.revMobLayout = new LinearLayout(adHelper.activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adHelper.revMobLayout.setLayoutParams(params);
			adHelper.revMobLayout.setOrientation(LinearLayout.HORIZONTAL);
			revMobLayout = adHelper.revMobLayout;
			revMobContainer.addView(revMobLayout);
			// Starts a RevMob session for this activity; the banner is created from it and added
			// to the row.
			adHelper.revMob = RevMob.start(this);
			adHelper.revMobBanner = adHelper.revMob.createBanner(this);
			adHelper.revMobLayout.addView(adHelper.revMobBanner);
	           
			adMobContainer = (LinearLayout) findViewById(R.id.AdMobAd);
			adMobLayout = adHelper.createAdLayout(this);
			adMobContainer.addView(adMobLayout);
			// Load the AdMob banner into its layout
			adHelper.adView = new AdView(this);
			// SMART_BANNER sizes the ad to the screen width; the unit id comes from adHelper.
			adHelper.adView.setAdSize(AdSize.SMART_BANNER);
			adHelper.adView.setAdUnitId(adHelper.adUnitId);
			adHelper.adMobLayout.addView(adHelper.adView);
			AdRequest request = new AdRequest.Builder().build();
			adHelper.adView.loadAd(request);
		
			// Animation for click
			clickAnimation = new AlphaAnimation(1F, 0.2F);
			
			
		// Camera text view
			TextView camera = (TextView) findViewById(R.id.TextView_Camera_1);
			camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fades the tapped view from full to 20% opacity as feedback.
				v.startAnimation(clickAnimation);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera is given the same path each time, so each capture replaces the
				// previous UPF.jpg.
				File file = new File(Environment.getExternalStorageDirectory(),"UPF.jpg");
				Uri fileUri  = Uri.fromFile(file);
				
				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				// A capture result may carry no data when EXTRA_OUTPUT is set, so the field is how
				// onActivityResult finds the photo.
				imageUri=fileUri;
				// Request code 1 marks a camera result in onActivityResult.
				startActivityForResult(intent, 1);
			}
			});
			
		// Gallery text view
			TextView gallery = (TextView) findViewById(R.id.TextView_Gallery_1);
			gallery.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v)
				{
					v.startAnimation(clickAnimation);
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// Request code 2 marks a gallery pick.
					startActivityForResult(intent, 2);
					
				}
			});
			
	}
		
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) 
		{
	        // A gallery result with no intent data is ignored, and nothing opens.
	        if (data != null) 
	        {
	            	imageUri = data.getData();
	            	String imagePath=resolveImagePath(imageUri);
	            	BitmapFactory.Options options=new BitmapFactory.Options();
	            	// inSampleSize 2 halves each side: a 4000x3000 photo decodes as 2000x1500, a
	            	// quarter of the pixels.
	            	options.inSampleSize = 2;
	            	photo=BitmapFactory.decodeFile(imagePath,options);
	            	
	            	// The next screen reads Temp/image1.jpg, so the file must be written before it
	            	// starts.
	            	saveTempBitmap();
					Intent intent = new Intent(getApplicationContext(), SelectedImageActivity.class);
					startActivity(intent);
	        } 
	    }

	if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
	        	// Uses the imageUri recorded at capture time, or the one restored from saved state
	        	// if this activity was recreated while the camera ran.
	        	String imagePath=resolveImagePath(imageUri);
	        	BitmapFactory.Options options=new BitmapFactory.Options();
            	options.inSampleSize = 2;
            	photo=BitmapFactory.decodeFile(imagePath,options);
	        	
	        	saveTempBitmap();
				Intent intent = new Intent(getApplicationContext(), SelectedImageActivity.class);
				startActivity(intent);
		 }
	}
	
	// Persist the file URI across recreation
    @Override  
    protected void onRestoreInstanceState(Bundle savedInstanceState) 
    {  
        super.onRestoreInstanceState(savedInstanceState);  
        imageUri = savedInstanceState.getParcelable("file_uri");
    }

	@Override  
	protected void onSaveInstanceState(Bundle outState)
	{  
		super.onSaveInstanceState(outState);  
	    // The key must match the one read in onRestoreInstanceState.
	    outState.putParcelable("file_uri", imageUri);
	}

	// Resolve image path  
	private String resolveImagePath(Uri uri)
	{
	    String path = null;
	    // A null projection returns every column, including the DATA column read below.
	    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
	    if (cursor == null)
	    {
	        path = uri.getPath();
	    } 
	    else
	    {
	        // Only the first row is read, since the URI names a single image record.
	        cursor.moveToFirst();
	        int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
	        path=cursor.getString(column);
	        cursor.close();
	    }
	    return path;
	}
	// Save Bitmaps to image
		private void saveTempBitmap() 
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	        // Compresses photo, so photo must already be decoded; quality 100 is the highest JPEG
	        // setting.
	        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			
			File storageDirectory = Environment.getExternalStorageDirectory();
			File imageFolder = new File(storageDirectory.getAbsolutePath()+ "/Temp/");
					imageFolder.mkdir();
				// The name is fixed, so each new selection overwrites the previous temp image.
				File imageFile = new File(imageFolder, "image1.jpg");
				
				try 
				{
					// createNewFile does nothing when the file exists; FileOutputStream then
					// truncates it before the write.
					imageFile.createNewFile();
					FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
					fileOutputStream.write(bytes.toByteArray());
					fileOutputStream.close();
				} catch (IOException e)
				{
					// A write failure is only logged, and the caller still opens the next screen.
					e.printStackTrace();
				}
	   }
		@Override
		public void onBackPressed()
		{
			super.onBackPressed();
			// Opens DynamicAppWall after the default back handling has finished this screen.
			startActivity(new Intent(getApplicationContext(), DynamicAppWall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
}
