package com.CaldaRo;

/**
 * One row of the vaccine list: a vaccine id (1 to 14) or a header id (100 and up), and its text.
 */
public class VCBean {
	String id;
	String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
