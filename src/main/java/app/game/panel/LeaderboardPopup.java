/*
 * Builds a popup listing 100 money entries, generated rivals plus the player, with the player's
 * own row pinned below the list. The list, the player's last recorded money and rank, and a
 * refresh counter are static and persisted through Prefs, with entries stored highest first as
 * comma-joined "name:money" strings. The constructor first calls refreshLeaderboard to generate,
 * regenerate or restore the list, then parses each entry into a LeaderboardRow. A never-ending
 * action swaps between the list and a loading spinner whenever the ads service's online state
 * changes.
 */
package app.game.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.ActorFactory;
import app.Assets;
import app.FontManager;
import app.NumberFormatter;
import app.Prefs;
import app.Translator;
import app.UiUtils;

import app.ads.AppGame;
import app.game.board.PlayerSlot;
import card.profile.PlayerProfile;
import card.game.PlayerNames;

/** Popup displaying the ranking/leaderboard UI. */
public class LeaderboardPopup extends Group {

    public static Image titleLabel;
    /**
     * Kept static so setMyAvatar can reach it from outside; each new popup replaces it.
     */
    public static LeaderboardRow myRow;
    /**
     * Player money at the last generation; -1 means no list exists yet, which makes
     * refreshLeaderboard build the first one.
     */
    public static long myMoney = Prefs.getLong("moneyMainTop100",-1);
    /**
     * Zero-based rank of the player in the stored list, or -1 when unranked.
     */
    public static int myRank = Prefs.getInt("rankMainTop100",-1);
    public static String topListString = Prefs.getString("listTop100","");
    /**
     * With nothing stored, splitting the empty string yields one empty entry, which the
     * constructor skips because it has no colon.
     */
    public static Array<String> topList = new Array<>(topListString.split(","));
    /**
     * Persisted so the every-tenth-refresh trigger in refreshLeaderboard carries across restarts.
     */
    public static int refreshCount = Prefs.getInt("countRefresh",0);
    public static int TOP_COUNT = 100;
    public Group loadingGroup = new Group();
    public Group listContainer = new Group();

    public LeaderboardPopup(float x, float y, Group parent) {
        parent.addActor(this);

        UiUtils.setScale(this,0.9f);
        setPosition(x + 254,y,Align.center);
        listContainer.setSize(getWidth(),getHeight());
        listContainer.setPosition(0,0,Align.bottomLeft);

        Actor background = ActorFactory.createNamedImageSized("leaderboard_popup",0,0,Align.center,this);

        titleLabel = ActorFactory.createNamedImageSized(Assets.resolvePath("txt_leaderboard"),background.getX(Align.center)
                ,background.getY(Align.top) - 20,Align.top,this);
        Translator.bindText(titleLabel,"txt_leaderboard", "menu");

        Table listTable = new Table();
        ActorFactory.createWrapper(listTable, 0,titleLabel.getY(Align.bottom),Align.top,background.getWidth() - 25
                ,background.getHeight() - 205,listContainer);

        // Must run before rows are built, because it may replace topList based on the player's
        // current money.
        refreshLeaderboard();
        for(int i = 0; i < 100; i++) {
            String[] s = topList.get(i).split(":");
            if(s.length > 1) {
                // Colons inside a name give more than two parts, and the loop keeps only the last
                // colon as the money separator: "a:b:500" has 3 parts, drops 1 colon, becomes
                // "ab:500" and splits into "ab" and "500".
                if(s.length > 2) {
                    char[] chars = topList.get(i).toCharArray();
                    String name = "";
                    int count = 0;
                    for (Character c : chars) {
                        if(c.toString().contains(":")) {
                            if(count < s.length - 2) {
                                count++;
                                continue;
                            }
                        }
                        name += c.toString();
                    }

                    s = name.split(":");
                }

                listTable.add(new LeaderboardRow(i,s[0],Long.parseLong(s[1]))).pad(5).row();
            }
        }

        String avatarKey = PlayerProfile.avatarKey;
        String playerName = PlayerProfile.playerName;

        // Uses the stored rank, shown as +99 when it is -1, but the live money from the profile.
        myRow = new LeaderboardRow(myRank,avatarKey,playerName,PlayerProfile.getMoney());
        listContainer.addActor(myRow);
        myRow.setPosition(background.getX(Align.center),background.getY(Align.bottom) + 25,Align.bottom);

        addActor(listContainer);
        showLoading(background.getX(Align.center),background.getY(Align.center));

        // act returns false, so the action runs every frame and never ends; visibility changes
        // only when the online state flips, hiding the list behind the spinner while offline.
        loadingGroup.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(!AppGame.ads.isOnline()) {
                    if(listContainer.isVisible()) {
                        listContainer.setVisible(false);
                        loadingGroup.setVisible(true);
                    }
                }
                else {
                    if(!listContainer.isVisible()) {
                        listContainer.setVisible(true);
                        loadingGroup.setVisible(false);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Any exception, such as myRow still being null because no popup has been built yet, is
     * ignored.
     */
    public static void setMyAvatar(String avatarKey) {
        try{
            myRow.avatarSlot.applyAvatar(avatarKey);
        }catch (Exception e) {

        }

    }

    /**
     * Takes one of three paths: build a first list, rebuild because the player's money grew, or
     * restore the stored list; both build paths persist money, rank and list.
     */
    public final void refreshLeaderboard() {
        if(myMoney == -1) { //no leaderboard generated yet
            // The assignment inside the argument updates myMoney, which is stored for later
            // launches.
            Prefs.putLong("moneyMainTop100",myMoney = PlayerProfile.getMoney());
            topList.clear();
            topListString = "";

            // 100 rivals between 100,000,000 and 1,000,000,000 plus the player are sorted
            // ascending, and the loop takes from the end, so entries come out highest first and
            // the lowest of the 101 values is dropped.
            Array<Long> usersList = new Array<Long>();
            while(usersList.size < 100) {
                usersList.add(UiUtils.randomLong(100_000_000,1_000_000_000));
            }
            usersList.add(myMoney);
            usersList.sort();

            for(int i = 0; i < TOP_COUNT; i++) {
                long money = usersList.peek();
                usersList.removeIndex(usersList.size - 1);
                // Any entry equal to the player's money gets the player's name; others take the
                // rival name at the same index.
                String line = (myMoney == money ? PlayerProfile.playerName : PlayerNames.nameArray[i]) + ":" + money;
                topListString += line + ",";

                topList.add(line);

                if(myMoney == money) {
                    myRank = i;
                    Prefs.putInt("rankMainTop100",i);
                }
            }

            // substring drops the trailing comma left by the loop.
            Prefs.putString("listTop100",topListString.substring(0,topListString.length()-1));

        }
        else if(myMoney < PlayerProfile.getMoney()) {
            // Storing the new money here means a later call with unchanged money takes the restore
            // path.
            Prefs.putLong("moneyMainTop100",myMoney = PlayerProfile.getMoney());
            // The first entry is the highest and the last is the lowest. So min holds the 100th
            // score and max holds the top one.
            long min = Long.parseLong(topList.peek().split(":")[1]);
            long max = Long.parseLong(topList.first().split(":")[1]);

            // While the player fits inside the old range the counter advances; on every tenth such
            // refresh, a player previously ranked 0 to 10 gets a wider range, e.g. money
            // 2,000,000,000 gives rivals between 400,000,000 and 20,000,000,000.
            if(myMoney >= min && myMoney <= max) {
                refreshCount++;
                Prefs.putInt("countRefresh",refreshCount);
                if(refreshCount >= 10) {
                    refreshCount = 0;
                    Prefs.putInt("countRefresh",0);

                    if(myRank >= 0 && myRank <= 10) {
                        min = myMoney / 5;
                        max = myMoney * 10;
                    }

                }

            }

            topList.clear();
            topListString = "";

            // Without widening, rivals stay within the old range, so a player whose money exceeds
            // the old top score lands at rank 0.
            Array<Long> usersList = new Array<Long>();
            while(usersList.size < 100) {
                usersList.add(UiUtils.randomLong(min,max));
            }
            usersList.add(myMoney);
            usersList.sort();
            // The player can drop off the list, and is then unranked.
            Prefs.putInt("rankMainTop100",myRank = -1);

            for(int i = 0; i < TOP_COUNT; i++) {
                long money = usersList.peek();
                usersList.removeIndex(usersList.size - 1);
                String line = (myMoney == money ? PlayerProfile.playerName : PlayerNames.nameArray[i]) + ":" + money;
                topListString += line + ",";

                topList.add(line);
                if(myMoney == money) {
                    myRank = i;
                    Prefs.putInt("rankMainTop100",i);
                }
            }

            Prefs.putString("listTop100",topListString.substring(0,topListString.length()-1));

        }
        else if(topListString.length() > 1) { //old data
            // Money unchanged or lower: topList is refilled from the stored string instead of
            // regenerated, provided one is stored.
            topList.clear();
            for(int i = 0 ; i < TOP_COUNT; i++) for(String line : topListString.split(",")) topList.add(line);
        }
    }

    /**
     * The ring turns 15 degrees every 0.05 s, 300 degrees per second, while the centre fades out
     * and back in over 1.2 s; the group starts hidden until the constructor's action shows it
     * while offline.
     */
    public final void showLoading(float x,float y) {
        addActor(loadingGroup);

        Actor loadingCircle = ActorFactory.createNamedImageSized("loading_circle",x,y,Align.center,loadingGroup);
        UiUtils.scaleActor(loadingCircle,0.7f);
        loadingCircle.setOrigin(Align.center);
        loadingCircle.addAction(Actions.forever(Actions.rotateBy(-15,0.05f)));

        Actor loadingCenter= ActorFactory.createNamedImageSized("loading_center",loadingCircle.getX(Align.center)
                ,loadingCircle.getY(Align.center),Align.center,loadingGroup);
        UiUtils.scaleActor(loadingCenter,0.7f);
        loadingCenter.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.6f),Actions.fadeIn(0.6f))));

        loadingGroup.setVisible(false);
    }

    /**
     * One 402 by 83 bar showing rank, avatar, name and formatted money; rank is zero-based and
     * displayed as rank + 1.
     */
    public static class LeaderboardRow extends Group {
        public PlayerSlot avatarSlot;
        public Label nameLabel;

        public LeaderboardRow(int rank, String name, long money) {
            // Rival rows get an avatar key built from UiUtils.randomInt(0,13), the same ava_ keys
            // the profile screen offers.
            this(rank,"ava_" + UiUtils.randomInt(0,13),name,money);
        }

        public LeaderboardRow(int rank,String avatarName,String name,long money) {
            float imgWidth = 402;
            float imgHeight = 83;
            setSize(imgWidth,imgHeight);
            Actor bar = ActorFactory.createNamedImageAt("leaderboard_bar",0,0,Align.bottomLeft,(int) getWidth(),(int) getHeight(),this);

            Label rankLabel = ActorFactory.createLabel(FontManager.fontTop100,"" + (rank + 1), Align.center, Color.WHITE
                    ,0.9f,bar.getX(Align.left),bar.getY(Align.center),Align.left,110,getHeight(),this);
            // A rank of 100 or more, or -1 for unranked, shows "+99".
            if(rank >= 100 || rank == -1) rankLabel.setText("+99");

            // Ranks 0 to 2 hide the number and show a medal in its place, with rank 0 using
            // rank_1.
            if(rank < 3 && rank >= 0) {
                rankLabel.setVisible(false);
                String medalImg = rank == 0 ? "rank_1" : rank == 1 ? "rank_2" : "rank_3";
                Actor medal = ActorFactory.createNamedImageSized(medalImg,rankLabel.getX(Align.center),rankLabel.getY(Align.center),Align.center,this);
                UiUtils.scaleActor(medal,1);

            }

            avatarSlot = new PlayerSlot(avatarName, rankLabel.getX(Align.right)
                    - 15,rankLabel.getY(Align.center),Align.left,this,0.55f);

            nameLabel = ActorFactory.createFontLabel(name, Align.left, Color.WHITE,0.9f
                    ,bar.getX(Align.right) - 5,bar.getY(Align.center) + 18,Align.right,220,rankLabel.getHeight(),this);

            Actor iconMoney = ActorFactory.createNamedImageSized("iconMoney",nameLabel.getX(Align.left),bar.getY(Align.center)
                    - 18,Align.left,this);
            ActorFactory.createFontLabel(NumberFormatter.formatPositiveCommas(money), Align.left, Color.YELLOW
                    ,0.9f,iconMoney.getX(Align.right), iconMoney.getY(Align.center) + 2,Align.left,220 - iconMoney.getWidth(),rankLabel.getHeight(),this);
        }
    }

}
