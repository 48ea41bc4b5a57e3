/*
 * Keeps an in-memory catalogue of InAppItem records and answers visibility, purchasability and
 * price questions from it for a concrete store subclass. Items live in items2, one per sku when
 * stored through putItem, and are looked up with findItem. loadTwinCodes reads a JSON file that
 * maps a parent sku to a comma-separated list of child skus, links the two sides and puts every
 * sku on queue for the subclass to sync. When a subclass reports a purchase through onItemBought,
 * the bought flag is pushed down to all descendants. getPurchasedItemsJs and getPriceList render
 * the state as JavaScript assignment strings.
 */
package com.soltarix.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BillingStore 
{	
	protected Context context;
	/**
	 * Held weakly so the store does not keep the Activity alive; getActivity returns null before
	 * setActivity is called or once the Activity is collected.
	 */
	private WeakReference activityRef;
	/**
	 * showFree, showPaid and freeAllowed all start false and are read only by getVisibleItems,
	 * isPurchasable and addFreeItem.
	 */
	private boolean showFree;
	private boolean showPaid;
	private boolean freeAllowed;
	protected StoreNotifier notifier;

	/**
	 * Prepended to raw product ids by withPrefix; an empty prefix leaves ids unchanged.
	 */
	protected String prefix = "";
	/**
	 * Skus waiting for a subclass to sync with its back end; subclasses drain it.
	 */
	protected ArrayList queue = new ArrayList();
	protected ArrayList items2 = new ArrayList();

	public BillingStore(Context context) 
	{		
		this.context = context;
	}	
	
	/**
	 * True only when the item has at least one child and every child sku resolves to a stored,
	 * bought item. No children gives false, and so does a child missing from the catalogue: with
	 * children a and b, a bought and b unknown, the result is false.
	 */
	private boolean areChildrenBought(InAppItem item)
	{
		boolean r = false;
		ArrayList<String> vChildren = item.children;
		
		if (vChildren.size() != 0)
		{
			r = true;
			
			for(String sku : vChildren)
			{		
				InAppItem child = findItem(withPrefix(sku));
				
				if (child != null)
				{
					r = r && child.bought;
				}
				else
				{
					r = false;
				}
			}
		}
		
		return r;
	}
	
	/**
	 * Returns true only when a parent listed on the item is in the catalogue and bought; unknown
	 * parents are skipped and an empty parent list gives false.
	 */
	private boolean hasBoughtParent(InAppItem item)
	{
		ArrayList<String> vParents = item.parents;
		
		for(String sku : vParents)
		{		
			InAppItem parent = findItem(withPrefix(sku));
			
			if (parent != null)
			{
				if (parent.bought)
				{
					return true;
				}
				else
				{
					if (!parent.sku.equalsIgnoreCase(item.sku))
					{
						hasBoughtParent(parent);
					}
				}
			}
			else
			{
				continue;
			}
		}
		
		return false;
	}
	
	/**
	 * Marks each child bought, stores it, then recurses into that child's own children, so the
	 * flag reaches every descendant. Each child sku must already be in items2, which loadTwinCodes
	 * ensures for the children it links. The sku comparison stops recursion when an item lists
	 * itself as its own child.
	 */
	private void propagateBought(InAppItem item)
	{
		ArrayList<String> vChildren = item.children;
		
		for(String pChild : vChildren)
		{		
			InAppItem child = findItem(withPrefix(pChild));
			Log.d("TRACE", "propagateBuyStatus " + child.sku);
			child.bought = true;

			if (!child.sku.equals(item.sku))
			{
				putItem(child);
				propagateBought(child);
			}	
		}
	}
	
	/**
	 * Walks up through every ancestor, storing each again with putItem, with the same
	 * self-reference guard as propagateBought; every parent sku must already be stored.
	 */
	private void propagateNotAffordable(InAppItem item)
	{
		ArrayList<String> vParents = item.parents;
		
		for(String pParent : vParents)
		{		
			InAppItem parent = findItem(withPrefix(pParent));
			
			Log.d("TRACE", "setNotAffordable " + parent.sku);

			if (!parent.sku.equals(item.sku))
			{
				putItem(parent);
				propagateNotAffordable(parent);
			}	
		}
	}	
	
	/**
	 * Adds the prefix unless the sku already contains it, so calling it twice is harmless: with
	 * prefix "dev.", "gems" becomes "dev.gems" and "dev.gems" stays as it is.
	 */
	private String withPrefix(String sku)
	{
		return (prefix == null || ((!prefix.isEmpty() && !sku.contains(prefix))) ? prefix + sku : sku);
	}
	
	public final Context getContext()
	{
		return context;
	}
	
	public final void setActivity(Activity a)
	{	
		activityRef = new WeakReference(a);
	}
	
	public final void setNotifier(StoreNotifier n)
	{
		notifier = n;
	}
	
	/**
	 * Linear scan for the first item with the same sku; a match is replaced in place, keeping its
	 * position, otherwise the item is appended.
	 */
	protected final void putItem(InAppItem item)
	{
		String sku = item.sku;
		
		int pos = -1;
		
		for(int cont = 0; cont < items2.size(); cont++)
		{
			InAppItem obj = (InAppItem)items2.get(cont);
			
			if (obj.sku.equals(sku))
			{
				pos = cont;
			}			
			else
			{
				pos = -1;
			}
			
			if (pos >= 0)
			{
				break;
			}		
		}
		
		if (pos >= 0)
		{
			items2.set(pos, item);
		}
		else
		{
			items2.add(item);
		}		
	}
	
	public abstract void purchase(String key);
	public abstract void loadProducts(ArrayList<String> itemIds);
	public final void setShowFree(boolean showFree)
	{
		this.showFree = showFree;
	}
	/**
	 * Default for stores with no result handling: reports every result as handled.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{		
		return true;
	}
	
	protected final Activity getActivity()
	{
		return (activityRef != null) ? (Activity)activityRef.get() : null;
	}
	
	/**
	 * A null sku returns null; otherwise the first item whose sku matches exactly, case included.
	 */
	public final InAppItem findItem(String sku)
	{
		InAppItem r = null;
		
		if (sku != null)
		{
			for(Iterator it = items2.iterator(); it.hasNext();)
			{
				InAppItem item = (InAppItem)it.next();
		
				if (item.sku.equals(sku))
				{
					r = item; 
				
					break;
				}
			}
		}
		
		return r;
	}
	
	public abstract void restorePurchases(ArrayList<String> items);
	public final void setShowPaid(boolean showPaid)
	{
		this.showPaid = showPaid;
	}
	/**
	 * Emits one indexed assignment per visible item, starting at 0, plus an extra
	 * 'registrationbundle' entry when globalId is non-null. With visible items x and y and a
	 * globalId: app_data_products_purchased[0]='x'; app_data_products_purchased[1]='y';
	 * app_data_products_purchased[2]='registrationbundle';
	 */
	public String getPurchasedItemsJs(String globalId)
	{
		StringBuilder sb = new StringBuilder();
		ArrayList vItems = getVisibleItems();
		Integer cont = 0;
		
		for (Iterator it = vItems.iterator(); it.hasNext();)
		{
			InAppItem inAppItem = (InAppItem)it.next();
			sb.append("app_data_products_purchased[" + cont + "]=");
			sb.append("'" + inAppItem.sku + "'; ");
			cont = cont + 1;
		}
		
		if (globalId != null)
		{
			sb.append("app_data_products_purchased[" + cont + "]=");
			sb.append("'registrationbundle'; ");
			cont = cont + 1;
		}		
		
		return sb.toString();
	}
	/**
	 * Returns the live list, not a copy, so callers that change it change the catalogue.
	 */
	protected final ArrayList getItems2()
	{
		return items2;
	}
	public final void setFreeAllowed(boolean freeAllowed)
	{
		this.freeAllowed = freeAllowed;
	}
	/**
	 * An item is included when it is bought, when it is free and showPaid is set, when it is paid
	 * and showFree is set, or when all of its children are bought. With both flags false, as
	 * StoreManager sets them, only bought items and items whose children are all bought appear.
	 */
	protected final ArrayList getVisibleItems()
	{
		boolean canBuyFree, canBuyPaid;
		ArrayList items = new ArrayList();
		
		for (Iterator it = items2.iterator(); it.hasNext();)
		{
			InAppItem item = (InAppItem)it.next();
			canBuyFree = item.free && showPaid;
			canBuyPaid = !item.free && showFree;
			boolean childrenBought = areChildrenBought(item);
			
			if (item.bought || canBuyFree || canBuyPaid || childrenBought) 
			{
				items.add(item);
			}
		}

		return items;
	}
	public abstract void setPrices(String itemIds);
	protected final ArrayList getUnpurchasedItems()
	{
		ArrayList items = new ArrayList();
		
		for (Iterator it = items2.iterator(); it.hasNext();)
		{
			InAppItem item = (InAppItem)it.next();
			
			if (!item.bought)
			{
				items.add(item);
			}
		}
		
		return items;
	}
	/**
	 * Checks run in order: an unknown sku gives false, a bought item gives true, a free item gives
	 * freeAllowed, a paid item gives true when showFree is set, and otherwise the answer comes
	 * from hasBoughtParent.
	 */
	public final boolean isPurchasable(String sku)
	{	
		InAppItem item = findItem(withPrefix(sku));
		boolean r;
		
		if (item == null)
		{
			r = false;
		}
		else if (item.bought)
		{				
			r = true;
		}
		else if (item.free)
		{
			r = freeAllowed;
		}
		else if ((item.free && showPaid) || (!item.free && showFree))
		{
			r = true;
		}
		else
		{
			r = hasBoughtParent(item);
		}

		return r;
	}
	
	/**
	 * Joins visible item names with underscores, so names A and B give "A_B"; no visible items
	 * gives an empty string.
	 */
	public final String getItemNames()
	{
		String r = "";
		
		ArrayList vItems = getVisibleItems();
		
		if ((vItems != null) && (vItems.size() > 0))
		{		
			String s = "";
			
			for (Iterator it = vItems.iterator(); it.hasNext();)
			{
				InAppItem inAppItem = (InAppItem) it.next(); 
				s = s + "_" + inAppItem.name;
			}
			
			r = (s.length() > 0 ) ? s.substring(1) : s;		
		}
		
		return r;
	}
	
	public abstract int getRequestCode();
	/**
	 * Creates a free item for an unknown id; for known and new items alike, bought is set to the
	 * current freeAllowed, so the result depends on when setFreeAllowed was called.
	 */
	public final void addFreeItem(String productName)
	{
		String sku = withPrefix(productName);
		InAppItem item = findItem(sku);
		
		if (item == null)
		{
			item = new InAppItem();
			item.sku = sku;
			item.name = productName;
			item.price = "FREE";
			item.free = true;

			items2.add(item);
		}
		
		item.bought = freeAllowed;
	}
	
	/**
	 * Each priced item takes two consecutive slots, its sku at the even index and its price at the
	 * next one: two priced items fill indices 0 to 3. Unpriced items are skipped and use no index.
	 * A null sku prints as "-" and a null price as "---".
	 */
	public String getPriceList()
	{
		StringBuilder sb = new StringBuilder();
		
		if(items2 != null)
		{
			int cont = 0;
			
			for(Iterator it = items2.iterator(); it.hasNext();)
			{
				InAppItem obj = (InAppItem)it.next();
				
				if(obj != null)
				{
					if(obj.priced)
					{
						String sku = (obj.sku == null) ? "-" : obj.sku;
						String price = (obj.price == null ) ? "---" : obj.price;

						String s =  " app_data_products_prices" + "[%d]='%s';" +
									" app_data_products_prices" + "[%d]='%s'; ";
						
						sb.append(String.format(s, cont, sku, cont+1, price));
						cont = cont + 2;
					}
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Creates the item if it is unknown, with price "FREE" but without setting its free flag, and
	 * then marks it bought.
	 */
	public final void addPurchasedItem(String productName)
	{		
		String sku = withPrefix(productName);
		InAppItem item = findItem(sku);
	
		if (item == null)
		{
			item = new InAppItem();
			item.name = productName;
			item.sku = sku;
			item.price = "FREE";
			
			items2.add(item);
		}
		
		item.bought = true;
	}
	
	/**
	 * A missing path, a missing file or a null parse result is only logged, and the catalogue
	 * stays unchanged. Each JSON key is a parent and its value is split on commas with no
	 * trimming. Parent and child are cross-linked without duplicates, every child is stored before
	 * its parent, and a JSONException on one key is printed while the remaining keys still load.
	 */
	public final void loadTwinCodes(String path)
	{
		JSONObject json_parse;
		
		if(path != null && !path.isEmpty())
		{
			File f = new File(path);
			
			if(f.exists() )
			{
				json_parse = android.support.v4.a.a.parseJson(path);
				
				Log.e("Store", "PLAYSTORE: TwinCodes = " + json_parse);
				
				if(json_parse != null)
				{
					Iterator it = json_parse.keys();
					
					while(it.hasNext())
					{
						String father = (String)it.next();
						
						Log.e("Store", "TWINCODES: father = " + father);
						
						try
						{
							String vChilds = json_parse.getString(father);
							
							Log.e("Store", "TWINCODES: children = " + vChilds);
							
							if(vChilds != null)
							{
								String[] children = vChilds.split(",");
								
								String sku = withPrefix(father);
								InAppItem inAppFather = findItem(sku);
								
								if (inAppFather == null)
								{
									inAppFather = new InAppItem();
									inAppFather.name = father;
									inAppFather.sku = sku;
								}
	
								if(!queue.contains(sku))
								{
									queue.add(sku); //adding sku in queue for sync
									Log.e("Store", "TWINCODES: add father in queue: " + sku);
								}		
	
	                            for(String code: children)
	                            {
	                            	sku = withPrefix(code);
	                            	InAppItem inAppChild = findItem(sku);
	                            	
	                            	if (inAppChild == null)
									{
	                            		inAppChild = new InAppItem();
	                            		inAppChild.name = code;
	                            		inAppChild.sku = sku;                            		
									}
		
									if(!queue.contains(sku))
									{
										queue.add(sku); //adding sku in queue for sync
										Log.e("Store", "TWINCODES: add vChild in queue: " + sku);
									}
	
									if(!inAppChild.parents.contains(withPrefix(father)))
									{
										inAppChild.parents.add(withPrefix(father));
									}
	
									if(!inAppFather.children.contains(sku))
									{
										inAppFather.children.add(sku);
									}

									putItem(inAppChild);
	                            }
	
								putItem(inAppFather);
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
				else
				{
					Log.e("Store", "TwinCodes json not valid or null");
				}
			}
			else
			{
				Log.e("Store","TwinCodes path not found at this location: " + path);
			}
		}
		else
		{
			Log.e("Store", "TwinCodes path not passed");
		}
	}
	
	/**
	 * Call this before items are added: stored skus keep whatever prefix was in force when they
	 * were inserted.
	 */
	public void setPrefix(String prefix) 
	{
		this.prefix = prefix;
	}
	
	/**
	 * The sku must already carry the prefix, because it is not passed through withPrefix. An
	 * unknown sku is logged and null is returned, and callers hand that null on to the notifier.
	 */
	protected final InAppItem onItemBought(String sku)
	{
		InAppItem item = findItem(sku);
		
		if (item == null)
		{
			Log.e("STORE", "InAppItem not found!!!");	
		}
		else
		{	
			item.bought = true;
			putItem(item);
			propagateBought(item);
			propagateNotAffordable(item);
		}
		
		return item;
	}
}
