package be.ralvatix.skos.core;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * A value in a given language, e.g. a label or a note
 */
public class Term {

	private String lang;
	private String value;

	/**
	 * Empty constructor for JAXB
	 */
	public Term(){}

	public Term(String lang, String value){
		this.lang = lang;
		this.value = value;
	}

	@XmlAttribute
	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	@XmlValue
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the value of the first term in this language, null when there is none
	 */
	static String getLing(List<? extends Term> terms, String lang) {
		if (lang == null)
			return null;
		for (Term aTerm : terms){
			if (lang.equals(aTerm.getLang()))
				return aTerm.getValue();
		}
		return null;
	}
}
