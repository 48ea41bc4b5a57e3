/*
 * Row of TwoStateButtons acting as one control, where exactly the button whose parameter matches
 * the selected value is shown on. addButton creates the buttons, sizes them by contentScale and
 * routes their clicks here. onClick reports the button's parameter to stompCallback and then to
 * the delegate but doesn't highlight anything, so the highlight follows only a later setValue or
 * select. buttons and the container's children are kept in the same order by addButton.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.soltarix.android.amplitube.MainApp;
import com.soltarix.android.billing.StoreManager;

import java.util.ArrayList;
import java.util.List;

public final class CabSelector implements View.OnClickListener, ParameterControl {
    private StompSelectCallback stompCallback;
    private ViewGroup container;
    /**
     * Parallel to the container's children, and read by select to set each button's state.
     */
    private List buttons;
    private int parameter;
    private Context context;
    /**
     * Front insertion point for purchasable buttons in the five-argument addButton.
     */
    private int buttonCount = 0;
    private float buttonWidth;
    private float buttonHeight;
    private ButtonEventListener delegate;
    
    public CabSelector(Context context, ViewGroup container) {
        super();
        this.container = container;
        this.context = context;
        this.buttons = new ArrayList();
        // Default size in unscaled units, multiplied by contentScale when each button is added.
        this.buttonWidth = 104.0f;
        this.buttonHeight = 29.0f;
    }
    
    /**
     * Removes only the views. buttons keeps its entries, so select still visits them.
     */
    public final void clear() {
        this.container.removeAllViews();
    }
    
    public final void setButtonSize(float x, float y) {
        this.buttonWidth = x;
        this.buttonHeight = y;
    }
    
    /**
     * Turns on the button whose parameter equals param and turns off every other one. If no button
     * matches, all are off.
     */
    public final void select(int param) {
        
        int len = this.buttons.size();
        
        int i;
        for (i = 0; i < len; i++) {
            TwoStateButton btn = (TwoStateButton) this.buttons.get(i);
            int btnParam = btn.getParameter();
            if (btnParam == param) {
                btn.setValue(1.0f);
            } else {
                btn.setValue(0.0f);
            }
        }
    }
    
    public final void addButton(int image1, int image2, int param) {
        
        // Buttons whose sku isn't purchasable are skipped completely, leaving no view and no entry
        // in buttons.
        String sku = android.support.v4.a.a.presetName(param);
        if (!StoreManager.getInstance(this.context).isPurchasable(sku)) {
            return;
        }
        
        TwoStateButton btn = new TwoStateButton(this.context);
        btn.setImages(image1, image2);
        
        btn.setParameter(param);
        // Replaces the listener TwoStateButton sets in init, so a click doesn't toggle the button.
        // Its look changes only through select.
        btn.setOnClickListener(this);
        this.buttons.add(btn);
        this.container.addView(btn);
        // Read after addView, which gives the button the container's default layout params. Before
        // that the button has none.
        ViewGroup.LayoutParams layoutParams = btn.getLayoutParams();
        // Casting truncates: with a contentScale of 1.5, the default 104 by 29 becomes 156 by 43.
        layoutParams.width = (int) (this.buttonWidth * MainApp.getInstance().contentScale);
        layoutParams.height = (int) (this.buttonHeight * MainApp.getInstance().contentScale);
        btn.setLayoutParams(layoutParams);
    }
    
    /**
     * Purchasable buttons are inserted at the front in call order, and the others are appended
     * after them with their alternate images. For example, adding purchasable A, then locked L,
     * then purchasable B gives A, B, L: A goes to 0, L to 1 (the end), and B to buttonCount 1,
     * ahead of L.
     */
    public final void addButton(int image1, int image2, int altImage1, int altImage2, int param) {
        
        TwoStateButton btn = new TwoStateButton(this.context);
        
        // if the sku is not available use the alternate images
        String sku = android.support.v4.a.a.presetName(param);
        if (!StoreManager.getInstance(this.context).isPurchasable(sku)) {
            
            // and add the button at the end:
            int buttonCount = this.container.getChildCount();
            int pos = Math.max(buttonCount, 0);
            
            btn.setImages(altImage1, altImage2);
            this.buttons.add(pos, btn);
            this.container.addView(btn, pos);
        } else {
            btn.setImages(image1, image2);
            this.buttons.add(buttonCount, btn);
            this.container.addView(btn, buttonCount);
            // Advancing only for purchasable buttons keeps each later purchasable one behind the
            // earlier ones but ahead of every locked one.
            buttonCount = buttonCount + 1;
        }
        
        
        btn.setParameter(param);
        btn.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = btn.getLayoutParams();
        layoutParams.width = (int) (this.buttonWidth * MainApp.getInstance().contentScale);
        layoutParams.height = (int) (this.buttonHeight * MainApp.getInstance().contentScale);
        btn.setLayoutParams(layoutParams);
    }
    
    public final void setSelectListener(StompSelectCallback callback) {
        this.stompCallback = callback;
    }
    
    public final void setDelegate(ButtonEventListener delegate) {
        this.delegate = delegate;
    }
    
    /**
     * Resets the front insertion point used by addButton. Pair it with clear when rebuilding.
     */
    public final void reset() {
        this.buttonCount = 0;
    }
    
    public final void setParameter(int param) {
        this.parameter = param;
    }
    
    @Override
    public final int getParameter() {
        return this.parameter;
    }
    
    @Override
    public final void onClick(View view) {
        // Only buttons added through addButton have this listener, so the cast holds for them.
        TwoStateButton btn = (TwoStateButton) view;
        int param = btn.getParameter();
        
        if (this.stompCallback != null) {
            this.stompCallback.onStompSelected(param);
        }
        
        if (this.delegate != null) {
            // The value is the clicked button's parameter id as a float, not 0 or 1.
            this.delegate.valueChanged((ParameterControl) this, (float) param);
        }
        
    }
    
    @Override
    public final void setValue(float value) {
        // Truncates to int, so 3.9 selects parameter 3.
        this.select((int) value);
    }
}
