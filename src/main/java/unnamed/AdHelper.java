/*
 * Each screen's ad state lives in public fields that callers read and write directly. The calls
 * must come in order: createBannerLayout (or createAdLayout) before loadAdMobBanner or loadAds,
 * because the banner is added to adMobLayout. Likewise initSession must come before showAd,
 * because showAd uses revMob. No method here assigns interstitialAd, revMobBanner or revMobLayout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;

/**
 * The ads of every screen: the AdMob banner in its own layout, the interstitial and the RevMob
 * session with its banner and fullscreen ad. The ad unit ids are placeholders.
 */
public class AdHelper {
	public Activity activity;
	public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	public String interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
	public AdView adView;
	public LinearLayout adMobLayout;
	public InterstitialAd interstitialAd;
	public RevMob revMob;
	public View revMobBanner;
	public LinearLayout revMobLayout;

	/**
	 * Only stores the activity; every other method takes its own activity argument instead of
	 * reading this field.
	 */
	public void init(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Starts the RevMob session that showAd uses.
	 */
	public void initSession(Activity activity)
	{
		init(activity);
		revMob = RevMob.start(activity);
	}

	/**
	 * The same layout as createBannerLayout, since an Activity is a Context.
	 */
	public LinearLayout createAdLayout(Activity activity)
	{
		return createBannerLayout(activity);
	}

	/**
	 * A horizontal layout, kept in adMobLayout, that the AdMob banner is loaded into.
	 */
	public LinearLayout createBannerLayout(Context context)
	{
		// Each call replaces adMobLayout, so a banner loaded earlier stays in the old layout.
		adMobLayout = new LinearLayout(context);
		adMobLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		adMobLayout.setOrientation(LinearLayout.HORIZONTAL);
		return adMobLayout;
	}

	/**
	 * Throws NullPointerException unless a banner layout was created first. Each call adds one
	 * more AdView to the same layout.
	 */
	public void loadAdMobBanner(Activity activity)
	{
		adView = new AdView(activity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adUnitId);
		adMobLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void loadAds(Activity activity)
	{
		loadAdMobBanner(activity);
	}

	public void showAd(Activity activity)
	{
		// Throws NullPointerException if initSession has not run, because revMob is still null.
		revMob.showFullscreen(activity);
	}
}
