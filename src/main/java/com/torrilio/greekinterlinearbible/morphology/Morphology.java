/*
 * Holds one parsed morphology: an optional part of speech plus an ordered list of groups of
 * GrammaticalCategories enum values. MorphologicalParser fills the groups by adding to the live
 * list that getGrammaticalCategories returns, since there is no setter. toHtmlString renders
 * labeled lines for display, and toString rebuilds a compact hyphen-joined abbreviation code.
 */
package com.torrilio.greekinterlinearbible.morphology;

import com.torrilio.greekinterlinearbible.morphology.components.GrammaticalCategories;
import com.torrilio.greekinterlinearbible.morphology.components.PartOfSpeech;

import java.util.ArrayList;
import java.util.List;

public class Morphology {
	private List<List<Enum>> grammaticalCategories = new ArrayList<List<Enum>>();
	private PartOfSpeech partOfSpeech;
	
	public List<List<Enum>> getGrammaticalCategories() {
		return grammaticalCategories;
	}
	
	public PartOfSpeech getPartOfSpeech() {
		return partOfSpeech;
	}
	
	public void setPartOfSpeech(PartOfSpeech partOfSpeech) {
		this.partOfSpeech = partOfSpeech;
	}
	
	public String toHtmlString() {
		StringBuilder morphologyStrBuilder = new StringBuilder();
		
		if (partOfSpeech != null) {
			morphologyStrBuilder.append("<b>Part of Speech:</b>");
			morphologyStrBuilder.append("<br/>");
			morphologyStrBuilder.append("<b>- " + partOfSpeech.getAbbreviation() + ":</b> " + partOfSpeech.getDescription());
		}
		
		// A blank line separates the two sections only when both are present.
		if (partOfSpeech != null && !this.getGrammaticalCategories().isEmpty()) {
			morphologyStrBuilder.append("<br/>");
			morphologyStrBuilder.append("<br/>");
		}
		
		if (!this.getGrammaticalCategories().isEmpty()) {
			morphologyStrBuilder.append("<b>Grammatical Categories:</b>");
		}
		for (int i = 0; i < this.getGrammaticalCategories().size(); i++) {
			List<Enum> grammaticalCategoryList = this.getGrammaticalCategories().get(i);
			// Groups after the first are set apart by an extra break; each value then goes on its
			// own line.
			if (i > 0) {
				morphologyStrBuilder.append("<br/>");
			}
			
			for (int j = 0; j < grammaticalCategoryList.size(); j++) {
				Enum grammaticalCategory = grammaticalCategoryList.get(j);
				morphologyStrBuilder.append("<br/>");
				// Each label uses the value's runtime class simple name plus its abbreviation and
				// description from the GrammaticalCategories helpers.
				morphologyStrBuilder.append("<b>- " + grammaticalCategory.getClass().getSimpleName() + " " + GrammaticalCategories.getAbbreviation(grammaticalCategory) + ":</b> " + GrammaticalCategories.getDescription(grammaticalCategory));
			}
		}
		
		return morphologyStrBuilder.toString();
	}
	
	@Override
	public String toString() {
		StringBuilder morphologyStrBuilder = new StringBuilder();
		
		if (partOfSpeech != null) {
			morphologyStrBuilder.append(this.getPartOfSpeech().getAbbreviation());
		}
		
		for (List<Enum> grammaticalCategoryList : grammaticalCategories) {
			// Every group after the part of speech or after another group follows a hyphen
			if (partOfSpeech != null || morphologyStrBuilder.length() > 0) {
				morphologyStrBuilder.append("-");
			}
			
			for (Enum grammaticalCategory : grammaticalCategoryList) {
				morphologyStrBuilder.append(GrammaticalCategories.getAbbreviation(grammaticalCategory));
			}
		}
		return morphologyStrBuilder.toString();
	}
}
