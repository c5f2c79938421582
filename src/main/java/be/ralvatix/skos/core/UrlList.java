package be.ralvatix.skos.core;

import java.util.LinkedList;

/**
 * URLs of one property, in several languages
 */
public class UrlList extends LinkedList<Url> {

	private static final long serialVersionUID = 1L;

	/**
	 * @return the URL in this language, null when there is none
	 */
	public String getLing(String lang) {
		return Term.getLing(this, lang);
	}
}
