/*
 * Runnable that calls openNextScreen on its splash_screen activity each time it runs.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

class SplashRunnable implements Runnable {
	final splash_screen activity;

	SplashRunnable(splash_screen activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.openNextScreen();
	}
}
