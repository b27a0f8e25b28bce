/*
 * Lists the word classes used to tag each word, each constant carrying a short abbreviation and a
 * readable description fixed by the constructor.
 */
package com.torrilio.greekinterlinearbible.morphology.components;

public enum PartOfSpeech
{
	/**
	 * Every abbreviation here equals its constant's name, so PartOfSpeech.valueOf accepts these
	 * codes directly. This Number constant is separate from the GrammaticalCategories.Number enum,
	 * and the static getters of GrammaticalCategories throw for any PartOfSpeech value.
	 */
	N("N", "Noun"), 
	V("V", "Verb"), 
	Art("Art", "Article"), 
	Cj("Cj", "Conjunction"), 
	PPro("PPro", "Personal / Possessive Pronoun"), 
	Prep("Prep", "Preposition"), 
	Adj("Adj", "Adjective"), 
	Adv("Adv", "Adverb"), 
	Pro("Pro", "Pronoun"), 
	DirObjM("DirObjM", "Direct Object Marker"), 
	Number("Number", "Number"), 
	Punc("Punc", "Punctuation"), 
	Interj("Interj", "Interjection"), 
	DPro("DPro", "Demonstrative Pronoun"), 
	RelPro("RelPro", "Relative Pronoun"), 
	Int("Int", "Interrogative"), 
	IPro("IPro", "Interrogative / Indefinite Pronoun"), 
	RefPro("RefPro", "Reflexive Pronoun"), 
	Prtcl("Prtcl", "Particle"), 
	Heb("Heb", "Hebrew Word"), 
	RecPro("RecPro", "Reciprocal Pronoun"), 
	IntPrtcl("IntPrtcl", "Interrogative Particle");

	private String abbreviation;
	private String description;

	PartOfSpeech(String abbreviation, String description)
	{
		this.abbreviation = abbreviation;
		this.description = description;
	}

	public String getAbbreviation() { return abbreviation; }
	public String getDescription() { return description; }
}
