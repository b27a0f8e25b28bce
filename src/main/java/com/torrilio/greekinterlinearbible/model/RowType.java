package com.torrilio.greekinterlinearbible.model;

/**
 * The rows of a word column and the columns of the concordance. Ids are the positions in
 * values(), which are also the spinner positions.
 */
public enum RowType {
	MORPHOLOGY("Morphology"),
	ENGLISH("English"),
	CONTEXTUAL("Contextual"),
	CONTEXTUAL_TRANSLITERATED("Contextual Transliterated"),
	STRONGS("Strong's"),
	LEXICAL("Lexical"),
	LEXICAL_TRANSLITERATED("Lexical Transliterated");

	private final String typeName;

	RowType(String typeName) {
		this.typeName = typeName;
	}

	public static RowType getById(int id) {
		return values()[id];
	}

	public static String[] getNames() {
		String[] names = new String[values().length];
		for (int id = 0; id < names.length; id++) {
			names[id] = getById(id).getTypeName();
		}
		return names;
	}

	public int getId() {
		return ordinal();
	}

	public String getTypeName() {
		return typeName;
	}
}
