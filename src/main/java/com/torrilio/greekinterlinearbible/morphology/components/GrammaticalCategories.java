/*
 * Defines fixed code tables for morphological features such as tense, mood and case, each as a
 * nested enum whose constants carry a short abbreviation and a readable description set by the
 * constructor. The two static methods at the end take any of these constants as a plain Enum. They
 * find its nested type through a chain of instanceof tests and return the matching field, so a
 * caller can render a feature without knowing its category. Nothing is shared beyond the constants
 * themselves, and the methods may be called in any order.
 */
package com.torrilio.greekinterlinearbible.morphology.components;

import java.security.InvalidParameterException;

public class GrammaticalCategories
{
	/**
	 * Each constant pairs the code used in morphology tags with a readable label. The code is not
	 * always the constant's name: CJP holds "CjP" and ICOHORT holds "I.Cohort". Aspect.valueOf on
	 * a tag string therefore fails for these, and a lookup has to compare getAbbreviation values
	 * instead.
	 */
	public enum Aspect
	{
		// Contains all Aspect values
		P("P", "Perfect"), 
		I("I", "Imperfect"), 
		CJP("CjP", "Conjuntive Perfect"), 
		CJI("CjI", "Conjuntive Imperfect"), 
		CSI("CsI", "Consecutive Imperfect"), 
		ICOHORT("I.Cohort", "Imperfect Cohortative"),
		IH("I.h", "Imperfect Cohortative Force"),
		IJUS("I.Jus", "Imperfect Jussive"), 
		CJICOHORT("CjI.Cohort", "Conjunctive Imperfect Cohortative"),
		CJIH("CjI.h", "Conjunctive Imperfect Cohortative Force"),
		CJIJUS("CjI.Jus", "Conjunctive Imperfect Jussive"), 
		CSICOHORT("CsI.Cohort", "Consecutive Imperfect Cohortative"),
		CSIH("CsI.h", "Consecutive Imperfect Cohortative Force"),
		CSIJUS("CsI.Jus", "Consecutive Imperfect Jussive"), 
		IMP("Imp", "Imperative"), 
		PRTCPL("Prtcpl", "Participle"), 
		QALPASSPRTCPL("QalPassPrtcpl", "QalPass Participle"), 
		INF("Inf", "Infinitive"), 
		INFABS("InfAbs", "Infinitive Absolute"); 

		/**
		 * Set only by the constructor and never reassigned in this class, so each constant's pair
		 * stays fixed for the life of the program.
		 */
		private String abbreviation;
		private String description;

		Aspect(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		/**
		 * Read directly by callers that hold an Aspect, or through the static getAbbreviation and
		 * getDescription below when only an Enum is known.
		 */
		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	/**
	 * Abbreviation and description are the same string for every stem, so either getter yields the
	 * stem name, for example "Piel".
	 */
	public enum Stem
	{
		// Contains all Stem values
		HIPHIL("Hiphil", "Hiphil"), 
		HITHPAEL("Hithpael", "Hithpael"), 
		NITHPAEL("Nithpael", "Nithpael"), 
		HOPHAL("Hophal", "Hophal"), 
		NIPHAL("Niphal", "Niphal"), 
		PIEL("Piel", "Piel"),
		PUAL("Pual", "Pual"),
		QAL("Qal", "Qal"), 
		QALPASS("QalPass", "QalPass"), 
		TIPHIL("Tiphil", "Tiphil"); 

		private String abbreviation;
		private String description;

		Stem(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	/**
	 * The descriptions of B, K, L, M and W contain literal double-quote characters around their
	 * glosses, so a caller that displays them shows the quotes as part of the text.
	 */
	public enum Type
	{
		// Contains all Type values
		G("G", "gentilic"), 
		PROPER("Proper", "Proper"), 
		O("O", "Ordinal"), 
		R("R", "Relative"), 
		NEGPRT("NegPrt", "Negative Particle"), 
		B("B", "\"in\""),
		K("K", "\"according to\""),
		L("L", "\"with regard to\""), 
		M("M", "\"from\""), 
		W("W", "\"and\", \"furthermore\", \"but\", etc.");

		private String abbreviation;
		private String description;

		Type(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	public enum State
	{
		// Contains all State values
		C("C", "Genitival Pronoun"), 
		D("D", "Determinate");

		private String abbreviation;
		private String description;

		State(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	/**
	 * The same letter can mean different things across these enums: "P" is Perfect in Aspect but
	 * Present here, and Perfect here is coded "R". An abbreviation cannot by itself identify a
	 * feature; the enum type is needed too.
	 */
	public enum Tense
	{
		// Contains all Tense values
		P("P", "Present"), 
		I("I", "Imperfect"), 
		F("F", "Future"), 
		A("A", "Aorist"), 
		R("R", "Perfect"), 
		L("L", "Pluperfect");

		private String abbreviation;
		private String description;

		Tense(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	public enum Mood
	{
		// Contains all Mood values
		I("I", "Indicative"), 
		M("M", "Imperative"), 
		S("S", "Subjunctive"), 
		O("O", "Optative"), 
		N("N", "Infinitive"), 
		P("P", "Participle");

		private String abbreviation;
		private String description;

		Mood(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	/**
	 * The code of MP is "M/P", with a slash, unlike the single letters of the other voices.
	 */
	public enum Voice
	{
		// Contains all Voice values
		A("A", "Active"), 
		M("M", "Middle"), 
		P("P", "Passive"), 
		MP("M/P", "Middle or Passive");

		private String abbreviation;
		private String description;

		Voice(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	public enum Case
	{
		// Contains all Case values
		N("N", "Nominative"), 
		V("V", "Vocative"), 
		A("A", "Accusative"), 
		G("G", "Genitive"), 
		D("D", "Dative");

		private String abbreviation;
		private String description;

		Case(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	public enum Gender
	{
		// Contains all Gender values
		M("M", "Masculine"), 
		F("F", "Feminine"), 
		N("N", "Neuter"), 
		C("C", "Common");

		private String abbreviation;
		private String description;

		Gender(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	/**
	 * The constants are named P1 to P3 because a Java identifier cannot start with a digit; their
	 * abbreviations are the bare digits "1", "2" and "3".
	 */
	public enum Person
	{
		// Contains all Person values
		P1("1", "1st Person"), 
		P2("2", "2nd Person"), 
		P3("3", "3rd Person");

		private String abbreviation;
		private String description;

		Person(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	/**
	 * Inside GrammaticalCategories the simple name Number refers to this nested enum and hides
	 * java.lang.Number, so the instanceof Number tests in the dispatchers check for this enum.
	 */
	public enum Number
	{
		// Contains all Number values
		S("S", "Singular"), 
		P("P", "Plural"), 
		D("D", "Dual");

		private String abbreviation;
		private String description;

		Number(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	public enum Comparison
	{
		// Contains all Comparison values
		C("C", "Comparative"), 
		S("S", "Superlative");

		private String abbreviation;
		private String description;

		Comparison(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}

	/**
	 * Has a single constant, PN, coded "Pn".
	 */
	public enum Suffix
	{
		// Contains all Suffix values
		PN("Pn", "Paragogic nun");

		private String abbreviation;
		private String description;

		Suffix(String abbreviation, String description)
		{
			this.abbreviation = abbreviation;
			this.description = description;
		}

		public String getAbbreviation() { return abbreviation; }
		public String getDescription() { return description; }
	}
	
	/**
	 * Finds the nested enum the argument belongs to by testing each type in turn, and returns that
	 * constant's abbreviation; since the enum types are distinct, at most one test can succeed.
	 * Any other enum, including PartOfSpeech, reaches the final branch and throws
	 * InvalidParameterException, which is unchecked. A null argument fails every instanceof test
	 * and also throws, with a message starting "null".
	 */
	public static String getAbbreviation(Enum<?> componentId)
	{
		if (componentId instanceof Aspect) 
		{
			return ((Aspect)componentId).getAbbreviation();
		}
		else if (componentId instanceof Stem) 
		{
			return ((Stem)componentId).getAbbreviation();
		}
		else if (componentId instanceof Type) 
		{
			return ((Type)componentId).getAbbreviation();
		}
		else if (componentId instanceof State) 
		{
			return ((State)componentId).getAbbreviation();
		}
		else if (componentId instanceof Tense) 
		{
			return ((Tense)componentId).getAbbreviation();
		}
		else if (componentId instanceof Mood) 
		{
			return ((Mood)componentId).getAbbreviation();
		}
		else if (componentId instanceof Voice) 
		{
			return ((Voice)componentId).getAbbreviation();
		}
		else if (componentId instanceof Case) 
		{
			return ((Case)componentId).getAbbreviation();
		}
		else if (componentId instanceof Gender) 
		{
			return ((Gender)componentId).getAbbreviation();
		}
		else if (componentId instanceof Person) 
		{
			return ((Person)componentId).getAbbreviation();
		}
		else if (componentId instanceof Number) 
		{
			return ((Number)componentId).getAbbreviation();
		}
		else if (componentId instanceof Comparison) 
		{ 
			return ((Comparison)componentId).getAbbreviation();
		}
		else if (componentId instanceof Suffix) 
		{ 
			return ((Suffix)componentId).getAbbreviation();
		}
		else
		{
			// The message joins the constant's toString with the fully qualified class name, e.g.
			// PartOfSpeech.N gives "N is not a valid
			// com.torrilio.greekinterlinearbible.morphology.components.GrammaticalCategories".
			throw new InvalidParameterException(componentId + " is not a valid " + GrammaticalCategories.class.getName());
		}
	}

	/**
	 * Mirrors getAbbreviation branch for branch, returning the description instead; for example
	 * Case.G yields "Genitive". A new nested enum needs a branch here and in getAbbreviation, or
	 * both calls throw for its constants.
	 */
	public static String getDescription(Enum<?> componentId)
	{
		if (componentId instanceof Aspect) 
		{
			return ((Aspect)componentId).getDescription();
		}
		else if (componentId instanceof Stem) 
		{
			return ((Stem)componentId).getDescription();
		}
		else if (componentId instanceof Type) 
		{
			return ((Type)componentId).getDescription();
		}
		else if (componentId instanceof State) 
		{
			return ((State)componentId).getDescription();
		}
		else if (componentId instanceof Tense) 
		{
			return ((Tense)componentId).getDescription();
		}
		else if (componentId instanceof Mood) 
		{
			return ((Mood)componentId).getDescription();
		}
		else if (componentId instanceof Voice) 
		{
			return ((Voice)componentId).getDescription();
		}
		else if (componentId instanceof Case) 
		{
			return ((Case)componentId).getDescription();
		}
		else if (componentId instanceof Gender) 
		{
			return ((Gender)componentId).getDescription();
		}
		else if (componentId instanceof Person) 
		{
			return ((Person)componentId).getDescription();
		}
		else if (componentId instanceof Number) 
		{
			return ((Number)componentId).getDescription();
		}
		else if (componentId instanceof Comparison) 
		{ 
			return ((Comparison)componentId).getDescription();
		}
		else if (componentId instanceof Suffix) 
		{ 
			return ((Suffix)componentId).getDescription();
		}
		else
		{
			throw new InvalidParameterException(componentId + " is not a valid " + GrammaticalCategories.class.getName());
		}
	}
}
