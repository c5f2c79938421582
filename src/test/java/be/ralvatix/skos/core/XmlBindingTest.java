/*
 * Round-trips scheme, profile, usage and application objects through JAXB. Each trip checks that
 * fields come back, that identifying values are written as attributes and that child elements
 * appear in the declared order.
 */
package be.ralvatix.skos.core;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class XmlBindingTest {

	/**
	 * Holds the XML written by the last round trip, for assertOrder.
	 */
	private String xml;

	/**
	 * Wrapping the value in a JAXBElement named x lets the marshaller write the type whether or
	 * not it declares a root element; unmarshalling with the declared type gives the value back.
	 */
	private <T> T roundTrip(Class<T> type, T value) throws Exception {
		JAXBContext context = JAXBContext.newInstance(type);
		StringWriter writer = new StringWriter();
		context.createMarshaller().marshal(new JAXBElement<T>(new QName("x"), type, value), writer);
		xml = writer.toString();
		return context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), type).getValue();
	}

	/**
	 * Each element's first start tag must come after the previous one's; a missing element has
	 * position -1 and fails.
	 */
	private void assertOrder(String... elements) {
		int last = -1;
		for (String anElement : elements) {
			int pos = xml.indexOf("<" + anElement);
			assertTrue(anElement + " in order in " + xml, pos > last);
			last = pos;
		}
	}

	@Test
	public void roundTripsInDeclaredOrder() throws Exception {
		SkosManager manager = new SkosManager();
		ConceptScheme primary = new ConceptScheme(manager, "prim");
		NotationScheme codes = new NotationScheme(manager, "code", primary);
		codes.getTitle().add(new Term("en", "Codes"));
		codes.getHelp().add(new Url("fr", "aide.html"));
		// Every field set here must survive the round trip and be written in the order asserted
		// below.
		codes.setNamespace("http://example.org/code#");
		codes.setCreator(new LinkedList<String>(List.of("me")));
		codes.setContributor(new LinkedList<String>(List.of("you")));
		codes.getSupraLanguage().add("en");
		codes.setInternalNote("note");
		NotationScheme codesBack = roundTrip(NotationScheme.class, codes);
		// The scheme's about is written as an attribute, not an element.
		assertTrue(xml.contains("about=\"code\""));
		assertOrder("title", "creator", "contributor", "namespace", "supraLanguage", "help", "internalNote");
		assertEquals("code", codesBack.getAbout());
		assertEquals("Codes", codesBack.getTitle().getLing("en"));
		assertEquals("aide.html", codesBack.getHelp().getLing("fr"));
		assertEquals("http://example.org/code#", codesBack.getNamespace());
		assertEquals(List.of("me"), codesBack.getCreator());
		assertEquals(List.of("you"), codesBack.getContributor());
		assertEquals(List.of("en"), codesBack.getSupraLanguage());
		assertEquals("note", codesBack.getInternalNote());

		// The profile's applications, roles and four level lists each hold one entry, so their
		// order in the XML can be checked.
		Profile editor = new Profile(primary);
		editor.setAbout("editor");
		editor.getApplication().add("app");
		editor.getRole().add("owner");
		editor.getBrowsed().add("b");
		editor.getProposed().add("p");
		editor.getReviewed().add("r");
		editor.getPublished().add("x");
		Profile editorBack = roundTrip(Profile.class, editor);
		assertOrder("application", "role", "browsed", "proposed", "reviewed", "published");
		assertEquals("editor", editorBack.getAbout());
		assertEquals(List.of("app"), editorBack.getApplication());
		assertEquals(List.of("owner"), editorBack.getRole());
		assertEquals(List.of("b"), editorBack.getBrowsed());
		assertEquals(List.of("p"), editorBack.getProposed());
		assertEquals(List.of("r"), editorBack.getReviewed());
		assertEquals(List.of("x"), editorBack.getPublished());

		// The role is an attribute, while propagated and the three URLs follow in order as
		// elements.
		SchemeUsage usage = new SchemeUsage(primary, "subject", true);
		usage.setSearchURL("s");
		usage.setPreviewURL("p");
		usage.setCompleteURL("c");
		SchemeUsage usageBack = roundTrip(SchemeUsage.class, usage);
		assertTrue(xml.contains("role=\"subject\""));
		assertOrder("propagated", "searchURL", "previewURL", "completeURL");
		assertEquals("subject", usageBack.getRole());
		assertTrue(usageBack.isPropagated());
		assertEquals(List.of("s", "p", "c"),
				List.of(usageBack.getSearchURL(), usageBack.getPreviewURL(), usageBack.getCompleteURL()));

		ReferringApplication app = new ReferringApplication("app");
		// The count for x must come back with its number, category and purity.
		app.addCount("x", 3, "cat", true);
		ReferringApplication appBack = roundTrip(ReferringApplication.class, app);
		assertTrue(xml.contains("application=\"app\""));
		assertEquals("app", appBack.getApplication());
		Count countBack = appBack.getCount("x");
		assertEquals(3, countBack.getCount());
		assertEquals("cat", countBack.getCategory());
		assertTrue(countBack.isPure());
	}
}
