/*
 * Checks the asset list that the desktop start writes to data/assets.txt against the files on
 * disk. The expected set is built for each AssetType from its folder in AssetEntry.typeFolders,
 * plus one Texture entry per region of the cards atlas. Each entry is written as type, name, url
 * and pack, the same form that listed makes from the JSON. The test then checks that each listed
 * name is registered and each url is loaded, and that lookups by name return the loaded textures,
 * regions, fonts, sounds, effects and atlases. A rebuilt list must match the first and delete
 * .DS_Store leftovers.
 */
package app.assets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonValue;

import app.Assets;
import app.JsonParser;
import app.assets.AssetEntry.AssetType;
import harness.TestGame;

/** The desktop start's asset list: the folders scanned into data/assets.txt, read back, queued and looked up by name. */
class AssetManifestTest {
	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void theStartListsTheAssetFoldersQueuesEveryEntryAndResolvesNames() {
		Set<String> expected = new TreeSet<>();
		for (AssetType type : AssetType.values()) {
			String folder = AssetEntry.typeFolders[type.ordinal()];
			for (Path file : files(folder)) {
				String name = file.getFileName().toString(), extension = name.substring(name.lastIndexOf('.') + 1);
				// For Atlas only .atlas files are entries. For Font, the two particle types and
				// Spine, png and json files are left out, as companions of another entry. In every
				// other folder each file is an entry, named without its extension, with its path
				// as url and no pack; texture/btX.png gives name btX.
				boolean companion = extension.equals("png") || extension.equals("json");
				if (type == AssetType.Atlas ? extension.equals("atlas")
						: !(companion && EnumSet.of(AssetType.Font, AssetType.ParticleAtlas, AssetType.ParticleNoAtlas, AssetType.Spine).contains(type)))
					expected.add(type + " " + name.substring(0, name.lastIndexOf('.')) + " " + file.toString().replace('\\', '/') + " null");
			}
		}
		TestGame.run(() -> {
			// Each region of the cards atlas is expected as a Texture entry with no url and pack
			// cards, so a single card such as 12_HEART has its own name.
			for (TextureAtlas.AtlasRegion region : Assets.manager.get("atlas/cards.atlas", TextureAtlas.class).getRegions())
				expected.add("Texture " + region.name + " null cards");
		});
		// Requiring more than 200 entries shows that the asset folders were there; an empty walk
		// would otherwise let two empty sets agree.
		assertTrue(expected.size() > 200, "the copied assets are there");
		JsonValue manifest = TestGame.call(() -> JsonParser.readJsonFile("data/assets.txt"));
		assertEquals(expected, listed(manifest));

		TestGame.run(() -> {
			for (JsonValue type : manifest) for (JsonValue entry : type) {
				assertTrue(Assets.entries.containsKey(entry.getString("name")), entry.toString());
				if (entry.has("url")) assertTrue(Assets.manager.isLoaded(entry.getString("url")), entry.toString());
			}
			assertSame(Assets.manager.get("texture/btX.png", Texture.class), Assets.getSprite("btX").getTexture());
			// A packed name must resolve to its atlas region: the same texture, at the same place
			// in it.
			TextureAtlas.AtlasRegion region = Assets.manager.get("atlas/cards.atlas", TextureAtlas.class).findRegion("12_HEART");
			TextureRegion card = Assets.getSprite("12_HEART");
			assertSame(region.getTexture(), card.getTexture());
			assertEquals(region.getRegionX() + "," + region.getRegionY(), card.getRegionX() + "," + card.getRegionY());
			assertSame(Assets.manager.get("font/font_white.png", Texture.class), Assets.getFont("font_white").getRegion().getTexture());
			assertNotNull(Assets.getSound("sfx_Click"));
			assertSame(Assets.manager.get("particle/atlas/particle.png", Texture.class),
					Assets.getParticleEffect("eff_coin").getEmitters().first().getSprites().first().getTexture());
			assertSame(Assets.manager.get("spine/Character_casio.png", Texture.class), Assets.getAtlas("Character_casio").getRegions().first().getTexture());
			// An unknown name gives a blank 50 pixels wide, stretched from a one-pixel texture,
			// and logs Texture null with the name, which is checked after the run.
			assertEquals(50, Assets.getSprite("noSuchPicture").getRegionWidth(), "an unknown image is a blank");
			assertEquals(1, Assets.getSprite("noSuchPicture").getTexture().getWidth(), "a blank stretches one pixel of texture");
		});
		assertTrue(TestGame.log().contains("Texture null: noSuchPicture"));
	}

	@Test
	void aRebuiltListDeletesFinderLeftoversAndListsTheSameEntries() {
		Set<String> atStart = listed(TestGame.call(() -> JsonParser.readJsonFile("data/assets.txt")));
		TestGame.run(() -> Gdx.files.local("texture/.DS_Store").writeString("x", false));
		assertEquals(atStart, listed(TestGame.call(() -> new AssetManifest().manifest)));
		assertFalse(Files.exists(Paths.get("texture/.DS_Store")));
	}

	/**
	 * Flattens the manifest JSON into "type name url pack" strings, with null where url or pack is
	 * absent: the form the expected set uses.
	 */
	private static Set<String> listed(JsonValue manifest) {
		Set<String> listed = new TreeSet<>();
		for (JsonValue type : manifest) for (JsonValue entry : type)
			listed.add(AssetType.valueOf(type.name) + " " + entry.getString("name") + " " + entry.getString("url", null) + " " + entry.getString("pack", null));
		return listed;
	}

	private static Path[] files(String folder) {
		// A type whose folder is missing adds no files, since Files.walk throws on a path that
		// does not exist.
		if (!Files.isDirectory(Paths.get(folder))) return new Path[0];
		try (Stream<Path> walk = Files.walk(Paths.get(folder))) {
			return walk.filter(Files::isRegularFile).toArray(Path[]::new);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
