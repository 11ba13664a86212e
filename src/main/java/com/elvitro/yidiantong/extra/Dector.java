/*
 * Serializable type with no fields of its own; HealthDectorListAdapter takes a list of it.
 */
package com.elvitro.yidiantong.extra;

import java.io.Serializable;

public class Dector implements Serializable{
	
	private static final long serialVersionUID = 1L;
}
