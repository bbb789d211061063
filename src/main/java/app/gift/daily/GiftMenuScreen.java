/*
 * Builds a gift popup with two side tabs that switch between the daily reward grid and the hourly
 * gift panel. The constructor creates both pages inside the popup content, hides the hourly one
 * and marks the daily tab selected, so exactly one page is visible. selectTab then flips both
 * pages together and slides the tabs. The latest popup is kept in instance.
 */
package app.gift.daily;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import core.UiEvents;

import app.ActorEffects;
import app.ActorFactory;
import app.UiUtils;
import app.Translator;

import app.ui.popup.PopupDialog;

/**
 * Popup combine daily + hourly gift. Tab daily luôn đầu tiên.
 */
public class GiftMenuScreen extends PopupDialog {

	/**
	 * Points at the most recently built popup; each open() call replaces it.
	 */
	public static GiftMenuScreen instance;

	public Actor selectedTab;
	public Group dailyButton;
	public Group hourButton;
	public DailyRewardScreen dailyPage;
	public HourGiftPanel hourPage;

	public GiftMenuScreen() {
		super("QUÀ HẰNG NGÀY");
		instance = this;
		dailyPage = new DailyRewardScreen(panel, content);
		hourPage = new HourGiftPanel(panel, content);
		// Both pages are toggled together in selectTab, so they must start in opposite visibility
		// states.
		hourPage.toggleVisible(); // lúc đầu ẩn tab hourly
		dailyButton = createTab("NGÀY", "btDailyGift", panel.getX(Align.left) + 65, panel.getY(Align.center) + 50, Align.bottomRight);
		// Shares the daily tab's center x, so the two tabs line up in one column.
		hourButton = createTab("GIỜ", "btHourGift", dailyButton.getX(Align.center), panel.getY(Align.center) - 50, Align.top);
		selectedTab = dailyButton;
		// The unselected tab is shifted 27 units right, and a selected tab 27 units left.
		// clearActions() stops any running move first, so fast taps don't stack moves.
		setTabSelected(hourButton, false);
	}

	public static void open() {
		new GiftMenuScreen();
	}

	private void onTabClicked(Group tabButton) {
		selectTab(tabButton);
	}

	public final Group createTab(String txt, String bg, float x, float y, int align) {
		Group bt = new Group();
		// Size is set before setPosition because an aligned position is computed from the width
		// and height.
		bt.setSize(205.7F, 112.200005F);
		bt.setPosition(x, y, align);
		UiUtils.setRotation(bt, 90);
		content.addActor(bt);
		Actor bgImg = ActorFactory.createNamedImageAt(bg, bt.getWidth() / 2, bt.getHeight() / 2, Align.center, (int) bt.getWidth(), (int) bt.getHeight(), bt);
		ActorFactory.createFontLabelWith(Translator.translate(txt), Color.WHITE, 1.2F, bgImg.getX(Align.center), bgImg.getY(Align.center), Align.center,
				bgImg.getWidth(), bgImg.getHeight(), bt);
		// Sent to the back of content so the tab is drawn behind the pages already added there.
		bt.toBack();
		ActorEffects.addButtonEffect(bt, () -> onTabClicked(bt));
		return bt;
	}

	public final void setTabSelected(Actor bt, boolean selected) {
		bt.clearActions();
		// The move is relative, so a tab returns to its place only when selecting and deselecting
		// alternate.
		int offsetX = (selected ? -1 : 1) * 27;
		bt.addAction(Actions.moveBy(offsetX, 0, 0.2F));
	}

	public final void selectTab(Actor tabButton) {
		// Returning early for the current tab keeps each tab's moves alternating and keeps the two
		// pages from toggling out of step.
		if (selectedTab == tabButton)
			return;
		setTabSelected(selectedTab, false);
		selectedTab = tabButton;
		setTabSelected(tabButton, true);
		dailyPage.toggleVisible();
		hourPage.toggleVisible();
		UiEvents.onTabChanged();
	}
}
