package be.ralvatix.skos.search;

import be.ralvatix.skos.core.Concept;
import be.ralvatix.skos.core.SkosManager;
import be.ralvatix.skos.core.Term;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

/**
 * Searches concepts by their labels
 */
public class SearchUtil {

	/**
	 * Searches the labels of the given concepts, case-insensitively. For each concept, the first
	 * label that matches is kept, in this order:
	 * <li>the pref label in the user's language
	 * <li>an alt label in the user's language
	 * <li>the pref label in other languages
	 * <li>an alt label in any other language
	 * @return the results, ordered by that rank, then by label; empty for a null or empty prefix
	 */
	public static ArrayList<SearchResult> labelMatch(SkosManager skosManager, String prefix,
			String userLanguage, LabelMatchType matchType, Collection<Concept> concepts) {
		ArrayList<SearchResult> result = new ArrayList<SearchResult>();
		if (prefix == null || prefix.isEmpty())
			return result;
		prefix = prefix.toLowerCase();
		ArrayList<ArrayList<SearchResult>> ranks = new ArrayList<ArrayList<SearchResult>>();
		for (int i = 0; i < 4; i++)
			ranks.add(new ArrayList<SearchResult>());
		for (Concept aConcept : concepts) {
			search:
			for (int rank = 0; rank < 4; rank++) {
				boolean userLing = rank < 2;
				for (Term aTerm : (rank % 2 == 0) ? aConcept.getPrefLabel() : aConcept.getAltLabel()) {
					if (userLing != (userLanguage != null && userLanguage.equals(aTerm.getLang())))
						continue;
					if (matches(aTerm.getValue(), prefix, matchType)) {
						ranks.get(rank).add(new SearchResult(aConcept, aTerm.getValue()));
						break search;
					}
				}
			}
		}
		for (ArrayList<SearchResult> aRank : ranks) {
			aRank.sort(Comparator.comparing(SearchResult::getLabel, String.CASE_INSENSITIVE_ORDER));
			result.addAll(aRank);
		}
		return result;
	}

	private static boolean matches(String label, String prefix, LabelMatchType matchType) {
		if (label == null)
			return false;
		label = label.toLowerCase();
		switch (matchType) {
		case Beginning:
			return label.startsWith(prefix);
		case AnyWord:
			for (int pos = label.indexOf(prefix); pos >= 0; pos = label.indexOf(prefix, pos + 1)) {
				if (pos == 0 || !Character.isLetterOrDigit(label.charAt(pos - 1)))
					return true;
			}
			return false;
		default:
			return label.contains(prefix);
		}
	}
}
