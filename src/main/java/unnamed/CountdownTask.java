/*
 * On each run, prints and decrements countdown, then calls the owning settings canvas's
 * exitToMainMenu if soundOnChosen is set and its backToMainMenu if soundOffChosen is set.
 */
package unnamed;

import java.util.TimerTask;

class CountdownTask
  extends TimerTask
{
  int countdown;
  final SettingsCanvas owner;
  
  CountdownTask(SettingsCanvas canvas)
  {
    owner = canvas;countdown = 5;
  }
  
  public void run()
  {
    System.out.println(countdown--);
    
    if (owner.soundOnChosen) {
      owner.exitToMainMenu();
    }
    if (owner.soundOffChosen) {
      owner.backToMainMenu();
    }
  }
}
