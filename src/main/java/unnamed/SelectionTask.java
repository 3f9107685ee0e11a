package unnamed;

import java.util.TimerTask;

/**
 * One-shot timer task that runs the action for each pending flag set on the menu. It runs on the
 * Timer's thread, not the drawing thread.
 */
class SelectionTask extends TimerTask {
	final MainMenuScreen menu;
	int countdown;

	private SelectionTask(MainMenuScreen menu) {
		this.menu = menu;
		this.countdown = 5;
	}

	public void run() {
		// The countdown is only printed.
		System.out.println(countdown--);
		if (menu.playPending)
			MainMenuScreen.triggerOpenLevelOne(menu);
		if (menu.infoPending)
			MainMenuScreen.triggerOpenDisclaimer(menu);
		if (menu.soundPending)
			MainMenuScreen.triggerOpenSettings(menu);
		if (menu.aboutPending)
			MainMenuScreen.triggerOpenAbout(menu);
		if (menu.exitPending)
			MainMenuScreen.triggerExitGame(menu);
	}

	SelectionTask(MainMenuScreen menu, SelectionTask unused) {
		this(menu);
	}
}
