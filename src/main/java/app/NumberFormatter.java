/*
 * Formats longs as text with comma thousands separators, or in a short form with a K, M, B or T
 * suffix.
 */
package app;

public class NumberFormatter {
	public static String formatWithCommas(long value) {
		if(value == 0) return "0";
		String temp = String.valueOf(value);
		String suffix = "";
		int pos = temp.length() - 3;
		while (pos > 0) {
			suffix = "," + temp.substring(pos, pos + 3) + suffix;
			pos -= 3;
		}
		temp = temp.substring(0, pos + 3) + suffix;
		// The loop can leave a comma right after the minus sign. For example -123456 becomes
		// "-,123,456", and this step strips it to "-123,456".
		if (value < 0 && temp.substring(0, 2).equals("-,")) temp = "-" + temp.substring(2);
		return temp;
	}

	public static String formatPositiveCommas(long value) {
		// Zero and negative values give "0".
		if(value <= 0) return "0";
		String suffix = "";
		String temp = "" + value;
		int pos = temp.length() - 3;
		while (pos > 0) {
			suffix = "," + temp.substring(pos, pos + 3) + suffix;
			pos -= 3;
		}
		temp = temp.substring(0, pos + 3) + suffix;
		if (value < 0 && temp.substring(0, 2).equals("-,")) temp = "-" + temp.substring(2);
		return temp;
	}

	public static String formatAbbreviated(long value) {
		if(value <= 0) return "0";
		String suffix = "";
		String number = "" + value;
		if(number.length() <= 3) return number; // 0-999
		// offset is the number of digits in the leading group. For 1234567 there are 7 digits, so
		// offset is 1, giving "1", ",2" and "M" for "1,2M". A following digit of 0 is dropped, so
		// 1000 gives "1K".
		int offset = number.length() % 3 == 0 ? 3 : number.length() % 3;
		String left = number.substring(0, offset);
		if (offset < number.length()) {
			suffix = "," + number.charAt(offset);
		}
		if (suffix.equals(",0")) {
			suffix = "";
		}
		return left + suffix + getAbbreviationSuffix(number.length());
	}

	public static String getAbbreviationSuffix(int length){
		if(length <= 3){
			return "";
		} else if(length <= 6){
			return "K";
		} else if(length <= 9){
			return "M";
		} else if(length <= 12){
			return "B";
		} else return "T";
	}
}
