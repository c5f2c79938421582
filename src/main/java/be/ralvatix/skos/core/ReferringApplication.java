package be.ralvatix.skos.core;

import java.util.Iterator;

import javax.xml.bind.annotation.XmlAttribute;

public class ReferringApplication {

	private String application;
	private CountList counts;

	/**
	 * Empty constructor for JAXB
	 */
	public ReferringApplication(){}
	
	public ReferringApplication(String application){
		if (application == null){
			this.application = null;
		}else{
			// Trimmed so that lookups by application name ignore surrounding blanks.
			this.application = application.trim();
		}
	}

	/**
	 * @param index: any conceptScheme identifier of the reported collection. 
	 * @param referrals: the number of referrals to any one the conceptScheme from this application 
	 * @param category: any application-dependant typing of the category 
	 * @param pure: whether this category (object in an usage tripplet) has 
	 * no narrower concept in the collection 
	 */
	public void addCount(String index, int referrals, String category, boolean pure){
		Iterator<Count> iterator = getCount().iterator();
		while (iterator.hasNext()){
			Count aCount = iterator.next();
			// Counts are matched by role equal to the index. An existing count is replaced, not
			// summed, and the categories are merged.
			if (aCount.getRole().equals(index)){
				aCount.setCount(referrals);
				// If totals are the same, the category in the last application wins
				aCount.mergeCategory(new Count(index, referrals, category, pure));
				return;
			}
		}
		// A new zero count is not stored. A zero for an index already present still overwrites its
		// count above.
		if (referrals == 0){
			return; // referred counts are not accumulated
		}
		// counts is not null here because getCount() created it at the start of the loop.
		counts.add(new Count(index, referrals, category, pure));
	}

	/**
	 * @param newCount: a conceptScheme identification, usage count and category in to 
	 * deposit in this collection. 
	 */
	public void addCount (Count newCount){
		String index = newCount.getRole();
		Iterator<Count> iterator = getCount().iterator();
		while (iterator.hasNext()){
			Count aCount = iterator.next();
			if (aCount.getRole().equals(index)){
				aCount.setCount(newCount.getCount());
				// If totals are the same, the category in the last application wins
				aCount.mergeCategory(newCount);
				return;
			}
		}
		if (newCount.getCount() == 0){
			return; // referred counts are not accumulated
		}
		counts.add(newCount);
	}
	
	@XmlAttribute(required=true)
	public String getApplication() {
		return application;
	}

	synchronized public CountList getCount(){
		if (counts == null){
			counts = new CountList();
		};
		return counts;
	}

	public int getCountCount(String index){
		Count aCount = getCount(index);
		if (aCount == null){
			return 0;
		};
		return aCount.getCount();
	}
	
	public Count getCount(String index){
		Iterator<Count> iterator = getCount().iterator();
		while (iterator.hasNext()){
			Count aCount = iterator.next();
			if (aCount.getRole().equals(index)){
				return aCount;
			}
		}
		return null;
	}

	/**
	 * @return The highest number of references among the counts of this application
	 */
	public int getTotal() {
		if(counts==null) return 0;
		int max =  0;
		for (Count aCount : counts){
			// Keeps the maximum, not the sum, e.g. counts 3, 7 and 2 give 7.
			max = (max < aCount.getCount())? aCount.getCount():max;
		}
		return max;
	}
	
	public void setApplication(String application) {
		if (application == null){
			this.application = null;
		}else{
			this.application = application.trim();
		}
	}

	public void setCount(CountList indexCount) {
		this.counts = indexCount;
	}
	
	public boolean putCount(CountList indexCount){
		if (indexCount == null)
			return false;
		boolean modified = false;
		for (Count aCount : indexCount){
			addCount(aCount);
			// True as soon as the list has one element, even if every value was unchanged.
			modified = true;
		}
		return modified;
	}
	
	public String getCategory(String index){
		Iterator<Count> iterator = getCount().iterator();
		while (iterator.hasNext()){
			Count aCount = iterator.next();
			if (aCount.getRole().equals(index)){
				return aCount.getCategory();
			}
		}
		return null;
	}

	
	public boolean isPure(String index){
		Iterator<Count> iterator = getCount().iterator();
		while (iterator.hasNext()){
			Count aCount = iterator.next();
			if (aCount.getRole().equals(index)){
				return aCount.isPure();
			}
		}
		// An unknown index reports false.
		return false;
	}
	
	@Override
	public String toString() {
		return this.application + ": "
				+ (counts==null?"null":counts.toString());
	}
	
}
