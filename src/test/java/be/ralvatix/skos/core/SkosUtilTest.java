/*
 * Checks SkosUtil's helpers for handles and label strings.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SkosUtilTest {

	@Test
	public void aboutSchemesOfHandles() {
		// The scheme is the part before the underscore. A leading underscore marks a suffix and a
		// trailing one a prefix; no underscore gives null.
		assertEquals("abc", SkosUtil.aboutScheme("abc_12"));
		assertEquals("suffixes", SkosUtil.aboutScheme("_x"));
		assertEquals("prefixes", SkosUtil.aboutScheme("abc_"));
		assertNull(SkosUtil.aboutScheme("abc"));
		assertEquals(Set.of("a", "b"), SkosUtil.aboutSchemes(new LinkedList<String>(List.of("a_1", "b_2", "a_3", "x"))));
		LinkedConcept link = new LinkedConcept();
		link.setAbout("geo_be");
		assertEquals(Set.of("geo"), SkosUtil.aboutSchemesRelations(new LinkedList<LinkedConcept>(List.of(link))));
	}

	@Test
	public void normalizeAndClean() {
		// The text is trimmed, and each run of spaces and hyphens becomes one underscore;
		// cleanList drops null and entries that normalize to nothing.
		assertEquals("a_b_c", SkosUtil.normalizeAbout("  a b--c "));
		assertEquals(List.of("a_b_c", "d"),
				SkosUtil.cleanList(new LinkedList<String>(Arrays.asList("  a b--c ", null, "--", "d"))));
		assertNull(SkosUtil.cleanList(null));
	}

	@Test
	public void noPrefixSuffixKeepsInnerUnderscores() {
		// Words starting or ending with an underscore are dropped and spaces collapsed, while
		// inner underscores stay.
		assertEquals("word", SkosUtil.noPrefixSuffix("_pre word"));
		assertEquals("word", SkosUtil.noPrefixSuffix("word suf_"));
		assertEquals("x y", SkosUtil.noPrefixSuffix("x _pre y"));
		assertEquals("x y", SkosUtil.noPrefixSuffix("x suf_ y"));
		assertEquals("a_b c", SkosUtil.noPrefixSuffix(" a_b  c "));
	}
}
