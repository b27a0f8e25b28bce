package com.torrilio.greekinterlinearbible.model;

/**
 * Where a concordance search looks. Ids are the positions in values(), which are also the
 * spinner positions.
 */
public enum SearchLocation {
	WHOLE_BIBLE("Whole Bible"),
	OLD_TESTAMENT("Old Testament"),
	NEW_TESTAMENT("New Testament");

	private final String locationName;

	SearchLocation(String locationName) {
		this.locationName = locationName;
	}

	public static SearchLocation getById(int id) {
		return values()[id];
	}

	public static String[] getNames() {
		String[] names = new String[values().length];
		for (int id = 0; id < names.length; id++) {
			names[id] = getById(id).getLocationName();
		}
		return names;
	}

	public int getId() {
		return ordinal();
	}

	public String getLocationName() {
		return locationName;
	}
}
