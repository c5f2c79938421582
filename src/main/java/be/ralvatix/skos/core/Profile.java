package be.ralvatix.skos.core;

import be.ralvatix.rdf.changes.Power;

import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * Defines different browse user profiles, 
 * ending with a default "Guest" profile
 */
@XmlType(propOrder ={"application", "role", "browsed","proposed", "reviewed", "published"})
public class Profile extends Concept {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(Profile.class);
	
	/**
	 * THe default, badly authenticated or unknown, user identifier  
	 */
	public static final String guest = "guest";

	/**
	 * Applications handled by this repository<br>
	 * (<appl>ARIADNE</appl>)
	 */
	private LinkedList<String> applications;
	
	/**
	 * Roles handled by this repository
	 * (<role>owner</role>)
	 */
	private LinkedList<String> roles;
	
	/**
	 * Lists that a browser with this profile can see
	 */
	private LinkedList<String> browsed;
	
	/**
	 * Lists that a browser with this profile can propose modifications to,
	 * but not necessarily publish them 
	 */
	private LinkedList<String> proposed;
	
	/**
	 * Lists that a browser with this profile can modify (not just proposes changes), 
	 * but not necessarily publish them
	 */
	private LinkedList<String> reviewed;
	
	/**
	 * Lists that a browser with this profile can publish
	 */
	private LinkedList<String> published;

	/**
	 * The highest Skos Power available on this list 
	 */
	private HashMap <String,Power> schemeMaxPower=null;
	
	/**
	 * Empty constructor for JAXB
	 */
	public Profile(){}

	public Profile(ConceptScheme list){
		super(list);
	}
	
	
	/**
	 * Looks up a profile definition in the profiles scheme of the manager
	 * @return The corresponding Profile, identified by a unique name,
	 * or null if not found
	 */
	public static Profile getInstance(SkosManager skosManager, String aName){
		Profile aConcept = null;
		ConceptScheme aScheme = skosManager.getProfiles();
		if (aScheme != null){
			// The profiles scheme must hold Profile instances; any other concept type makes this
			// cast throw.
			aConcept = (Profile) aScheme.getConcept(aName);
		}
		if(log.isDebugEnabled()) 
			log.debug(aName + ", profile="+aConcept);
		return aConcept;
	}

	
	/**
	 * @return All possible applications defined in this repository, 
	 * in case of a wild card list
	 */
	@XmlTransient
	public LinkedList<String> getDefinedApplicationsList(){
		// Only a null list falls back to the repository-wide list. An empty list set here is
		// returned as is.
		if(applications==null) return getInScheme().getManagerInstance().getDefinedApplicationsList();
		return applications;
	}

	/**
	 * @return All possible roles defined in this repository, 
	 * in case of a wild card list
	 */
	@XmlTransient
	public LinkedList<String> getDefinedRolesList(){
		// Same rule as for applications: null means every role defined in the repository.
		if(roles==null) return getInScheme().getManagerInstance().getDefinedRolesList();
		return roles;
	}

	/**
	 * 
	 * @return The scheme names to be allowed individual entries browsing or 
	 * documents using these entries 
	 */
	@XmlTransient
	public LinkedList<String> getBrowsedList() {
		// Each level starts from the next stronger level's list and appends its own schemes:
		// published, then reviewed, then proposed, then browsed. Every call returns a new list.
		LinkedList<String> result = getProposedList();
		if(browsed!=null)
			for(String aScheme : browsed){
				// check this scheme is not already part of the result
				if (!result.contains(aScheme)){
					result.add(aScheme);
					getPower().put(aScheme,Power.Read);
				}
			}
		return result;
	}

	/**
	 * @return The collections that a browser with this profile can propose modifications to,
	 * but not necessarily publish them
	 */
	@XmlTransient
	public LinkedList<String> getProposedList() {
		LinkedList<String> result = getReviewedList();
		if(proposed!=null)
			for(String aScheme : proposed){
				if (!result.contains(aScheme)){
					result.add(aScheme);
					getPower().put(aScheme,Power.Propose);
				}
			}
		return result;
	}

	/**
	 * @return The collections that a browser with this profile can modify (not just proposes changes),
	 * but not necessarily publish them
	 */
	@XmlTransient
	public LinkedList<String> getReviewedList() {
		LinkedList<String> result = getPublishedList();
		if(reviewed!=null)
			for(String aScheme : reviewed){
				if (!result.contains(aScheme)){
					result.add(aScheme);
					getPower().put(aScheme,Power.Review);
				}
			}
		return result;
	}
	
	/**
	 * @return The collections that a browser with this profile can publish
	 */
	@XmlTransient
	public LinkedList<String> getPublishedList() {
		// Copied so that callers and the stronger-to-weaker chain can append without altering the
		// published field.
		return (published == null) ? new LinkedList<String>()
				: new LinkedList<String>(published);
	}

	/**
	 * @return the maximum SKOS Power that this profile endorses for any
	 *  ConceptScheme.
	 */
	synchronized public @XmlTransient HashMap <String,Power> getPower(){
		// Cache the result
		if(schemeMaxPower==null){
			// Levels are written from weakest to strongest, so a scheme listed at several levels
			// keeps the highest. e.g. "x" in browsed and reviewed maps to Review. The map is built
			// once, so later setter changes are not reflected.
			schemeMaxPower = new HashMap<String, Power>();
			
			// For each scheme, the highest possible (left for overriding smaller)
			if(browsed!=null)
				for(String aScheme : browsed){    
					schemeMaxPower.put(aScheme,Power.Read);	
				}

			if(proposed!=null)
				for(String aScheme : proposed){    
					schemeMaxPower.put(aScheme,Power.Propose);	
				}

			if(reviewed!=null)
				for(String aScheme : reviewed){    
					schemeMaxPower.put(aScheme,Power.Review);	
				}

			if(published!=null)
				for(String aScheme : published){    
					schemeMaxPower.put(aScheme,Power.Publish);	
				}
		}
		return schemeMaxPower;
	}

	/**
	 * @param schemeName
	 * @return the highest Power this profile endorses for this list
	 * (null if not admitted)
	 */
	public Power getPower(String schemeName){
		return getPower().get(schemeName);
	}
   
	/**
	 * @param powerNeeded Power
	 * @return Whether this profile allows an aContact with this power over this scheme
	 */
	public boolean hasPower(Power powerNeeded, String schemeName){
		Power maxPow = getPower(schemeName); 
		if (maxPow == null) return false;
		// A power covers every Power constant declared before it. A scheme not listed at any level
		// is refused.
		if(maxPow.ordinal()>=powerNeeded.ordinal()) return true;
		return false;
	}

	
	/**
	 * @return the applications
	 */
	public LinkedList<String> getApplication() {
		// Created lazily so JAXB and callers can add to it directly.
		if (applications == null){
			applications = new LinkedList<String>();
		};
		return applications;
	}

	/**
	 * @param applications the applications to set
	 */
	public void setApplication(LinkedList<String> applications) {
		this.applications = applications;
	}

	/**
	 * @return the roles
	 */
	public LinkedList<String> getRole() {
		if (roles == null){
			roles = new LinkedList<String>();
		};
		return roles;
	}

	/**
	 * @param roles the roles to set
	 */
	public void setRole(LinkedList<String> roles) {
		this.roles = roles;
	}

	/**
	 * @return the browsed
	 */
	public LinkedList<String> getBrowsed() {
		if (browsed == null){
			browsed = new LinkedList<String>();
		};
		return browsed;
	}

	/**
	 * @param browsed the browsed to set
	 */
	public void setBrowsed(LinkedList<String> browsed) {
		this.browsed = browsed;
	}

	/**
	 * @return the proposed
	 */
	public LinkedList<String> getProposed() {
		if (proposed == null){
			proposed = new LinkedList<String>();
		};
		return proposed;
	}

	/**
	 * @param proposed the proposed to set
	 */
	public void setProposed(LinkedList<String> proposed) {
		this.proposed = proposed;
	}


	/**
	 * @return the reviewed
	 */
	public LinkedList<String> getReviewed() {
		if (reviewed == null){
			reviewed = new LinkedList<String>();
		};
		return reviewed;
	}

	/**
	 * @param reviewed the reviewed to set
	 */
	public void setReviewed(LinkedList<String> reviewed) {
		this.reviewed = reviewed;
	}

	/**
	 * @return the published
	 */
	public LinkedList<String> getPublished() {
		if (published == null){
			published = new LinkedList<String>();
		};
		return published;
	}

	/**
	 * @param published the published to set
	 */
	public void setPublished(LinkedList<String> published) {
		this.published = published;
	}

}
