package com.torrilio.greekinterlinearbible.concordance.tableview.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A cell of the concordance table; the id is "row-column".
 */
@Data
@AllArgsConstructor
public class Cell {
	private String id;
	private String content;
}
