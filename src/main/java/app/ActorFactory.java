/*
 * Builds scene2d actors (groups, images, labels, scroll panes, tables and composite buttons) and
 * hands each one to Platform.layoutActor, which sizes it, places its aligned point at (x, y) and
 * attaches it to the parent when one is given. Composite builders nest these calls: a group is
 * created first, then a background image inside it, then a label centred on that image, so the
 * children keep that order. Named sprites come from Assets, and when no size is passed the
 * sprite's region size is used. Labels use FontManager.fontWhite unless a font is passed, never
 * take touches and are fitted to their box.
 */
package app;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class ActorFactory {
	/**
	 * Each call creates a new texture from a white 1×1 pixmap, and width and height only size the
	 * region. Because the pixel is white, an actor's colour tints it to exactly that colour.
	 */
	public static TextureRegion createBlankTexture(int width, int height) {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fillRectangle(0, 0, 1, 1);
		Texture texture = new Texture(pixmap);
		// The pixmap is disposed once the texture has been built from it; the texture is kept and
		// owned by the returned sprite. Its one pixel is stretched over the region, since the
		// texture clamps to its edge.
		pixmap.dispose();
		return new TextureRegion(texture, 0, 0, width, height);
	}

	/**
	 * The size is applied only when width or height is non-zero, so (0, 0) leaves the new group at
	 * zero size.
	 */
	public static Group createGroup(float x, float y, int align, float width, float height, Group parent) {
		Group group = new Group();
		Platform.layoutActor(group, x, y, align, width, height, parent);
		return group;
	}
	
	public static Group createTextButton(String text, int alignText, Color color, float scale, float offsetX, float offsetY, String background, float x, float y, int align, int width, int height, int padWidth, int padHeight, Group parent) {
		Group group = createGroup(x, y, align, width, height, parent);
		// The background is centred on the group's middle in the group's own coordinates and given
		// the button's size, so it covers the group.
		Image bg = createNamedImageAt(background, group.getWidth() / 2, group.getHeight() / 2, Align.center, width, height, group);
		// The label is centred on the image plus the offsets and is the image size plus the pads:
		// a 200×80 image with pads of -10 gives a 190×70 box. It is added after the image, so it
		// draws on top and is child 1.
		Label textLabel = createLabel(FontManager.fontWhite, text, alignText, color, scale, bg.getX(Align.center) + offsetX, bg.getY(Align.center) + offsetY, Align.center, bg.getWidth() + padWidth, bg.getHeight() + padHeight, group);
		// createLabel has already fitted the text unless both padded sizes are 0. In that case it
		// took the wrapped path, and this call refits the text on one line.
		Platform.setLabelText(textLabel, text);
		return group;
	}
	
	public static Group createButtonWithLabel(String text, Color color, float scale, String background, float x, float y, int align, int width, int height, Group parent) {
		// The pads are fixed at -10.
		return createTextButton(text, Align.center, color, scale, 0, 0, background, x, y, align, width, height, -10, -10, parent);
	}
	
	public static Group createBadge(String text, String mark, float x, float y, int align, float width, float height, Group parent, Runnable action) {
		Group group = new Group();
		// The badge is the mark sprite's region size multiplied by the width and height factors.
		// For example, a 100×40 sprite with factors 1.5 and 1 gives 150×40.
		Platform.layoutActor(group, x, y, align, Platform.getNameWidth(mark) * width, Platform.getNameHeight(mark) * height, parent);
		// The image fills the group from its bottom-left corner. The int casts drop fractions, so
		// 150.6 becomes 150.
		Image img = createNamedImageAt(mark, 0, 0, Align.bottomLeft, (int) group.getWidth(), (int) group.getHeight(), group);
		// The text sits 5 units above the image's centre in a box 90% as wide and 75% as high, so
		// it stays inside the mark.
		createFontLabelWith(text, Color.WHITE, 1.35f, img.getX(Align.center), img.getY(Align.center) + 5, Align.center, img.getWidth() * 0.9f, img.getHeight() * 0.75f, group);
		// The effect and the action are attached to the whole group, so touches on either child
		// trigger the action.
		ActorEffects.addButtonEffect(group, action);
		return group;
	}
	
	public static Image createBlankImage(float x, float y, int align, int width, int height, Group parent) {
		// Width and height size the region, and the Image takes its size from that region. The
		// zeros passed to layoutActor then leave that size unchanged.
		Image image = new Image(createBlankTexture(width, height));
		Platform.layoutActor(image, x, y, align, 0, 0, parent);
		return image;
	}
	
	public static Image createTintedImage(Color color, float x, float y, int align, int width, int height, Group parent) {
		Image rect = createBlankImage(x, y, align, width, height, parent);
		rect.setColor(color);
		return rect;
	}
	
	public static Image createImage(TextureRegion sprite, float x, float y, int align, int width, int height, Group parent) {
		Image image = new Image(sprite);
		Platform.layoutActor(image, x, y, align, width, height, parent);
		return image;
	}
	
	public static Image createImageAuto(TextureRegion sprite, float x, float y, int align, Group parent) {
		// The image is sized to the sprite's region in pixels, for example 64×32 for a 64×32
		// region.
		return createImage(sprite, x, y, align, Platform.getImageWidth(sprite), Platform.getImageHeight(sprite), parent);
	}
	
	public static Image createImageFromActor(Drawable drawable, float x, float y, int align, int width, int height, Group parent) {
		Image image = new Image(drawable);
		Platform.layoutActor(image, x, y, align, width, height, parent);
		return image;
	}
	
	public static Image createNamedImage(String name) {
		// No parent is given, so the caller must add the image to a group before it is drawn.
		return createImage(Assets.getSprite(name), 0, 0, Align.center, Platform.getNameWidth(name), Platform.getNameHeight(name), null);
	}
	
	public static Image createNamedImageAt(String name, float x, float y, int align, int width, int height, Group parent) {
		return createImage(Assets.getSprite(name), x, y, align, width, height, parent);
	}
	
	public static Image createNamedImageSized(String name, float x, float y, int align, Group parent) {
		return createNamedImageAt(name, x, y, align, Platform.getNameWidth(name), Platform.getNameHeight(name), parent);
	}
	
	public static Image createNamedTextImage(String name, Group parent) {
		// Same sizing as createNamedImage, centred on (0, 0), but attached to the parent.
		return createImage(Assets.getSprite(name), 0, 0, Align.center, Platform.getNameWidth(name), Platform.getNameHeight(name), parent);
	}
	
	public static Label createLabel(BitmapFont font, String text, int alignText, Color color, float scale, float x, float y, int align, float width, float height, Group parent) {
		Label label = new Label(text, new Label.LabelStyle(font, color));
		// The scale is relative to the font's own scale: a font with scaleX 2 and a scale of 0.5
		// gives 1.
		label.setFontScale(scale * font.getData().scaleX);
		// A zero width or height falls back to the label's current size in that dimension. Both
		// values are then non-zero, so layoutActor always sets the size.
		Platform.layoutActor(label, x, y, align, width == 0 ? label.getWidth() : width, height == 0 ? label.getHeight() : height, parent);
		label.setAlignment(alignText);
		// Touches pass through labels to whatever lies beneath, such as the group of a button.
		label.setTouchable(Touchable.disabled);
		// without a given size the text wraps, otherwise it is scaled to fit
		if (width == 0 && height == 0) Platform.setLabelTextWrapped(label, text);
		else Platform.setLabelText(label, text);
		return label;
	}
	
	public static Label createLabelSimple(BitmapFont font, String text, Color color, float scale, float x, float y, int align, Group parent) {
		// Passing a size of 0×0 sends the label down the wrapped-text path in createLabel.
		return createLabel(font, text, Align.center, color, scale, x, y, align, 0, 0, parent);
	}
	
	public static Label createFontLabel(String text, int alignText, Color color, float scale, float x, float y, int align, float width, float height, Group parent) {
		return createLabel(FontManager.fontWhite, text, alignText, color, scale, x, y, align, width, height, parent);
	}
	
	public static Label createFontLabelWith(String text, Color color, float scale, float x, float y, int align, float width, float height, Group parent) {
		return createLabel(FontManager.fontWhite, text, Align.center, color, scale, x, y, align, width, height, parent);
	}
	
	public static Label createFontLabelSimple(String text, Color color, float scale, float x, float y, int align, Group parent) {
		return createLabelSimple(FontManager.fontWhite, text, color, scale, x, y, align, parent);
	}
	
	public static Label createLabelAtActor(String text, Color color, float scale, Actor actor, float width, float height, Group parent) {
		// The label is centred on the actor's centre as seen in the actor's parent, so it lines up
		// only when both share that parent.
		return createLabel(FontManager.fontWhite, text, Align.center, color, scale, actor.getX(Align.center), actor.getY(Align.center), Align.center, width, height, parent);
	}
	
	public static Label createLocalizedLabel(String text, int alignText, Color color, float scale, float x, float y, int align, float width, float height, Group parent) {
		// The text is translated once, at creation; nothing here binds the label to later language
		// changes.
		return createLabel(FontManager.fontWhite, Translator.translate(text), alignText, color, scale, x, y, align, width, height, parent);
	}
	
	public static Label createLocalizedLabelWith(String text, Color color, float scale, float x, float y, int align, float width, float height, Group parent) {
		return createLabel(FontManager.fontWhite, Translator.translate(text), Align.center, color, scale, x, y, align, width, height, parent);
	}
	
	public static ScrollPane createWrapper(Actor actor, float x, float y, int align, float width, float height, Group parent) {
		// The given actor becomes the pane's scrolled content, and the pane gets the box size.
		ScrollPane wrapper = new ScrollPane(actor);
		Platform.layoutActor(wrapper, x, y, align, width, height, parent);
		return wrapper;
	}
	
	public static Table createEmptyBox(float x, float y, int align, float width, float height, Group parent) {
		return createBox(null, x, y, align, width, height, parent);
	}
	
	public static Table createEmptyBoxSimple(float x, float y, int align, Group parent) {
		// A size of zero keeps the Table's own size.
		return createEmptyBox(x, y, align, 0, 0, parent);
	}
	
	public static Table createBox(String name, float x, float y, int align, float width, float height, Group parent) {
		// The background is a sibling of the table, not its child, and is added first so it draws
		// beneath. It takes the sprite's own size rather than width and height, and with a null
		// parent it is attached nowhere.
		if (name != null) createNamedImageSized(name, x, y, align, parent);
		Table group = new Table();
		Platform.layoutActor(group, x, y, align, width, height, parent);
		return group;
	}
	
	public static Group createTextInput(String text, float x, float y, int align, int width, int height, Group parent) {
		Group group = createGroup(x, y, align, width, height, parent);
		Actor back;
		// a blank background of the given size, or the default field image
		if (width > 0) back = createImage(createBlankTexture(width, height), 0, 0, Align.bottomLeft, width, height, group);
		else back = createNamedImageSized("tfbg", 0, 0, Align.center, group);
		// The edit icon's right edge sits 5 units inside the background's right edge, centred
		// vertically.
		createNamedImageSized("btEdit", back.getX(Align.right) - 5, back.getY(Align.center), Align.right, group);
		// The label covers the background and is added last, so it draws over both images. It is
		// child 2, not child 1.
		createLabelAtActor(text, Color.WHITE, 1.3f, back, back.getWidth(), back.getHeight(), group);
		return group;
	}
	
	public static Group createTextField(String text, float x, float y, int align, Group parent) {
		// A zero width makes createTextInput use the "tfbg" sprite as the background.
		return createTextInput(text, x, y, align, 0, 0, parent);
	}
}
