package app.gift.daily;

import core.UiEvents;

import f.c.a.y.a.b_2;
import f.c.a.y.a.e_2;
import f.c.a.y.a.j.a;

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
	 * Each new popup overwrites this static reference with itself.
	 */
	public static GiftMenuScreen instance;

	public b_2 selectedTab;
	public e_2 dailyButton;
	public e_2 hourButton;
	public DailyRewardScreen dailyPage;
	public HourGiftPanel hourPage;

	public GiftMenuScreen() {
		super("QUÀ HẰNG NGÀY");
		instance = this;
		dailyPage = new DailyRewardScreen(panel, content);
		hourPage = new HourGiftPanel(panel, content);
		// Both pages start visible. Hiding the hourly page here means the two toggles in selectTab
		// always keep exactly one page shown.
		hourPage.toggleVisible(); // lúc đầu ẩn tab hourly
		dailyButton = createTab("NGÀY", "btDailyGift", panel.L(8) + 65, panel.N(1) + 50, 20);
		hourButton = createTab("GIỜ", "btHourGift", dailyButton.L(1), panel.N(1) - 50, 2);
		selectedTab = dailyButton;
		// The unselected tab is shifted 27 units right, and a selected tab 27 units left. o()
		// clears any running action first, so fast taps don't stack moves.
		setTabSelected(hourButton, false);
	}

	public static void open() {
		new GiftMenuScreen();
	}

	private void onTabClicked(e_2 tabButton) {
		selectTab(tabButton);
	}

	public final e_2 createTab(String txt, String bg, float x, float y, int align) {
		e_2 bt = new e_2();
		bt.s0(205.7F, 112.200005F);
		bt.o0(x, y, align);
		UiUtils.setScale(bt, 90);
		content.E0(bt);
		b_2 bgImg = ActorFactory.createNamedImageAt(bg, bt.J() / 2, bt.y() / 2, 1, (int) bt.J(), (int) bt.y(), bt);
		ActorFactory.createFontLabelWith(Translator.translate(txt), f.c.a.u.b_2.a, 1.2F, bgImg.L(1), bgImg.N(1), 1,
				bgImg.J(), bgImg.y(), bt);
		bt.C0();
		ActorEffects.addButtonEffect(bt, () -> onTabClicked(bt));
		return bt;
	}

	public final void setTabSelected(b_2 bt, boolean selected) {
		bt.o();
		int offsetX = (selected ? -1 : 1) * 27;
		bt.k(a.j(offsetX, 0, 0.2F));
	}

	public final void selectTab(b_2 tabButton) {
		// Tapping the active tab does nothing. Otherwise the paired toggles would swap the pages
		// while the same tab stayed selected.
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
