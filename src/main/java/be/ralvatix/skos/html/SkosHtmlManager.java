package be.ralvatix.skos.html;

import be.ralvatix.skos.core.SkosManager;

/**
 * Composes the HTML shown to one user, in the user's language
 */
public class SkosHtmlManager {

	private SkosManager skosManager;
	private String language;

	/**
	 * @param skosManager The manager of the repository
	 * @param language The user's interface language
	 */
	public SkosHtmlManager(SkosManager skosManager, String language) {
		this.skosManager = skosManager;
		this.language = language;
	}

	public SkosManager getSkosManager() {
		return skosManager;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * @param url The image URL, or null
	 * @param title The title, already escaped
	 * @param withText Whether the title is written as text after the image
	 * @return e.g. &lt;img src="folder.gif" title="add"/&gt;, or just the title when there is no URL
	 */
	public String toHtmlImage(String url, String title, boolean withText) {
		if (url == null)
			return title;
		String image = "<img src=\"" + url + "\" title=\"" + title + "\"/>";
		return withText ? image + title : image;
	}
}
