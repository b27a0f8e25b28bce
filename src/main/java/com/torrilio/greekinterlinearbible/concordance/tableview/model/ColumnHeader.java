/*
 * A column of the concordance table: an id and the title shown.
 */
package com.torrilio.greekinterlinearbible.concordance.tableview.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ColumnHeader {
	private String id;
	private String title;
}
