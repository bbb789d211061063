/*
 * Shows rank badges on player avatars: each badge is a group sized to a "rank_" gold or bronze
 * image, centred on the avatar, with a translated title in the matching font and a star particle
 * effect. A badge enters at three times its size and bounces down to normal. Every badge is
 * recorded in a shared static list, so clearIcons removes all of them at once. The six public
 * helpers each pair a RankTitles title with a badge type.
 */
package gameLogic.view.rank;

import util.ActorUtils;
import util.ParticleActor;
import util.ActorFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import calmeVo.Assets;
import calmeVo.Language;

import gameLogic.view.PlayerView;

import config.RankTitles;

public class IconRank {
    /**
     * Every constructed IconView is appended here; only clearIcons removes entries.
     */
    public static Array<IconView> icons = new Array<>();
    public static class IconView extends Group{
        public enum Type{
            gold,bronze
        }
        public IconView(String content, Type type, Actor bg, Group parent){
            // Added to the parent first, so the badge shares a coordinate space with bg, which is
            // also a child of that parent.
            parent.addActor(this);

            Actor icon = ActorFactory.addImage("rank_"+type,  this);
            // The group takes the icon's size, so centring the group places the icon's centre on
            // the avatar's centre.
            ActorUtils.matchSize( this,  icon);
            setPosition(bg.getX(Align.center), bg.getY(Align.center), Align.center);
            // The title fills the icon's bounds, centred and scaled to 0.85.
            ActorFactory.createFontLabel(getFont(type), Language.translate(content), Align.center, Color.WHITE,
                    0.85f, icon.getX(Align.center), icon.getY(Align.center), Align.center,
                    icon.getWidth(), icon.getHeight(), this);
            new ParticleActor("eff_star",icon,0.5f,true,true,this);

            // Starts at three times the size and bounces down to normal over 0.5 s.
            ActorUtils.setScale( this,3);
            addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.5f, Interpolation.bounceOut)));
            icons.add(this);
        }

        private BitmapFont getFont(Type type) {
            return type == Type.bronze ? Assets.bronzeFont : Assets.goldFont;
        }
    }
    /**
     * content is translated inside IconView's constructor.
     */
    private static void addIcon(PlayerView parent, String content, IconView.Type type){
        // The player's avatar serves as the anchor, so each badge is centred over it.
        new IconView(content, type, parent.avatar, parent);
    }
    public static void addBronzeIconA(PlayerView parent){
        addIcon(parent, RankTitles.firstBronze(), IconView.Type.bronze);
    }
    public static void addGoldIconA(PlayerView parent){
        addIcon(parent, RankTitles.firstGold(), IconView.Type.gold);
    }
    public static void addGoldIconB(PlayerView parent){
        addIcon(parent, RankTitles.secondGold(), IconView.Type.gold);
    }
    public static void addBronzeIconB(PlayerView parent){
        addIcon(parent, RankTitles.secondBronze(), IconView.Type.bronze);
    }
    public static void addGoldIconC(PlayerView parent){
        addIcon(parent, RankTitles.thirdGold(), IconView.Type.gold);
    }
    public static void addBronzeIconC(PlayerView parent){
        addIcon(parent, RankTitles.thirdBronze(), IconView.Type.bronze);
    }
    public static void clearIcons(){
        // Each badge is detached from its parent; the list is emptied only after the loop so it is
        // not changed during iteration.
        for (IconView icon : icons) {
            icon.remove();
        }
        icons.clear();
    }
}
