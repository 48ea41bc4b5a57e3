/*
 * onCreate fetches the page list from the facade and shows page 0; each onClick calls showPage
 * with page + 1, which replaces the image fragment inside the single frame.
 */
package com.soltarix.android.globalmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.soltarix.android.globalmenu.image.ImageFragment;

import java.util.ArrayList;

/**
 * Pages through the quick start guide images the app registered; a tap shows the next one and
 * the last one closes the guide.
 */
public class QuickStartGuideActivity extends Activity implements View.OnClickListener {
    private ArrayList pages;
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        // showPage replaces the fragment in the container with this same id, so the two must stay
        // equal.
        frame.setId(android.R.id.content + 1);
        frame.setOnClickListener(this);
        setContentView(frame);
        this.pages = ServiceLocator.getFacade().getGuidePages();
        showPage(0);
    }

    final void showPage(int index) {
        // A null or empty list finishes at once; past the last page, a click also finishes.
        if (this.pages == null || index >= this.pages.size()) {
            finish();
            return;
        }
        this.page = index;
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content + 1, ImageFragment.newInstanceFromResource((Integer) this.pages.get(index)))
                .commit();
    }

    @Override
    public void onClick(View view) {
        showPage(this.page + 1);
    }
}
