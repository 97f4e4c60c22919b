/*
 * Public-field holder for a note's numeric ID, its title and its text.
 */
package com.galvilio.android.Database;

public class UserNotesObj {

	public String NoteText, NoteTitle;
	public int NoteID;
}
