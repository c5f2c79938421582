package be.ralvatix.skos.search;

import be.ralvatix.skos.core.Concept;

/**
 * A concept found by a label search, with the label that matched
 */
public class SearchResult {

	private Concept concept;
	private String label;

	public SearchResult(Concept concept, String label) {
		this.concept = concept;
		this.label = label;
	}

	public Concept getConcept() {
		return concept;
	}

	public String getLabel() {
		return label;
	}
}
