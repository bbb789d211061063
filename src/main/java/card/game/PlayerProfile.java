/*
 * Builds the identity of one seat. Kind 0 copies the user's money, name and avatar, and any other
 * kind gets random chips plus a name and avatar taken from two shared static pools. Each take
 * removes its pick, so bots never share a name or avatar while a pool lasts. resetNamePool()
 * restocks both pools and needs to run before bot profiles are made, since taking from an empty
 * pool makes MathUtils.random fail.
 */
package card.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import app.game2.GameSetup;
import card.profile.UserProfile;

import app.game.GameConfig;

public class PlayerProfile {
   /**
    * Shared by all profiles; takeName() empties it and refillNames() restocks it.
    */
   public static Array<String> nameList = new Array();
   public static Array<String> avatarList = new Array();
   public long chips;
   public int kind;
   public String name;
   public String avatar;

   public PlayerProfile(int kind) {
      this.kind = kind;
      if (kind != 0) {
         this.randomize();
      } else {
         this.setFields(UserProfile.getMoney(), UserProfile.playerName, UserProfile.avatarKey);
      }

   }

   /**
    * Picks a random avatar and removes it; an empty pool gives random(0, -1), which throws.
    */
   public static String takeAvatar() {
      String avatar = avatarList.get(MathUtils.random(0, avatarList.size - 1));
      avatarList.removeValue(avatar, false);
      return avatar;
   }

   // a multiple of the user's money, at least of the default amount
   public static long randomChips() {
      long money = UserProfile.getMoney();
      int minimum = GameConfig.moneyDefault;
      if (money <= minimum) {
         money = (long)minimum;
      }

      // MathUtils.random with ints is inclusive: below 100,000,000 the factor is 2 to 10,
      // otherwise 2 to 5. Money of 5,000 with a default of 10,000 gives 20,000 to 100,000.
      return money * (long)MathUtils.random(2, money < 100000000L ? 10 : 5);
   }

   public static String takeName() {
      String name = nameList.get(MathUtils.random(0, nameList.size - 1));
      nameList.removeValue(name, false);
      return name;
   }

   public static void refillAvatars() {
      // Enough keys left for every seat but the user's means a reshuffle is all that is needed.
      // Otherwise the pool is rebuilt with ava_0 to ava_13, less the user's.
      if (avatarList.size >= GameSetup.playerCount - 1) {
         avatarList.shuffle();
      } else {
         avatarList.clear();

         // The rebuilt pool holds 14 keys, or 13 if the user's key is one of them.
         for(int i = 0; i <= 13; ++i) {
            avatarList.add("ava_" + i);
         }
         avatarList.removeValue(UserProfile.avatarKey, false);

         avatarList.shuffle();
      }
   }

   public static void resetNamePool() {
      // Keeps the user's avatar from going to a bot.
      if (avatarList.contains(UserProfile.avatarKey, false)) {
         avatarList.removeValue(UserProfile.avatarKey, false);
      }

      // Removing first matters: the refill threshold then ignores the user's key, so a pool whose
      // only spare was that key gets rebuilt.
      refillNames();
      refillAvatars();
   }

   public static void refillNames() {
      // Rebuilds the 15 fixed names only when fewer remain than the bots need; otherwise it keeps
      // the leftovers and reshuffles.
      if (nameList.size >= GameSetup.playerCount - 1) {
         nameList.shuffle();
      } else {
         nameList.clear();
         nameList.add("bigworld_02");
         nameList.add("Barr");
         nameList.add("surprise_v1");
         nameList.add("fight_fury");
         nameList.add("quatinh");
         nameList.add("viking119");
         nameList.add("grannous1");
         nameList.add("deluxtimes");
         nameList.add("shoter");
         nameList.add("senkkt");
         nameList.add("no.thing00");
         nameList.add("biibii");
         nameList.add("Ori_Zen");
         nameList.add("TMLestor");
         nameList.add("zCrasitorz");
         nameList.shuffle();
      }
   }

   /**
    * Used for bot seats; takes one name and one avatar from the pools.
    */
   public void randomize() {
      this.setFields(randomChips(), takeName(), takeAvatar());
   }

   /**
    * Final, so the constructor never calls a subclass override.
    */
   public final void setFields(long chips, String name, String avatar) {
      this.chips = chips;
      this.name = name;
      this.avatar = avatar;
   }
}
