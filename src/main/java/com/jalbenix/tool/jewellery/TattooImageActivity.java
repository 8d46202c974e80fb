/*
 * Lets the user place a chosen jewellery image over the photo stored at Temp/image1.jpg on
 * external storage, then flattens the result back into that same file. onCreate loads the photo,
 * turns it upright from its EXIF orientation and sets it as the save layout's background, then
 * picks the overlay from one of three id arrays using the TATTOO and TATTOOMAIN extras. A seek bar
 * sets overlay alpha and a touch listener handles the overlay; OK renders the layout to JPEG,
 * overwrites the temp file, starts an interstitial load and opens TattooSavedImage. Cancel and
 * back go to SelectActivity.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdHelper;
import unnamed.ImageTouchListener;
import unnamed.InterstitialLoadListener;

public class TattooImageActivity extends Activity {
	
	ImageView imageView;
	LinearLayout saveLayout;
	Bitmap savedBitmap;
	private AlphaAnimation clickAnimation;
	SeekBar alphaSeekBar;
	TextView okButton,cancelButton;
	LinearLayout adContainer;
	int selectedIndex;
	/**
	 * Used only to rotate the photo upright in onCreate.
	 */
	private Matrix rotationMatrix = new Matrix();
	private Matrix transformMatrix = new Matrix();
	private int mode = 0;

	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float scale = 1.0F;
	private float rotation = 0.0F;
	private float oldDist = 0.0F;
	private float[] matrixValues = null;
	int category;
	String simpleName = getClass().getSimpleName();
	
	
	LinearLayout adView;
	AdHelper adHelper = new AdHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cropimg);
	
	
		
adContainer=(LinearLayout) findViewById(R.id.AdmobAd);	
		
		    adView=adHelper.createBannerLayout(TattooImageActivity.this);
		    adContainer.addView(adView);
		
		

		    adHelper.loadAds(TattooImageActivity.this);
		    
		
		clickAnimation = new AlphaAnimation(1,0.2f);
		alphaSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		Intent intent = getIntent();

		// Missing extras default to 0, which selects the first necklace.
		selectedIndex = intent.getIntExtra("TATTOO",0);
		category = intent.getIntExtra("TATTOOMAIN", 0);
		saveLayout = (LinearLayout)findViewById(R.id.layout_save);
		imageView = (ImageView)findViewById(R.id.imageview_view);
		// ImageView.setAlpha(int) takes 0 to 255, so the seek bar's progress is used as that value
		// directly, here and in alphaListener.
		int alphaProgress = alphaSeekBar.getProgress();
		imageView.setAlpha(alphaProgress);
		alphaSeekBar.setOnSeekBarChangeListener(alphaListener);
		
		 File sdcard = Environment.getExternalStorageDirectory();
		 // A previous screen must have written this file; decodeFile returns null otherwise, and
		 // the createBitmap call below needs a bitmap.
		 Bitmap bitmap = BitmapFactory.decodeFile(sdcard.getAbsolutePath()+ "/Temp/image1.jpg");
		 int rotate = 0;
			// Rotate the photo upright according to its EXIF orientation
			try {
				File imageFile = new File(sdcard.getAbsolutePath()+"/Temp/image1.jpg");
				ExifInterface exif = new ExifInterface(
						imageFile.getAbsolutePath());
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				// Only the three rotations are handled; normal, flipped or unreadable
				// orientations, and any exception, leave rotate at 0.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		rotationMatrix.postRotate(rotate);

		// Builds a new bitmap of the rotated size with filtering, e.g. a 4000x3000 photo tagged
		// ROTATE_90 becomes 3000x4000.
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),rotationMatrix, true);
		 BitmapDrawable bg = new BitmapDrawable(rotatedBitmap);
		 
		 saveLayout.setBackgroundDrawable(bg);
		 
		
		
		// The numbers must match TattooActivity's button order; a category outside 0 to 2 sets no
		// overlay image.
		if (category==0)
		{  imageView.setImageResource(necklaceImageIds[selectedIndex]);  }
		
		if (category==1)
		{ imageView.setImageResource(earringImageIds[selectedIndex]);    }
		
		if (category==2)
		{  imageView.setImageResource(tikkaImageIds[selectedIndex]);  }
		
		
		
		imageView.setOnTouchListener( new ImageTouchListener());
		okButton = (TextView)findViewById(R.id.TextView_Ok);
		okButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				view.startAnimation(clickAnimation);

				// This is the same view as saveLayout; its drawing cache holds the photo
				// background with the overlay at its current position and alpha, at the view's
				// on-screen size rather than the photo's.
				View savedView = findViewById(R.id.layout_save);
				savedView.setDrawingCacheEnabled(true);
				savedBitmap = savedView.getDrawingCache();
				
				
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				File storageDirectory = Environment.getExternalStorageDirectory();
				File imageFolder = new File(storageDirectory.getAbsolutePath() + 	"/Temp/");
				imageFolder.mkdir();
				// Overwrites the photo this screen was built from, and TattooSavedImage reads the
				// result from this same path.
				File file = new File(imageFolder, 	"image1.jpg");
				try
				{
					file.createNewFile();
					FileOutputStream fo = new FileOutputStream(file);
					fo.write(bytes.toByteArray());
					fo.close();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
					// The result screen would show a stale picture, so it is not opened.
					Toast.makeText(getApplicationContext(), "Photo Could Not Be Saved", Toast.LENGTH_LONG).show();
					return;
				}
				
				savedView.invalidate();
				// Load an interstitial ad before moving to the result screen
				adHelper.interstitialAd = new InterstitialAd(TattooImageActivity.this);
				adHelper.interstitialAd.setAdUnitId(adHelper.interstitialAdUnitId);
				AdRequest adRequest = new AdRequest.Builder().build();
				adHelper.interstitialAd.loadAd(adRequest);
				adHelper.interstitialAd.setAdListener(new InterstitialLoadListener(adHelper));
			    Intent intent = new Intent(TattooImageActivity.this.getApplicationContext(), TattooSavedImage.class);
				startActivity(intent);
			}
		});

		cancelButton = (TextView)findViewById(R.id.TextView_Cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{	
				view.startAnimation(clickAnimation);
				// Starts SelectActivity without finishing this screen.
				Intent intent = new Intent(TattooImageActivity.this.getApplicationContext(), SelectActivity.class);
				startActivity(intent);
			}
		});
	
	}

	/**
	 * These copies are indexed by the extras, so they must list the same ids in the same order as
	 * TattooActivity's arrays.
	 */
	public int necklaceImageIds[] = { R.drawable.n1, R.drawable.n2,R.drawable.n3, R.drawable.n4, R.drawable.n5,R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n10,R.drawable.n11,R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15, R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20, R.drawable.n21, R.drawable.n22 };
	public int earringImageIds[] = { R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e3, R.drawable.e4, R.drawable.e5, R.drawable.e6, R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10, R.drawable.e11, R.drawable.e12,R.drawable.e13, R.drawable.e13, R.drawable.e14, R.drawable.e15, R.drawable.e16, R.drawable.e17 };
	public int tikkaImageIds[] = { R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.t11 };

	SeekBar.OnSeekBarChangeListener alphaListener = new SeekBar.OnSeekBarChangeListener()
	{
		public void onStopTrackingTouch(SeekBar seekBar) 
		{ }
		public void onStartTrackingTouch(SeekBar seekBar) 
		{ }
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromTouch)
		{
			 // Rereads the bar rather than using the parameter; both hold the same value.
			 progress = alphaSeekBar.getProgress();
			 imageView.setAlpha(progress);
		}
	};


	
	

    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();
        // super finishes this screen, then SelectActivity is brought to the front with screens
        // above it cleared if it is already in the task.
        startActivity(new Intent(getApplicationContext(), SelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }	
}
