/*
 * Holds two image strings and one center text for an item; the fields are public, so callers can
 * skip the getters and setters, which do no checks.
 */
package com.CytaNex;

public class HomeInfo {
	/*
	 * The Left Picture
	 */

	public String imgleft;
	/*
	 * The Right Picture
	 */
	public String imgright;
	/*
	 * The center TextView
	 */
	public String textcenter;

	public String getImgleft() {
		return imgleft;
	}

	public void setImgleft(String imgleft) {
		this.imgleft = imgleft;
	}

	public String getTextcenter() {
		return textcenter;
	}

	public void setTextcenter(String textcenter) {
		this.textcenter = textcenter;
	}

	public String getImgright() {
		return imgright;
	}

	public void setImgright(String imgright) {
		this.imgright = imgright;
	}
}
