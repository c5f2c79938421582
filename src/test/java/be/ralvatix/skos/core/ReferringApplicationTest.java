/*
 * Checks how a referring application keeps one count per key.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class ReferringApplicationTest {

	@Test
	public void countsAreReplacedMergedAndNeverZero() {
		ReferringApplication app = new ReferringApplication(" app ");
		app.addCount("x", 3, "c1", false);
		app.addCount("y", 0, "c0", true);
		app.addCount("x", 5, "c2", true);
		// A zero count is not stored, and a later count for "x" replaces the earlier one along
		// with its category and purity.
		assertNull(app.getCount("y"));
		assertEquals(5, app.getCountCount("x"));
		assertEquals("c2", app.getCategory("x"));
		assertTrue(app.isPure("x"));

		CountList more = new CountList();
		more.add(new Count("z", 7, "c3", false));
		more.add(new Count("w", 0, "c4", false));
		assertTrue(app.putCount(more));
		assertFalse(app.putCount(null));
		app.addCount(new Count("x", 2, "c5", false));
		assertEquals(0, app.getCountCount("w"));
		assertEquals(7, app.getTotal());
		assertFalse(app.isPure("unknown"));
		// putCount gives false for null, the name is shown trimmed, and the zero count "w" is left
		// out.
		assertEquals("app: [x=2, z=7]", app.toString());
	}
}
