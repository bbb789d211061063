/*
 * Shows a popup whose body is one label holding the game's rules. The text is in Vietnamese when
 * the current language is vi and in English otherwise. The constructor sizes a table inside the
 * inherited panel, picks one of the two static text builders and puts the label in the table's
 * only cell. open() just constructs a new instance.
 */
package app.game.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.Translator;
import app.UiFactory;
import app.ui.popup.PopupDialog;

public class RulesPanel extends PopupDialog {

    public RulesPanel() {
        // The title goes to the PopupDialog superclass.
        super("HƯỚNG DẪN");

        Table table = new Table();

        // Anchors the table at the bottom centre of the inherited panel, 25 units above its bottom
        // edge, and makes it 70 narrower and 85 shorter than the panel, so an 800 by 600 panel
        // gives a 730 by 515 table; the table is added to content, not to panel.
        UiFactory.createWrapper(table, panel.getX(Align.center), 25 + panel.getY(Align.bottom), Align.bottom, panel.getWidth() - 70, panel.getHeight() - 85, content);

        // Only vi selects the Vietnamese text; every other value of currentLanguage falls back to
        // English.
        String rulesText = Translator.currentLanguage == Translator.Language.vi ? vietnameseRules() : englishRules();

        // expand().fill() lets the single label cell take all of the table's space, while the text
        // inside the label stays left aligned.
        table.add(UiFactory.createFontLabel(rulesText, Align.left, Color.WHITE, 1, 0, 0, Align.center, 0, 0, null)).expand().fill();
    }

    /**
     * The new dialog is not stored; open() keeps no reference to it.
     */
    public static void open() {
        new RulesPanel();
    }

    /**
     * Builds the same fixed string on each call, with lines split by \n and a blank line between
     * the card section and the rules section. The scoring lines give losses as multiples of the
     * bet: 12 for each loser of an instant win, 8 for a player who won no turn, plus 2 for each
     * Ace held. A player who won 2 turns but lost the last one pays 6 - 2 = 4.
     */
    public static String englishRules() {
        return "Cards:\n" +
                "Catte use basic 52 playing cards.\n" +
                "The value of the card depends on the number on the card, ranked as follows:\n" +
                "- A > K > Q > J > 10 > 9 > 8 > 7 > 6 > 5 > 4 > 3 > 2\n\n" +
                "Game Rules:\n" +
                "- At the beginning of the game, each player will be dealt 6 cards.\n" +
                "- Players will win immediately if they own the following cards:\n" +
                " + Four of a kind\n" +
                " + Set of 6 cards same suit\n" +
                " + 6 small cards - value <6\n" +
                " + If more than 1 person Instant Win, the final winner will be determined by the strength of their deck  * Four of a kind > 6 same suit > 6 small cards.\n" +
                "  * Big Four of kind > Small Four of kind\n" +
                "  * Set of 6 cards same suit, which set has 1 bigger cards, that set win\n" +
                "- One game is divided into turns:\n" +
                " + The first player to play 1 card\n" +
                " + The next player (counterclockwise order) has two choices\n" +
                "  * Play a card of the same suit, the value is greater than the card on the table\n" +
                "  * Fold that turn by discarding 1 card\n" +
                " + The turn ends when everyone has played or folded\n" +
                " + The player who puts down the biggest card of the turn wins that turn and will be the one to start the next turn\n" +
                "- After 4 turns:\n" +
                " + Those who do not win a round will be disqualified - Out.\n" +
                " + If only one player wins all turn, that person will be immediately awarded Double, the game is over.\n" +
                " + If more than one player wins at least 1 turn, these people will continue to play turn 5 similar to the first 4 turns\n" +
                "- Turn 6 - Final Turn\n" +
                " + Everyone face up the final card in their hands\n" +
                " + The player with the largest card of the same suit as the card on the table wins.\n" +
                "Scoring:\n" +
                "- The winner of the game will take the money of all the remaining players\n" +
                "- In case of a Instant Win, each loser loses an amount equal to 12 times the bet\n" +
                "- If a player does not win any turn, he or she loses an amount equal to 8 times bet\n" +
                "- The player loses but if they have an Ace in their hand. Each Ace will incur an additional penalty of 2 times the bet.\n" +
                "- The player who wins at least 1 turn, but loses the last round will be fined the amount = 6 - the number of turns won.";
    }

    /**
     * Holds the same rules in Vietnamese, in the same section order. Its round 6 part also says
     * that round 6 is settled the same way as the earlier rounds. Its last scoring line adds a
     * further 2-bet penalty when the round 6 card is an Ace.
     */
    public static String vietnameseRules() {
        return "Lá bài\n" +
                "Catte sử dụng bộ bài tây 52 lá.\n" +
                "Giá trị lá bài phụ thuộc vào số trên lá bài, xếp hạng như sau:\n" +
                "- A > K > Q > J > 10 > 9 > 8 > 7 > 6 > 5 > 4 > 3 > 2\n\n" +
                "Luật chơi\n" +
                "- Bắt đầu ván bài, mỗi người sẽ được chia 6 lá bài.\n" +
                "- Nếu lên bài được trường hợp nào dưới đây, người chơi sẽ được xử thắng ngay lập tức (thắng trắng)\n" +
                " + Có tứ quý\n" +
                " + 6 lá cùng chất\n" +
                " + 6 lá có giá trị nhỏ hơn 6\n" +
                " + Nếu có hơn 1 người tới trắng, người thắng sẽ được xác định theo độ mạnh của bộ bài tới trắng\n" +
                "  * Tứ quý > 6 lá cùng chất > 6 lá nhỏ hơn 6.\n" +
                "  * Tứ quý to mạnh hơn tứ quý nhỏ\n" +
                "  * Bộ 6 lá, bộ nào có lá bài to hơn thì mạnh hơn\n" +
                "- Ván bài được chia thành từng vòng:\n" +
                " + Người bắt đầu vòng chơi đánh xuống 1 lá bài\n" +
                " + Người tiếp theo (thứ tự ngược chiều kim đồng hồ) có hai lựa chọn\n" +
                "  * Đánh xuống bàn một lá bài cùng chất, độ giá trị lớn hơn lá bài vừa đánh\n" +
                "  * Úp xuống bàn một lá bài bất kỳ (gọi là thiệp)\n" +
                " + Vòng chơi kết thúc khi tất cả mọi người đều đã đánh hoặc úp bài\n" +
                " + Người chơi đánh xuống lá bài to nhất vòng được giữ lại (tùng) lá bài đó và được bắt đầu vòng tiếp theo\n" +
                "- Sau 4 vòng đầu\n" +
                " + Những người không giữ được lá bài nào (không có tùng) sẽ bị xử thua ngay và dừng cuộc chơi (văng tùng)\n" +
                " + Nếu chỉ có một người có tùng thì người đó sẽ được xử thắng ngay (đúp), ván bài kết thúc\n" +
                " + Nếu nhiều hơn một người có tùng, những người này sẽ tiếp tục chơi vòng 5 tương tự như 4 vòng đầu\n" +
                "- Vòng 6\n" +
                " + Tất cả mọi người cùng ngửa lá bài trên tay mình\n" +
                " + Cách tính tùng tương tự các vòng trước\n" +
                " + Người có tùng vòng 6 được xử thắng, ván bài kết thúc\n\n" +
                "Tính điểm\n" +
                "- Người thắng ván bài sẽ ăn tiền của tất cả những người chơi còn lại\n" +
                "- Trường hợp thắng trắng, mỗi người thua bị mất số tiền bằng 12 lần cược\n" +
                "- Nếu văng tùng, người chơi bị mất số tiền bằng 8 lần cược\n" +
                "- Văng tùng mà bài trên tay vẫn còn Át, người chơi sẽ bị phạt cháy Át; mỗi lá Át bị phạt số tiền bằng 2 lần cược\n" +
                "- Người thua có tùng bị mất số cược bằng số lá thua (6 - số tùng), nếu lá bài vòng 6 là Át sẽ bị phạt thêm số tiền bằng 2 lần cược";
    }
}
