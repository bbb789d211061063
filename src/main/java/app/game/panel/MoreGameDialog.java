/*
 * Shows a dialog with a grid of up to eight other games, read from the "crossData" array of a
 * remote config JSON string. A built-in default string is used when the config has none. Each
 * entry becomes a GameInfo (name, store id, icon), wrapped in a GameItem whose icon opens the
 * store page. The grid lives in the static gameTable group and is built only while that group is
 * empty. Later dialogs re-attach the same group, so the shuffled order and loaded icons persist
 * for the whole run.
 */
package app.game.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import app.ads.AppGame;
import app.ActorEffects;
import app.UiFactory;
import app.game.TextureLoader;
import app.ui.popup.PopupDialog;

import java.util.Iterator;

public class MoreGameDialog extends PopupDialog {
	
	/**
	 * Shared by every dialog instance; it has no children until the first successful load.
	 */
	public static Group gameTable = new Group();
	
	public static class GameInfo {
		
		public String name;
		
		public String packageUrl;
		
		public Drawable icon;
		
		public static Drawable getIcon(MoreGameDialog.GameInfo s) {
			return s.icon;
		}
		
		public static String getName(MoreGameDialog.GameInfo s) {
			return s.name;
		}
		
		public static String getPackageUrl(MoreGameDialog.GameInfo s) {
			return s.packageUrl;
		}
		
		/**
		 * Reads the Vietnamese display name, the store id and the 128 px icon URL. The icon is
		 * loaded at 180x180, and the loader's stage drawable is used as the icon.
		 */
		public GameInfo(JsonValue json) {
			this.name = json.getString("name_vi");
			this.packageUrl = json.getString("packageUrl");
			TextureLoader loader = new TextureLoader(json.getString("icon128"), 180, 180);
			this.icon = loader.stage;
		}
	}
	
	/**
	 * One grid cell. The icon is 60% of the cell width, square and top-centred, with the name
	 * label filling the space below it.
	 */
	public class GameItem extends Group {
		
		public GameItem(MoreGameDialog.GameInfo info, float width, float height) {
			this.setSize(width, height);
			Drawable icon = MoreGameDialog.GameInfo.getIcon(info);
			int iconSize = (int) (width * 0.6f);
			Actor iconActor = UiFactory.createImageFromActor(icon, width / 2, height, Align.top, iconSize, iconSize, this);
			// Passes the entry's packageUrl to the ads layer's store opener on tap.
			ActorEffects.addButtonEffect(iconActor,()->AppGame.ads.openStore(MoreGameDialog.GameInfo.getPackageUrl(info)));
			UiFactory.createFontLabelWith(MoreGameDialog.GameInfo.getName(info), Color.WHITE, 0.7f,
					iconActor.getX(Align.center), iconActor.getY(Align.bottom), Align.top, width, height - iconActor.getHeight(), this);
		}
	}
	
	public MoreGameDialog() {
		super("GAME KHÁC");
		// Loads only while the shared group is empty. If parsing failed earlier, nothing was
		// added, so the next open retries.
		if (gameTable.getChildren().size == 0) {
			loadGames();
		}
		
		// Re-parents the shared group into this dialog's content each time a dialog opens.
		this.content.addActor(gameTable);
	}
	
	public static void open() {
		new MoreGameDialog();
	}
	
	/**
	 * Lays the games out as at most two rows of four. Each cell is a quarter of the table's width
	 * and half its height.
	 */
	private void fillGames(Array<JsonValue> games, Table tableContainer) {
		int gameCount = games.size;
		int maxGames = 8;
		// Anything beyond eight entries is dropped. For example, ten shuffled games show the first
		// eight.
		if (gameCount > maxGames) {
			gameCount = maxGames;
		}
		
		for (int i = 0; i < gameCount; i++) {
			tableContainer.add(new MoreGameDialog.GameItem(new MoreGameDialog.GameInfo(games.get(i)), tableContainer.getWidth() / 4f, tableContainer.getHeight() / 2f))
					.center()
					.expandX().fillX();
			// Start the second row after the fourth item
			if (i == maxGames / 2 - 1) {
				tableContainer.row();
			}
		}
	}
	
	public final void loadGames() {
		// Uses the "moreGameRequest" config value, or the embedded default JSON when none is set.
		String response = AppGame.ads.getConfig("moreGameRequest",
				 "{\"result\":true,\"message\":\"Request success\",\"crossData\":[{\"name\":\"Space Shooter\",\"name_vi\":\"Space Shooter\",\"packageUrl\":\"com.raider.spaceshooter\",\"icon512\":\"http:\\/\\/cdn.example\\/ads\\/bmb\\/icon128.png\",\"icon128\":\"http:\\/\\/cdn.example\\/ads\\/bmb\\/icon128.png\"},{\"name\":\"Xi Dach\",\"name_vi\":\"Xi Dach\",\"packageUrl\":\"com.xidach\",\"icon512\":\"http:\\/\\/cdn.example\\/xidach\\/icon_xidach_128.png\",\"icon128\":\"http:\\/\\/cdn.example\\/xidach\\/icon_xidach_128.png\"},{\"name\":\"Liêng\",\"name_vi\":\"Liêng\",\"packageUrl\":\"game.lieng\",\"icon512\":\"http:\\/\\/cdn.example\\/ads\\/lieng\\/icon_lieng_512.png\",\"icon128\":\"http:\\/\\/cdn.example\\/ads\\/lieng\\/icon_lieng_128.png\"},{\"name\":\"Animal connect\",\"name_vi\":\"Nối Thú\",\"packageUrl\":\"com.noithu\",\"ads_l\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/cdn.example\\/ads\\/noithu\\/noithu512.png\",\"icon128\":\"http:\\/\\/cdn.example\\/ads\\/noithu\\/noithu128.png\"},{\"name\":\"Binh Xập Xám\",\"name_vi\":\"Binh Xập Xám\",\"packageUrl\":\"com.maubinh\",\"ads_l\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/cdn.example\\/ads\\/maubinh\\/icon_maubinh_512.png\",\"icon128\":\"http:\\/\\/cdn.example\\/ads\\/maubinh\\/icon_maubinh_128.png\"},{\"name\":\"Catte\",\"name_vi\":\"Catte\",\"packageUrl\":\"game.catte\",\"ads_l\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte512.png\",\"icon128\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte128.png\"},{\"name\":\"Phỏm Tá Lả\",\"name_vi\":\"Phỏm Tá Lả\",\"packageUrl\":\"com.phomtala\",\"ads_l\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/cdn.example\\/ads\\/phomlib\\/icon_phom_lib_128.png\",\"icon128\":\"http:\\/\\/cdn.example\\/ads\\/phomlib\\/icon_phom_lib_128.png\"},{\"name\":\"Sâm Lốc\",\"name_vi\":\"Sâm Lốc\",\"packageUrl\":\"game.samloc\",\"ads_l\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/cdn.example\\/samloc\\/128.png\",\"icon128\":\"http:\\/\\/cdn.example\\/samloc\\/128.png\"},{\"name\":\"Tile Animal\",\"name_vi\":\"Tile Animal\",\"packageUrl\":\"com.tilematch\",\"icon512\":\"http:\\/\\/cdn.example\\/tilematch\\/128.png\",\"icon128\":\"http:\\/\\/cdn.example\\/tilematch\\/128.png\"},{\"name\":\"TLMN\",\"name_vi\":\"Tiến Lên\",\"packageUrl\":\"com.tienlenmiennam\",\"ads_l\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/cdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/cdn.example\\/ads\\/tl6\\/icon5122.png\",\"icon128\":\"http:\\/\\/cdn.example\\/ads\\/tl6\\/icon128.png\"}],\"updateData\":{\"forceUpdate\":false,\"newPackage\":\"\"},\"configData\":{\"slideCross\":true}}");
		try {
			Array<JsonValue> gameList = new Array();
			JsonReader parser = new JsonReader();
			JsonValue json = parser.parse(response);
			// Copies every "crossData" node into an Array so it can be shuffled. A missing key
			// throws and lands in the catch below.
			Iterator iterator = json.get("crossData").iterator();
			
			while (iterator.hasNext()) {
				JsonValue gameNode = (JsonValue) iterator.next();
				gameList.add(gameNode);
			}
			
			// Shuffled once per load. Because the group is built only once, the order stays fixed
			// for later openings.
			gameList.shuffle();
			// The box is centred 25 px below the panel's centre and is 200 px narrower and 150 px
			// shorter than the panel. Its size sets the cell size used by fillGames.
			Table view = UiFactory.createEmptyBox(screenWidth / 2, panel.getY(Align.center) - 25, Align.center, panel.getWidth() - 200, panel.getHeight() - 150, gameTable);
			// The table is filled through Gdx.app.postRunnable rather than inline.
			Gdx.app.postRunnable(() -> this.fillGames(gameList, view));
		} catch (Exception e) {
			// Any parse or layout error is only logged, and the dialog opens with an empty grid.
			Gdx.app.error("MoreGame", e.getMessage());
		}
	}
}
