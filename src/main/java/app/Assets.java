/*
 * Keeps a static registry that maps each asset's name to its manifest entry and fetches the loaded
 * object from one shared AssetManager. load() runs AppUtils.initAssets, then queueEntries() builds
 * an AssetManifest and hands every entry to queueEntry(), which starts the typed load and
 * registers the entry. checkLoaded() must then be polled until the queue finishes, and only then
 * does the stored callback run. The getters look an entry up by name and read its url or pack, so
 * they work only after loading has completed.
 */
package app;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.assets.AssetEntry;
import app.assets.AssetManifest;
import app.game.GameConfig;

import calmeVo.H5;

import java.util.HashMap;

public class Assets {
    public static Runnable onLoaded;
    public static AssetManager manager = new AssetManager();
    public static HashMap<String, AssetEntry> entries = new HashMap<>();

    /**
     * The first entry registered under a name wins; a later entry with the same name is not
     * stored, and both types and urls are logged so the clash can be traced.
     */
    public static void register(AssetEntry entry){

        if (!entries.containsKey(entry.name)){
            entries.put(entry.name, entry);
        }
        else {
            Platform.log("THE SAME *** ||"+entry.type + " --- " + entries.get(entry.name).type + "|| "
                    + entry.url + " -*- " + entries.get(entry.name).url +
                    " || " + entry.name);
        }
    }

    /**
     * Throws a NullPointerException when no entry is registered under the name, as do the other
     * direct getters below.
     */
    public static String getPath(String url){

        return entries.get(url).url;
    }
    public static BitmapFont getFont(String url){
        return manager.get(entries.get(url).url, BitmapFont.class);
    }
    public static Music getMusic(String url){
        return manager.get(entries.get(url).url, Music.class);
    }

    // Uses the localized key when an entry exists for the current language suffix.
    public static String resolvePath(String name){
        try {
            AssetEntry entry = entries.get(name + Translator.getCurrentSeparator());
            if (entry == null) {
                return Translator.englishKey(name);
            }
            return Translator.currentKey(name);
        } catch (Exception e) {
            Platform.log("Texture null: " + name);
            return  Translator.englishKey(name);
        }
    }

    /**
     * Wraps the managed effect in the ParticleEffect copy constructor, so each caller gets its own
     * instance to start and position while the loaded original stays untouched.
     */
    public static ParticleEffect getParticleEffect(String name){
        return new ParticleEffect(
                manager.get(entries.get(name).url, ParticleEffect.class));
    }
    /**
     * Entries with a pack come from the atlas file "atlas/<pack>.atlas", looked up by region name,
     * while loose textures get linear filtering and a new Sprite. Any failure, such as an unknown
     * name or an asset that is not loaded, is logged and a blank 50 by 50 region is returned
     * instead of throwing.
     */
    public static TextureRegion getSprite(String name) {
        try {
            AssetEntry entry = entries.get(name);
            Texture texture;
            Sprite sprite;
            if (entry.pack != null){
                sprite = manager.get("atlas/"+entry.pack + ".atlas", TextureAtlas.class).createSprite(name);
            }
            else {
                texture = manager.get(entry.url, Texture.class);
                Platform.setLinearFilter(texture);
                sprite = new Sprite(texture);
            }
            return sprite;
        } catch (Exception e) {
            Platform.log("Texture null: " + name);
            return ActorFactory.createBlankTexture(50, 50);
        }
    }

    public static Sound getSound(String name){
        return manager.get(entries.get(name).url, Sound.class);
    }
    public static TextureAtlas getAtlas(String name){
        return manager.get(entries.get(name).url, TextureAtlas.class);
    }

    /**
     * Constructing the manifest rebuilds it on desktop and then reads it, and types are walked in
     * enum order. A type with no list, for example an empty folder at build time, is skipped.
     */
    public static void queueEntries(){

        AssetManifest manifest = new AssetManifest();

        for (AssetEntry.AssetType type: AssetEntry.AssetType.values()){
            Array<AssetEntry> typeEntries = manifest.entriesByType.get(type);
            if (typeEntries!=null){
                for(AssetEntry entry:typeEntries){
                    queueEntry(entry.type, entry);
                }
            }
        }

    }

    /**
     * onLoaded is set after queueing, so checkLoaded() stays idle until load() has run.
     */
    public static void load(Runnable run){

        AppUtils.initAssets(true, manager, "texture", "atlas", "preload", "font", "particle", "spine", GameConfig.configDir);

        queueEntries();
        onLoaded = run;
    }

    /**
     * Every entry is registered at the end, whatever its type, so a packed texture region whose
     * url is null is still found by getSprite through its pack even though nothing is queued for
     * it.
     */
    public static void queueEntry(AssetEntry.AssetType type, AssetEntry entry){

        switch (type) {
            case Texture:
                if (entry.url != null) {
                    manager.load(entry.url, Texture.class);
                }
                break;
            case Atlas:
                manager.load(entry.url, TextureAtlas.class);
                break;
            case ParticleAtlas:
                ParticleEffectLoader.ParticleEffectParameter peParam = new ParticleEffectLoader.ParticleEffectParameter();
                // Particles of this type resolve their images from this one shared atlas rather
                // than from files next to the effect.
                peParam.atlasFile = "particle/atlas/particle.atlas";
                manager.load(entry.url, ParticleEffect.class, peParam );
                break;
            case ParticleNoAtlas:
                manager.load(entry.url, ParticleEffect.class );
                break;
            case Font:
                BitmapFontLoader.BitmapFontParameter fontParam = new BitmapFontLoader.BitmapFontParameter();
                // Both filters are set to linear so scaled text is smoothed.
                fontParam.magFilter = fontParam.minFilter = Texture.TextureFilter.Linear;
                manager.load(entry.url, BitmapFont.class, fontParam );
                break;
            case Sound:
                if (Platform.isWeb()) {
                    H5.loadSound_H5(entry.url);
                }
                else manager.load(entry.url, Sound.class);
                break;
            case Music:
                if (Platform.isWeb()) {
                    H5.loadSound_H5(entry.url);
                }
                else manager.load(entry.url, Music.class);
                break;
            case Spine:
                manager.load(entry.url, TextureAtlas.class);
                break;
        }
        register(entry);
    }

    /**
     * Meant to be called repeatedly; each call advances the manager by one update step. The
     * callback runs once when update() reports the queue done, and clearing it stops any later
     * run.
     */
    public static void checkLoaded() {
        if (onLoaded != null) {
            if (manager.update()) {
                onLoaded.run();
                onLoaded = null;
            }
        }
    }

}
