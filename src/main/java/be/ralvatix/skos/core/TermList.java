package be.ralvatix.skos.core;

import java.util.LinkedList;

/**
 * Values of one property, in several languages
 */
public class TermList extends LinkedList<Term> {

	private static final long serialVersionUID = 1L;

	/**
	 * @return the value in this language, null when there is none
	 */
	public String getLing(String lang) {
		return Term.getLing(this, lang);
	}
}
