/*
 * The listener reads adHelper.interstitialAd when the load ends, not when it is built, so that
 * field must hold the ad being loaded.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the helper's interstitial as soon as it has loaded.
 */
public class InterstitialLoadListener extends AdListener {
	private final AdHelper adHelper;

	public InterstitialLoadListener(AdHelper adHelper)
	{
		this.adHelper = adHelper;
	}

	@Override
	public void onAdLoaded()
	{
		adHelper.interstitialAd.show();
	}
}
