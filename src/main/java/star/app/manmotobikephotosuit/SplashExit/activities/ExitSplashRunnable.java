package star.app.manmotobikephotosuit.SplashExit.activities;

/**
 * Shows the rating dialog of the exit screen.
 */
class ExitSplashRunnable implements Runnable{
    final ExitSplashScreen screen;
    ExitSplashRunnable(ExitSplashScreen s){
        screen=s;
    }


    @Override
    public void run() {
        screen.showRatingDialog();
    }
}
