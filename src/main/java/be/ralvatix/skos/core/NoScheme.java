package be.ralvatix.skos.core;

import be.ralvatix.skos.search.LabelMatchType;
import be.ralvatix.skos.search.SearchResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

import org.openrdf.model.Resource;

/**
 * What concept schemes and notation schemes share: their about, their texts
 * (title, description, help...) and the lookup of their concepts
 */
@XmlTransient
public abstract class NoScheme implements Resource {

	private static final long serialVersionUID = 1L;

	private SkosManager managerInstance;
	private String about;
	private LinkedList<String> errors;

	protected TermList title;
	protected TermList description;
	protected UrlList display;
	protected UrlList icon;
	protected UrlList creates;
	protected UrlList helps = new UrlList();
	protected String namespace;
	protected LinkedList<String> creators;
	protected LinkedList<String> contributors;
	protected LinkedList<String> supraLanguage;
	protected String internalNote;

	/**
	 * Empty constructor for JAXB
	 */
	public NoScheme(){}

	/**
	 * @param managerInstance The SkosManager used by the repository
	 * @param code Unique, URLized scheme identifier (its about)
	 */
	public NoScheme(SkosManager managerInstance, String code) {
		this.managerInstance = managerInstance;
		this.about = code;
	}

	@XmlAttribute
	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	@Override
	public String stringValue() {
		return about;
	}

	@XmlTransient
	public SkosManager getManagerInstance() {
		return managerInstance;
	}

	/**
	 * @return the errors met while building this scheme
	 */
	@XmlTransient
	public LinkedList<String> getErrors() {
		if (errors == null){
			errors = new LinkedList<String>();
		};
		return errors;
	}

	/**
	 * Global, unique (repository-wide) URI boilerplate
	 * @return unique entry URI, e.g. about "abc" and entry "x1" give "abc_x1"
	 */
	public String getAbout_About(String entryCode) {
		return getAbout() + '_' + entryCode;
	}

	/**
	 * @param handle an entry handle, with or without this scheme's "about_" prefix
	 * @return the concept of that handle, null if none
	 */
	public Concept findAbout_Concept(String handle) {
		if (handle == null)
			return null;
		String prefix = getAbout_About("");
		if (handle.startsWith(prefix))
			handle = handle.substring(prefix.length());
		return getConcept(handle);
	}

	/**
	 * @return the URI of the concept of that handle, null if none
	 */
	public String getAbout_Concept(String handle) {
		Concept anEntry = findAbout_Concept(handle);
		if (anEntry == null)
			return null;
		return anEntry.getScheme_About();
	}

	/**
	 * @return the concepts of these handles, in the same order, the unknown ones dropped
	 */
	public LinkedList<Concept> getConcept(Collection<String> handles) {
		if (handles == null) return null;
		LinkedList<Concept> result = new LinkedList<Concept>();
		for (String anHandle : handles){
			Concept anEntry = getConcept(anHandle);
			if (anEntry != null)
				result.add(anEntry);
		}
		return result;
	}

	/**
	 * @return all concepts of this scheme
	 */
	public abstract LinkedList<Concept> getConcept();

	/**
	 * @return the concept of this handle, null if none
	 */
	public abstract Concept getConcept(String handle);

	public abstract void putConcept(Concept entry);

	public abstract void setConcept(List<Concept> someEntries);

	/**
	 * Searches the labels of the concepts of this scheme
	 */
	public abstract ArrayList<SearchResult> labelMatch(String prefix, String userLanguage, LabelMatchType matchType);

	/**
	 * @return The number of concepts in this scheme
	 */
	public abstract int getSize();

	public TermList getTitle() {
		if (title == null){
			title = new TermList();
		};
		return title;
	}

	public void setTitle(TermList title) {
		this.title = title;
	}

	/**
	 * @return the title in this language, null when there is none
	 */
	public String getTitle(String lang) {
		return getTitle().getLing(lang);
	}

	public TermList getDescription() {
		if (description == null){
			description = new TermList();
		};
		return description;
	}

	public void setDescription(TermList description) {
		this.description = description;
	}

	/**
	 * @return the URL templates used to display entries
	 */
	public UrlList getDisplay() {
		if (display == null){
			display = new UrlList();
		};
		return display;
	}

	public void setDisplay(UrlList display) {
		this.display = display;
	}

	/**
	 * @return the URL template used to display entries in this language, null when there is none
	 */
	public String getDisplay(String lang) {
		return getDisplay().getLing(lang);
	}

	public UrlList getIcon() {
		if (icon == null){
			icon = new UrlList();
		};
		return icon;
	}

	public void setIcon(UrlList icon) {
		this.icon = icon;
	}

	/**
	 * @return the icon URL in this language, null when there is none
	 */
	public String getIcon(String lang) {
		return getIcon().getLing(lang);
	}

	/**
	 * @return the URL templates used to create entries, null when none is set
	 */
	public UrlList getCreate() {
		return creates;
	}

	public void setCreate(UrlList creates) {
		this.creates = creates;
	}

	/**
	 * @return the URL template used to create entries in this language, null when there is none
	 */
	public String getCreate(String lang) {
		if (creates == null)
			return null;
		return creates.getLing(lang);
	}

	public UrlList getHelp() {
		return helps;
	}

	public void setHelp(UrlList helps) {
		this.helps = helps;
	}

	/**
	 * @return the help URL in this language, null when there is none
	 */
	public String getHelp(String lang) {
		return helps.getLing(lang);
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public LinkedList<String> getCreator() {
		return creators;
	}

	public void setCreator(LinkedList<String> creators) {
		this.creators = creators;
	}

	public LinkedList<String> getContributor() {
		return contributors;
	}

	public void setContributor(LinkedList<String> contributors) {
		this.contributors = contributors;
	}

	/**
	 * @return the supra languages of this scheme
	 */
	public LinkedList<String> getSupraLanguage() {
		if (supraLanguage == null){
			supraLanguage = new LinkedList<String>();
		}
		return supraLanguage;
	}

	public String getInternalNote() {
		return internalNote;
	}

	public void setInternalNote(String internalNote) {
		this.internalNote = internalNote;
	}
}
