/*
 * Public-field holder for a verse's header, text and translation strings, with no behaviour.
 */
package com.galvilio.android.Database;

public class FavVerseObj {

	public String VerseHeader,VerseText;
	public String Translation;
}
