/*
 * Starts the app's screens and routes win and rewarded-ad outcomes. The constructor stores itself
 * in the static instance, opens MainMenuScreen, may open ProfileScreen, creates a GameTable and,
 * on desktop, a SilentPopup. showWin picks a win dialog from a stored setting, and runEither hands
 * one of two callbacks over after a rewarded ad.
 */
package app2;

import app.SilentPopup;
import app.UiUtils;
import app.game.board.GameTable;
import app.game2.WatchAdWinDialog;
import app.game2.WinBonusDialog;
import app.game.panel.MainMenuScreen;
import app.game.panel.ProfileScreen;
import app.ads.AppGame;

public class GameLauncher {
    
    public static GameLauncher instance;
    
    public GameLauncher() {
     // Assigned before any screen is opened, so code those screens run can already read
     // GameLauncher.instance.
     instance = this;
     
     MainMenuScreen.open();
     ProfileScreen.openIfRegistering();
     
     new GameTable();
     
     if(UiUtils.isDesktop())
     new SilentPopup(); //--->dành riêng cho desktop
  }
    
    public void showWin(int prizeBase) {
         // A stored showBigWin of 0, which is also the default when unset, shows WatchAdWinDialog;
         // any other value builds a WinBonusDialog.
         if(AppGame.ads.getInt("showBigWin",0)==0) 
         WatchAdWinDialog.show(prizeBase);
         else new WinBonusDialog(prizeBase);
     }

    public void runEither(final Runnable ifRewarded, final Runnable ifNoReward) {
      AppGame.ads.showRewardedAd(result -> UiUtils.runIfPresent(!result?ifRewarded:ifNoReward));
    }
    
    
    
}
