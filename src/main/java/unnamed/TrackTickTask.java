/*
 * Polls a RaceCanvas3. If crashedOut is set, it stops the game and shows the level-three game-over
 * screen. If finished is set, it stops the game and shows the win screen. Both checks run,
 * crashedOut first.
 */
package unnamed;

import java.util.TimerTask;

class TrackTickTask
  extends TimerTask
{
  final RaceCanvas3 owner;
  
  TrackTickTask(RaceCanvas3 race)
  {
    owner = race;
  }
  
  public void run()
  {
    if (owner.crashedOut) {
      showLost();
    }
    if (owner.finished) {
      showWon();
    }
  }
  
  private void showWon()
  {
    owner.stopGame();
    owner.game.showWinScreen();
  }
  
  private void showLost()
  {
    owner.stopGame();
    owner.game.showLevelThreeGameOver();
  }
}
