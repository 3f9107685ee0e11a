/*
 * Timer task that calls finishLogo on the LogoCanvas it was given.
 */
package unnamed;

import java.util.TimerTask;

class IntroTask extends TimerTask {
	final LogoCanvas owner;

	IntroTask(LogoCanvas owner) {
		this.owner = owner;
	}

	public void run() {
		owner.finishLogo();
	}
}
