package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The countdown text of the hour gift. */
class DateUtilTest {
	/**
	 * Each part is padded to two digits, and a negative hour gives all zeros, whatever the minutes
	 * and seconds.
	 */
	@Test
	void timesShowTwoDigitsEachAndANegativeHourShowsZero() {
		assertEquals("05:07:09", DateUtil.formatTime(5, 7, 9));
		assertEquals("12:34:56", DateUtil.formatTime(12, 34, 56));
		assertEquals("00:00:00", DateUtil.formatTime(-1, 59, 59));
	}
}
