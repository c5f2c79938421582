package be.ralvatix.util;

/**
 * String helpers shared by the repository
 */
public class Util {

	/**
	 * @return the value with its first letter upper case, e.g. "prefLabel" gives "PrefLabel"
	 */
	public static String firstUp(String aValue) {
		if (aValue == null || aValue.isEmpty())
			return aValue;
		return Character.toUpperCase(aValue.charAt(0)) + aValue.substring(1);
	}

	/**
	 * @return the value with &amp; &lt; &gt; and &quot; escaped, for HTML text and attributes
	 */
	public static String escapeHTMLEntities(String aValue) {
		if (aValue == null)
			return null;
		StringBuffer result = new StringBuffer();
		for (char curChar : aValue.toCharArray()) {
			switch (curChar) {
			case '&': result.append("&amp;"); break;
			case '<': result.append("&lt;"); break;
			case '>': result.append("&gt;"); break;
			case '"': result.append("&quot;"); break;
			default: result.append(curChar);
			}
		}
		return result.toString();
	}

	/**
	 * @return the value with each run of spaces made one, and its ends trimmed
	 */
	public static String noDoubleSpace(String aValue) {
		if (aValue == null)
			return null;
		return aValue.trim().replaceAll(" {2,}", " ");
	}

	/**
	 * @return the trimmed number, or the default value when null or not a number
	 */
	public static int string2int(String aValue, int defaultValue) {
		if (aValue == null)
			return defaultValue;
		try {
			return Integer.parseInt(aValue.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
