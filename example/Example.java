/*
 * Builds three fruit concepts, each with an English and a French preferred label and a notation in
 * the "code" notation scheme. It registers them under those notations in a notation scheme tied to
 * the "fruits" concept scheme and adds an alias. It then prints the sizes, lookups by code and by
 * alias, and two label searches.
 */
import be.ralvatix.skos.core.Concept;
import be.ralvatix.skos.core.ConceptScheme;
import be.ralvatix.skos.core.NotationScheme;
import be.ralvatix.skos.core.Notation;
import be.ralvatix.skos.core.SkosManager;
import be.ralvatix.skos.core.Term;
import be.ralvatix.skos.search.LabelMatchType;
import be.ralvatix.skos.search.SearchResult;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Builds a small vocabulary of fruits, indexes it by code, and looks concepts up.
 */
public class Example {

	/**
	 * The notation's about must equal the notation scheme's about ("code") so that
	 * getNotation("code") finds it when main registers the concept.
	 */
	static Concept fruit(String about, String code, String en, String fr) {
		Concept aConcept = new Concept();
		aConcept.setAbout(about);
		aConcept.getNotation().add(new Notation("code", code));
		aConcept.getPrefLabel().add(new Term("en", en));
		aConcept.getPrefLabel().add(new Term("fr", fr));
		return aConcept;
	}

	public static void main(String[] args) {
		// Console logging at WARN level keeps only warnings and errors, such as a scheme refusing
		// a concept without an about.
		BasicConfigurator.configure();
		Logger.getRootLogger().setLevel(Level.WARN);

		SkosManager manager = new SkosManager();
		ConceptScheme fruits = new ConceptScheme(manager, "fruits");
		NotationScheme codes = new NotationScheme(manager, "code", fruits);
		for (Concept aFruit : new Concept[] { fruit("apple", "F-01", "Apple", "Pomme"),
				fruit("pineapple", "F-02", "Pineapple", "Ananas"), fruit("pear", "F-03", "Pear", "Poire") }) {
			codes.putConcept(aFruit.getNotation("code"), aFruit);
		}
		codes.putAlias("OLD-7", "F-03");

		System.out.println(fruits.getSize() + " concepts in scheme " + fruits.getAbout()
				+ ", " + codes.getSize() + " codes in notation scheme " + codes.getAbout());
		// getAbout_Concept strips a leading "code_" prefix if present, then returns the found
		// concept's scheme URI, or null when there is none.
		System.out.println("code F_01 -> " + codes.getConcept("F_01").getPrefLabel("en")
				+ " (" + codes.getAbout_Concept("F-01") + ")");
		System.out.println("alias OLD-7 -> " + codes.getConcept("OLD-7").getPrefLabel("en"));
		System.out.println("labels with \"apple\" anywhere:");
		// Mid matches "apple" anywhere in a label, while Beginning below needs the prefix at the
		// label's start.
		for (SearchResult aResult : codes.labelMatch("apple", "en", LabelMatchType.Mid))
			System.out.println("  " + aResult.getLabel() + " (" + aResult.getConcept().getScheme_About() + ")");
		System.out.println("French labels starting with \"po\":");
		for (SearchResult aResult : codes.labelMatch("po", "fr", LabelMatchType.Beginning))
			System.out.println("  " + aResult.getLabel() + " (" + aResult.getConcept().getScheme_About() + ")");
	}
}
