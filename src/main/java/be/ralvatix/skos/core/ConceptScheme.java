package be.ralvatix.skos.core;

import be.ralvatix.skos.search.LabelMatchType;
import be.ralvatix.skos.search.SearchResult;
import be.ralvatix.skos.search.SearchUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * A scheme holding its concepts, keyed by their normalized about in insertion order.
 * It is the primary of the notation schemes registered with it, and keeps the
 * application usage of the repository.
 */
public class ConceptScheme extends NoScheme {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(ConceptScheme.class);

	private Map<String, Concept> concepts = new LinkedHashMap<String, Concept>();

	/** The notation schemes whose primary is this scheme, by about */
	private Map<String, NotationScheme> notationSchemes = new ConcurrentHashMap<String, NotationScheme>();

	private Map<String, LinkedList<SchemeUsage>> usage;

	private boolean dynamic = false;

	/**
	 * @param managerInstance The SkosManager used by the repository
	 * @param code Unique, URLized scheme identifier
	 */
	public ConceptScheme(SkosManager managerInstance, String code) {
		super(managerInstance, code);
	}

	@Override
	synchronized public LinkedList<Concept> getConcept() {
		return new LinkedList<Concept>(concepts.values());
	}

	/**
	 * @param about the concept about, normalized before the lookup
	 */
	@Override
	synchronized public Concept getConcept(String about) {
		if (about == null)
			return null;
		return concepts.get(SkosUtil.normalizeAbout(about));
	}

	/**
	 * Stores the concept under its normalized about and makes this scheme its inScheme
	 */
	@Override
	synchronized public void putConcept(Concept entry) {
		String about = entry.getAbout() == null ? "" : SkosUtil.normalizeAbout(entry.getAbout());
		if (about.length() == 0){
			String message = "ConceptScheme " + getAbout() + " cannot receive concepts without an about";
			log.error(message);
			getErrors().add(message);
			return;
		}
		concepts.put(about, entry);
		entry.setInScheme(this);
	}

	@Override
	synchronized public void setConcept(List<Concept> someEntries) {
		for (Concept anEntry : someEntries){
			putConcept(anEntry);
		}
	}

	@Override
	synchronized public int getSize() {
		return concepts.size();
	}

	@Override
	public ArrayList<SearchResult> labelMatch(String prefix, String userLanguage, LabelMatchType matchType) {
		return SearchUtil.labelMatch(getManagerInstance(), prefix, userLanguage, matchType, getConcept());
	}

	/**
	 * @return Whether the notation schemes of this scheme ask it for the notations they miss
	 */
	public boolean isDynamic() {
		return dynamic;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	/**
	 * Finds the concept whose notation in a notation scheme normalizes to the given one, and
	 * caches it in that notation scheme when it is registered here
	 * @param notationAbout the about of the notation scheme
	 * @param notation the normalized notation
	 * @return the concept, null if none
	 */
	public Concept getNotationConcept(String notationAbout, String notation) {
		for (Concept aConcept : getConcept()){
			String aNotation = aConcept.getNotation(notationAbout);
			if (aNotation != null && SkosUtil.normalizeAbout(aNotation).equals(notation)){
				NotationScheme aScheme = notationSchemes.get(notationAbout);
				if (aScheme != null)
					aScheme.putConcept(notation, aConcept);
				return aConcept;
			}
		}
		return null;
	}

	/**
	 * Registers a notation scheme whose primary is this scheme
	 */
	public void putNotationScheme(NotationScheme aScheme) {
		notationSchemes.put(aScheme.getAbout(), aScheme);
	}

	/**
	 * @return the usages of this scheme, by application; null until set
	 */
	public Map<String, LinkedList<SchemeUsage>> getUsage() {
		return usage;
	}

	public void setUsage(Map<String, LinkedList<SchemeUsage>> usage) {
		this.usage = usage;
	}

	/**
	 * @return the usages of this scheme by this application, null when unknown
	 */
	synchronized public LinkedList<SchemeUsage> getApplicationUsage(String application) {
		if (usage == null)
			return null;
		return usage.get(application);
	}

	/**
	 * Stores the usages of this scheme by an application
	 */
	synchronized public void putApplicationUsage(String application, LinkedList<SchemeUsage> knownIndexes) {
		if (usage == null){
			usage = new ConcurrentHashMap<String, LinkedList<SchemeUsage>>();
		};
		usage.put(application, knownIndexes);
	}
}
