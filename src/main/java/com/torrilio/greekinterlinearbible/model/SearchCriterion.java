package com.torrilio.greekinterlinearbible.model;

/**
 * How a concordance search compares a row value with the text. Ids are the positions in
 * values(), which are also the spinner positions.
 */
public enum SearchCriterion {
	IS("is"),
	STARTS_WITH("starts with"),
	CONTAINS("contains"),
	ENDS_WITH("ends with");

	private final String criterionName;

	SearchCriterion(String criterionName) {
		this.criterionName = criterionName;
	}

	public static SearchCriterion getById(int id) {
		return values()[id];
	}

	public static String[] getNames() {
		String[] names = new String[values().length];
		for (int id = 0; id < names.length; id++) {
			names[id] = getById(id).getCriterionName();
		}
		return names;
	}

	public int getId() {
		return ordinal();
	}

	public String getCriterionName() {
		return criterionName;
	}
}
