package unnamed;

import java.util.TimerTask;

class MenuTickTask
  extends TimerTask
{
  final RaceCanvas2 owner;
  
  MenuTickTask(RaceCanvas2 p1)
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
    // The game is stopped before the options screen is shown.
    owner.stopGame();
    RaceCanvas2.getGame(owner).showOptionsScreen();
  }
  
  private void advanceTrack()
  {
    owner.stopGame();
    RaceCanvas2.getGame(owner).showControlsScreen();
  }
}
