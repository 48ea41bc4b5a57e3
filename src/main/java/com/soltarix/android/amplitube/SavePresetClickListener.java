/*
 * Save action of the preset dialog: reads the typed name, sets engine text for the slot, stores
 * the name through audioHelper and refreshes the buttons with this slot forced to show as filled.
 */
package com.soltarix.android.amplitube;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

final class SavePresetClickListener implements DialogInterface.OnClickListener
{
    private PresetFragment fragment;
    private EditText nameField;
    private View presetView;
    
    SavePresetClickListener(PresetFragment fragment, EditText nameField, View presetView)
    {
        this.fragment = fragment;
        this.nameField = nameField;
        this.presetView = presetView;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String value = nameField.getText().toString();

        int idx = (Integer) presetView.getTag();
        // The 0-based tag is shifted by one, so slot 0 sets parameter 1 to the text preset1.
        fragment.engine.setParameterText(idx + 1, "preset" + (idx + 1));
        MainApp.getInstance().audioHelper.setPresetName(idx, value);
        fragment.updatePresetButtons(presetView, true);
    }
}
