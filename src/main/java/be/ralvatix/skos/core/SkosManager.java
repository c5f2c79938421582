package be.ralvatix.skos.core;

import java.util.LinkedList;

/**
 * The repository-wide settings: the roles and profiles schemes, the applications and roles
 * defined in this repository
 */
public class SkosManager {

	private ConceptScheme roles;
	private ConceptScheme profiles;
	private LinkedList<String> definedApplications;
	private LinkedList<String> definedRoles;

	/**
	 * @return the scheme of role concepts, named after predicates (e.g. "broader")
	 */
	public ConceptScheme getRoles() {
		return roles;
	}

	public void setRoles(ConceptScheme roles) {
		this.roles = roles;
	}

	/**
	 * @return the scheme of Profile concepts
	 */
	public ConceptScheme getProfiles() {
		return profiles;
	}

	public void setProfiles(ConceptScheme profiles) {
		this.profiles = profiles;
	}

	/**
	 * @return All applications defined in this repository
	 */
	public LinkedList<String> getDefinedApplicationsList() {
		if (definedApplications == null){
			definedApplications = new LinkedList<String>();
		};
		return definedApplications;
	}

	/**
	 * @return All roles defined in this repository
	 */
	public LinkedList<String> getDefinedRolesList() {
		if (definedRoles == null){
			definedRoles = new LinkedList<String>();
		};
		return definedRoles;
	}
}
