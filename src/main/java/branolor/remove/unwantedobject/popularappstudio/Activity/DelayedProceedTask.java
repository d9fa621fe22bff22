/*
 * Calls openNextScreen on its activity when run; openNextScreen posts it with a 500 ms delay to
 * check the AdMob interstitial again.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

class DelayedProceedTask implements Runnable {
    final splash_screen activity;

    DelayedProceedTask(splash_screen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openNextScreen();
    }
}
