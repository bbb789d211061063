/*
 * Checks NumberFormatter on fixed examples: the short form shown for large sums, and comma
 * grouping of negative values.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Abbreviations of large numbers and the comma groups of negative ones. */
class NumberFormatterTest {
	@Test
	void largeNumbersAreAbbreviatedToTheLeadingGroupAndOneDigit() {
		// 123456 keeps its leading group 123 and the next digit 4, cut rather than rounded; a zero
		// digit is dropped (1000 is 1K, 12 billion 12B); -5 shows 0.
		long[] values = {-5, 0, 999, 1000, 123456, 1_250_000, 12_000_000_000L, 999_900_000_000L, 1_500_000_000_000L};
		String[] shown = {"0", "0", "999", "1K", "123,4K", "1,2M", "12B", "999,9B", "1,5T"};
		for (int i = 0; i < values.length; i++) assertEquals(shown[i], NumberFormatter.formatAbbreviated(values[i]), "" + values[i]);
	}

	@Test
	void negativeNumbersAreGroupedWithoutACommaAfterTheSign() {
		assertEquals("-123,456", NumberFormatter.formatWithCommas(-123456));
		assertEquals("-1,234,567", NumberFormatter.formatWithCommas(-1234567));
		assertEquals("0", NumberFormatter.formatWithCommas(0));
	}
}
