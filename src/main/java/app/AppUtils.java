package app;

import com.badlogic.gdx.utils.JsonValue;

import app.game.GameConfig;

import app.asset.AssetCrypto;
import f.c.a.i_2;
import f.c.a.q.e_2;
import f.c.a.u.k_2;
import f.c.a.u.m_2;

public class AppUtils {
	public static f.c.a.u.s.o_2 loadAtlas(String filePath) {
		// The bytes are decoded only when they carry the marker, so plain files load unchanged.
		byte[] bytes = i_2.e.a(filePath).r();
		if (AssetCrypto.hasMarker(bytes)) {
			bytes = AssetCrypto.decodeBytes(bytes);
		}
		k_2 buffer = new k_2(bytes, 0, bytes.length);
		return new f.c.a.u.s.o_2(new m_2(buffer));
	}

	public static JsonValue readJson(f.c.a.t.a file) {
		byte[] bytes = file.r();
		if(AssetCrypto.hasMarker(bytes)){
			bytes = AssetCrypto.decodeBytes(bytes);
		}
		// The text is built with the platform default charset.
		return JsonParser.parseJsonString(new String(bytes));
	}

	/**
	 * The config is loaded before the assets are set up.
	 */
	public static void showAd(boolean showUI, e_2 uiLayer, String... iconNames) {
		GameConfig.load();
		AssetCrypto.initAssets(showUI, uiLayer, iconNames);
	}

	public static void exitGame() { System.exit(0); }
}
