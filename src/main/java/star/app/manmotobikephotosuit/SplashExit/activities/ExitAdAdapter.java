package star.app.manmotobikephotosuit.SplashExit.activities;

/**
 * Class for handling exit splash actions.
 */
class ExitAdAdapter extends com.google.android.gms.ads.l_2.a_2{
    final ExitSplashScreen screen;
    ExitAdAdapter(ExitSplashScreen s){
        screen=s;
    }
    /**
     * Only forwards to the superclass and adds no behaviour.
     */
    @Override
    public void a() {
        super.a();
    }
}
