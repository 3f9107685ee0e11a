/*
 * Polls a RaceCanvas2. If lost is set, it stops the game and shows the level-two game-over screen.
 * If won is set, it stops the game and shows the level-two-complete screen. Both checks run, lost
 * first.
 */
package unnamed;

import java.util.TimerTask;

class MenuTickTask
  extends TimerTask
{
  final RaceCanvas2 owner;
  
  MenuTickTask(RaceCanvas2 race)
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
    // The game is stopped before the level-complete screen is shown.
    owner.stopGame();
    owner.game.showLevelTwoComplete();
  }
  
  /**
   * The game is stopped before the game-over screen is shown.
   */
  private void showLost()
  {
    owner.stopGame();
    owner.game.showLevelTwoGameOver();
  }
}
