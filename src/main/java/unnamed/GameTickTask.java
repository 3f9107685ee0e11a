/*
 * Polls a RaceCanvas. If lost is set, the task ends the race and shows the game-over screen. If
 * won is set, it ends the race and shows the level-one-complete screen. Both checks run, lost
 * first.
 */
package unnamed;

import java.util.TimerTask;

class GameTickTask
  extends TimerTask
{
  final RaceCanvas owner;
  
  GameTickTask(RaceCanvas race)
  {
    owner = race;
  }
  
  public void run()
  {
    if (owner.lost) {
      showLost();
    }
    if (owner.won) {
      showWon();
    }
  }
  
  private void showWon()
  {
    owner.endRace();
    owner.game.showLevelOneComplete();
  }
  
  private void showLost()
  {
    owner.endRace();
    owner.game.showGameOverScreen();
  }
}
