/*
 * Callbacks that StoreNotifier invokes on each registered listener; only onPurchasesRestored is
 * given the success flag.
 */
package com.soltarix.android.billing;

public interface StoreListener 
{
	public abstract void onItemPurchased();	
	public abstract void onProductsUpdated();	
	public abstract void onPurchasesRestored(boolean success);
}
