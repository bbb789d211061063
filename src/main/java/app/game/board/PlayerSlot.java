package app.game.board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.UiFactory;
import app.UiUtils;

/**
 * Avatar frame with the avatar image centred on it, added to the parent on creation.
 */
public class PlayerSlot extends Group {

	public Image avatar;
	public Image avatarImage;
	public float scale;
	public Vector2 position;

	public PlayerSlot(String avatarName, float x, float y, int align, Group parent, float size) {
		parent.addActor(this);
		avatar = UiFactory.createNamedTextImage("boxAva", this);
		UiUtils.scaleActor(avatar, size);
		// The slot takes the scaled avatar's size, so the avatar must be scaled before layout.
		UiUtils.layoutActor(this, x, y, align, avatar.getWidth(), avatar.getHeight(), parent);
		avatar.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// Avatar centre saved so the avatar image can be re-centred whenever it changes.
		position = new Vector2(avatar.getX(Align.center), avatar.getY(Align.center));

		this.avatarImage = UiFactory.createNamedImageSized(avatarName, position.x, position.y, Align.center, this);
		avatarImage.setSize(avatar.getWidth(), avatar.getHeight());
		avatarImage.setPosition(position.x, position.y, Align.center);
		scale = 0.8f;
		UiUtils.scaleActor(avatarImage, scale);
	}

	/**
	 * Size, scale and centring are reapplied in this order because setting the image can change
	 * its size.
	 */
	public void applyAvatar(String avatarName) {
		UiUtils.placeString(avatarImage, avatarName);
		avatarImage.setSize(avatar.getWidth(), avatar.getHeight());
		UiUtils.scaleActor(avatarImage, scale);
		avatarImage.setPosition(position.x, position.y, Align.center);
	}

}
