package be.ralvatix.skos.core;

import be.ralvatix.skos.html.SkosHtmlManager;
import be.ralvatix.util.Util;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

import org.openrdf.model.Resource;

/**
 * A SKOS concept: its about in its scheme, its labels, notes, links and notations.
 * Predicate's getter table reads one list per Concept_* predicate.
 */
public class Concept implements Resource {

	private static final long serialVersionUID = 1L;

	private String about;
	private ConceptScheme inScheme;
	private UrlList url;
	private UrlList icon;
	private TermList prefLabel;
	private TermList altLabel;
	private TermList hiddenLabel;
	private TermList changeNote;
	private TermList definition;
	private TermList editorialNote;
	private TermList example;
	private TermList historyNote;
	private TermList scopeNote;
	private TermList internalNote;
	private LinkedList<LinkedConcept> exactMatch;
	private LinkedList<LinkedConcept> closeMatch;
	private LinkedList<LinkedConcept> broadMatch;
	private LinkedList<LinkedConcept> narrowMatch;
	private LinkedList<LinkedConcept> relatedMatch;
	private LinkedList<LocalLinkedConcept> broader;
	private LinkedList<LocalLinkedConcept> narrower;
	private LinkedList<LocalLinkedConcept> related;
	private LinkedList<LocalLinkedConcept> alias;
	private LinkedList<Notation> notation;

	/**
	 * Empty constructor for JAXB
	 */
	public Concept(){}

	public Concept(ConceptScheme inScheme){
		this.inScheme = inScheme;
	}

	@XmlAttribute
	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	@XmlTransient
	public ConceptScheme getInScheme() {
		return inScheme;
	}

	public void setInScheme(ConceptScheme inScheme) {
		this.inScheme = inScheme;
	}

	/**
	 * @return the repository-wide URI of this concept, e.g. "abc_x1" for "x1" in scheme "abc"
	 */
	public String getScheme_About() {
		return inScheme.getAbout_About(about);
	}

	@Override
	public String stringValue() {
		return getScheme_About();
	}

	/**
	 * @param schemeAbout the about of a notation scheme
	 * @return the notation of this concept in that scheme, null if none
	 */
	public String getNotation(String schemeAbout) {
		for (Notation aNotation : getNotation()){
			if (aNotation.getAbout() != null && aNotation.getAbout().equals(schemeAbout))
				return aNotation.getNotation();
		}
		return null;
	}

	/**
	 * @return the preferred label in this language, null when there is none
	 */
	public String getPrefLabel(String lang) {
		return getPrefLabel().getLing(lang);
	}

	/**
	 * @return the icon URL of this concept in the user's language, null when there is none
	 */
	public String getIconAdapted(SkosHtmlManager skosHtmlManager) {
		return getIcon().getLing(skosHtmlManager.getLanguage());
	}

	/**
	 * @return the preferred label in the user's language, HTML-escaped, else the about
	 */
	public String toHtmlLabelUsage(SkosHtmlManager skosHtmlManager) {
		String aLabel = getPrefLabel(skosHtmlManager.getLanguage());
		if (aLabel == null)
			return about;
		return Util.escapeHTMLEntities(aLabel);
	}

	/**
	 * @return the URLs of this concept
	 */
	public UrlList getUrl() {
		if (url == null){
			url = new UrlList();
		};
		return url;
	}

	/**
	 * @return the icons of this concept
	 */
	public UrlList getIcon() {
		if (icon == null){
			icon = new UrlList();
		};
		return icon;
	}

	/**
	 * @return the preferred labels, one per language
	 */
	public TermList getPrefLabel() {
		if (prefLabel == null){
			prefLabel = new TermList();
		};
		return prefLabel;
	}

	/**
	 * @return the alternative labels
	 */
	public TermList getAltLabel() {
		if (altLabel == null){
			altLabel = new TermList();
		};
		return altLabel;
	}

	/**
	 * @return the hidden labels
	 */
	public TermList getHiddenLabel() {
		if (hiddenLabel == null){
			hiddenLabel = new TermList();
		};
		return hiddenLabel;
	}

	/**
	 * @return the change notes
	 */
	public TermList getChangeNote() {
		if (changeNote == null){
			changeNote = new TermList();
		};
		return changeNote;
	}

	/**
	 * @return the definitions
	 */
	public TermList getDefinition() {
		if (definition == null){
			definition = new TermList();
		};
		return definition;
	}

	/**
	 * @return the editorial notes
	 */
	public TermList getEditorialNote() {
		if (editorialNote == null){
			editorialNote = new TermList();
		};
		return editorialNote;
	}

	/**
	 * @return the examples
	 */
	public TermList getExample() {
		if (example == null){
			example = new TermList();
		};
		return example;
	}

	/**
	 * @return the history notes
	 */
	public TermList getHistoryNote() {
		if (historyNote == null){
			historyNote = new TermList();
		};
		return historyNote;
	}

	/**
	 * @return the scope notes
	 */
	public TermList getScopeNote() {
		if (scopeNote == null){
			scopeNote = new TermList();
		};
		return scopeNote;
	}

	/**
	 * @return the internal notes
	 */
	public TermList getInternalNote() {
		if (internalNote == null){
			internalNote = new TermList();
		};
		return internalNote;
	}

	/**
	 * @return the exactly matching concepts of other schemes
	 */
	public LinkedList<LinkedConcept> getExactMatch() {
		if (exactMatch == null){
			exactMatch = new LinkedList<LinkedConcept>();
		};
		return exactMatch;
	}

	/**
	 * @return the closely matching concepts of other schemes
	 */
	public LinkedList<LinkedConcept> getCloseMatch() {
		if (closeMatch == null){
			closeMatch = new LinkedList<LinkedConcept>();
		};
		return closeMatch;
	}

	/**
	 * @return the broader concepts of other schemes
	 */
	public LinkedList<LinkedConcept> getBroadMatch() {
		if (broadMatch == null){
			broadMatch = new LinkedList<LinkedConcept>();
		};
		return broadMatch;
	}

	/**
	 * @return the narrower concepts of other schemes
	 */
	public LinkedList<LinkedConcept> getNarrowMatch() {
		if (narrowMatch == null){
			narrowMatch = new LinkedList<LinkedConcept>();
		};
		return narrowMatch;
	}

	/**
	 * @return the related concepts of other schemes
	 */
	public LinkedList<LinkedConcept> getRelatedMatch() {
		if (relatedMatch == null){
			relatedMatch = new LinkedList<LinkedConcept>();
		};
		return relatedMatch;
	}

	/**
	 * @return the broader concepts of this scheme
	 */
	public LinkedList<LocalLinkedConcept> getBroader() {
		if (broader == null){
			broader = new LinkedList<LocalLinkedConcept>();
		};
		return broader;
	}

	/**
	 * @return the narrower concepts of this scheme
	 */
	public LinkedList<LocalLinkedConcept> getNarrower() {
		if (narrower == null){
			narrower = new LinkedList<LocalLinkedConcept>();
		};
		return narrower;
	}

	/**
	 * @return the related concepts of this scheme
	 */
	public LinkedList<LocalLinkedConcept> getRelated() {
		if (related == null){
			related = new LinkedList<LocalLinkedConcept>();
		};
		return related;
	}

	/**
	 * @return the concepts of this scheme that duplicate this one
	 */
	public LinkedList<LocalLinkedConcept> getAlias() {
		if (alias == null){
			alias = new LinkedList<LocalLinkedConcept>();
		};
		return alias;
	}

	/**
	 * @return the notations of this concept, one per notation scheme
	 */
	public LinkedList<Notation> getNotation() {
		if (notation == null){
			notation = new LinkedList<Notation>();
		};
		return notation;
	}
}
