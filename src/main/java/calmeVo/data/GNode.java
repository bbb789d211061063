/*
 * Builds and reads small JSON objects that describe one resource entry, tagged with a Kind. One
 * form pairs a name with a pack, the other pairs a name with a URL taken from a ResourceFile.
 * Every key comes from keyName, which returns the constant name of the private Type enum, so
 * writing and reading agree as long as both go through it. The JSON constructor reads name
 * directly, while url and pack are each read inside their own Tasks.tryRun call.
 */
package calmeVo.data;

import util.Tasks;

import com.badlogic.gdx.utils.JsonValue;

import resource.ResourceFile;

public class GNode {
    public String name;
    public String url;

    private String keyName(Type type) {
        return type.name();
    }

    /**
     * Writes the name and pack arguments, not this node's fields, so it can produce an entry for
     * any name.
     */
    public JsonValue toPackJson(String name, String pack) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild(keyName(Type.name), new JsonValue(name));
        json.addChild(keyName(Type.pack), new JsonValue(pack));
        return json;
    }

    public JsonValue toUrlJson(ResourceFile file) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild(keyName(Type.name), new JsonValue(file.getName()));
        json.addChild(keyName(Type.url), new JsonValue(file.getUrl()));
        return json;
    }

    /**
     * root must hold a name child, because libGDX's JsonValue.getString without a default throws
     * when the key is absent.
     */
    public GNode(Kind kind, JsonValue root) {
        this.kind = kind;
        this.name = root.getString(keyName(Type.name));
        Tasks.tryRun(() -> readUrl(root));
        Tasks.tryRun(() -> readPack(root));
    }

    public GNode(Kind kind) {
        this.kind = kind;
    }

    private enum Type {
        name, url, extension, pack
    }

    private void readUrl(JsonValue root) {
        this.url = root.getString(keyName(Type.url));
    }

    private void readPack(JsonValue root) {
        this.pack = root.getString(keyName(Type.pack));
    }

    public static String[] resourceTypes = new String[]{"atlas", "texture", "font", "particle/atlas/particle", "particle/noAtlas", "audio/sound", "audio/music", "spine"};
    public java.lang.String pack;

    public Kind kind;

    public enum Kind {
        Atlas, Texture, Font, ParticleAtlas, ParticleNoAtlas, Sound, Music, Spine
    }
}
