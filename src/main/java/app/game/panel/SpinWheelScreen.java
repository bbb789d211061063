/*
 * Runs the lucky wheel. The daily spin count lives in the static spinsLeft and is mirrored to
 * Prefs. Pressing spin adds a long eased rotation to the wheel, while a never-ending arrow action
 * tilts the pointer as the wheel passes each 45° step. When the rotation action ends,
 * onWheelStopped maps the final angle to a sector. onSpinResult then deducts GameConfig.spinCost,
 * stores the sector and the spin time, and offers a reward, doubled if a video is watched. With no
 * spins left, an available video can buy GameConfig.spinCost more, and a new day resets the count
 * to GameConfig.spinCost.
 */
package app.game.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.ads.AppGame;
import app.ActorEffects;
import app.Assets;
import app.AnimatedActor;
import app.NumberFormatter;
import app.Popup;
import app.Prefs;
import app.SoundManager;
import app.Translator;
import app.UiFactory;
import app.UiUtils;
import app.game.DateUtil;
import app.game.GameConfig;
import app.game2.ConfirmDialog;
import app.game2.RewardPopup;

public class SpinWheelScreen extends Popup {
	
	public static SpinWheelScreen instance;
	/**
	 * Reads the same Prefs key as KEY_SPINS_LEFT, so the count survives restarts.
	 */
	public static int spinsLeft=Prefs.getInt("SO_LUOT_DUOC_QUAY", GameConfig.spinCost);
	public static String KEY_RESULT="KET_QUA_QUAY";
	public static String KEY_LAST_LOGIN_SPIN="LAST_LOGIN_REWARD_SPIN";
	public static String KEY_SPINS_LEFT="SO_LUOT_DUOC_QUAY";
	
	/**
	 * One sector per bonus value; the wheel is split evenly into this many slices.
	 */
	public int sectorCount = GameConfig.luckySpinBonuses.length;
	/**
	 * Degrees the artwork is offset from zero. It is added to the random starting rotation and
	 * subtracted again in angleToSector.
	 */
	public int angleOffset = 36;
	public int wheelDegrees = 360;

	public Label statusLabel;
	public boolean spinning = false;
	public Image wheelImage;
	public Image arrowImage;
	public Image overlayImage;
	public AnimatedActor victoryEffect;
	public Image spinButton;
	public Image closeButton;
	
	public SpinWheelScreen() {
		instance = this;
		
		// === Nút đóng ===
		closeButton = UiFactory.createNamedImageSized("btX",
			screenWidth - 130, screenHeight - 80, Align.topRight, content);
		ActorEffects.addButtonEffect(closeButton, this::onCloseClicked);
		
		// === Nhãn trạng thái ===
		statusLabel = UiFactory.createFontLabelWith(" ", Color.WHITE, 1.3f,
			screenWidth / 2, screenHeight, Align.top, screenWidth, 100, content);
		
		// === Khung bánh xe ===
		Image wheelBg = UiFactory.createNamedImageSized("spin1",
			screenWidth / 2, screenHeight / 2, Align.center, content);
		
		// === Hiệu ứng chiến thắng ===
		victoryEffect = new AnimatedActor("victory", wheelBg, 2.3f, true, false, content);
		// Sent behind the other widgets so the effect draws beneath the wheel.
		victoryEffect.toBack();
		
		// === Bánh xe quay ===
		wheelImage = UiFactory.createNamedImageSized("spin2",
			wheelBg.getX(Align.center), wheelBg.getY(Align.center), Align.center, content);
		// Gives a random starting angle plus the artwork offset.
		UiUtils.setRotation(wheelImage, (float) (Math.random() * 360) + angleOffset);
		
		// === Overlay và mũi tên ===
		overlayImage = UiFactory.createNamedImageSized("spinOverlay",
			wheelBg.getX(Align.center), wheelImage.getY(Align.top), Align.top, content);
		overlayImage.setVisible(false);
		
		arrowImage = UiFactory.createNamedImageSized("spinArrow",
			wheelBg.getX(Align.center), wheelImage.getY(Align.top) + 10, Align.center, content);
		// The arrow pivots about its top, so tilting swings its tip.
		arrowImage.setOrigin(Align.top);
		
		// === Nút quay ===
		spinButton = UiFactory.createNamedImageSized(
			Assets.resolvePath("btSpin"),
			wheelImage.getX(Align.center), wheelImage.getY(Align.center), Align.center, content
		);
		ActorEffects.addButtonEffect(spinButton, this::onSpinClicked);
		
		// === Kiểm tra ngày mới ===
		if (DateUtil.isNewDay(KEY_LAST_LOGIN_SPIN)) {
			setSpinsLeft(GameConfig.spinCost);
		}
		
		updateLabel();
		// This replaces the last-result text that updateLabel shows at zero, so an exhausted wheel
		// shows the out-of-spins message when opened.
		if (SpinWheelScreen.spinsLeft == 0) {
			statusLabel.setText(Translator.translate("Bạn đã hết lượt quay"));
		}
	}
	
	/**
	 * Video reward callback: adds spinCost spins, refreshes the label and spins right away.
	 */
	private void grantExtraSpin() {
		setSpinsLeft(SpinWheelScreen.spinsLeft + GameConfig.spinCost);
		updateLabel();
		startSpin();
	}
	
	/* ==================== SỰ KIỆN ==================== */
	private void onWheelStopped() {
		// The sector comes from wheelImage.getRotation() at the moment the spin sequence ends.
		onSpinResult(angleToSector(wheelImage.getRotation()));
	}
	
	/**
	 * Rounds toward negative infinity, so -0.5 becomes -1, where a plain cast would give 0.
	 */
	public static long floorToLong(double value) {
		return (long) Math.floor(value);
	}
	
	/**
	 * Floored modulo: the result has the modulus's sign. For example, floatMod(-10, 45) = -10 -
	 * (-1 x 45) = 35, where -10 % 45 would give -10.
	 */
	public static float floatMod(float value, float modulus) {
		float factor = floorToLong(value / modulus);
		return value - factor * modulus;
	}
	
	/* ==================== CÁC HÀM STATIC ==================== */
	public static void open() {
		new SpinWheelScreen();
	}
	
	/* ==================== GETTER/SETTER ==================== */
	public static Image getWheel(SpinWheelScreen s) {
		return s.wheelImage;
	}
	
	public static Image getArrow(SpinWheelScreen overlay) {
		return overlay.arrowImage;
	}
	
	/**
	 * Applies the new-day reset, and persists it, before returning, so callers see the refreshed
	 * count.
	 */
	public static int loadSpinsLeft() {
		if (DateUtil.isNewDay(KEY_LAST_LOGIN_SPIN)) {
			spinsLeft = GameConfig.spinCost;
			Prefs.putInt(KEY_SPINS_LEFT, spinsLeft);
		}
		return spinsLeft;
	}
	
	public static boolean canSpin() {
		return spinsLeft > 0;
	}
	
	/* ==================== SỰ KIỆN NÚT ==================== */
	private void onCloseClicked() {
		hide();
	}
	
	private void onSpinClicked() {
		startSpin();
	}
	
	/* ==================== LOGIC QUAY ==================== */
	public void startSpin() {
		// At zero spins, the only path forward is the video offer when a video is available.
		// Otherwise the tap does nothing.
		if (!canSpin()) {
			if (AppGame.ads.isVideoAvailable()) {
				ConfirmDialog.show("VÒNG QUAY", "Xem video để được quay thưởng thêm!",
					null, this::grantExtraSpin);
			}
			return;
		}
		
		// Ignores taps while a spin is running, so two rotations cannot stack.
		if (spinning) return;
		
		spinning = true;
		// Turns the wheel 10000 to 30000 degrees over 4, 5 or 6 whole seconds, eased with the
		// circle curve. The landing sector comes only from where the rotation ends.
		float targetAngle = UiUtils.randomFloat(10000f, 30000f);
		float duration = MathUtils.random(4, 6);
		wheelImage.addAction(Actions.sequence(
			Actions.rotateBy(targetAngle, duration, Interpolation.circle),
			Actions.run(this::onWheelStopped)
		));
		SoundManager.playSpin(wheelImage, duration);
		startArrowAnimation();
	}
	
	public final void setSpinsLeft(int spinsLeft2) {
		spinsLeft = spinsLeft2;
		Prefs.putInt(KEY_SPINS_LEFT, spinsLeft2);
	}
	
	@Override
	public void hide() {
		// The menu badge is refreshed even when closing is refused mid-spin.
		if (MainMenuScreen.instance != null) {
			MainMenuScreen.setLuckySpinBadge(SpinWheelScreen.spinsLeft > 0);
		}
		// The screen cannot close while the wheel is turning, so onSpinResult always runs on a
		// live screen.
		if (spinning) return;
		super.hide();
	}
	
	/**
	 * Removes the art offset, adds one slice width, wraps to 0-359 and divides by the slice width.
	 * Both divisions are integer. Example with 8 sectors: angle 100 gives 100 - 36 + 45 = 109, and
	 * 109 / 45 = sector 2.
	 */
	public int angleToSector(float angle) {
		float normalized = angle - angleOffset;
		normalized += wheelDegrees / sectorCount;
		normalized = normalized % 360;
		return (int) normalized / (360 / sectorCount);
	}
	
	public final int sectorValue(int sector) {
		// The sector must be within 0 to luckySpinBonuses.length - 1.
		return GameConfig.luckySpinBonuses[sector];
	}
	
	public void onRewardGranted(int sector) {
	}
	
	public void onSpinResult(int sector) {
		// Ends the arrow action, which never finishes on its own, and straightens the pointer.
		arrowImage.clearActions();
		arrowImage.setRotation(0);
		// Each spin costs spinCost, the same amount the new-day reset and the video grant add.
		setSpinsLeft(SpinWheelScreen.spinsLeft - GameConfig.spinCost);
		// The sector is stored so updateLabel can show the won amount once spins run out.
		Prefs.putInt(SpinWheelScreen.KEY_RESULT, sector);
		onRewardGranted(sector);
		updateLabel();
		
		// Records the spin time under the key that the new-day checks compare against.
		DateUtil.saveTime(KEY_LAST_LOGIN_SPIN);
		spinButton.setVisible(true);
		spinning = false;
		
		int baseReward = sectorValue(sector);
		// The two callbacks lead to the base reward or double it; without a video the base reward
		// is shown directly.
		if (AppGame.ads.isVideoAvailable()) {
			ConfirmDialog.show("TIỀN THƯỞNG", "Xem video để x2 tiền!",
				() -> RewardPopup.show(baseReward, true),
				() -> RewardPopup.show(baseReward * 2, true));
		} else {
			RewardPopup.show(baseReward, true);
		}
	}
	
	public void updateLabel() {
		// Shows the remaining count while spins remain; otherwise it shows the value of the last
		// stored sector, defaulting to sector 0.
		if (spinsLeft > 0) {
			statusLabel.setText(Translator.translate("Số lượt được quay") + ": " + spinsLeft);
		} else {
			statusLabel.setText(Translator.translate("Bạn đã quay vào ô") + " [YELLOW]$"
				+ NumberFormatter.formatPositiveCommas(sectorValue(Prefs.getInt(KEY_RESULT, 0))) + "[]");
		}
		if (victoryEffect != null) {
			// The victory effect animates only while spins remain.
			victoryEffect.playing = spinsLeft > 0;
		}
	}
	
	public final void startArrowAnimation() {
		arrowImage.clearActions();
		arrowImage.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Offsets the wheel's angle within each 45° step to the range -22.5 to 22.5, so 0
				// is the middle of a step.
				float angle = floatMod(SpinWheelScreen.getWheel(SpinWheelScreen.this).getRotation(), 45f) - 22.5f;
				// Within 10° of a step's middle, the tilt is (-1 + |angle| / 10) x 30: -30° at the
				// middle, -15° at 5° off, and 0 at 10° off. Outside that band the arrow rests at
				// 0.
				if (Math.abs(angle) <= 10.0f) {
					float tiltAngle = -1 + Math.abs(angle) / 10.0f;
					int i = 3;
					int finalAngle = 10 * i;
					tiltAngle *= finalAngle;
					SpinWheelScreen.getArrow(SpinWheelScreen.this).setRotation(tiltAngle);
				} else {
					SpinWheelScreen.getArrow(SpinWheelScreen.this).setRotation(0);
				}
				// Returning false keeps the action running every frame until onSpinResult clears
				// it.
				return false;
			}
		});
	}
}
