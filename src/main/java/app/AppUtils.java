/*
 * Loads image and JSON assets whether they are stored plain or encoded by AssetCrypto. Each file's
 * marker is checked and the bytes are decoded only when it is present. Asset setup starts after
 * the game config is loaded.
 */
package app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonValue;

import app.game.GameConfig;

import app.asset.AssetCrypto;

public class AppUtils {
	public static TextureRegion loadAtlas(String filePath) {
		byte[] bytes = Gdx.files.internal(filePath).readBytes();
		if (AssetCrypto.hasMarker(bytes)) {
			bytes = AssetCrypto.decodeBytes(bytes);
		}
		// The Pixmap decodes the image bytes, and the Texture built from it is wrapped in a region
		// covering the whole image.
		Pixmap buffer = new Pixmap(bytes, 0, bytes.length);
		return new TextureRegion(new Texture(buffer));
	}

	public static JsonValue readJson(FileHandle file) {
		byte[] bytes = file.readBytes();
		if(AssetCrypto.hasMarker(bytes)){
			bytes = AssetCrypto.decodeBytes(bytes);
		}
		// new String(bytes) decodes with the platform default charset.
		return JsonParser.parseJsonString(new String(bytes));
	}

	public static void initAssets(boolean encryptOnWrite, AssetManager manager, String... folders) {
		// The config is loaded before the asset folders are processed.
		GameConfig.load();
		AssetCrypto.initAssets(encryptOnWrite, manager, folders);
	}

	public static void exitGame() { System.exit(0); }
}
