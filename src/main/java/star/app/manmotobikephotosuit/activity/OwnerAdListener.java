/*
 * Video lifecycle callbacks for a native ad; its video-end handling only calls the base class.
 */
package star.app.manmotobikephotosuit.activity;

import com.google.android.gms.ads.VideoController;

class OwnerAdListener extends VideoController.VideoLifecycleCallbacks {
  final NativeAdLoadedListener owner;

  OwnerAdListener(NativeAdLoadedListener adLoadedListener) {
    this.owner = adLoadedListener;
  }

  @Override
  public void onVideoEnd() {
    super.onVideoEnd();
  }
}
