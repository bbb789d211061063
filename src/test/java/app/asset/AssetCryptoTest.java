/*
 * Checks the encoding that the desktop start does in its working directory, against plain copies
 * under ../../assets. Each png, jpg and txt in the six asset folders must carry AssetCrypto's
 * marker and decode to its plain bytes, and every other file stays byte for byte. A second
 * initAssets run must change nothing. Textures read through EncryptedTextureLoader must match the
 * plain pictures pixel for pixel as read back from the GPU. A fresh AssetManager shows that the
 * format and mipmap parameters reach the upload and that the decoded data is released.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

import app.AppUtils;
import app.Assets;
import app.game.GameConfig;
import harness.TestGame;

/** The desktop start encodes its asset folders in place, once, and the program still reads what it encoded. */
class AssetCryptoTest {
	/**
	 * These are the folders given to the second initAssets run; GameConfig.configDir joins the six
	 * asset folders.
	 */
	private static final String[] encodedFolders = {"texture", "atlas", "preload", "font", "particle", "spine", GameConfig.configDir};

	@BeforeAll
	static void start() {
		TestGame.start();
		TestGame.freshPreferences();
	}

	@Test
	void theStartEncodesThePicturesAndTextsOfItsFoldersOnceAndLeavesTheRest() {
		// Both maps go from a relative path with forward slashes to the file's bytes, so their
		// keys match.
		Map<String, byte[]> plain = files("../../assets"), atStart = files(".");
		for (String path : plain.keySet()) {
			// Only pictures and texts in the six asset folders count as encoded; a file anywhere
			// else must equal its plain copy.
			boolean encoded = path.matches("(texture|atlas|preload|font|particle|spine)/.*\\.(png|jpg|txt)");
			byte[] run = atStart.get(path);
			assertEquals(encoded, AssetCrypto.hasMarker(run), path);
			assertArrayEquals(plain.get(path), encoded ? AssetCrypto.decodeBytes(run) : run, path);
		}
		// The config file has no plain copy: the pattern above would expect it unmarked, and here
		// it carries the marker. So it is checked on its own.
		assertTrue(AssetCrypto.hasMarker(atStart.get("data/config1/config1.txt")));
		// A second run over folders that are already encoded must leave each file unchanged;
		// encoding a file twice would make the byte comparison below fail.
		TestGame.run(() -> AssetCrypto.initAssets(true, Assets.manager, encodedFolders));
		Map<String, byte[]> again = files(".");
		assertEquals(atStart.keySet(), again.keySet());
		for (String path : atStart.keySet()) assertArrayEquals(atStart.get(path), again.get(path), path + " encoded twice");
	}

	@Test
	void theEncodedPicturesLoadAsTheirPlainOriginals() {
		TestGame.run(() -> {
			assertInstanceOf(EncryptedTextureLoader.class, Assets.manager.getLoader(Texture.class));
			for (String path : new String[] {"texture/btX.png", "texture/bgMenu.jpg", "atlas/cards.png", "font/font_white.png", "spine/Character_casio.png",
					"particle/atlas/particle.png"})
				assertSamePicture(path, Assets.manager.get(path, Texture.class));
			// The splash logo comes through AppUtils.loadAtlas rather than from the manager, so
			// that path is checked too; the test disposes the texture it gets.
			Texture splashLogo = AppUtils.loadAtlas("texture/logo.png").getTexture();
			assertSamePicture("texture/logo.png", splashLogo);
			splashLogo.dispose();
		});
	}

	/**
	 * Both sides become RGBA8888 pixmaps of width × height × 4 bytes in the same layout. The plain
	 * file is drawn into one, and the texture's level 0 is read back from the GPU into the other,
	 * so equal buffers mean equal pixels.
	 */
	private static void assertSamePicture(String path, Texture texture) {
		assertTrue(AssetCrypto.hasMarker(Gdx.files.local(path).readBytes()), path + " is encoded");
		Pixmap plain = new Pixmap(Gdx.files.absolute(Paths.get("../../assets", path).toAbsolutePath().toString()));
		Pixmap expected = new Pixmap(plain.getWidth(), plain.getHeight(), Pixmap.Format.RGBA8888), loaded = new Pixmap(texture.getWidth(), texture.getHeight(), Pixmap.Format.RGBA8888);
		// With blending off, the plain pixels are copied as they are, alpha included, instead of
		// being mixed with the empty target.
		expected.setBlending(Pixmap.Blending.None);
		expected.drawPixmap(plain, 0, 0);
		// glGetTexImage reads whichever texture is bound to GL_TEXTURE_2D, so the bind must come
		// first.
		texture.bind();
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, loaded.getPixels());
		assertEquals(plain.getWidth() + "x" + plain.getHeight(), texture.getWidth() + "x" + texture.getHeight(), path);
		assertEquals(expected.getPixels(), loaded.getPixels(), path);
		plain.dispose();
		expected.dispose();
		loaded.dispose();
	}

	@Test
	void aTextureIsUploadedInTheFormatItsParameterAsksForAndKeepsNoDecodedCopy() {
		TestGame.run(() -> {
			AssetManager manager = new AssetManager();
			manager.setLoader(Texture.class, new EncryptedTextureLoader(new InternalFileHandleResolver()));
			TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
			parameter.format = Pixmap.Format.RGB565;
			parameter.genMipMaps = true;
			manager.load("texture/btX.png", Texture.class, parameter);
			manager.finishLoading();
			TextureData data = manager.get("texture/btX.png", Texture.class).getTextureData();
			assertEquals(Pixmap.Format.RGB565 + " mipmapped", data.getFormat() + (data.useMipMaps() ? " mipmapped" : ""));
			assertFalse(data.isPrepared(), "the decoded picture is freed once uploaded");
			manager.dispose();
		});
	}

	/**
	 * Walks a folder into a sorted map from relative path to bytes. The .prefs store that the
	 * tests write is skipped, and backslashes become slashes so that paths match the pattern and
	 * the other map.
	 */
	private static Map<String, byte[]> files(String folder) {
		Path root = Paths.get(folder);
		Map<String, byte[]> files = new TreeMap<>();
		try (Stream<Path> walk = Files.walk(root)) {
			walk.filter(Files::isRegularFile).map(root::relativize).filter(file -> !file.startsWith(".prefs"))
					.forEach(file -> files.put(file.toString().replace('\\', '/'), read(root.resolve(file))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return files;
	}

	/**
	 * Files.readAllBytes throws a checked IOException, which the forEach lambda cannot pass on, so
	 * it is rethrown unchecked.
	 */
	private static byte[] read(Path file) {
		try {
			return Files.readAllBytes(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
