/*
 * Mutable record of one in-app item; both string lists start empty.
 */
package com.soltarix.android.billing;

import java.util.ArrayList;

final class InAppItem {
	String sku, name, price;
	boolean bought, free, priced;
	ArrayList<String> children = new ArrayList<String>(), parents = new ArrayList<String>();
}
