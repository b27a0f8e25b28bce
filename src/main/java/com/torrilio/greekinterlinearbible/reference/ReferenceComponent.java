/*
 * Names which level of a reference a ReferenceFragment grid lists.
 */
package com.torrilio.greekinterlinearbible.reference;

public enum ReferenceComponent
{
	BOOK,
	CHAPTER,
	VERSE
}
