/*
 * Timer task that calls finishSplash on its SplashCanvas when it runs.
 */
package unnamed;

import java.util.TimerTask;

class SplashTask
  extends TimerTask
{
  final SplashCanvas splash;
  
  SplashTask(SplashCanvas s)
  {
    splash = s;
  }
  
  public void run()
  {
    splash.finishSplash();
  }
}
