/*
 * Public-field holder for a text selection: its start and end, text, colour, translation and
 * chapter.
 */
package com.galvilio.android.Database;

public class HighLightObj {
	
	public String SelectionText,Translation,Color;
	public int OldChapterFormat,StartSelection,EndSelection,ChapterID;
}
