/*
 * Checks a profile's power per scheme, where publishing outranks reviewing, reviewing outranks
 * proposing and proposing outranks browsing, and its lists per level.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import be.ralvatix.rdf.changes.Power;

import java.util.List;

import org.junit.Test;

public class ProfileTest {

	private final SkosManager manager = new SkosManager();
	private final ConceptScheme profiles = new ConceptScheme(manager, "profiles");
	private final Profile editor = new Profile();

	/**
	 * The editor names "a" at three levels and "c" at two, so each test has overlaps to resolve.
	 */
	public ProfileTest() {
		manager.setProfiles(profiles);
		editor.setAbout("editor");
		profiles.putConcept(editor);
		editor.getPublished().add("a");
		editor.getReviewed().add("b");
		editor.getReviewed().add("a");
		editor.getProposed().add("a");
		editor.getProposed().add("c");
		editor.getBrowsed().add("d");
		editor.getBrowsed().add("c");
	}

	@Test
	public void instanceAndPowerOrder() {
		assertSame(editor, Profile.getInstance(manager, "editor"));
		assertNull(Profile.getInstance(manager, "nobody"));
		// The highest level naming a scheme wins, and a higher power implies the lower ones, so
		// the reviewed "b" may propose but not publish.
		assertEquals(Power.Publish, editor.getPower("a"));
		assertEquals(Power.Propose, editor.getPower("c"));
		assertTrue(editor.hasPower(Power.Propose, "b"));
		assertFalse(editor.hasPower(Power.Publish, "b"));
		assertFalse(editor.hasPower(Power.Read, "unknown"));
	}

	@Test
	public void levelListsWorkBeforeGetPower() {
		// Before getPower runs, the browsed list already holds every scheme named at any level,
		// sorted.
		assertEquals(List.of("a", "b", "c", "d"), editor.getBrowsedList());
	}

	@Test
	public void levelListsHoldEachSchemeOnceAndKeepTheHighestPower() {
		editor.getPower();
		// After getPower, each level list holds each scheme once: those with at least that power.
		assertEquals(List.of("a", "b", "c"), editor.getProposedList());
		assertEquals(List.of("a", "b"), editor.getReviewedList());
		assertEquals(List.of("a"), editor.getPublishedList());
		assertTrue(editor.hasPower(Power.Publish, "a"));
	}

	@Test
	public void definedListsFallBackToTheManager() {
		manager.getDefinedApplicationsList().add("app");
		manager.getDefinedRolesList().add("owner");
		// Until the profile names its own applications, the manager's defined lists stand in.
		assertEquals(List.of("app"), editor.getDefinedApplicationsList());
		assertEquals(List.of("owner"), editor.getDefinedRolesList());
		editor.getApplication().add("mine");
		assertEquals(List.of("mine"), editor.getDefinedApplicationsList());
	}
}
