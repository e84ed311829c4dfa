package star.app.manmotobikephotosuit.activity;

class OwnerAdListener extends com.google.android.gms.ads.l_2.a_2 {
  final AdLoadedListener owner;

  OwnerAdListener(AdLoadedListener adLoadedListener) {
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
