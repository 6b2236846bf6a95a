// Stand-in for Google's ad SDK (an ad service, not rebuilt here): the stand-in never loads an ad, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
