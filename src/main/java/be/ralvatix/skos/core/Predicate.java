package be.ralvatix.skos.core;

import be.ralvatix.skos.html.SkosHtmlManager;
import be.ralvatix.util.Util;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.openrdf.model.Resource;
import org.openrdf.model.URI;

/**
 * An enumerated set of SKOS predicates
 * 
 */
public enum Predicate implements  URI {
	// An object of type URL:
	Concept_url,
	Concept_icon,

	// An object of non linguistic type (e.g. Term, Notation)
	Concept_prefLabel,	Concept_altLabel, 	Concept_hiddenLabel,
	Concept_changeNote,	Concept_definition,	Concept_editorialNote, 	
	Concept_example,	Concept_historyNote, Concept_scopeNote,
	Concept_internalNote,
	
	/* An object of linked concept type */
	Concept_exactMatch,
	Concept_closeMatch,
	Concept_broader,	Concept_narrower,
	Concept_related,
	Concept_broadMatch, Concept_narrowMatch,
	Concept_relatedMatch,
	
	// Duplicate internal notation
	Concept_alias,
	
	Concept_notation,
	
	/* An object of non linguistic type (e.g. Term, Url	)
	 */
	ConceptScheme_title,	ConceptScheme_description,
	ConceptScheme_creator,	ConceptScheme_contributor,
	ConceptScheme_create,	ConceptScheme_help,	ConceptScheme_icon,
	
	ConceptScheme_display;


	private static Logger log = Logger.getLogger(Predicate.class);
	
	/** Number of all possible methods */
	private final static int nbPredicates = values().length;
	
	/**
	 * Static arrays, indexed by the ordinal of each predicate
	 */
	public static Method [] getAll = new Method[nbPredicates];
	public static Method [] putAll = new Method[nbPredicates];
	
	/** One Class of first object per method (ordered) */
	private static final Class [] oneObjectClass = 
	{ Url.class, Url.class, Term.class, Term.class, Term.class, Term.class,
		Term.class, Term.class, Term.class, Term.class, Term.class, Term.class, 
		LinkedConcept.class, LinkedConcept.class, LocalLinkedConcept.class, LocalLinkedConcept.class,
		LocalLinkedConcept.class, LinkedConcept.class, LinkedConcept.class, LinkedConcept.class, 
		LocalLinkedConcept.class, Notation.class, Term.class, Term.class, Term.class, Term.class, 
		UrlList.class, Url.class, Url.class, Url.class
	};

	/** One Class of one subject per predicate (ordered)
	*/
	
	public static Class[] subjectsClass;
	static {
		subjectsClass = new Class[nbPredicates];
		if (nbPredicates != oneObjectClass.length) log.error
			(nbPredicates + " possible SKOS methods, " + oneObjectClass.length + 
					" corresponding one object classes?");
		// The prefix decides where the getter is looked up: Concept for "Concept_*", NoScheme for
		// everything else. e.g. Concept_prefLabel resolves Concept.getPrefLabel().
		for (Predicate onePredicate : Predicate.values()){
			int subjectIndex = onePredicate.ordinal();
			// first letter uppercase  
			String upName = Util.firstUp(onePredicate.getPredicateName());
			// e.g. upName="PrefLabel";
			String subjectClassName = onePredicate.getSubjectClassName();
			if ("Concept".equals(subjectClassName)){
				subjectsClass[subjectIndex] = Concept.class;
			}else{
				subjectsClass[subjectIndex] = NoScheme.class;
			}
			
			try {
				getAll[subjectIndex] = subjectsClass[subjectIndex].getMethod
				("get" + upName);
			} catch (NoSuchMethodException NSM) {
				log.error(subjectClassName+".get" + upName + "(): unknown method");
			}
		}
	} 
	
	/**
	 * the SKOS entity that we are decribing ("ConceptScheme" or "Concept")
	 * @return subjectClassName (the fist underscore-delimited part of this 
	 * Predicate, e.g. "Concept_notation" -> Concept) 
	 */
	public String getSubjectClassName() {
		// Constant names must keep exactly one underscore. Without one, indexOf returns -1 and
		// substring(0, -1) throws.
		String current = this.toString();
		int i = current.indexOf('_');  // always 1 "_"
		return current.substring(0, i);
	}
	
	/**
	 * @return The name of the property in the JavaBeans convention
	 * e.g. Concept_broader.getPredicateName() = broader
	 */
	public String getPredicateName() {
		String current = toString();
		int i = current.indexOf('_');  // always 1 "_"
		return  current.substring (i+1);

	}
	
	/**
	 * @return The java Class of the object of this predicate  
	 * e.g. Concept_prefLabel.getObjectClass() = Term
	 */
	public Class getObjectClass() {
		return  oneObjectClass[this.ordinal()];
	}

	public String stringValue() {
		return getNamespace() + getLocalName();
	}

	@Override
	public String getNamespace() {
		return "http://www.w3.org/2004/02/skos/core#";
	}

	@Override
	public String getLocalName() {
		return toString();
	}
	
	/**
	 * @param subject the Resource whose implicit type is given as prefix for the
	 * returned Predicate, e.g. Concept_scopeNote
	 * @param property one of the SKOS defined properties
	 * @return the best guessed SKOS implemented predicate, null neither a SKOS concept
	 * scheme nor a concept 
	 */
	public static Predicate find(Resource subject, String property){
		String prefix = null;
		// NoScheme is tested before Concept, so a subject matching both types is given the scheme
		// prefix.
		if (subject instanceof  NoScheme){
			prefix = "ConceptScheme";
		}else if (subject instanceof  Concept) {
			prefix = "Concept";
		}else{
			return null;
		};
		// valueOf throws IllegalArgumentException when no constant has that name, e.g.
		// "ConceptScheme_broader".
		return Predicate.valueOf(prefix + '_' + property);
	}
	
	/**
	 * @return The comma-separated names of all SchemeFactoryType values
	 */
   public static String list() {
	   // Lists SchemeFactoryType values, not predicates, separated by ", " with no trailing
	   // separator.
	   StringBuffer result = new StringBuffer();
	   SchemeFactoryType[] types = SchemeFactoryType.values();
	   for (int i=0; i<types.length;i++){
		   SchemeFactoryType aType = types[i];
		   result.append(aType.toString());
		   if (i+1 < types.length){
			   result.append(", ");
		   }
	   }
	   return result.toString();
   }

   /**
    * @param skosManager The manager of this repository
    * @return The role concept named after the part of this predicate following the underscore,
	* null if the roles scheme is not yet created or has no such concept
    */
   public Concept getConcept(SkosManager skosManager){
	   ConceptScheme schemeRoles = skosManager.getRoles();
	   if(schemeRoles==null) return null;
	   String aboutImg = this.name();
	   int p = aboutImg.indexOf('_');
	   if (p < 0) return null;
	   // The role concept is looked up by the part after the underscore, e.g. Concept_broader
	   // looks up "broader".
	   return schemeRoles.getConcept(aboutImg.substring(p+1));
   }
   
   /**
	 * Composes the (adapted to user context) icon of the SKOS concept
	 * corresponding to this predicate
	 * @param skosHtmlManager a HtmlManager, that knows the skosManager in order to find the 
	 * desired SKOS concept
	 */
   public String toHtmlImage(SkosHtmlManager skosHtmlManager){
	   Concept currRole = getConcept(skosHtmlManager.getSkosManager());
	   if(currRole==null) return null;
	   return currRole.getIconAdapted(skosHtmlManager);
   }
   
   /**
	 * Composes the HTML presentation that gives title (localized) of this
	 * predicate and the corresponding icon
	 * @param skosHtmlManager a HtmlManager giving the user language and the skosManager
	 * @return The HTML image
	 * e.g. &lt;img src="folder.gif" title="add picutre">
	 */
   public String toHtmlIcon(SkosHtmlManager skosHtmlManager){	   
	   Concept currRole = getConcept(skosHtmlManager.getSkosManager());
	   // Falls back to the constant name when no role concept exists or it has no label in the
	   // user's language.
	   if(currRole==null) return name();
	   String userLanguage = skosHtmlManager.getLanguage();
	   String aName = currRole.getPrefLabel(userLanguage);
	   if(aName!=null && aName.length()>0){
		   // The label is escaped because it is embedded in an HTML attribute.
		   aName = Util.escapeHTMLEntities (aName);
	   }else{
		   aName = name();
	   }
	   return skosHtmlManager.toHtmlImage(currRole.getIconAdapted(skosHtmlManager), aName,false);
   }
}
