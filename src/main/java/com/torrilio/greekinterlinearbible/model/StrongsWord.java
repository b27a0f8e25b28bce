package com.torrilio.greekinterlinearbible.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A Strong's lexicon entry; the id is "G" or "H" and a number, such as "G26" or "H430".
 */
@Data
@AllArgsConstructor
public class StrongsWord {
	private String id;
	private String lexicalForm;
	private String transliteratedLexicalForm;
	private String definition;
}
