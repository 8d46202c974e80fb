/*
 * Robolectric tests of getting a photo by camera or gallery, the two screens that show, save and
 * share it, and the saved-photo grid. storage and writeJpeg, shared with the other test classes,
 * place blank JPEGs of a chosen size under the emulated external storage. Each flow is then
 * checked through the files left there, the started intents, the toasts and the shadow content
 * resolver.
 */
package com.jalbenix.tool.jewellery;

import static com.jalbenix.tool.jewellery.HomeTest.assertOpens;
import static com.jalbenix.tool.jewellery.HomeTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Taking or picking a photo, saving and sharing it, the saved photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/**
	 * Resolved against the external storage directory on every call, so a ShadowEnvironment
	 * redirect changes the paths returned later.
	 */
	static File storage(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/**
	 * Creates missing folders and overwrites any existing file with a blank bitmap at JPEG quality
	 * 100. The file is returned so the call can be chained.
	 */
	static File writeJpeg(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/**
	 * Both sources here are 200×100, so the halved copy must be 100×50.
	 */
	static void assertHalvedIntoTempThenSelectedPhotoOpens() {
		Bitmap temp = BitmapFactory.decodeFile(storage("Temp/image1.jpg").getPath());
		assertEquals(100, temp.getWidth());
		assertEquals(50, temp.getHeight());
		assertOpens(SelectedImageActivity.class);
	}

	/** The media store's picked row, as the gallery hands it back. */
	public static class PickedMedia extends ContentProvider {
		/**
		 * Static so the test can set it before Robolectric creates the provider.
		 */
		static String path;

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor row = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			row.addRow(new Object[] { path });
			return row;
		}

		/**
		 * The other provider methods do nothing; the tests only query.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void cameraShotOutlivesRecreationAndIsHalvedIntoTemp() throws Exception {
		// A controller is kept so the same activity can be recreated later.
		ActivityController<SelectActivity> controller = Robolectric.buildActivity(SelectActivity.class).setup();
		controller.get().findViewById(R.id.TextView_Camera_1).performClick();
		IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
		// Request code 1 is the camera and 2 is the gallery.
		assertEquals(1, capture.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(Uri.fromFile(storage("UPF.jpg")), output);
		// No camera runs, so the test writes the shot itself at the EXTRA_OUTPUT path.
		writeJpeg(storage("UPF.jpg"), 200, 100);
		// The result reaches the recreated instance, so SelectActivity must find the shot without
		// fields set before the click.
		controller.recreate();
		// The result intent is empty; the photo has to be read from UPF.jpg, not from the result.
		shadowOf(controller.get()).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
		assertHalvedIntoTempThenSelectedPhotoOpens();
	}

	@Test
	public void galleryPickIsReadFromItsDataPathAndHalvedIntoTemp() throws Exception {
		PickedMedia.path = writeJpeg(storage("DCIM/picked.jpg"), 200, 100).getPath();
		// The returned uri names the media authority, so resolving it reaches PickedMedia. The row
		// number 7 is never read.
		Robolectric.setupContentProvider(PickedMedia.class, "media");
		SelectActivity select = Robolectric.setupActivity(SelectActivity.class);
		select.findViewById(R.id.TextView_Gallery_1).performClick();
		IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
		assertEquals(2, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
		shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertHalvedIntoTempThenSelectedPhotoOpens();
	}

	/**
	 * The screen shows Temp/image1.jpg; Share is refused until Save; Save writes one snapshot; Share
	 * then writes mytattoo.jpg; the Tattoo text opens the picker.
	 */
	static void showsSavesSharesAndOpensThePicker(Class<? extends Activity> screenClass) throws IOException {
		writeJpeg(storage("Temp/image1.jpg"), 120, 80);
		Activity screen = Robolectric.setupActivity(screenClass);
		ImageView shown = screen.findViewById(R.id.imageview_view);
		assertEquals(120, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		screen.findViewById(R.id.TextView_Share).performClick();
		assertEquals("Please Save The Image", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		File root = Environment.getExternalStorageDirectory();
		// Pointing storage at a folder that does not exist makes the save fail. The directory is
		// restored right after.
		ShadowEnvironment.setExternalStorageDirectory(new File(root, "unmounted/sdcard").toPath());
		screen.findViewById(R.id.TextView_Save).performClick();
		assertEquals("Photo Could Not Be Saved", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		screen.findViewById(R.id.TextView_Save).performClick();
		assertEquals("Photo Saved Successfully", ShadowToast.getTextOfLatestToast());
		// A second save after success is refused, so exactly one file is written.
		screen.findViewById(R.id.TextView_Save).performClick();
		assertEquals("Photo Already Saved", ShadowToast.getTextOfLatestToast());
		File[] saved = storage("Jewellery Photo Suit").listFiles();
		assertEquals(1, saved.length);
		// The name is image_, eight digits, T, six digits, then .jpg.
		assertTrue(saved[0].getName().matches("image_\\d{8}T\\d{6}\\.jpg"));
		// The saved width equals the shown view's width, so the snapshot is taken from the view,
		// not the file.
		assertEquals(shown.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		screen.findViewById(R.id.TextView_Share).performClick();
		// Share writes mytattoo.jpg at the storage root and sends it as a file uri inside a
		// chooser.
		assertTrue(storage("mytattoo.jpg").length() > 0);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(storage("mytattoo.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		screen.findViewById(R.id.TextView_Tattoo).performClick();
		assertOpens(TattooActivity.class);
	}

	@Test
	public void selectedPhotoIsShownSavedSharedAndDressed() throws Exception {
		showsSavesSharesAndOpensThePicker(SelectedImageActivity.class);
	}

	@Test
	public void resultIsShownSavedSharedAndDressedAgainAfterTheFullscreenAd() throws Exception {
		showsSavesSharesAndOpensThePicker(TattooSavedImage.class);
		// Index 1 expects one RevMob message from this screen before the fullscreen one.
		assertEquals("fullscreen shown on TattooSavedImage", ShadowLog.getLogsForTag("RevMob").get(1).msg);
	}

	@Test
	public void savedPhotoZoomsSharesThroughTheMediaStoreAndDeletes() throws Exception {
		// Without mounted storage a toast appears and the grid stays empty.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		GridView none = Robolectric.setupActivity(MyImages.class).findViewById(R.id.gridview);
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, none.getAdapter().getCount());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		writeJpeg(storage("Jewellery Photo Suit/image_1.jpg"), 60, 40);
		writeJpeg(storage("Jewellery Photo Suit/image_2.jpg"), 60, 40);
		MyImages saved = Robolectric.setupActivity(MyImages.class);
		GridView grid = saved.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping the second photo opens the zoom dialog showing it at 60 px wide.
		grid.performItemClick(null, 1, 1);
		Dialog zoom = ShadowDialog.getLatestDialog();
		ImageView image = zoom.findViewById(R.id.imageView1);
		assertEquals(60, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		zoom.findViewById(R.id.button_share).performClick();
		// Share first inserts into the external images table, yet the stream sent is the file uri
		// of the tapped photo.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(saved.getContentResolver()).getInsertStatements().get(0).getUri());
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// filePaths follows the grid's order, so index 1 is the photo that was tapped.
		File deleted = new File(saved.filePaths[1]);
		assertEquals(Uri.fromFile(deleted), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Delete removes only that file, shrinks the grid to 1 and dismisses the dialog.
		zoom.findViewById(R.id.button_delete).performClick();
		assertFalse(deleted.exists());
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(new File(saved.filePaths[0]).exists());
		assertFalse(zoom.isShowing());
	}
}
