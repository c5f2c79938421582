/*
 * Helpers for about values of the form scheme_suffix: extracting the scheme part, collecting
 * distinct scheme names from lists, normalizing raw text into underscore-joined identifier words,
 * and stripping words attached to an underscore.
 */
package be.ralvatix.skos.core;

import be.ralvatix.util.Util;

import java.util.HashSet;
import java.util.LinkedList;

import org.apache.log4j.Logger;

public class SkosUtil {

	private static final Logger log = Logger.getLogger(SkosUtil.class);

	/**
	 * Returns the text before the first '_', e.g. "geo_12" gives "geo"; a leading '_' gives
	 * "suffixes", a lone '_' at the end gives "prefixes", and null, empty or underscore-free input
	 * gives null.
	 */
	public static String aboutScheme(String fullHandle) {
		if (fullHandle == null || fullHandle.isEmpty())
			return null;
		int posSep = fullHandle.indexOf('_');
		if (posSep < 0)
			// error;
			return null;
		if (posSep == 0)
			// suffix only
			return "suffixes";
		if (posSep + 1 == fullHandle.length())
			// prefix only
			return "prefixes";
		return fullHandle.substring(0, posSep);
	}

	/**
	 * Null input and entries with no scheme part are skipped, so the result may be empty but is
	 * never null.
	 */
	public static HashSet<String> aboutSchemes(LinkedList<String> conceptsAbout) {
		HashSet<String> result = new HashSet<String>();
		if (conceptsAbout == null)
			return result;
		if (conceptsAbout.isEmpty())
			return result;
		for (String about : conceptsAbout) {
			String schemeAbout = aboutScheme(about);
			if (schemeAbout != null)
				result.add(schemeAbout);
		}
		return result;
	}

	public static HashSet<String> aboutSchemesRelations(LinkedList<LinkedConcept> conceptsAbout) {
		HashSet<String> result = new HashSet<String>();
		if (conceptsAbout == null)
			return result;
		if (conceptsAbout.isEmpty())
			return result;
		for (LinkedConcept aRel : conceptsAbout) {
			String about = aRel.getAbout();
			String schemeAbout = aboutScheme(about);
			if (schemeAbout != null)
				result.add(schemeAbout);
		}
		return result;
	}

	/**
	 * Returns null for null input; null entries and entries that normalize to an empty string are
	 * dropped.
	 */
	public static LinkedList<String> cleanList(LinkedList<String> toBeCleaned) {
		if (toBeCleaned == null)
			return null;
		LinkedList<String> result = new LinkedList<String>();
		for (String anEntry : toBeCleaned) {
			if (anEntry == null)
				continue;
			String cleanEntry = SkosUtil.normalizeAbout(anEntry);
			if (cleanEntry.length() > 0) {
				result.add(cleanEntry);
			}
		}
		return result;
	}

	/**
	 * Keeps identifier characters and turns each run of other characters after a word into one
	 * '_', dropping a trailing one: "  Foo bar!" becomes "Foo_bar". Null input throws a
	 * NullPointerException.
	 */
	public static String normalizeAbout(String anAbout) {
		StringBuffer buf = new StringBuffer();
		boolean inWord = false;
		for (char curChar : anAbout.toCharArray()) {
			if (Character.isJavaIdentifierPart(curChar)) {
				buf.append(curChar);
				inWord = true;
				continue;
			}
			if (inWord) {
				buf.append('_');
				inWord = false;
			}
		}
		int lastIndex = buf.length() - 1;
		if (lastIndex >= 0 && buf.charAt(lastIndex) == '_') {
			buf.setLength(lastIndex);
		}
		return buf.toString();
	}

	/**
	 * Removes the scheme prefixes and suffixes (words joined by '_') from a value.
	 */
	public static String noPrefixSuffix(String aValue) {
		aValue = aValue.trim();
		int pos = aValue.indexOf('_');
		while (pos >= 0) {
			// A leading '_' removes its word: "_geo Brussels" becomes "Brussels".
			if (pos == 0) {
				// prefix;
				int end = pos + 1;
				while (end < aValue.length() && Character.isJavaIdentifierPart(aValue.charAt(end)))
					end++;
				aValue = aValue.substring(end).trim();
				pos = aValue.indexOf('_');
				continue;
			}
			// An underscore at the end removes the word before it and ends the scan: "Brussels
			// fr_" becomes "Brussels ".
			if (pos + 1 == aValue.length()) {
				// suffix;
				int begin = pos - 1;
				while (begin >= 0 && Character.isJavaIdentifierPart(aValue.charAt(begin)))
					begin--;
				aValue = aValue.substring(0, begin + 1);
				break;
			}
			if (Character.isJavaIdentifierPart(aValue.charAt(pos + 1))) {
				// inpart
				if (Character.isJavaIdentifierPart(aValue.charAt(pos - 1))) {
					pos = aValue.indexOf('_', pos + 2);
					continue;
				}
				// prefix
				int end = pos + 2;
				while (end < aValue.length() && Character.isJavaIdentifierPart(aValue.charAt(end)))
					end++;
				aValue = aValue.substring(0, pos) + aValue.substring(end);
				pos = aValue.indexOf('_', pos + 1);
				continue;
			}
			// suffix
			int begin = pos - 2;
			while (begin >= 0 && Character.isJavaIdentifierPart(aValue.charAt(begin)))
				begin--;
			aValue = aValue.substring(0, begin + 1) + aValue.substring(pos + 1);
			pos = aValue.indexOf('_', begin + 1);
		}
		return Util.noDoubleSpace(aValue);
	}

}
