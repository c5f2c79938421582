/*
 * Records how a concept scheme is used under one role: a count, a flag exposed as "propagated",
 * three URLs, and a map from frequency to the about values of concepts seen at that frequency.
 * putFreqMap fills the map and freqMapToHtml renders it, resolving each about value through
 * inScheme, which must be set before rendering or calling toString. Count, the map and the scheme
 * are transient, so they are not bound to XML.
 */
package be.ralvatix.skos.core;

import be.ralvatix.skos.html.SkosHtmlManager;

import java.util.NavigableSet;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * The "propagated" property is the isPropagated/setPropagated pair, which reads and writes
 * narrowerIncluded.
 */
@XmlType(propOrder = { "role", "propagated", "searchURL", "previewURL", "completeURL" })

public class SchemeUsage {

	private ConceptScheme inScheme = null;
	private String role;
	private int count = 0;
	private String searchURL, previewURL, completeURL;
	private boolean narrowerIncluded = false;
	// Frequency to distinct about values; it is created on first use by getFreqMap, so read it
	// through that getter.
	private TreeMap<Integer, String[]> freqMap = null;

	public SchemeUsage() {
		super();
	}

	public SchemeUsage(ConceptScheme aScheme, String reference) {
		super();
		inScheme = aScheme;
		role = reference;
	}

	public SchemeUsage(ConceptScheme aScheme, String reference, boolean narrowerIncluded) {
		super();
		inScheme = aScheme;
		role = reference;
		this.narrowerIncluded = narrowerIncluded;
	}

	// Copies role, flag, URLs and count from the model into a usage of another scheme; the
	// frequency map is not copied.
	public SchemeUsage(ConceptScheme aScheme, SchemeUsage model) {
		super();
		inScheme = aScheme;
		role = model.role;
		narrowerIncluded = model.narrowerIncluded;
		setSearchURL(model.getSearchURL());
		setPreviewURL(model.getPreviewURL());
		setCompleteURL(model.getCompleteURL());
		setCount(model.getCount());
	}

	/**
	 * @return the completeURL
	 */
	public String getCompleteURL() {
		return completeURL;
	}

	/**
	 * @return the previewURL
	 */
	public String getPreviewURL() {
		return previewURL;
	}

	@XmlAttribute(required = true)
	public String getRole() {
		return role;
	}

	/**
	 * @return the searchURL
	 */
	public String getSearchURL() {
		return searchURL;
	}

	/**
	 * @param completeURL
	 *            the completeURL to set
	 */
	public void setCompleteURL(String completeURL) {
		this.completeURL = completeURL;
	}

	/**
	 * @param previewURL
	 *            the previewURL to set
	 */
	public void setPreviewURL(String previewURL) {
		this.previewURL = previewURL;
	}

	public void setRole(String key) {
		role = key;
	}

	/**
	 * @param searchURL
	 *            the searchURL to set
	 */
	public void setSearchURL(String searchURL) {
		this.searchURL = searchURL;
	}

	/**
	 * @return the count
	 */
	@XmlTransient
	public int getCount() {
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @return the narrowerIncluded
	 */
	public boolean isPropagated() {
		return narrowerIncluded;
	}

	/**
	 * @param narrowerIncluded
	 *            the narrowerIncluded to set
	 */
	public void setPropagated(boolean narrowerIncluded) {
		this.narrowerIncluded = narrowerIncluded;
	}

	/**
	 * @return the freqMap
	 */
	@XmlTransient
	public TreeMap<Integer, String[]> getFreqMap() {
		if (freqMap == null)
			freqMap = new TreeMap<Integer, String[]>();
		return freqMap;
	}

	/**
	 * Records the concept under the given frequency, unless it is already there.
	 */
	public void putFreqMap(int frequency, Concept aConcept) {
		// A null concept or a zero frequency is ignored; negative frequencies are stored like any
		// other key.
		if (aConcept == null)
			return;
		if (frequency == 0)
			return;
		String anAbout = aConcept.getAbout();
		String[] currConcepts = getFreqMap().get(frequency);
		String[] newConcepts;
		if (currConcepts != null) {
			newConcepts = currConcepts;
			boolean alreadyThere = false;
			// The scan keeps each about value at most once per frequency; on a duplicate the
			// unchanged array is put back.
			for (int i = 0; i < currConcepts.length; i++) {
				if (currConcepts[i].equals(anAbout)) {
					alreadyThere = true;
					break;
				}
			}
			if (!alreadyThere) {
				newConcepts = new String[currConcepts.length + 1];
				for (int i = 0; i < currConcepts.length; i++) {
					newConcepts[i] = currConcepts[i];
				}
				newConcepts[currConcepts.length] = anAbout;
			}
		} else {
			newConcepts = new String[1];
			newConcepts[0] = anAbout;
		}
		// The field is non-null here because getFreqMap above created it.
		this.freqMap.put(frequency, newConcepts);
	}

	// Writes one li per frequency, highest first. The limit drops per concept but is tested only
	// before a frequency, so a started group is written whole: limit 3 with 5:[a,b], 3:[c,d],
	// 1:[e] writes a, b, c, d, then "1: ..." and stops.
	public String freqMapToHtml(SkosHtmlManager skosHtmlManager, int limit) {
		NavigableSet<Integer> freqs = this.getFreqMap().descendingKeySet();
		StringBuffer result = new StringBuffer();
		for (Integer aFreq : freqs) {
			result.append("<li>");
			result.append(aFreq.toString());
			result.append(':');
			if (limit <= 0) {
				result.append(" ...</li>");
				break;
			}
			boolean first = true;
			for (String anAbout : getFreqMap().get(aFreq)) {
				limit--;
				if (!first) {
					result.append("<br/>");
				}
				else {
					first = false;
				}
				result.append(' ');
				// An about value not found in the scheme is shown as schemeAbout_about instead of
				// a label.
				Concept aConcept = inScheme.getConcept(anAbout);
				if (aConcept != null) {
					result.append(aConcept.toHtmlLabelUsage(skosHtmlManager));
				}
				else {
					result.append(inScheme.getAbout());
					result.append('_');
					result.append(anAbout);
				}
			}
			result.append("</li>");
		}
		return result.toString();
	}

	/**
	 * @return the inScheme
	 */
	@XmlTransient
	public ConceptScheme getInScheme() {
		return inScheme;
	}

	/**
	 * @param inScheme
	 *            the inScheme to set
	 */
	public void setInScheme(ConceptScheme inScheme) {
		this.inScheme = inScheme;
	}

	@Override
	public String toString() {
		// Yields e.g. "Usage of Scheme:geo, role:r=4<", the trailing < marking a propagated usage.
		return new StringBuilder("Usage of Scheme:").append(inScheme.getAbout()).append(", role:").append(role).append("=").append(count)
				.append((narrowerIncluded ? "<" : "")).toString();
	}

}
