package com.torrilio.greekinterlinearbible.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One word of a verse as written in Greek or Hebrew, with its rows. The morphology is a code that
 * MorphologicalParser reads, such as "V-AIA-3S"; "" or "-" stands for none.
 */
@Data
@AllArgsConstructor
public class InterlinearWord {
	private String contextualForm;
	private String transliteratedContextualForm;
	private String english;
	private String morphology;
	private String strongsId;
}
