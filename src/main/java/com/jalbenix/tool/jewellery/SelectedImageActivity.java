/*
 * Shows the photo from Temp/image1.jpg with a banner ad and three actions. Tattoo opens
 * TattooActivity. Save writes what the image view currently shows to a timestamped JPEG in the
 * Jewellery Photo Suit folder. Share sends that picture through a chooser. Two int flags gate the
 * actions: saved allows one successful save per screen, and shareReady must be set by a Save press
 * before each Share.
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

public class SelectedImageActivity extends Activity 
{
	ImageView imageView;
	LinearLayout adLayout,adContainer;
	/**
	 * First the decoded temp image; after the first Save press it holds the view's drawing cache,
	 * which Share compresses again.
	 */
	Bitmap bitmap;
	TextView tattooButton;
	// Animation variables
	private AlphaAnimation clickAnimation;
	/**
	 * Set to 1 by any Save press, even one that only reports Photo Already Saved, and cleared by
	 * each Share, so every share needs a save press first.
	 */
	int shareReady=0;
	/**
	 * 1 once a save has written its file; never reset after that while this screen lives.
	 */
	int saved=0;
	//Admob
	AdHelper adHelper = new AdHelper();
	TextView saveButton,shareButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		adHelper.init(this);
		setContentView(R.layout.activity_selected_image);
		adContainer = (LinearLayout) findViewById(R.id.AdmobAd);
		adLayout = adHelper.createAdLayout(this);
		adContainer.addView(adLayout);
		adHelper.loadAdMobBanner(this);
		// Animation for click
		clickAnimation = new AlphaAnimation(1F, 0.2F);
		// Load the selected image
		imageView = (ImageView) findViewById(R.id.imageview_view);
		// The same path SelectActivity writes in saveTempBitmap; decodeFile yields null if the
		// file is absent.
		bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Temp/image1.jpg");
		imageView.setImageBitmap(bitmap);
		
		// Tattoo text view
		tattooButton = (TextView) findViewById(R.id.TextView_Tattoo);
		tattooButton.setOnClickListener(new View.OnClickListener() 
		{
		public void onClick(View v)
		{
			v.startAnimation(clickAnimation);
			// TattooActivity opens over this screen, which stays on the stack.
			startActivity(new Intent(getApplicationContext(), TattooActivity.class));
		
		}	    						
		});
		
		
		// Save text view
		saveButton = (TextView) findViewById(R.id.TextView_Save);
		saveButton.setOnClickListener(new View.OnClickListener() 
		{
			@SuppressWarnings("deprecation")
			public void onClick(View v)
			{
			// Set before the saved check, so pressing Save again after a save re-enables Share.
			shareReady=1;
			// Only the first save that succeeds writes a file; later presses just show a toast.
			if(saved==0)
			{
			saved=1;
			v.startAnimation(clickAnimation);
			View savedView = findViewById(R.id.imageview_view);
			// The drawing cache is the view as rendered, at the view's size, not the original
			// file's resolution.
			savedView.setDrawingCacheEnabled(true);
			bitmap = savedView.getDrawingCache();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
	        // The name is image_ plus 8 date digits, a T and 6 time digits, then .jpg; two saves
	        // within the same second would get the same name.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
	        String strDate = sdf.format(new Date());
			File storageDirectory = Environment.getExternalStorageDirectory();
			File imageFolder = new File(storageDirectory.getAbsolutePath()+ "/Jewellery Photo Suit/");
				imageFolder.mkdir();
			File imageFile = new File(imageFolder, "image_"+strDate+".jpg");
			try 
			{
				imageFile.createNewFile();
				FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
				fileOutputStream.write(bytes.toByteArray());
				fileOutputStream.close();
				Toast.makeText(getApplicationContext(), "Photo Saved Successfully", Toast.LENGTH_LONG).show();
			} catch (IOException e)
			{
				e.printStackTrace();
				// Not saved: the next press tries again.
				saved=0;
				Toast.makeText(getApplicationContext(), "Photo Could Not Be Saved", Toast.LENGTH_LONG).show();
			}
			// Redraws the image view once its cache has been used for the save.
			savedView.invalidate();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Photo Already Saved", Toast.LENGTH_LONG).show();
			}
			}
		});
		// Share text view
		shareButton = (TextView) findViewById(R.id.TextView_Share);
		shareButton.setOnClickListener(new View.OnClickListener() 
		{
		public void onClick(View v)
		{
			v.startAnimation(clickAnimation);
			if(shareReady==1)
			{
				// Cleared before the write, so a failed write still needs a new Save press before
				// the next share.
				shareReady=0;
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
	            shareIntent.setType("image/*");
	            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		        // bitmap holds the drawing cache captured by the first Save press, not the temp
		        // file.
		        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// mytattoo.jpg at the storage root is overwritten by each share.
				File imageFile = new File(Environment.getExternalStorageDirectory() + File.separator  + "mytattoo.jpg");
		            try
		            {
		            	imageFile.createNewFile();
		            	FileOutputStream fo = new FileOutputStream(imageFile);
		            	fo.write(bytes.toByteArray());
		            	fo.close();
		            } catch (IOException e)
		                {
		                    e.printStackTrace();
		                    Toast.makeText(getApplicationContext(), "Photo Could Not Be Shared", Toast.LENGTH_LONG).show();
		                    // Returns before the chooser opens.
		                    return;
		                }
		           
		                Uri uri = Uri.fromFile(imageFile);
		                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		                shareIntent.putExtra(Intent.EXTRA_TITLE,"Jewellery Photo Suit");
		    			shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Jewellery Photo Suit");
		    			shareIntent.putExtra(Intent.EXTRA_TEXT,"  Jewellery Photo Suit. Click the below link to download the application\nhttps://play.google.com/store/apps/details?id=com.jalbenix.tool.jewellery");
		                startActivity(Intent.createChooser(shareIntent, "share"));
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please Save The Image", Toast.LENGTH_LONG).show();
			}
		}
		});	
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Opens SelectActivity, reusing it if it is already on the stack.
		startActivity(new Intent(getApplicationContext(), SelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
	
}
