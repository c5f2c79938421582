package be.ralvatix.skos.core;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * The notation of a concept in a notation scheme
 */
public class Notation {

	private String about;
	private String notation;

	/**
	 * Empty constructor for JAXB
	 */
	public Notation(){}

	/**
	 * @param about the about of the notation scheme
	 * @param notation the notation in that scheme
	 */
	public Notation(String about, String notation){
		this.about = about;
		this.notation = notation;
	}

	@XmlAttribute
	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	@XmlValue
	public String getNotation() {
		return notation;
	}

	public void setNotation(String notation) {
		this.notation = notation;
	}
}
