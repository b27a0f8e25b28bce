/*
 * Condenses a list of translation strings into one summary line such as "love (2), hate (1).".
 * fromList cleans each entry in countTranslations and merges duplicates into counted TranslatedAs
 * entries through keepCount. It then sorts them with compareTo and joins them in
 * translationsString. Equality and hashing look only at the word and ignore case, which is what
 * lets keepCount find an existing entry with List.indexOf.
 */
package com.torrilio.greekinterlinearbible.model;

import com.torrilio.androidcommons.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TranslatedAs implements Comparable<TranslatedAs> {
	private String word;
	private int count;
	
	public TranslatedAs(String word, int count) {
		this.word = word;
		this.count = count;
	}
	
	private static List<TranslatedAs> countTranslations(List<String> translations) {
		List<TranslatedAs> translatedAs = new ArrayList<TranslatedAs>();
		for (String word : translations) {
			// Each cleanup step runs only when its check matches, so an entry with no flagged
			// ending and no bracket is counted exactly as given, without trimming.
			if (StringUtil.finishesInPunctuation(word)) {
				word = StringUtil.removePunctuations(word);
				word = word.trim();
			}
			if (word.indexOf('[') != -1) {
				word = StringUtil.removeAnythingBetweenSquareBrackets(word);
				word = StringUtil.removeContiguousSpaces(word).trim();
			}
			// An entry that is empty, from the start or after cleanup, is counted under "-" rather
			// than dropped, so the counts add up to the number of input entries.
			if (word.length() == 0) {
				word = "-";
			}
			keepCount(word, translatedAs);
		}
		return translatedAs;
	}
	
	public static String fromList(List<String> translations) {
		List<TranslatedAs> translatedAs = countTranslations(translations);
		
		sortTranslations(translatedAs);
		
		return translationsString(translatedAs);
	}
	
	private static void keepCount(final String word, final List<TranslatedAs> translations) {
		// The probe starts at count 1, so a new word enters with 1 and a repeat adds 1. indexOf
		// matches case-insensitively through equals, and the first spelling seen is the one kept:
		// "Love" then "love" leaves one entry "Love" with count 2. Each lookup scans the list
		// linearly.
		TranslatedAs key = new TranslatedAs(word, 1);
		int index = translations.indexOf(key);
		if (index == -1) {
			translations.add(key);
		} else {
			TranslatedAs value = translations.get(index);
			int originalCount = translations.get(index).getCount();
			int newCount = key.getCount() + originalCount;
			value.setCount(newCount);
		}
	}

	private static void sortTranslations(List<TranslatedAs> translatedAs) {
		Collections.sort(translatedAs);
	}
	
	private static String translationsString(List<TranslatedAs> translationsSorted) {
		StringBuilder builder = new StringBuilder();
		for (TranslatedAs taw : translationsSorted) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(taw.getTranslatedAsAndCount());
		}
		// The period is appended even when the list is empty, which gives just ".".
		builder.append(".");
		
		return builder.toString();
	}
	
	@Override
	public int compareTo(TranslatedAs translatedAs) {
		if (this.getCount() > translatedAs.getCount()) {
			return -1;
		} else if (this.getCount() < translatedAs.getCount()) {
			return 1;
		} else {
			return this.getWord().toLowerCase().compareTo(translatedAs.getWord().toLowerCase());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		
		TranslatedAs translatedAs = (TranslatedAs) obj;
		
		return this.word.equalsIgnoreCase(translatedAs.word);
	}
	
	public int getCount() {
		return count;
	}

	public String getTranslatedAsAndCount() {
		return this.getWord() + " (" + this.getCount() + ")";
	}
	
	public String getWord() {
		return word;
	}
	
	@Override
	public int hashCode() {
		// Case is ignored here as in equals
		return word.toLowerCase(Locale.ENGLISH).hashCode();
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setWord(String word) {
		this.word = word;
	}
}
