/*
 * Holds only an id string, read through one getter.
 */
package com.jh.qgp.goodssort.dto.SortListFilter;

/** One mall type among the goods: id "0" own goods, "1" goods of other shops. */
public class QGPMallTypeDto {
	private String id;

	public String getId() {
		return id;
	}
}
