package app.game.board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.UiFactory;
import app.UiUtils;

/**
 * Avatar frame with a name image centred on it, added to the parent on creation.
 */
public class PlayerSlot extends Group {

	public Image avatar;
	public Image nameLabel;
	public float scale;
	public Vector2 position;

	public PlayerSlot(String name, float x, float y, int align, Group parent, float size) {
		parent.addActor(this);
		float ava_size = size;
		avatar = UiFactory.createNamedTextImage("boxAva", this);
		UiUtils.scaleActor(avatar, ava_size);
		// The slot takes the scaled avatar's size, so the avatar must be scaled before layout.
		UiUtils.layoutActor(this, x, y, align, avatar.getWidth(), avatar.getHeight(), parent);
		avatar.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// Avatar centre saved so the name image can be re-centred whenever its text changes.
		position = new Vector2(avatar.getX(Align.center), avatar.getY(Align.center));

		this.nameLabel = UiFactory.createNamedImageSized(name, position.x, position.y, Align.center, this);
		nameLabel.setSize(avatar.getWidth(), avatar.getHeight());
		nameLabel.setPosition(position.x, position.y, Align.center);
		scale = 0.8f;
		UiUtils.scaleActor(nameLabel, scale);
	}

	/**
	 * Size, scale and centring are reapplied in this order because setting the text can change the
	 * image size.
	 */
	public void applyName(String text) {
		UiUtils.placeString(nameLabel, text);
		nameLabel.setSize(avatar.getWidth(), avatar.getHeight());
		UiUtils.scaleActor(nameLabel, scale);
		nameLabel.setPosition(position.x, position.y, Align.center);
	}

}
