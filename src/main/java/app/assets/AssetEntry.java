/*
 * Holds one manifest record: an asset's name, its type and either a file url or the name of the
 * atlas pack that contains it. Entries are built from manifest JSON when the manifest is read, or
 * from a file or atlas region when it is written.
 */
package app.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonValue;

import app.Platform;

public class AssetEntry {

    /**
     * Indexed by AssetType ordinal, so its order must match the enum's; Spine, for example, is
     * ordinal 7 and maps to "spine".
     */
    public static String[] typeFolders = {"atlas", "texture", "font", "particle/atlas/particle", "particle/noAtlas", "audio/sound", "audio/music", "spine"};

    public enum AssetType {
        Atlas, Texture, Font, ParticleAtlas, ParticleNoAtlas, Sound, Music, Spine
    }

    public enum EntryField {
        name, url, extension, pack
    }

    public String name;
    public AssetType type;
    public String url;
    public String pack;

    public AssetEntry(AssetType assetType, JsonValue json) {

        type = assetType;
        name = json.getString(key(EntryField.name));
        // url and pack are read separately because a file entry carries only url and a packed
        // region only pack.
        Platform.runSafely(() -> readUrl(json));
        Platform.runSafely(() -> readPack(json));
    }

    private void readUrl(JsonValue json) {
        url = json.getString(key(EntryField.url));
    }

    private void readPack(JsonValue json) {
        pack = json.getString(key(EntryField.pack));
    }

    /**
     * The enum constant names double as the JSON keys, so renaming a constant changes the manifest
     * format.
     */
    public final String key(EntryField field) {
        return field.name();
    }

    public JsonValue toFileJson(FileHandle file) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild(key(EntryField.name), new JsonValue(file.nameWithoutExtension()));
        json.addChild(key(EntryField.url), new JsonValue(file.path()));
        return json;
    }

    public JsonValue toPackedJson(String region, String pack) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild(key(EntryField.name), new JsonValue(region));
        json.addChild(key(EntryField.pack), new JsonValue(pack));
        return json;
    }

    public AssetEntry(AssetType assetType) {
        type = assetType;
    }
}
