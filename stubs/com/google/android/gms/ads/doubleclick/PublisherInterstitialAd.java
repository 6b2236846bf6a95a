// Stand-in for Google's ad SDK (an ad service, not rebuilt here): it serves no ad, so isLoaded() answers false.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		// Always false here, while the real ad reports true once loaded; show() does nothing
		// either.
		return false;
	}

	public void show() {
	}
}
