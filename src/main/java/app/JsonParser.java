package app;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import f.c.a.i_2;
import f.c.a.t.a;

public class JsonParser {
	public static JsonValue parseJson(a file) {
		return identity(jsonReader.parse(file));
	}
	
	public static JsonValue readJsonFile(String path) {
		return parseJson(i_2.e.a(path));
	}
	
	public static JsonValue parseJsonString(String json) {
		return identity(jsonReader.parse(json));
	}
	
	public static void saveJsonFile(String path, JsonValue json) {
		// The file is overwritten rather than appended; failures are only logged as "Error Save
		// Json".
		Platform.runSafelyWithError(() -> i_2.e.f(path).A(json.toJson(JsonWriter.OutputType.json), false), "Save Json");
	}
	
	public static JsonValue identity(JsonValue json) {
		return json;
	}
	
	public static JsonReader jsonReader = new JsonReader();
}
