package be.ralvatix.skos.core;

/**
 * An URL in a given language, e.g. an icon or a help page
 */
public class Url extends Term {

	/**
	 * Empty constructor for JAXB
	 */
	public Url(){}

	public Url(String lang, String url){
		super(lang, url);
	}
}
