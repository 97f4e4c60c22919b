/*
 * Public-field holder for a comment tied to a translation, chapter ID and verse number.
 */
package com.galvilio.android.Database;

public class CommentObj {
	public String Translation,Comment;
	public int ChapterID;
	public int VerseNumber;
}
