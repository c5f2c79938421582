/*
 * Checks how a scheme usage lists concepts per frequency in HTML, and what its copy keeps.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import be.ralvatix.skos.html.SkosHtmlManager;

import org.junit.Test;

public class SchemeUsageTest {

	private final SkosManager manager = new SkosManager();
	private final ConceptScheme scheme = new ConceptScheme(manager, "s");

	private Concept concept(String about, String enLabel, boolean inScheme) {
		Concept aConcept = new Concept();
		aConcept.setAbout(about);
		if (enLabel != null)
			aConcept.getPrefLabel().add(new Term("en", enLabel));
		if (inScheme)
			scheme.putConcept(aConcept);
		return aConcept;
	}

	@Test
	public void frequenciesToHtmlUpToTheLimit() {
		SchemeUsage usage = new SchemeUsage(scheme, "role", true);
		usage.setCount(4);
		Concept alpha = concept("a", "Alpha & co", true);
		usage.putFreqMap(5, alpha);
		usage.putFreqMap(5, alpha);
		usage.putFreqMap(5, concept("zz", "Missing", false));
		usage.putFreqMap(2, concept("b", "Beta", true));
		usage.putFreqMap(2, concept("c", null, true));
		usage.putFreqMap(0, alpha);
		usage.putFreqMap(1, alpha);
		// With limit 3, the duplicate Alpha is listed once and escaped. The concept outside the
		// scheme shows its handle s_zz and the unlabeled one its about. Frequency 1 is cut to an
		// ellipsis, and frequency 0 is absent.
		assertEquals("<li>5: Alpha &amp; co<br/> s_zz</li><li>2: Beta<br/> c</li><li>1: ...</li>",
				usage.freqMapToHtml(new SkosHtmlManager(manager, "en"), 3));

		SchemeUsage copy = new SchemeUsage(new ConceptScheme(manager, "t"), usage);
		assertEquals("Usage of Scheme:t, role:role=4<", copy.toString());
		// The copy keeps the role and count but starts with an empty frequency map.
		assertTrue(copy.getFreqMap().isEmpty());
	}
}
