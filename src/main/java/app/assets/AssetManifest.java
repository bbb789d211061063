/*
 * Builds and reads the asset manifest, a JSON object in data/assets.txt whose keys are AssetType
 * names and whose values are arrays of entries. On desktop the constructor first scans each type's
 * folder and rewrites the file, then on every platform reads it back into entriesByType. The Atlas
 * pass runs before the Texture pass and collects atlas paths in a shared list; the Texture pass
 * then loads each atlas synchronously and adds one packed entry per region.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import app.Assets;
import app.JsonParser;
import app.Platform;

import java.util.HashMap;

public class AssetManifest {

    public String ignoredFileName = "DS_Store";
    public String manifestPath = "data/assets.txt";
    public HashMap<AssetEntry.AssetType, Array<AssetEntry>> entriesByType = new HashMap<>();
    public JsonValue manifest = new JsonValue(JsonValue.ValueType.object);

    /**
     * For fonts, particles and Spine, png and json files are left out, keeping only the descriptor
     * files their loaders open; every other type includes all files.
     */
    public final boolean shouldInclude(AssetEntry.AssetType assetType, FileHandle file) {

        Array<String> assetImageExtensions = new Array<>();
        assetImageExtensions.addAll("png", "json");

        if (assetType == AssetEntry.AssetType.Font ||
                assetType == AssetEntry.AssetType.ParticleAtlas ||
                assetType == AssetEntry.AssetType.ParticleNoAtlas ||
                assetType == AssetEntry.AssetType.Spine) {
            return !assetImageExtensions.contains(file.extension(), false);
        }
        return true;
    }

    /**
     * Each key must equal an AssetType constant name exactly, or valueOf throws. Entries are
     * appended, so reading twice on one instance lists each entry twice.
     */
    public final void readManifest() {

        for (JsonValue type : JsonParser.readJsonFile(manifestPath)) {
            AssetEntry.AssetType assetType = AssetEntry.AssetType.valueOf(type.name);
            if (!entriesByType.containsKey(assetType)) {
                entriesByType.put(assetType, new Array<>());
            }
            for (JsonValue entry : type) {
                entriesByType.get(assetType).add(new AssetEntry(assetType, entry));
            }
        }

    }

    /**
     * Walks directories recursively. A file whose extension is "DS_Store" (a ".DS_Store" file
     * yields that extension) is deleted from disk rather than listed.
     */
    public final void addFiles(AssetEntry.AssetType assetType, FileHandle path, JsonValue fileArray) {

        if (path.isDirectory()) {
            for (FileHandle file : path.list()) {
                addFiles(assetType, file, fileArray);
            }
        } else {
            if (path.extension().equals(ignoredFileName)) {
                path.delete();
            } else {
                if (shouldInclude(assetType, path)) {
                    fileArray.addChild(new AssetEntry(assetType).toFileJson(path));
                }
            }
        }
    }

    public final void addAtlasFiles(AssetEntry.AssetType assetType, FileHandle path,
                               JsonValue fileArray, Array<String> atlases, boolean isAtlas) {

        if (path.isDirectory()) {
            for (FileHandle file : path.list()) {
                addAtlasFiles(assetType, file, fileArray, atlases, isAtlas);
            }
        } else {

            if (path.extension().equals(ignoredFileName)) {
                path.delete();
            } else {
                // In the Texture pass every file is listed, while the Atlas pass keeps only .atlas
                // files.
                if (!isAtlas) {
                    fileArray.addChild(new AssetEntry(assetType).toFileJson(path));
                } else {
                    if (path.extension().equals("atlas")) {
                        fileArray.addChild(new AssetEntry(assetType).
                                toFileJson(path));
                        // Stored as "pack:path" so the regions can be listed later.
                        atlases.add(path.nameWithoutExtension() + ":" + path.path());
                    }
                }

            }
        }
    }

    public final void addGroup(AssetEntry.AssetType assetType, String directory) {

        JsonValue files = new JsonValue(JsonValue.ValueType.array);
        addFiles(assetType, Gdx.files.local(directory), files);
        manifest.addChild(assetType.toString(), files);
    }

    public final void addAtlasGroup(AssetEntry.AssetType assetType, String directory, Array<String> atlases) {

        JsonValue files = new JsonValue(JsonValue.ValueType.array);
        boolean isAtlas = assetType == AssetEntry.AssetType.Atlas;
        addAtlasFiles(assetType, Gdx.files.local(directory), files, atlases, isAtlas);

        // For each recorded atlas, for example "ui:atlas/ui.atlas", the file at "atlas/ui.atlas"
        // is loaded and blocked on with finishLoading, and a region "button" becomes {name:
        // "button", pack: "ui"}, the form that getSprite later turns back into "atlas/ui.atlas".
        if (!isAtlas) {
            for (String atlas : atlases) {

                String[] atlasRef = atlas.split(":");
                Assets.manager.load(atlasRef[1], TextureAtlas.class);
                Assets.manager.finishLoading();
                for (TextureAtlas.AtlasRegion region : Assets.manager.get(
                        atlasRef[1], TextureAtlas.class).getRegions()) {
                    files.addChild(new AssetEntry(assetType).toPackedJson(region.name, atlasRef[0]));
                }
            }
        }
        manifest.addChild(assetType.toString(), files);
    }

    public final void buildManifest() {

        Array<String> atlases = new Array<>();

        // Atlas precedes Texture in the enum, so the atlases list is already filled when the
        // Texture pass reads it.
        for (AssetEntry.AssetType type : AssetEntry.AssetType.values()) {
            if (type == AssetEntry.AssetType.Atlas ||
                    type == AssetEntry.AssetType.Texture) {
                addAtlasGroup(type, AssetEntry.typeFolders[type.ordinal()], atlases);
            } else {
                // Other groups are written only when their folder has files, so an empty folder
                // leaves that type out of the manifest entirely.
                if (Gdx.files.internal(AssetEntry.typeFolders[type.ordinal()]).list().length > 0)
                    addGroup(type, AssetEntry.typeFolders[type.ordinal()]);
            }
        }
        JsonParser.saveJsonFile(manifestPath, manifest);
    }

    public AssetManifest() {

        if (Platform.isDesktop()) {
            buildManifest();
        }
        readManifest();
    }
}
