/*
 * Turns hyphen-separated morphology codes into Morphology objects. parse reads the first segment
 * as a PartOfSpeech and, depending on which one it is, hands later segments to helpers that read
 * characters by position and look each one up with valueOf on a GrammaticalCategories enum. Each
 * helper returns one group, and parse appends the groups in order to the Morphology's list.
 * parseAll splits a string holding several codes and retries any code that parse rejects, first as
 * person/gender/number and then as a suffix. Unknown letters surface as IllegalArgumentException
 * from valueOf, and segments that are too short surface as StringIndexOutOfBoundsException.
 */
package com.torrilio.greekinterlinearbible.morphology;

import com.torrilio.greekinterlinearbible.morphology.components.GrammaticalCategories;
import com.torrilio.greekinterlinearbible.morphology.components.PartOfSpeech;

import java.util.ArrayList;
import java.util.List;

public abstract class MorphologicalParser {
	/**
	 * The private constructor blocks instantiation, so only the static methods are used.
	 */
	private MorphologicalParser() {}

	private static List<Enum> aspect(String aspectStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// Uppercases and strips dots before lookup, so "Ab.c" is looked up as "ABC".
		grammaticalCategoryMorphs.add(GrammaticalCategories.Aspect.valueOf(aspectStr.toUpperCase().replace(".", "")));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> caseGenderNumber(String caseGenderNumberStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// Exactly three characters are read with their case kept; a shorter segment throws and any
		// extra characters are ignored.
		String cas = String.valueOf(caseGenderNumberStr.charAt(0));
		String gender = String.valueOf(caseGenderNumberStr.charAt(1));
		String number = String.valueOf(caseGenderNumberStr.charAt(2));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Case.valueOf(cas));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Gender.valueOf(gender));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> caseGenderPersonNumber(String caseGenderPersonNumberStr) {
		// Chooses a layout by length: two characters means person+number; three means
		// case+person+number when the middle character is 1–3, otherwise case+gender+number; any
		// other length is read as case, gender, person and number from the first four characters.
		if (caseGenderPersonNumberStr.length() == 2) {
			return personNumber(caseGenderPersonNumberStr);
		} else if (caseGenderPersonNumberStr.length() == 3) {
			if (String.valueOf(caseGenderPersonNumberStr.charAt(1)).matches("[123]")) {
				return casePersonNumber(caseGenderPersonNumberStr);
			} else {
				return caseGenderNumber(caseGenderPersonNumberStr);
			}
		}

		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		String cas = String.valueOf(caseGenderPersonNumberStr.charAt(0));
		String gender = String.valueOf(caseGenderPersonNumberStr.charAt(1));
		// Person values get a "P" prefix because an enum constant name cannot start with a digit,
		// so "AB2C" yields "A", "B", "P2" and "C".
		String person = "P" + caseGenderPersonNumberStr.charAt(2);
		String number = String.valueOf(caseGenderPersonNumberStr.charAt(3));

		grammaticalCategoryMorphs.add(GrammaticalCategories.Case.valueOf(cas));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Gender.valueOf(gender));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Person.valueOf(person));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> casePersonNumber(String casePersonNumberStr) {
		String cas = String.valueOf(casePersonNumberStr.charAt(0));
		String person = "P" + casePersonNumberStr.charAt(1);
		String number = String.valueOf(casePersonNumberStr.charAt(2));

		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		grammaticalCategoryMorphs.add(GrammaticalCategories.Case.valueOf(cas));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Person.valueOf(person));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> comparison(String comparisonStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// The whole segment is looked up as it stands, so it must match a Comparison constant
		// exactly, case included.
		grammaticalCategoryMorphs.add(GrammaticalCategories.Comparison.valueOf(comparisonStr));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> genderNumber(String genderNumberStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// Both characters are uppercased, so lowercase codes such as the ones matched by the
		// "[a-z]+" checks in parse can still be looked up.
		String gender = String.valueOf(genderNumberStr.charAt(0)).toUpperCase();
		String number = String.valueOf(genderNumberStr.charAt(1)).toUpperCase();
		grammaticalCategoryMorphs.add(GrammaticalCategories.Gender.valueOf(gender));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> genderNumberState(String genderNumberStateStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		String gender = String.valueOf(genderNumberStateStr.charAt(0)).toUpperCase();
		String number = String.valueOf(genderNumberStateStr.charAt(1)).toUpperCase();
		String state = String.valueOf(genderNumberStateStr.charAt(2)).toUpperCase();
		grammaticalCategoryMorphs.add(GrammaticalCategories.Gender.valueOf(gender));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));
		grammaticalCategoryMorphs.add(GrammaticalCategories.State.valueOf(state));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> mood(String moodStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// Only the first character is used; the rest of the segment is ignored.
		grammaticalCategoryMorphs.add(GrammaticalCategories.Mood.valueOf(String.valueOf(moodStr.charAt(0))));

		return grammaticalCategoryMorphs;
	}

	public static Morphology parse(String morphStr) {
		Morphology grammaticalCategory = new Morphology();

		// Handle Enum parts of speech and grammatical categories.
		String[] morphParts = morphStr.split("-");
		// The lookup is exact; an unknown first segment throws here, which parseAll catches. A
		// code with no hyphen ends up with only a part of speech and no groups.
		grammaticalCategory.setPartOfSpeech(PartOfSpeech.valueOf(morphParts[0]));

		List<Enum> grammaticalCategoryMorphs;
		// This is the Morphology's own list, so every add below goes straight into the returned
		// object.
		List<List<Enum>> grammaticalCategoryList = grammaticalCategory.getGrammaticalCategories();

		if (morphParts.length > 1) {
			switch (grammaticalCategory.getPartOfSpeech()) {
			case Adj:
				// String.matches tests the whole segment, so this branch runs only when every
				// character is a lowercase letter.
				if (morphParts[1].matches("[a-z]+")) {	// Check for all lowercase chars.
					if (morphParts[1].length() == 2) {
						grammaticalCategoryMorphs = genderNumber(morphParts[1]);
					} else {
						grammaticalCategoryMorphs = genderNumberState(morphParts[1]);
					}
				} else {
					// The case group is added right away because the comparison group may follow;
					// if there is no third segment, the method returns early, since the shared add
					// at the end needs grammaticalCategoryMorphs to be assigned.
					grammaticalCategoryList.add(caseGenderNumber(morphParts[1]));
					if (morphParts.length == 3) {	// Parse comparison.
						grammaticalCategoryMorphs = comparison(morphParts[2]);
					} else {
						return grammaticalCategory;
					}
				}
				break;
			case Adv:
				// A single character is read as a comparison and anything longer as a type;
				// segments after the second are ignored.
				if (morphParts[1].length() == 1) {
					grammaticalCategoryMorphs = comparison(morphParts[1]);
				} else {
					grammaticalCategoryMorphs = type(morphParts[1]);
				}
				break;
			case Art:
			case RecPro:
			case IPro:
			case DPro:
			case RelPro:
			case N:
				if (morphParts[1].matches("[a-z]+")) {	// Check for all lowercase chars.
					if (morphParts[1].length() == 2) {
						grammaticalCategoryMorphs = genderNumber(morphParts[1]);
					} else if (morphParts[1].length() == 3) {
						grammaticalCategoryMorphs = genderNumberState(morphParts[1]);
					} else {
						// A lowercase segment of four or more letters is a type, and an optional
						// third segment adds gender/number (two characters) or
						// gender/number/state.
						grammaticalCategoryList.add(type(morphParts[1]));
						if (morphParts.length == 3) {	// Parse gender/number/state.
							if (morphParts[2].length() == 2) {
								grammaticalCategoryMorphs = genderNumber(morphParts[2]);
							} else {
								grammaticalCategoryMorphs = genderNumberState(morphParts[2]);
							}
						} else {
							return grammaticalCategory;
						}
					}
				} else {
					// Segments that are not all lowercase go through the length-based dispatch of
					// caseGenderPersonNumber.
					grammaticalCategoryMorphs = caseGenderPersonNumber(morphParts[1]);
				}
				break;
			case Cj:
			case Prep:
				// Only a code with exactly two segments gets a type group; with three or more
				// segments, only the part of speech is kept.
				if (morphParts.length == 2) {	// Parse type.
					grammaticalCategoryMorphs = type(morphParts[1]);
				} else {
					return grammaticalCategory;
				}
				break;
			case Number:
				// The leading "o" is kept as the type character, uppercased to "O" by the helper,
				// so a three-character segment is type/gender/number and a longer one adds state.
				if (morphParts[1].startsWith("o")) {
					if (morphParts[1].length() == 3) {
						grammaticalCategoryMorphs = typeGenderNumber(morphParts[1]);
					} else {
						grammaticalCategoryMorphs = typeGenderNumberState(morphParts[1]);
					}
				} else {
					if (morphParts[1].length() == 2) {
						grammaticalCategoryMorphs = genderNumber(morphParts[1]);
					} else {
						grammaticalCategoryMorphs = genderNumberState(morphParts[1]);
					}
				}
				break;
			case Pro:
				// Chooses by length: one character is a type, two are gender/number, and three or
				// more are person/gender/number.
				if (morphParts[1].length() == 1) {
					grammaticalCategoryMorphs = type(morphParts[1]);
				} else {
					if (morphParts[1].length() == 2) {
						grammaticalCategoryMorphs = genderNumber(morphParts[1]);
					} else {
						grammaticalCategoryMorphs = personGenderNumber(morphParts[1]);
					}
				}
				break;
			case PPro:
			case RefPro:
				grammaticalCategoryMorphs = caseGenderPersonNumber(morphParts[1]);
				break;
			case V:
				// A segment with both upper- and lowercase letters starts a stem/aspect code,
				// which requires a third segment (otherwise the array access throws). A fourth
				// segment adds gender/number when it has two characters; otherwise it is
				// gender/number/state when the aspect segment ends in "Prtcpl", or
				// person/gender/number when it does not. With five or more segments the method
				// returns after the aspect group.
				if (morphParts[1].matches(".*[A-Z].*") && morphParts[1].matches(".*[a-z].*")) {
					grammaticalCategoryList.add(stem(morphParts[1]));
					grammaticalCategoryList.add(aspect(morphParts[2]));
					if (morphParts.length == 4) {	// Parse 3rd part.
						if (morphParts[3].length() == 2) {
							grammaticalCategoryMorphs = genderNumber(morphParts[3]);
						} else {
							if (morphParts[2].endsWith("Prtcpl")) {
								grammaticalCategoryMorphs = genderNumberState(morphParts[3]);
							} else {
								grammaticalCategoryMorphs = personGenderNumber(morphParts[3]);
							}
						}
					} else {
						return grammaticalCategory;
					}
				} else {
					// Otherwise the second segment is tense/mood/voice, and an optional third goes
					// through caseGenderPersonNumber; for "V-PAI-3S" that passes "P", "A", "I" to
					// the tense, mood and voice lookups and "3S" to personNumber.
					grammaticalCategoryList.add(tenseMoodVoice(morphParts[1]));
					if (morphParts.length == 3) {
						grammaticalCategoryMorphs = caseGenderPersonNumber(morphParts[2]);
					} else {
						return grammaticalCategory;
					}
				}
				break;
			case DirObjM:
			case Heb:
			case Int:
			case IntPrtcl:
			case Interj:
			case Prtcl:
			case Punc:
				// These parts of speech keep no groups, even when more segments follow.
				return grammaticalCategory;
			default:
				// Reached for any PartOfSpeech constant not listed above.
				throw (new IllegalArgumentException(grammaticalCategory.getPartOfSpeech() + " is not a PartOfSpeech."));
			}

			// Every branch that reaches this line has assigned the final group, which is added
			// after any groups added inside the branch.
			grammaticalCategoryList.add(grammaticalCategoryMorphs);
		}

		return grammaticalCategory;
	}

	public static List<Morphology> parseAll(String morphStr) {
		// The character class holds a comma and a pipe, so codes are split on either one, and the
		// whitespace around it is dropped.
		String[] morphStrArray = morphStr.split("\\s*[,|\\|]\\s*");

		List<Morphology> morphologies = new ArrayList<Morphology>();
		for (String morphologyStr : morphStrArray) {
			try {
				morphologies.add(parse(morphologyStr));
			} catch (Exception e) {
				// The fallback Morphology has no part of speech. A helper that throws does so
				// before add runs, so a failed attempt leaves the group list empty for the next
				// try.
				Morphology grammaticalCategory = new Morphology();
				List<List<Enum>> grammaticalCategoryList = grammaticalCategory.getGrammaticalCategories();
				try {
					grammaticalCategoryList.add(personGenderNumber(morphologyStr));
					morphologies.add(grammaticalCategory);
				} catch (Exception e1) {
					try {
						grammaticalCategoryList.add(suffix(morphologyStr));
						morphologies.add(grammaticalCategory);
					} catch (Exception e2) {
						// A code that fails all three attempts is reported and left out, so the
						// result can hold fewer entries than there were codes.
						System.err.println(morphologyStr + " could not be parsed.");
					}
				}
			}
		}

		return morphologies;
	}

	private static List<Enum> personGenderNumber(String personGenderNumberStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// Person takes the "P" prefix from the first character; gender and number are uppercased,
		// unlike in personNumber, where the number is looked up as given.
		String person = "P" + personGenderNumberStr.charAt(0);
		String gender = String.valueOf(personGenderNumberStr.charAt(1)).toUpperCase();
		String number = String.valueOf(personGenderNumberStr.charAt(2)).toUpperCase();
		grammaticalCategoryMorphs.add(GrammaticalCategories.Person.valueOf(person));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Gender.valueOf(gender));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> personNumber(String personNumberStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		String person = "P" + personNumberStr.charAt(0);
		String number = String.valueOf(personNumberStr.charAt(1));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Person.valueOf(person));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> stem(String stemStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// The whole segment is uppercased before lookup, as suffix and type also do.
		grammaticalCategoryMorphs.add(GrammaticalCategories.Stem.valueOf(stemStr.toUpperCase()));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> suffix(String suffixStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		grammaticalCategoryMorphs.add(GrammaticalCategories.Suffix.valueOf(suffixStr.toUpperCase()));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> tenseMood(String tenseMoodStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// Both characters are looked up with their case kept.
		String tense = String.valueOf(tenseMoodStr.charAt(0));
		String mood = String.valueOf(tenseMoodStr.charAt(1));

		grammaticalCategoryMorphs.add(GrammaticalCategories.Tense.valueOf(tense));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Mood.valueOf(mood));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> tenseMoodVoice(String tenseMoodVoiceStr) {
		// Length picks the layout: one character is mood only, two are tense and mood, and three
		// or more are tense, mood and voice.
		if (tenseMoodVoiceStr.length() == 1) {
			return mood(tenseMoodVoiceStr);
		} else if (tenseMoodVoiceStr.length() == 2) {
			return tenseMood(tenseMoodVoiceStr);
		}

		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		String tense = String.valueOf(tenseMoodVoiceStr.charAt(0));
		String mood = String.valueOf(tenseMoodVoiceStr.charAt(1));
		// Voice is everything from index 2 with slashes removed, so "ABC/D" gives voice "CD".
		String voice = tenseMoodVoiceStr.substring(2).replace("/", "");

		grammaticalCategoryMorphs.add(GrammaticalCategories.Tense.valueOf(tense));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Mood.valueOf(mood));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Voice.valueOf(voice));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> type(String typeStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		grammaticalCategoryMorphs.add(GrammaticalCategories.Type.valueOf(typeStr.toUpperCase()));

		return grammaticalCategoryMorphs;

	}

	private static List<Enum> typeGenderNumber(String typeGenderNumberStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// Reads exactly three characters, all uppercased; extra characters are ignored.
		String type = String.valueOf(typeGenderNumberStr.charAt(0)).toUpperCase();
		String gender = String.valueOf(typeGenderNumberStr.charAt(1)).toUpperCase();
		String number = String.valueOf(typeGenderNumberStr.charAt(2)).toUpperCase();

		grammaticalCategoryMorphs.add(GrammaticalCategories.Type.valueOf(type));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Gender.valueOf(gender));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));

		return grammaticalCategoryMorphs;
	}

	private static List<Enum> typeGenderNumberState(String typeGenderNumberStateStr) {
		List<Enum> grammaticalCategoryMorphs = new ArrayList<Enum>();

		// The same as typeGenderNumber with a fourth character read as state.
		String type = String.valueOf(typeGenderNumberStateStr.charAt(0)).toUpperCase();
		String gender = String.valueOf(typeGenderNumberStateStr.charAt(1)).toUpperCase();
		String number = String.valueOf(typeGenderNumberStateStr.charAt(2)).toUpperCase();
		String state = String.valueOf(typeGenderNumberStateStr.charAt(3)).toUpperCase();

		grammaticalCategoryMorphs.add(GrammaticalCategories.Type.valueOf(type));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Gender.valueOf(gender));
		grammaticalCategoryMorphs.add(GrammaticalCategories.Number.valueOf(number));
		grammaticalCategoryMorphs.add(GrammaticalCategories.State.valueOf(state));

		return grammaticalCategoryMorphs;
	}

}
