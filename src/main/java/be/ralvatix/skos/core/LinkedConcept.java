package be.ralvatix.skos.core;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A link to another concept, by its about (e.g. "scheme_entry")
 */
public class LinkedConcept {

	private String about;

	@XmlAttribute
	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}
}
