package be.ralvatix.skos.core;

/**
 * The number of references that an application makes to a scheme (its role),
 * with the category of these references
 */
public class Count {

	private String role;
	private int count;
	private String category;
	private boolean pure;

	/**
	 * Empty constructor for JAXB
	 */
	public Count(){}

	/**
	 * @param role the scheme identifier
	 * @param count the number of references
	 * @param category any application-dependant typing of the category
	 * @param pure whether this category has no narrower concept in the collection
	 */
	public Count(String role, int count, String category, boolean pure){
		this.role = role;
		this.count = count;
		this.category = category;
		this.pure = pure;
	}

	/**
	 * The category and purity of the other count win when its count is at least this one's
	 */
	public void mergeCategory(Count other){
		if (other.count >= count){
			category = other.category;
			pure = other.pure;
		}
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isPure() {
		return pure;
	}

	public void setPure(boolean pure) {
		this.pure = pure;
	}

	@Override
	public String toString() {
		return role + "=" + count;
	}
}
