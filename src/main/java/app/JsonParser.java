/*
 * Parses JSON from bundled files or strings with one shared JsonReader and writes JSON to local
 * storage. Reads go through internal file handles and writes go to local ones, so a saved file is
 * not what readJsonFile later reads.
 */
package app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

public class JsonParser {
	public static JsonValue parseJson(FileHandle file) {
		return identity(jsonReader.parse(file));
	}
	
	public static JsonValue readJsonFile(String path) {
		return parseJson(Gdx.files.internal(path));
	}
	
	public static JsonValue parseJsonString(String json) {
		return identity(jsonReader.parse(json));
	}
	
	public static void saveJsonFile(String path, JsonValue json) {
		// The file is overwritten, not appended to. A failure is caught and logged as "Error Save
		// Json --- " plus the exception message.
		Platform.runSafelyWithError(() -> Gdx.files.local(path).writeString(json.toJson(JsonWriter.OutputType.json), false), "Save Json");
	}
	
	/**
	 * Returns its argument unchanged.
	 */
	public static JsonValue identity(JsonValue json) {
		return json;
	}
	
	public static JsonReader jsonReader = new JsonReader();
}
