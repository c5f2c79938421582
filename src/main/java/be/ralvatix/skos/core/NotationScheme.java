package be.ralvatix.skos.core;

import be.ralvatix.skos.search.LabelMatchType;
import be.ralvatix.skos.search.SearchResult;
import be.ralvatix.skos.search.SearchUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

// Specify (compiled) method order as defined in the xsd
@XmlType(propOrder = { "title", "description", "creator", "contributor",	"namespace", "supraLanguage", "help", "icon", "display", "create",	"internalNote" })
public class NotationScheme extends NoScheme {
	private static Logger log = Logger.getLogger(NotationScheme.class);

	// Scheme whose concepts this index keys by notation. Lookups that miss locally, display, icon,
	// title, help, create and all usage methods rely on it. It stays null after the JAXB
	// constructor until setPrimary receives a non-null scheme.
	private ConceptScheme primary;
	
	/** Memory cache: generated on the fly */
	protected Map <String,Concept> conceptsMap = new ConcurrentHashMap<String, Concept>();
	
	/**
	 * Memory cache: a given notation de-references us to another internal notation
	 */
	protected Map <String,String> redirections = new ConcurrentHashMap<String, String>();

	/**
	 * Empty constructor for JAXB
	 */
	public NotationScheme(){}

	/**
	 * Constructor for a new, empty Notation Scheme required for SKOS, list 
	 * or classifications  
	 * @param managerInstance The SkosManager used by the repository wrapped in this NotationScheme instance 
	 * @param code Unique, URLized NS identifier 
	 */
	public NotationScheme(SkosManager managerInstance, String code) {
		super(managerInstance, code);
	}

	/**
	 * Constructor for a new, empty Notation Scheme required for SKOS, list 
	 * or classification  
	 * @param managerInstance The SkosManager used by the repository wrapped in this NotationScheme instance 
	 * @param code Unique, URLized NS identifier 
	 * @param aPrimaryList the IA where this alternate index is defined 
	 * (inSchemes are built on its entries)
	 */
	public NotationScheme(SkosManager managerInstance, String code, ConceptScheme aPrimaryList) {
		super(managerInstance, code);
		setPrimary(aPrimaryList);
	}
	
	/**
	 * Global, unique (repository-wide) URI boilerplate 
	 * @param entryCode
	 * @return unique entry URI
	 */
	@Override
	public String getAbout_About(String entryCode){
		// e.g. about "abc" and entry "x1" give "abc_x1".
		return getAbout()  + '_' + entryCode;
	};
	
	@Override
	@XmlElement
	public UrlList getDisplay() {
		return super.getDisplay();
	}

	@Override
	@XmlElement
	public UrlList getCreate() {
		return creates;
	}

	@Override
	@XmlElement
	public String getInternalNote() {
		return super.getInternalNote();
	}

	@Override
	@XmlElement
	public UrlList getHelp() {
		return helps;
	}

	/**
	 * @return eventually localized icon URL (icon or media specified at the class level) 
	 */
	@Override
	@XmlElement
	public UrlList getIcon(){
		return super.getIcon();
	}
	
	@Override
	@XmlElement
	public TermList getTitle(){
		return super.getTitle();
	}

	@Override
	@XmlElement
	public TermList getDescription(){
		return super.getDescription();
		
	}

	@Override
	@XmlElement(name = "namespace")
	public String getNamespace() {
		return namespace;
	}
	
	/**
	 * Return the URI of this Concept, in the Primary List counterpart
	 * @param handle whether
	 * <li>the International Concept URI handle standard (non-resolving) 
	 * <li>the site About identifier
	 */
	@Override
	public String getAbout_Concept(String handle) {
		Concept anEntry = findAbout_Concept(handle);
		if (anEntry == null) return null;
		return anEntry.getScheme_About();
	}
	
	/**
	 * Used by adapted primary list that keep all information about application
	 * relevant to list usage
	 * Return the set of usages for this list, e.g. applications (including 
	 * an empty string) 
	 */
	public LinkedList<SchemeUsage> getApplicationUsage(String application) {
		return primary.getApplicationUsage(application);
	}

	/**
	 * @return A LinkedList containing all entries of the primary scheme
	 */
	@Override
	@XmlTransient
	synchronized public LinkedList<Concept> getConcept() { // required by JAXB 
		// Returns the primary's list, not the entries cached here.
		return primary.getConcept(); 
	};

	@Override
	synchronized public LinkedList<Concept> getConcept(Collection<String> notations){
		// A null collection yields null. Unknown notations are dropped, and found entries keep the
		// input order.
		if(notations==null) return null;
		LinkedList<Concept> result = new LinkedList<Concept>();
		for (String anHandle : notations){
			Concept anEntry = getConcept(anHandle);
			if(anEntry!=null)
				result.add(anEntry);
		}
		return result;
	}
	/**
	 * Get an entry for this code (simple alphanumeric notationCode) in this
	 * notationScheme. The code is normalized before being looked up in this index
	 * @param A unique index code 
	 */
	@Override
	public Concept getConcept(String aNotation) {
		if (aNotation==null){
			return null;
		};
		// Keys are stored normalized by putConcept and putAlias, so the lookup key must be
		// normalized the same way. A notation that normalizes to an empty string returns null.
		aNotation = SkosUtil.normalizeAbout(aNotation);
		if(aNotation.length() == 0)
			return null;
		// The cache and the aliases are read under the same lock as putConcept. An alias is
		// followed one level only: its target is looked up in conceptsMap and never redirected
		// again. A missing target returns null without trying the primary.
		synchronized (this) {
			if (conceptsMap.containsKey(aNotation)){
				return conceptsMap.get(aNotation);
			}
			// else look in local (to this Indexing Authority List) redirections
			if (redirections.containsKey(aNotation)){
				String aKey= redirections.get(aNotation);
				return conceptsMap.get(aKey);
			};
		}
		// OK for dynamic implementations
		if (primary.isDynamic()){
			// not knowing the URI of the requested indexKey, have to get it here again
			return primary.getNotationConcept(this.getAbout(), aNotation);
		};
		if(log.isDebugEnabled())
			log.debug(aNotation + " not found in notation " + this.getAbout());
		return null;
	};
	
	/**
	 * @return the map under construction or the map of a pre-loaded list 
	 */
	@XmlTransient
	synchronized public Map <String,Concept> getConceptMap(){
		return conceptsMap;
	};
	
	/**
	 * Return the conceptScheme-imposed URL template used to display individual xml 
	 * entries in this IA
	 * @param lang Interface language
	 */
	@Override
	public  String getDisplay(String lang) {
		// This scheme's own setting wins; the primary is consulted only when it has none.
		String display = super.getDisplay(lang);
		if (display==null){
			display = primary.getDisplay(lang);
		};
		return display;
	}
	
	/**
	 * Return the conceptScheme-imposed URL template used to create individual xml 
	 * entries in this IA
	 * @param lang Interface language
	 */
	@Override
	public  String getCreate(String lang) {
		// Falls back to the primary only when this scheme has no create list at all. A list
		// lacking the requested language yields null.
		if (creates==null){
			return primary.getCreate(lang);
		}
		return creates.getLing(lang);
	}
	
	/**
	 * Return the indexingAuthorityList-imposed URL template used to provide help to
	 * users (e.g. on to the use of this IA, about the list-specific application) 
	 * @param lang Interface language
	 */
	public @Override String getHelp(String lang) {
		// Unlike getCreate, help falls back to the primary per language. helps itself must not be
		// null.
		if (helps.getLing(lang) == null){
			return primary.helps.getLing(lang);
		};
		return helps.getLing(lang);
	}

	/**
	 * @param lang User's interface language 
	 * @return the icon URL of this notation scheme, or of its primary scheme
	 * if none is defined here
	 */
	@Override
	public  String getIcon(String lang){
		String icon =  super.getIcon(lang);
		if (icon==null){
			icon =  primary.getIcon(lang);
		}
		return icon;
	}
	
	/**
	 * @return the list of entries to use as lexical items in other SKOS 
	 * applications e.g. to tag objects, via its inScheme
	 */
	@XmlTransient
	public ConceptScheme getPrimary(){
		return primary;
	}
	
	/**
	 * Memory cache: a given notation de-references us to another internal notation
	 * @return Map <String,String> map with keys = eventual code and values = 
	 * primary, internal (to this Indexing Authority List), identifier
	 */
	@XmlTransient
	public Map <String,String> getAlias(){
		// Created lazily, so callers get a map even after setAlias(null).
		if (redirections == null){
			redirections = new ConcurrentHashMap <String,String>();
		};
		return redirections;
	}

	/**
	 * Return the IA-specific title of this IA (not the SKOS title from
	 * the "source" skos root)
	 * @param lang Interface language used for display
	 */
	public @Override String getTitle(String lang){
		String aTitle = super.getTitle(lang);
		if (aTitle == null){
			aTitle = primary.getTitle(lang);
		};
		return aTitle;
	}
	
	@XmlTransient
	public Map <String,LinkedList<SchemeUsage>> getUsage(){		
		return primary.getUsage();
	}

	/**
	 * Assuming the primary store has been enhanced to 
	 * track application usage of ConceptSchemes, store all 
	 * known usage in this repository
	 * @param application: an application identifier
	 * @param knownIndexes: the ConceptScheme usages 
	 */
	public void putApplicationUsage(String application, LinkedList<SchemeUsage> knownIndexes){
		if (application == null){
			return;
		};
		application = application.trim();
		if (application.length() == 0){
			return;
		};
		// An existing usage list is extended in place, with no duplicate check. Null or blank
		// application names are ignored before this point.
		LinkedList<SchemeUsage> someIndexes = primary.getApplicationUsage(application);
		if (someIndexes == null){
			primary.putApplicationUsage(application, knownIndexes);
		}else{
			someIndexes.addAll(knownIndexes);
		};
	}
	
	@Override
	public void putConcept(Concept entry){
		// The one-argument form stores nothing. It only records the error, because every cached
		// concept needs a notation key.
		String message = "IndexingAuthorityList cannot receive concepts without an index key";
		log.error(message);
		getErrors().add(message);
	}
	
	/**
	 * Inner use: always use a valid index key now 
	 * For JAXB creations inside this JVM only (through a getter)
	 */
	synchronized public void putConcept(String indexCode, Concept entry){
		if (indexCode == null)
			return;
		indexCode = SkosUtil.normalizeAbout(indexCode);
		if(indexCode.length() == 0)
			return;
		conceptsMap.put (indexCode, entry);
		// Only entries not yet attached to a scheme are handed to the primary. The cache keeps the
		// entry in both cases.
		if (entry.getInScheme() == null)
			primary.putConcept(entry);
	}

	synchronized public void removeConcept(String indexCode, Concept entry){
		if (indexCode == null)
			return;
		indexCode = SkosUtil.normalizeAbout(indexCode);
		if(indexCode.length() == 0)
			return;
		// Removal is by identity. The key is dropped only if it still maps to this very entry, so
		// a newer entry stored under the same key is kept.
		if (entry == conceptsMap.get(indexCode))
			conceptsMap.remove(indexCode);
	}

	
	/**
	 * Memory cache: additional "legacy" key to this index's handles
	 * @param origin old identifier
	 * @param handle new (current) *handle* (key of conceptsMap)   
	 * Both keys are normalized
	 */
	public void putAlias(String origin, String handle){
		if(origin==null)
			return;
		if(handle==null)
			return;
		origin = SkosUtil.normalizeAbout(origin);
		if(origin.length() == 0)
			return;
		handle = SkosUtil.normalizeAbout(handle);
		if(handle.length() == 0)
			return;
		// The alias target is not checked against conceptsMap. An alias to an unknown handle makes
		// getConcept return null.
		redirections.put(origin, handle);
	}
	
	/**
	 * For JAXB exchanges e.g. on the web (through a setter)  
	 */
	@Override
	synchronized public void setConcept(List <Concept> someEntries){
		for (Concept anEntry : someEntries){
			if (anEntry.getInScheme() == null){
				primary.putConcept(anEntry);
			};
			// The key is the entry's notation for this scheme's about, normalized as putConcept does.
			// An entry without a notation for this scheme is not indexed here.
			String aNotation = anEntry.getNotation(getAbout());
			if (aNotation != null)
				conceptsMap.put(SkosUtil.normalizeAbout(aNotation), anEntry);
		};
	}

	/**
	 * For JAXB creations inside this JVM (through a getter)
	 */
	synchronized public void setConceptMap(Map <String,Concept> someEntries){
		// The given map becomes the cache itself, so later changes made through either reference
		// are seen by both.
		conceptsMap = someEntries;
	}

	/**
	 * This list entries are a subset of this other list 
	 * @param aPrimaryList: the list, companion of this list
	 */
	public void setPrimary(ConceptScheme aPrimaryList) {
		if (aPrimaryList == null)
			return;
		primary = aPrimaryList;
		// Registers this index with the new primary as well. A null argument is ignored and the
		// previous primary is kept.
		aPrimaryList.putNotationScheme(this);
	}
														
	public void setAlias(Map <String,String>	redirections) {
		this.redirections = redirections;
	}
	
	/**
	 * Used by adapted index that keeps all information about all applications
	 * relevant to index usage
	 * Store all information regarding usage by an application 
	  * @param knownIndexes: the usages, by application identifier
	 */
	public void setUsage(Map <String,LinkedList<SchemeUsage>> knownIndexes){
		// If the primary already tracks usage, each application is merged through
		// putApplicationUsage. Otherwise the given map is handed over whole.
		if (primary.getUsage()!=null){
			for (Map.Entry<String, LinkedList<SchemeUsage>> applicationEntry : knownIndexes.entrySet()){
				primary.putApplicationUsage(applicationEntry.getKey(), applicationEntry.getValue());
			}
		}else{
			primary.setUsage(knownIndexes);
		}
	}

	/**
	 * Searches the labels of the concepts of this notation scheme
	 * @param prefix The requested substring
	 * @param userLanguage The language whose pref and alt labels must be searched, first 
	 * <li>strictly the pref label in language lang
	 * <li>the first alt label in this language lang
	 * <li>the pref label in other languages
	 * <li>an alt label in any other language
	 * @param matchType Whether the prefix is to be found mid, in any other word, or at the beginning of returned concepts 
	 * @return The results of this search as wrapped-in entries 
	 */
	@Override
	public ArrayList<SearchResult> labelMatch(String prefix, String userLanguage, LabelMatchType matchType){
		// Only concepts already in the cache are searched. A dynamic primary's concepts are found
		// only after they have been cached.
		return SearchUtil.labelMatch(getManagerInstance(),prefix, userLanguage, matchType, getConceptMap().values());
	};
	
	/**
	 * @return The number of concepts in this list
	 */
	@Override
	@XmlTransient 
	public int getSize() {
		// Counts cache keys, not aliases. One concept stored under two notations counts twice.
		return conceptsMap.size();
	}

	@Override
	@XmlElement
	public LinkedList<String> getCreator() {
		return creators;
	}
	
	@Override
	public void setCreator(LinkedList<String> creators) {
		this.creators = creators;
	}	
	
	@Override
	@XmlElement
	public LinkedList<String> getContributor() {
		return contributors;
	}

	@Override
	public void setContributor(LinkedList<String> contributors) {
		this.contributors = contributors;
	}	
	
	@Override
	@XmlElement
	public LinkedList<String> getSupraLanguage() {
		if (supraLanguage == null){
			supraLanguage = new LinkedList<String>();
		}
		return supraLanguage;
	}

}
