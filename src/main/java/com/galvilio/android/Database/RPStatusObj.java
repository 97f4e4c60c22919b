/*
 * Public-field holder for a day number and four read-status strings, with no behaviour.
 */
package com.galvilio.android.Database;

public class RPStatusObj {
	public String DayNumber,OTRead,NTRead,OtherRead,AllRead;
}
