package unnamed;

import java.util.TimerTask;

class GameTickTask
  extends TimerTask
{
  final RaceCanvas owner;
  
  GameTickTask(RaceCanvas p1)
  {
    owner = p1;
  }
  
  public void run()
  {
    // lost is tested before won; if both are set, both transitions run in this order.
    if (owner.lost) {
      advanceTrack();
    }
    if (owner.won) {
      advanceGame();
    }
  }
  
  private void advanceGame()
  {
    // The race is ended before the next screen is shown.
    owner.endRace();
    RaceCanvas.getGame(owner).showRaceScreen();
  }
  
  private void advanceTrack()
  {
    owner.endRace();
    RaceCanvas.getGame(owner).showGameOverScreen();
  }
}
