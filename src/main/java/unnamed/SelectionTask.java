/*
 * Timer task that, when run, opens the screen for each main-menu item whose pending flag is set.
 */
package unnamed;

import java.util.TimerTask;

class SelectionTask extends TimerTask {
	final MainMenuScreen menu;
	int countdown;

	SelectionTask(MainMenuScreen menu) {
		this.menu = menu;
		this.countdown = 5;
	}

	public void run() {
		// Prints a per-task counter that starts at 5.
		System.out.println(countdown--);
		if (menu.playPending)
			menu.openLevelOne();
		if (menu.infoPending)
			menu.openDisclaimer();
		if (menu.soundPending)
			menu.openSettings();
		if (menu.aboutPending)
			menu.openAbout();
		if (menu.exitPending)
			menu.exitGame();
	}
}
