package app;

import f.c.a.u.b_2;
import f.c.a.u.k_2;
import f.c.a.u.m_2;
import f.c.a.u.s.c_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.i_2;
import f.c.a.y.a.k.d_2;
import f.c.a.y.a.k.g_2;
import f.c.a.y.a.k.j_2;

public class ActorFactory {
	public static f.c.a.u.s.o_2 createBlankTexture(int width, int height) {
		k_2 pixmap = new k_2(1, 1, k_2.c_2.RGBA8888);
		pixmap.n(b_2.a);
		pixmap.y(0, 0, 1, 1);
		m_2 texture = new m_2(pixmap);
		// The pixmap is disposed once the texture has been built from it; the texture is kept and
		// owned by the returned sprite. Its one pixel is stretched over the region, since the
		// texture clamps to its edge.
		pixmap.dispose();
		return new f.c.a.u.s.o_2(texture, 0, 0, width, height);
	}

	public static e_2 createGroup(float x, float y, int align, float width, float height, e_2 parent) {
		e_2 group = new e_2();
		Platform.layoutActor(group, x, y, align, width, height, parent);
		return group;
	}
	
	public static e_2 createTextButton(String text, int alignText, b_2 color, float scale, float offsetX, float offsetY, String background, float x, float y, int align, int width, int height, int padWidth, int padHeight, e_2 parent) {
		e_2 group = createGroup(x, y, align, width, height, parent);
		// The background is centered in the group, in the group's own coordinates.
		d_2 bg = createNamedImageAt(background, group.J() / 2, group.y() / 2, 1, width, height, group);
		// The pad values are added to the background size, so negative pads give an inset label.
		g_2 textLabel = createLabel(FontManager.fontWhite, text, alignText, color, scale, bg.L(1) + offsetX, bg.N(1) + offsetY, 1, bg.J() + padWidth, bg.y() + padHeight, group);
		Platform.setLabelText(textLabel, text);
		return group;
	}
	
	public static e_2 createButtonWithLabel(String text, b_2 color, float x, String mark, float width, float height, int groupWidth, int groupHeight, int markWidth, e_2 parent) {
		// The arguments are passed on in a shifted order: x becomes the scale and the mark is the
		// background, with pads fixed at -10.
		return createTextButton(text, 1, color, x, 0, 0, mark, width, height, groupWidth, groupHeight, markWidth, -10, -10, parent);
	}
	
	public static e_2 createBadge(String text, String mark, float x, float y, int align, float width, float height, e_2 parent, Runnable action) {
		e_2 group = new e_2();
		// The width and height act as multipliers of the mark's own size: 0.5 gives half the
		// image.
		Platform.layoutActor(group, x, y, align, Platform.getNameWidth(mark) * width, Platform.getNameHeight(mark) * height, parent);
		d_2 img = createNamedImageAt(mark, 0, 0, 12, (int) group.J(), (int) group.y(), group);
		// Text sits 5 units above center and fits 90% of the width and 75% of the height of the
		// image.
		createFontLabelWith(text, b_2.a, 1.35f, img.L(1), img.N(1) + 5, 1, img.J() * 0.9f, img.y() * 0.75f, group);
		ActorEffects.addButtonEffect(group, action);
		return group;
	}
	
	public static d_2 createBlankImage(float x, float y, int align, int width, int height, e_2 parent) {
		d_2 image = new d_2(createBlankTexture(width, height));
		// The size comes from the texture, so 0, 0 is passed to keep it.
		Platform.layoutActor(image, x, y, align, 0, 0, parent);
		return image;
	}
	
	public static d_2 createTintedImage(b_2 color, float x, float y, int align, int width, int height, e_2 parent) {
		d_2 rect = createBlankImage(x, y, align, width, height, parent);
		rect.h0(color);
		return rect;
	}
	
	public static d_2 createImage(f.c.a.u.s.o_2 sprite, float x, float y, int align, int width, int height, e_2 parent) {
		d_2 image = new d_2(sprite);
		Platform.layoutActor(image, x, y, align, width, height, parent);
		return image;
	}
	
	public static d_2 createImageAuto(f.c.a.u.s.o_2 sprite, float x, float y, int align, e_2 parent) {
		return createImage(sprite, x, y, align, Platform.getImageWidth(sprite), Platform.getImageHeight(sprite), parent);
	}
	
	public static d_2 createImageFromActor(f.c.a.y.a.l.e_2 drawable, float x, float y, int align, int width, int height, e_2 parent) {
		d_2 image = new d_2(drawable);
		Platform.layoutActor(image, x, y, align, width, height, parent);
		return image;
	}
	
	public static d_2 createNamedImage(String name) {
		return createImage(Assets.getSprite(name), 0, 0, 1, Platform.getNameWidth(name), Platform.getNameHeight(name), null);
	}
	
	public static d_2 createNamedImageAt(String name, float x, float y, int align, int width, int height, e_2 parent) {
		return createImage(Assets.getSprite(name), x, y, align, width, height, parent);
	}
	
	public static d_2 createNamedImageSized(String name, float x, float y, int align, e_2 parent) {
		return createNamedImageAt(name, x, y, align, Platform.getNameWidth(name), Platform.getNameHeight(name), parent);
	}
	
	public static d_2 createNamedTextImage(String name, e_2 parent) {
		return createImage(Assets.getSprite(name), 0, 0, 1, Platform.getNameWidth(name), Platform.getNameHeight(name), parent);
	}
	
	public static g_2 createLabel(c_2 font, String text, int alignText, b_2 color, float scale, float x, float y, int align, float width, float height, e_2 parent) {
		g_2 label = new g_2(text, new g_2.a(font, color));
		label.M0(scale * font.k().o);
		// A zero width or height falls back to the label's natural size for that axis.
		Platform.layoutActor(label, x, y, align, width == 0 ? label.J() : width, height == 0 ? label.y() : height, parent);
		label.K0(alignText);
		label.u0(i_2.disabled);
		// without a given size the text wraps, otherwise it is scaled to fit
		if (width == 0 && height == 0) Platform.setLabelTextWrapped(label, text);
		else Platform.setLabelText(label, text);
		return label;
	}
	
	public static g_2 createLabelSimple(c_2 font, String text, b_2 color, float scale, float x, float y, int align, e_2 parent) {
		return createLabel(font, text, 1, color, scale, x, y, align, 0, 0, parent);
	}
	
	public static g_2 createFontLabel(String text, int alignText, b_2 color, float scale, float x, float y, int align, float width, float height, e_2 parent) {
		return createLabel(FontManager.fontWhite, text, alignText, color, scale, x, y, align, width, height, parent);
	}
	
	public static g_2 createFontLabelWith(String text, b_2 color, float scale, float x, float y, int align, float width, float height, e_2 parent) {
		return createLabel(FontManager.fontWhite, text, 1, color, scale, x, y, align, width, height, parent);
	}
	
	public static g_2 createFontLabelSimple(String text, b_2 color, float scale, float x, float y, int align, e_2 parent) {
		return createLabelSimple(FontManager.fontWhite, text, color, scale, x, y, align, parent);
	}
	
	public static g_2 createLabelAtActor(String text, b_2 color, float scale, f.c.a.y.a.b_2 actor, float x, float y, e_2 parent) {
		return createLabel(FontManager.fontWhite, text, 1, color, scale, actor.L(1), actor.N(1), 1, x, y, parent);
	}
	
	public static g_2 createLocalizedLabel(String text, int alignText, b_2 color, float scale, float x, float y, int align, float width, float height, e_2 parent) {
		return createLabel(FontManager.fontWhite, Translator.translate(text), alignText, color, scale, x, y, align, width, height, parent);
	}
	
	public static g_2 createLocalizedLabelWith(String text, b_2 color, float scale, float x, float y, int align, float width, float height, e_2 parent) {
		return createLabel(FontManager.fontWhite, Translator.translate(text), 1, color, scale, x, y, align, width, height, parent);
	}
	
	public static j_2 createWrapper(f.c.a.y.a.b_2 actor, float x, float y, int align, float width, float height, e_2 parent) {
		j_2 wrapper = new j_2(actor);
		Platform.layoutActor(wrapper, x, y, align, width, height, parent);
		return wrapper;
	}
	
	public static f.c.a.y.a.k.o_2 createEmptyBox(float x, float y, int align, float width, float height, e_2 parent) {
		return createBox(null, x, y, align, width, height, parent);
	}
	
	public static f.c.a.y.a.k.o_2 createEmptyBoxSimple(float x, float y, int align, e_2 parent) {
		return createEmptyBox(x, y, align, 0, 0, parent);
	}
	
	public static f.c.a.y.a.k.o_2 createBox(String name, float x, float y, int align, float width, float height, e_2 parent) {
		// The named image is a sibling placed at the same spot, not a child of the returned box.
		if (name != null) createNamedImageSized(name, x, y, align, parent);
		f.c.a.y.a.k.o_2 group = new f.c.a.y.a.k.o_2();
		Platform.layoutActor(group, x, y, align, width, height, parent);
		return group;
	}
	
	public static e_2 createTextInput(String text, float x, float y, int align, int width, int height, e_2 parent) {
		e_2 group = createGroup(x, y, align, width, height, parent);
		f.c.a.y.a.b_2 back;
		// a blank background of the given size, or the default field image
		if (width > 0) back = createImage(createBlankTexture(width, height), 0, 0, 12, width, height, group);
		else back = createNamedImageSized("tfbg", 0, 0, 1, group);
		// The edit icon is anchored to the right edge of the background, 5 units inside it.
		createNamedImageSized("btEdit", back.L(16) - 5, back.N(1), 16, group);
		createLabelAtActor(text, b_2.a, 1.3f, back, back.J(), back.y(), group);
		return group;
	}
	
	public static e_2 createTextField(String text, float x, float y, int align, e_2 parent) {
		return createTextInput(text, x, y, align, 0, 0, parent);
	}
}
