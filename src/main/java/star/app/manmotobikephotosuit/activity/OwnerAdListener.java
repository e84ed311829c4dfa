package star.app.manmotobikephotosuit.activity;

class OwnerAdListener extends com.google.android.gms.ads.l_2.a_2 {
  final NativeAdLoadedListener owner;

  OwnerAdListener(NativeAdLoadedListener adLoadedListener) {
    this.owner = adLoadedListener;
  }

  /**
   * Only calls through to the superclass.
   */
  @Override
  public void a() {
    super.a();
  }
}
