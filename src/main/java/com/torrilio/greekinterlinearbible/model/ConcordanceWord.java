package com.torrilio.greekinterlinearbible.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A word found by a concordance search: its reference, such as "John 3:16", and its seven row
 * values.
 */
@Data
@AllArgsConstructor
public class ConcordanceWord {
	private String reference;
	private String morphology;
	private String english;
	private String contextualForm;
	private String transliteratedContextualForm;
	private String strongsId;
	private String lexicalForm;
	private String transliteratedLexicalForm;
}
