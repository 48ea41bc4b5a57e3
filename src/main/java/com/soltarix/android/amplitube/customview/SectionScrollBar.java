/*
 * Fragment showing a row of six section images, one of them highlighted. onCreateView tags each
 * child ImageView with its position and routes its clicks here, and onViewCreated then restores or
 * defaults the selection and highlights it. A click swaps the off and on images through
 * updateSelection and asks MainActivity to show the matching tab. Items are found again by their
 * tag, and that tag also indexes the two image arrays.
 */
package com.soltarix.android.amplitube.customview;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltarix.android.amplitube.MainActivity;
import com.soltarix.android.amplitubese.R;

public class SectionScrollBar extends Fragment implements View.OnClickListener {
  private int selectedIndex;

  /**
   * Indexed by item tag, so only tags 0 to 5 have images; unselectedImages uses the same order.
   */
  private int[] selectedImages =
      new int[] { R.drawable.phone_general_sections_section_0_on_2x,
          R.drawable.phone_general_sections_section_1_on_2x, R.drawable.phone_general_sections_section_2_on_2x,
          R.drawable.phone_general_sections_section_3_on_2x, R.drawable.phone_general_sections_section_4_on_2x,
          R.drawable.phone_general_sections_section_5_on_2x };

  private int[] unselectedImages =
      new int[] { R.drawable.phone_general_sections_section_0_off_2x,
          R.drawable.phone_general_sections_section_1_off_2x, R.drawable.phone_general_sections_section_2_off_2x,
          R.drawable.phone_general_sections_section_3_off_2x, R.drawable.phone_general_sections_section_4_off_2x,
          R.drawable.phone_general_sections_section_5_off_2x };

  /**
   * Finds the currently selected item by its tag and sets its off image, then records the new
   * index and sets the on image on the item with that tag. Called with the current index, as
   * onViewCreated does, the same item is switched off and then back on, so it ends up shown as
   * selected.
   */
  private void updateSelection(int newSelection) {
    ImageView imageView = (ImageView) getView().findViewById(R.id.scroll_bar_items).findViewWithTag(this.selectedIndex);
    if (imageView != null) {
      imageView.setImageResource(this.unselectedImages[this.selectedIndex]);
      this.selectedIndex = newSelection;
    }
    imageView = (ImageView) getView().findViewById(R.id.scroll_bar_items).findViewWithTag(this.selectedIndex);
    if (imageView != null) {
      imageView.setImageResource(this.selectedImages[this.selectedIndex]);
    }
  }

  /**
   * @see android.app.Fragment#onActivityCreated(Bundle)
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * @see android.view.View.OnClickListener#onClick(View)
   */
  @Override
  public void onClick(View v) {
    // The highlight is updated before MainActivity is told, using the Integer tag set in
    // onCreateView.
    updateSelection((Integer) v.getTag());
    ((MainActivity) getActivity()).selectTab((Integer) v.getTag());
  }

  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(
            R.layout.scroll_bar, container, false);
    LinearLayout itemsLayout = (LinearLayout) view.findViewById(R.id.scroll_bar_items);
    // The loop has no condition of its own and ends by returning the view once every child has
    // been tagged.
    for (int i = 0;; i++) {
      if (i >= itemsLayout.getChildCount()) {
        return view;
      }
      ImageView imageView = (ImageView) itemsLayout.getChildAt(i);
      // The tag is a boxed Integer, which is what findViewWithTag matches with equals and what
      // onClick casts back.
      imageView.setTag(i);
      imageView.setOnClickListener(this);
    }
  }

  /**
   * @see android.app.Fragment#onSaveInstanceState(Bundle)
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Same key that onViewCreated reads back after recreation.
    outState.putInt("mCurrentTag", selectedIndex);
  }

  /**
   * @see android.app.Fragment#onViewCreated(View, Bundle)
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (savedInstanceState != null) {
      selectedIndex = savedInstanceState.getInt("mCurrentTag");
    } else {
      // With no saved state, the second item (index 1) starts selected.
      selectedIndex = 1;
    }
    updateSelection(selectedIndex);
  }
}
