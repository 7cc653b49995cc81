/*
 * Serializable pair of a specification's Id and Name with getters only; nothing in the class sets
 * them.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

import java.io.Serializable;

/** One specification (attribute) a goods is sold in. */
public class SpecificationsDTO implements Serializable {
	private String Id;
	private String Name;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
