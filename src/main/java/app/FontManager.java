/*
 * Constructing it fetches each named font from Assets into static fields and adjusts scale, line
 * height or markup on some of them. It must therefore run after those fonts are loaded and before
 * any code reads the fields.
 */
package app;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;

public class FontManager {
	public static BitmapFont fontWhite, fontUi, fontGold, fontSilver, fontMoney, fontRed, fontBlack, fontMoneyDaily, fontTop100, fontRankGold, fontRankBronze, fontPar;
	public static HashMap<String, BitmapFont> fonts = new HashMap<>();

	public FontManager() {
		fontWhite = Assets.getFont("font_white");
		fontUi = Assets.getFont("font_ui");
		fontGold = Assets.getFont("font_gold");
		fontSilver = Assets.getFont("font_silver");
		fontMoney = Assets.getFont("font_money");
		fontRed = Assets.getFont("font_red");
		fontBlack = Assets.getFont("font_black");
		fontMoneyDaily = Assets.getFont("font_money_daily");
		fontTop100 = Assets.getFont("font_Top100");
		fontRankGold = Assets.getFont("font_rank_gold");
		fontRankBronze = Assets.getFont("font_rank_bronze");
		fontPar = Assets.getFont("font_par");

		// Markup lets these two fonts render the colour tags built by Colors.colorize. The other
		// fonts print such tags as plain text.
		setMarkupEnabled(fontWhite);
		setMarkupEnabled(fontUi);
		// The scale is set on the shared font data, so every label using these fonts draws at 0.7
		// and 0.6 of the glyph size.
		setScale(fontWhite, 0.7f);
		setScale(fontUi, 0.6f);

		setLineHeight(fontPar, 70);
	}

	public static void setLineHeight(BitmapFont font, float value) { font.getData().setLineHeight(value); }

	public static void setMarkupEnabled(BitmapFont font) { font.getData().markupEnabled = true;}

	public static void setScale(BitmapFont font, float value) { font.getData().setScale(value); }
}
