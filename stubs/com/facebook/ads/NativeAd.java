// Plain stand-in for the Audience Network NativeAd (ads are not rebuilt, nothing goes to the network).
// Loading finds no ad and tells the listener so. Only a test's own call to deliverAd hands it an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

	private final String placementId;
	private AdListener listener;
	private String title, body, socialContext, callToAction;
	private Bitmap icon;

	public NativeAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** There is no ad server, so the listener hears (on the main thread) that no ad came. */
	public void loadAd() {
		// Always reports an error and never a load, unlike the real NativeAd, which fetches an ad
		// from the network.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(NativeAd.this, new AdError("No fill for placement " + placementId));
				}
			}
		});
	}

	/** For tests only: fills the ad's texts and icon and tells the listener it loaded. */
	public void deliverAd(String title, String body, String socialContext, String callToAction, Bitmap icon) {
		this.title = title;
		this.body = body;
		this.socialContext = socialContext;
		this.callToAction = callToAction;
		this.icon = icon;
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	public String getAdSocialContext() {
		return socialContext;
	}

	public String getAdCallToAction() {
		return callToAction;
	}

	public String getAdTitle() {
		return title;
	}

	public String getAdBody() {
		return body;
	}

	public Bitmap getAdIcon() {
		return icon;
	}

	public static void downloadAndDisplayImage(Bitmap image, ImageView imageView) {
		// Sets the bitmap at once; the real method takes an ad Image and downloads it.
		imageView.setImageBitmap(image);
	}

	/** A click on the view counts as a click on the ad. */
	public void registerViewForInteraction(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAdClicked(NativeAd.this);
				}
			}
		});
	}
}
