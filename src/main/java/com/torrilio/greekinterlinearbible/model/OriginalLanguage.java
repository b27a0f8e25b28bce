/*
 * The two source languages of the text: Hebrew and Greek.
 */
package com.torrilio.greekinterlinearbible.model;

public enum OriginalLanguage {
	HEBREW,
	GREEK
}
