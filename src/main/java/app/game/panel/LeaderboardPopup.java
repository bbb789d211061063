package app.game.panel;

import com.badlogic.gdx.utils.Array;

import f.c.a.u.b_2;
import f.c.a.y.a.a;
import f.c.a.y.a.e_2;
import f.c.a.y.a.k.d_2;
import f.c.a.y.a.k.o_2;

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
public class LeaderboardPopup extends e_2 {

    public static d_2 titleLabel;
    public static LeaderboardRow myRow;
    /**
     * -1 means no leaderboard has been generated and saved yet.
     */
    public static long myMoney = Prefs.getLong("moneyMainTop100",-1);
    public static int myRank = Prefs.getInt("rankMainTop100",-1);
    public static String topListString = Prefs.getString("listTop100","");
    public static Array<String> topList = new Array<>(topListString.split(","));
    public static int refreshCount = Prefs.getInt("countRefresh",0);
    /**
     * Each saved entry is "name:money", and entries are joined with commas in listTop100.
     */
    public static int TOP_COUNT = 100;
    public e_2 listGroup = new e_2();
    public e_2 listContainer = new e_2();

    public LeaderboardPopup(float x, float y, e_2 parent) {
        parent.E0(this);

        UiUtils.setSize(this,0.9f);
        o0(x + 254,y,1);
        listContainer.s0(J(),y());
        listContainer.o0(0,0,12);

        f.c.a.y.a.b_2 popupbg1 = ActorFactory.createNamedImageSized("leaderboard_popup",0,0,1,this);

        titleLabel = ActorFactory.createNamedImageSized(Assets.resolvePath("txt_leaderboard"),popupbg1.L(1)
                ,popupbg1.N(2) - 20,2,this);
        Translator.bindText(titleLabel,"txt_leaderboard", "menu");

        o_2 x100 = new o_2();
        ActorFactory.createWrapper(x100, 0,titleLabel.N(4),2,popupbg1.J() - 25
                ,popupbg1.y() - 205,listContainer);

        refreshLeaderboard();
        // Assumes topList holds at least 100 entries after refreshLeaderboard.
        for(int i = 0; i < 100; i++) {
            String[] s = topList.get(i).split(":");
            if(s.length > 1) {
                // A name containing colons splits into more than two parts. Leading colons are
                // dropped until exactly one remains before the money. For example, "a:b:500"
                // becomes "ab:500".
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

                // Rows built from stored entries get a random avatar through the three-argument
                // constructor.
                x100.b1(new LeaderboardRow(i,s[0],Long.parseLong(s[1]))).l(5).i();
            }
        }

        String avatarKey = PlayerProfile.avatarKey;
        String playerName = PlayerProfile.playerName;

        // The player's row is pinned below the list and shows live money rather than the cached
        // value.
        myRow = new LeaderboardRow(myRank,avatarKey,playerName,PlayerProfile.getMoney());
        listContainer.E0(myRow);
        myRow.o0(popupbg1.L(1),popupbg1.N(4) + 25,4);

        E0(listContainer);
        showLoading(popupbg1.L(1),popupbg1.N(1));

        // Runs every frame. When offline it hides the list and shows the loading spinner, and it
        // reverses this when back online.
        listGroup.k(new a() {
            @Override
            public boolean a(float delta) {
                if(!AppGame.ads.isOnline()) {
                    if(listContainer.R()) {
                        listContainer.w0(false);
                        listGroup.w0(true);
                    }
                }
                else {
                    if(!listContainer.R()) {
                        listContainer.w0(true);
                        listGroup.w0(false);
                    }
                }
                return false;
            }
        });


    }


    public static void setMyName(String newName) {
        try{
            // Exceptions are ignored, which covers calls made before any popup has built myRow.
            myRow.nameLabel.applyName(newName);
        }catch (Exception e) {

        }

    }

    public final void refreshLeaderboard() {
        if(myMoney == -1) { //no leaderboard generated yet
            // The assignment inside the argument updates myMoney, which is stored for later
            // launches.
            Prefs.putLong("moneyMainTop100",myMoney = PlayerProfile.getMoney());
            topList.clear();
            topListString = "";

            Array<Long> usersList = new Array<Long>();
            // 100 random rivals plus the player make 101 values. Only the top 100 are kept, so the
            // player can drop off the list, leaving myRank stale.
            while(usersList.size < 100) {
                usersList.add(UiUtils.maxLong(100_000_000,1_000_000_000));
            }
            usersList.add(myMoney);
            usersList.sort();

            for(int i = 0; i < TOP_COUNT; i++) {
                // The sort is ascending, so peek and removing the last element take values from
                // highest to lowest.
                long mon = usersList.peek();
                usersList.removeIndex(usersList.size - 1);
                // Matching is by value, so a rival with equal money is also labelled with the
                // player's name.
                String line = (myMoney == mon ? PlayerProfile.playerName : PlayerNames.nameArray[i]) + ":" + mon;
                topListString += line + ",";

                topList.add(line);

                if(myMoney == mon) {
                    myRank = i;
                    Prefs.putInt("rankMainTop100",i);
                }
            }

            // Drops the trailing comma.
            Prefs.putString("listTop100",topListString.substring(0,topListString.length()-1));

        }
        else if(myMoney < PlayerProfile.getMoney()) {
            Prefs.putLong("moneyMainTop100",myMoney = PlayerProfile.getMoney());
            // The first entry is the highest and the last is the lowest. So min holds the 100th
            // score and max holds the top one.
            long min = Long.parseLong(topList.peek().split(":")[1]);
            long max = Long.parseLong(topList.first().split(":")[1]);

            if(myMoney >= min && myMoney <= max) {
                refreshCount++;
                Prefs.putInt("countRefresh",refreshCount);
                // Every tenth qualifying refresh, a player ranked 0..10 gets rivals spread from a
                // fifth to ten times their money. For example, 1,000 gives a range of 200..10,000.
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

            Array<Long> usersList = new Array<Long>();
            while(usersList.size < 100) {
                usersList.add(UiUtils.maxLong(min,max));
            }
            usersList.add(myMoney);
            usersList.sort();
            // The player can drop off the list, and is then unranked.
            Prefs.putInt("rankMainTop100",myRank = -1);

            for(int i = 0; i < TOP_COUNT; i++) {
                long mon = usersList.peek();
                usersList.removeIndex(usersList.size - 1);
                String line = (myMoney == mon ? PlayerProfile.playerName : PlayerNames.nameArray[i]) + ":" + mon;
                topListString += line + ",";

                topList.add(line);
                if(myMoney == mon) {
                    myRank = i;
                    Prefs.putInt("rankMainTop100",i);
                }
            }

            Prefs.putString("listTop100",topListString.substring(0,topListString.length()-1));

        }
        else if(topListString.length() > 1) { //old data
            topList.clear();
            // The outer loop repeats the whole split 100 times, so topList ends up with 100 copies
            // of the saved list.
            for(int i = 0 ; i < TOP_COUNT; i++) for(String line : topListString.split(",")) topList.add(line);
        }
    }

    public final void showLoading(float x,float y) {
        E0(listGroup);

        f.c.a.y.a.b_2 loadingCircle = ActorFactory.createNamedImageSized("loading_circle",x,y,1,listGroup);
        UiUtils.scaleActor(loadingCircle,0.7f);
        loadingCircle.l0(1);
        loadingCircle.k(f.c.a.y.a.j.a.i(f.c.a.y.a.j.a.t(-15,0.05f)));

        f.c.a.y.a.b_2 loadingCenter= ActorFactory.createNamedImageSized("loading_center",loadingCircle.L(1)
                ,loadingCircle.N(1),1,listGroup);
        UiUtils.scaleActor(loadingCenter,0.7f);
        loadingCenter.k(f.c.a.y.a.j.a.i(f.c.a.y.a.j.a.E(f.c.a.y.a.j.a.h(0.6f),f.c.a.y.a.j.a.g(0.6f))));

        listGroup.w0(false);
    }


    public static class LeaderboardRow extends e_2 {
        public PlayerSlot nameLabel;
        public f.c.a.y.a.k.g_2 moneyLabel;

        public LeaderboardRow(int rank, String name, long money) {
            // Picks a random avatar among ava_0..ava_13.
            this(rank,"ava_" + UiUtils.maxInt(0,13),name,money);
        }

        public LeaderboardRow(int rank,String avatarName,String name,long money) {
            float imgWidth = 402;
            float imgHeight = 83;
            s0(imgWidth,imgHeight);
            f.c.a.y.a.b_2 bar = ActorFactory.createNamedImageAt("leaderboard_bar",0,0,12,(int) J(),(int) y(),this);

            f.c.a.y.a.k.g_2 rankLabel = ActorFactory.createLabel(FontManager.fontTop100,"" + (rank + 1), 1, b_2.a
                    ,0.9f,bar.L(8),bar.N(1),8,110,y(),this);
            // Ranks past the list, or the -1 "unranked" value, show "+99".
            if(rank >= 100 || rank == -1) rankLabel.P0("+99");

            // The top three show medal images instead of numbers.
            if(rank < 3 && rank >= 0) {
                rankLabel.w0(false);
                String medalImg = rank == 0 ? "rank_1" : rank == 1 ? "rank_2" : "rank_3";
                f.c.a.y.a.b_2 medal = ActorFactory.createNamedImageSized(medalImg,rankLabel.L(1),rankLabel.N(1),1,this);
                UiUtils.scaleActor(medal,1);

            }


            nameLabel = new PlayerSlot(avatarName, rankLabel.L(16)
                    - 15,rankLabel.N(1),8,this,0.55f);

            moneyLabel = ActorFactory.createFontLabel(name, 8, b_2.a,0.9f
                    ,bar.L(16) - 5,bar.N(1) + 18,16,220,rankLabel.y(),this);

            f.c.a.y.a.b_2 iconMoney = ActorFactory.createNamedImageSized("iconMoney",moneyLabel.L(8),bar.N(1)
                    - 18,8,this);
            ActorFactory.createFontLabel(NumberFormatter.formatPositiveCommas(money), 8, b_2.t
                    ,0.9f,iconMoney.L(16), iconMoney.N(1) + 2,8,220 - iconMoney.J(),rankLabel.y(),this);
        }
    }



}
