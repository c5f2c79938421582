/*
 * Checks the Predicate enum: its names, its table of getters, how find picks a predicate for a
 * scheme or a concept, and how role icons come from a roles scheme in the user's language.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import be.ralvatix.skos.html.SkosHtmlManager;

import org.junit.Test;

public class PredicateTest {

	private final SkosManager manager = new SkosManager();

	@Test
	public void namesAndGetterTable() throws Exception {
		assertEquals("Concept", Predicate.Concept_prefLabel.getSubjectClassName());
		assertEquals("prefLabel", Predicate.Concept_prefLabel.getPredicateName());
		assertEquals(Term.class, Predicate.Concept_prefLabel.getObjectClass());
		// The string value is the SKOS core namespace followed by the constant's name, with the
		// subject class and predicate joined by an underscore.
		assertEquals("http://www.w3.org/2004/02/skos/core#Concept_broader", Predicate.Concept_broader.stringValue());
		for (Predicate aPredicate : Predicate.values())
			assertNotNull(aPredicate.name(), Predicate.getAll[aPredicate.ordinal()]);
		Concept aConcept = new Concept();
		assertSame(aConcept.getBroader(), Predicate.getAll[Predicate.Concept_broader.ordinal()].invoke(aConcept));
		assertEquals("ConceptScheme, NotationScheme", Predicate.list());
	}

	@Test
	public void findTellsASchemeFromAConcept() {
		ConceptScheme aScheme = new ConceptScheme(manager, "s");
		assertEquals(Predicate.ConceptScheme_title, Predicate.find(aScheme, "title"));
		assertEquals(Predicate.Concept_broader, Predicate.find(new Concept(aScheme), "broader"));
		// A subject that is neither a scheme nor a concept gives null, while a concept predicate
		// asked of a scheme throws.
		assertNull(Predicate.find(Predicate.Concept_url, "broader"));
		assertThrows(IllegalArgumentException.class, () -> Predicate.find(aScheme, "broader"));
	}

	@Test
	public void roleIconsInTheUserLanguage() {
		SkosHtmlManager english = new SkosHtmlManager(manager, "en");
		// With no roles scheme set, the icon is just the constant's name.
		assertEquals("Concept_broader", Predicate.Concept_broader.toHtmlIcon(english));
		ConceptScheme roles = new ConceptScheme(manager, "roles");
		manager.setRoles(roles);
		Concept broader = new Concept();
		broader.setAbout("broader");
		broader.getPrefLabel().add(new Term("en", "Broader <up>"));
		broader.getIcon().add(new Url("en", "up.png"));
		roles.putConcept(broader);
		assertSame(broader, Predicate.Concept_broader.getConcept(manager));
		assertNull(Predicate.Concept_narrower.toHtmlImage(english));
		assertEquals("up.png", Predicate.Concept_broader.toHtmlImage(english));
		// The roles concept with about "broader" supplies the image, with its label HTML-escaped
		// into the title. Narrower has no such concept, and "nl" has no label or icon, so both
		// fall back.
		assertEquals("<img src=\"up.png\" title=\"Broader &lt;up&gt;\"/>", Predicate.Concept_broader.toHtmlIcon(english));
		assertEquals("Concept_broader", Predicate.Concept_broader.toHtmlIcon(new SkosHtmlManager(manager, "nl")));
	}
}
