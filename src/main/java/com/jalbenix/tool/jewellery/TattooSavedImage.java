/*
 * Shows the composite photo that TattooImageActivity wrote to Temp/image1.jpg and offers save,
 * share and a return to TattooActivity. Save writes the image view's drawing cache as a
 * timestamped JPEG into a Jewellery Photo Suit folder on external storage, and writes at most once
 * per screen unless a write fails. Share needs a save tap first, writes savedBitmap to
 * mytattoo.jpg at the storage root and hands it to a chooser. The return button shows an ad before
 * starting TattooActivity.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdHelper;

public class TattooSavedImage extends Activity 
{
	ImageView imageView;
	TextView shareButton,tattooButton,saveButton;
	/**
	 * imageSaved gates sharing and is reset after each share. alreadySaved stays 1 once a copy is
	 * written, so only one copy is written.
	 */
	int imageSaved=0;
	LinearLayout adContainer;
	LinearLayout adView;
	AdHelper adHelper = new AdHelper();	
	Bitmap savedBitmap;
	int alreadySaved = 0;
	
	private AlphaAnimation clickAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_final);
 
		adContainer=(LinearLayout) findViewById(R.id.AdmobAd);
			
		adView=adHelper.createBannerLayout(TattooSavedImage.this);
		adContainer.addView(adView);	

		adHelper.loadAds(TattooSavedImage.this);
		adHelper.initSession(TattooSavedImage.this);

		imageView = (ImageView)findViewById(R.id.imageview_view);
		File sdcard = Environment.getExternalStorageDirectory();
		// savedBitmap starts as the decoded file and is replaced by the view's drawing cache when
		// a save runs, so sharing sends whichever was set last.
		savedBitmap = BitmapFactory.decodeFile(sdcard.getAbsolutePath()+ "/Temp/image1.jpg");
		imageView.setImageBitmap(savedBitmap);
			 
		clickAnimation = new AlphaAnimation(1,0.2f);
	
	tattooButton = (TextView)findViewById(R.id.TextView_Tattoo);
	tattooButton.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View view) 
		{
			view.startAnimation(clickAnimation);
			// The ad is requested before TattooActivity starts; this screen stays on the back
			// stack.
			adHelper.showAd(TattooSavedImage.this);
			Intent intent = new Intent(getApplicationContext(),TattooActivity.class);
			startActivity(intent);
		}
	});
	
	saveButton = (TextView)findViewById(R.id.TextView_Save);
	saveButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) 
		{
			// Set on every tap, including repeated and failed saves, so a single tap of this
			// button enables share.
			imageSaved = 1;
			if(alreadySaved==0)
			{	
				alreadySaved = 1;
				view.startAnimation(clickAnimation);
				View v = findViewById(R.id.imageview_view);
				v.setDrawingCacheEnabled(true);
				savedBitmap = v.getDrawingCache();
		 	
		    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    	savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		    	// Names carry a second-resolution timestamp, so saves from different screens do
		    	// not overwrite each other unless made within the same second.
		    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
		    	String strDate = dateFormat.format(new Date());
		    	File storageDirectory = Environment.getExternalStorageDirectory();
		    	File imageFolder = new File(storageDirectory.getAbsolutePath() + "/Jewellery Photo Suit/");
		    	// If the folder cannot be made, createNewFile below throws IOException and the
		    	// failure toast is shown.
		    	imageFolder.mkdir();
		    	File file = new File(imageFolder,"image_"+strDate+".jpg");
		    	try 
		    	{
		    		file.createNewFile();
		    		FileOutputStream fo = new FileOutputStream(file);
		    		fo.write(bytes.toByteArray());
		    		fo.close();
		    		Toast.makeText(getApplicationContext(), "Photo Saved Successfully",Toast.LENGTH_LONG).show();
		    	} 
		    	catch (IOException e) 
		    	{
		    		e.printStackTrace();
		    		// Not saved: the next tap tries again.
		    		alreadySaved = 0;
		    		Toast.makeText(getApplicationContext(), "Photo Could Not Be Saved",Toast.LENGTH_LONG).show();
		    	}
		    	v.invalidate();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Photo Already Saved",Toast.LENGTH_LONG).show();
			}
		}
	});
	

	shareButton = (TextView)findViewById(R.id.TextView_Share);
	shareButton.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View view) 
		{
			view.startAnimation(clickAnimation);
			if(imageSaved==1)
			{
				// Cleared before writing, so every share, even a failed one, needs another save
				// tap first.
				imageSaved = 0;
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			    savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			    // A fixed name at the storage root, so each share overwrites the previous file.
			    File imageFile = new File(Environment.getExternalStorageDirectory() + File.separator + "mytattoo.jpg");
			    try 
			    {
				    imageFile.createNewFile();
				    FileOutputStream fo = new FileOutputStream(imageFile);
				    fo.write(bytes.toByteArray());
				    fo.close();
			    } catch (IOException e) {
				    e.printStackTrace();
				    Toast.makeText(getApplicationContext(), "Photo Could Not Be Shared",Toast.LENGTH_LONG).show();
				    return;
			    }
			    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
			    share.putExtra(Intent.EXTRA_TITLE, "Jewellery Photo Suit");
			    share.putExtra(Intent.EXTRA_SUBJECT, "Jewellery Photo Suit");
			    share.putExtra(Intent.EXTRA_TEXT, " Jewellery Photo Suit. Click the below link to download the application\nhttps://play.google.com/store/apps/details?id=com.jalbenix.tool.jewellery");
			    // The chooser lets the user pick the receiving app; the stream extra carries the
			    // file uri of mytattoo.jpg.
			    startActivity(Intent.createChooser(share, "share"));
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please Save The Image",Toast.LENGTH_LONG).show();
			}
		}
	});
}

	@Override
    public void onBackPressed() 
    {
        super.onBackPressed();
        // Same back behaviour as the editor: SelectActivity is brought forward with screens above
        // it cleared.
        startActivity(new Intent(getApplicationContext(), SelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
