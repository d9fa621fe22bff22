/*
 * Runnable that calls finishAffinity on the given Exit activity when run.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

class ExitFinisher implements Runnable {
	final Exit exit;

	ExitFinisher(Exit exit) {
		this.exit = exit;
	}

	@Override
	public void run() {
		exit.finishAffinity();
	}
}
