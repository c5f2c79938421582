/*
 * Exercises a notation scheme that indexes a primary concept scheme's concepts by notation code.
 * Putting a concept also files it in the primary, and lookups normalize keys the way
 * SkosUtil.normalizeAbout does. Aliases and a dynamic primary answer misses. Texts fall back to
 * the primary per language, application usage merges into the primary, and label search ranks its
 * matches.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import be.ralvatix.skos.search.LabelMatchType;
import be.ralvatix.skos.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NotationSchemeTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty manager,
	 * a primary "prim" and a notation scheme "code" over it.
	 */
	private final SkosManager manager = new SkosManager();
	private final ConceptScheme primary = new ConceptScheme(manager, "prim");
	private final NotationScheme codes = new NotationScheme(manager, "code", primary);

	private static Concept concept(String about, String notation, String lang, String prefLabel) {
		Concept aConcept = new Concept();
		aConcept.setAbout(about);
		aConcept.getNotation().add(new Notation("code", notation));
		aConcept.getPrefLabel().add(new Term(lang, prefLabel));
		return aConcept;
	}

	@Test
	public void indexesByNormalizedNotation() {
		Concept a = concept("a", "A-1", "en", "Apple");
		Concept b = concept("b", "B", "en", "Banana");
		// The key "--" normalizes to nothing, so it is not indexed: the size stays 2 and its
		// lookup gives null, while "A_1" and "A 1" both reach the concept put under "A-1".
		codes.putConcept("A-1", a);
		codes.putConcept("B", b);
		codes.putConcept("--", b);
		assertSame(primary, a.getInScheme());
		assertSame(a, primary.getConcept("a"));
		assertSame(a, codes.getConcept("A_1"));
		assertNull(codes.getConcept("--"));
		assertEquals(2, codes.getSize());
		// The list lookup skips unknown keys and keeps the order of the keys asked.
		assertEquals(List.of(b, a), codes.getConcept(List.of("B", "unknown", "A 1")));
	}

	@Test
	public void removesByIdentityOnly() {
		Concept a = concept("a", "A", "en", "Apple");
		codes.putConcept("A", a);
		// An equal but distinct concept removes nothing; only the very instance stored is removed.
		codes.removeConcept("A", concept("a", "A", "en", "Apple"));
		assertSame(a, codes.getConcept("A"));
		codes.removeConcept("A", a);
		assertNull(codes.getConcept("A"));
	}

	@Test
	public void putConceptWithoutKeyRecordsAnError() {
		Concept a = concept("a", "A", "en", "Apple");
		// Without a notation key the concept is neither indexed nor given a scheme, and one error
		// is recorded.
		codes.putConcept(a);
		assertEquals(0, codes.getSize());
		assertNull(a.getInScheme());
		assertEquals(1, codes.getErrors().size());
	}

	@Test
	public void setConceptKeysByNormalizedNotation() {
		Concept a = concept("a", "61.3", "en", "Apple");
		Concept b = new Concept();
		b.setAbout("b");
		// b has no notation, so it lands in the primary only and the size counts a alone.
		codes.setConcept(List.of(b, a));
		assertSame(a, codes.getConcept("61.3"));
		assertSame(primary, a.getInScheme());
		assertSame(b, primary.getConcept("b"));
		assertEquals(1, codes.getSize());
		Map<String, Concept> map = new HashMap<String, Concept>();
		// The notation scheme uses the given map itself, so an entry put into it afterwards is
		// found.
		codes.setConceptMap(map);
		map.put("Z", a);
		assertSame(a, codes.getConcept("Z"));
	}

	@Test
	public void aliasIsFollowedOneLevelOnly() {
		Concept a = concept("a", "new", "en", "Apple");
		codes.putConcept("new", a);
		codes.putAlias("old", "new");
		codes.putAlias("older", "old");
		// "old" resolves through its alias to "new", but "older" points at another alias and
		// yields null.
		assertSame(a, codes.getConcept("old"));
		assertNull(codes.getConcept("older"));
	}

	@Test
	public void dynamicPrimaryAnswersMissesAndIsCached() {
		Concept a = concept("a", "Q-7", "en", "Apple");
		primary.putConcept(a);
		// A miss gives null until the primary is dynamic. Then the primary answers it by the
		// notation "Q-7", and the result is cached under the normalized key "Q_7".
		assertNull(codes.getConcept("Q 7"));
		primary.setDynamic(true);
		assertSame(a, codes.getConcept("Q 7"));
		assertSame(a, codes.getConceptMap().get("Q_7"));
	}

	@Test
	public void textsFallBackToThePrimaryPerLanguage() {
		primary.getTitle().add(new Term("en", "Primary"));
		primary.getTitle().add(new Term("fr", "Primaire"));
		codes.getTitle().add(new Term("en", "Codes"));
		primary.getHelp().add(new Url("fr", "aide.html"));
		codes.getHelp().add(new Url("en", "help.html"));
		primary.getIcon().add(new Url("fr", "p.png"));
		primary.getDisplay().add(new Url("en", "show?c="));
		assertEquals("Codes", codes.getTitle("en"));
		assertEquals("Primaire", codes.getTitle("fr"));
		assertEquals("help.html", codes.getHelp("en"));
		assertEquals("aide.html", codes.getHelp("fr"));
		assertEquals("p.png", codes.getIcon("fr"));
		assertEquals("show?c=", codes.getDisplay("en"));

		primary.setCreate(new UrlList());
		primary.getCreate().add(new Url("en", "new?c="));
		assertEquals("new?c=", codes.getCreate("en"));
		// Once the notation scheme has its own create list, even an empty one, the primary is not
		// consulted and the lookup gives null.
		codes.setCreate(new UrlList());
		assertNull(codes.getCreate("en"));

		codes.putConcept("N1", concept("a", "N1", "en", "Apple"));
		// A handle joins the scheme's about and the key with an underscore. getAbout_Concept takes
		// a bare notation or a handle and gives the concept's handle in the primary, or null when
		// the notation is unknown.
		assertEquals("code_N1", codes.getAbout_About("N1"));
		assertEquals("prim_a", codes.getAbout_Concept("N1"));
		assertEquals("prim_a", codes.getAbout_Concept("code_N1"));
		assertNull(codes.getAbout_Concept("N2"));
	}

	@Test
	public void applicationUsageIsMergedOnThePrimary() {
		LinkedList<SchemeUsage> first = new LinkedList<SchemeUsage>(List.of(new SchemeUsage(primary, "r1")));
		// The key is trimmed and a blank key is ignored. A second list for the same application is
		// appended into the first, which stays the list held by the primary.
		codes.putApplicationUsage(" app ", first);
		codes.putApplicationUsage(" ", new LinkedList<SchemeUsage>());
		codes.putApplicationUsage("app", new LinkedList<SchemeUsage>(List.of(new SchemeUsage(primary, "r2"))));
		assertSame(first, primary.getApplicationUsage("app"));
		assertEquals(2, first.size());
		assertEquals(1, codes.getUsage().size());

		Map<String, LinkedList<SchemeUsage>> more = new HashMap<String, LinkedList<SchemeUsage>>();
		more.put("other", new LinkedList<SchemeUsage>());
		// setUsage merges into the primary's existing map, keeping "app" and adding "other"; a
		// primary with no usage map yet adopts the given map itself.
		codes.setUsage(more);
		assertSame(first, codes.getApplicationUsage("app"));
		assertSame(more.get("other"), primary.getApplicationUsage("other"));

		ConceptScheme fresh = new ConceptScheme(manager, "fresh");
		new NotationScheme(manager, "c2", fresh).setUsage(more);
		assertSame(more, fresh.getUsage());
	}

	private List<String> labels(String prefix, LabelMatchType matchType) {
		List<String> result = new ArrayList<String>();
		for (SearchResult aResult : codes.labelMatch(prefix, "en", matchType))
			result.add(aResult.getLabel());
		return result;
	}

	@Test
	public void labelMatchRanksLanguageAndLabelKind() {
		codes.putConcept("1", concept("p", "1", "en", "Pineapple"));
		codes.putConcept("2", concept("b", "2", "en", "Big apple"));
		codes.putConcept("3", concept("r", "3", "en", "Approach"));
		Concept cake = concept("c", "4", "en", "Cake");
		cake.getAltLabel().add(new Term("en", "Apple cake"));
		codes.putConcept("4", cake);
		codes.putConcept("5", concept("f", "5", "fr", "Application"));
		codes.putConcept("6", concept("z", "6", "en", "Zebra"));
		// Matching ignores case. English preferred labels come first, ordered by where the prefix
		// falls: label start, then a later word's start, then inside a word. The English
		// alternative label and the French label follow; Zebra never matches.
		assertEquals(List.of("Approach", "Big apple", "Pineapple", "Apple cake", "Application"),
				labels("APP", LabelMatchType.Mid));
		// AnyWord drops the match inside "Pineapple", and Beginning also drops "Big apple"; an
		// empty prefix matches nothing.
		assertEquals(List.of("Approach", "Big apple", "Apple cake", "Application"),
				labels("app", LabelMatchType.AnyWord));
		assertEquals(List.of("Approach", "Apple cake", "Application"), labels("app", LabelMatchType.Beginning));
		assertTrue(labels("", LabelMatchType.Mid).isEmpty());
	}
}
