package app.game.board;

import f.c.a.w.m_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.k.d_2;

import app.UiFactory;
import app.UiUtils;

/**
 * Avatar frame with a name image centred on it, added to the parent on creation.
 */
public class PlayerSlot extends e_2 {

	public d_2 avatar;
	public d_2 nameLabel;
	public float scale;
	public m_2 position;

	public PlayerSlot(String name, float x, float y, int align, e_2 parent, float size) {
		parent.E0(this);
		float ava_size = size;
		avatar = UiFactory.createNamedTextImage("boxAva", this);
		UiUtils.scaleActor(avatar, ava_size);
		// The slot takes the scaled avatar's size, so the avatar must be scaled before layout.
		UiUtils.layoutActor(this, x, y, align, avatar.J(), avatar.y(), parent);
		avatar.o0(J() / 2, y() / 2, 1);
		// Avatar centre saved so the name image can be re-centred whenever its text changes.
		position = new m_2(avatar.L(1), avatar.N(1));

		this.nameLabel = UiFactory.createNamedImageSized(name, position.e, position.f, 1, this);
		nameLabel.s0(avatar.J(), avatar.y());
		nameLabel.o0(position.e, position.f, 1);
		scale = 0.8f;
		UiUtils.scaleActor(nameLabel, scale);
	}

	/**
	 * Size, scale and centring are reapplied in this order because setting the text can change the
	 * image size.
	 */
	public void applyName(String text) {
		UiUtils.placeString(nameLabel, text);
		nameLabel.s0(avatar.J(), avatar.y());
		UiUtils.scaleActor(nameLabel, scale);
		nameLabel.o0(position.e, position.f, 1);
	}

}
