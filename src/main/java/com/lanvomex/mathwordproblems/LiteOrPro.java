/*
 * Holds a process-wide edition string that MainActivity sets once from its launch intent.
 */
package com.lanvomex.mathwordproblems;

public class LiteOrPro {

	static String version = "";

}
