/*
 * Shows fifteen preset buttons, labels each with its stored name when the app's audioHelper
 * reports the preset exists, and connects them to the engine. A click loads that preset and checks
 * that button while unchecking the rest; a long click opens a modal name dialog whose Save action,
 * SavePresetClickListener, stores the name and calls updatePresetButtons back. onCreateView must
 * run before either handler, because it builds the button list and gives each button its index
 * tag.
 */
package com.soltarix.android.amplitube;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.soltarix.android.amplitube.atwidgets.PresetButton;
import com.soltarix.android.amplitubese.R;

import java.util.ArrayList;
import java.util.List;

public final class PresetFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Buttons in slot order; list position i equals the tag set in onCreateView and the index
     * passed to audioHelper.
     */
    private List presetButtons;
    /**
     * Package-visible so SavePresetClickListener can call setParameterText through it.
     */
    EngineController engine = MainApp.getInstance().getEngine();
    
    /**
     * Re-syncs every button: the given view ends up checked and all others unchecked, and each
     * label and load flag is refreshed from audioHelper.
     */
    final void updatePresetButtons(View uncheckedButton, boolean forceCheck)
    {
        for(int i = 0; i < presetButtons.size(); i++)
        {
            PresetButton button = (PresetButton)presetButtons.get(i);
            boolean hasPreset = MainApp.getInstance().audioHelper.presetExists(i);
            
            if(uncheckedButton == button)
            {
                // forceCheck makes the just-saved slot show its name and load flag even when
                // presetExists(i) returns false.
                hasPreset |= forceCheck;
                button.setChecked(true);
            }
            else
            {
                button.setChecked(false);
            }
            // Slots without a preset get an empty label.
            button.setPresetName(hasPreset ? MainApp.getInstance().audioHelper.getPresetName(i) : "");
            button.setLoadPreset(hasPreset);
        }
    }
    
    @Override
    public final void onClick(View view)
    {
        // Tags are 0-based while loadPreset receives tag + 1, so the button tagged 0 calls
        // loadPreset(1).
        int idx = (Integer) view.getTag() + 1;
        engine.loadPreset(idx);
        updatePresetButtons(view, false);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_preset, container, false);
        
        // Rebuilt on every view creation so the list refers to the buttons of this inflated
        // layout.
        presetButtons = new ArrayList();
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_0));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_1));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_2));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_3));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_4));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_5));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_6));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_7));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_8));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_9));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_10));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_11));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_12));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_13));
        presetButtons.add((PresetButton) view.findViewById(R.id.presets_14));
        
        // Initial state: every button unchecked, labelled from audioHelper and wired to this
        // fragment for both click and long click.
        for(int i = 0; i < presetButtons.size(); i++)
        {
            boolean hasPreset = MainApp.getInstance().audioHelper.presetExists(i);
            String name = hasPreset ? MainApp.getInstance().audioHelper.getPresetName(i) : "";
            
            PresetButton button = (PresetButton) presetButtons.get(i);
            button.setPresetName(name);
            button.setOnClickListener(this);
            button.setLongClickable(true);
            button.setOnLongClickListener(this);
            // The slot index read back by onClick, onLongClick and SavePresetClickListener.
            button.setTag(i);
            button.setLoadPreset(hasPreset);
            button.setChecked(false);
        }
        
        return view;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // Here the tag is used without an offset, as the audioHelper index of the name to prefill.
        int idx = (Integer)view.getTag();
        String presetTitle = MainApp.getInstance().audioHelper.getPresetName(idx);
        
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        
        alert.setTitle("Save preset");
        alert.setMessage("Choose a name for this preset");
        final EditText input = new EditText(getActivity());
        ViewGroup.LayoutParams underlyingLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        input.setLayoutParams(underlyingLayout);
        alert.setView(input);
        // Prefills the current name, so saving without edits keeps it.
        input.setText(presetTitle);

        alert.setPositiveButton("Save", new SavePresetClickListener(this, input, view));
        alert.setNegativeButton("Back", new CancelPresetClickListener(this));

        AlertDialog dialog = alert.create();
        // With both settings off, the dialog closes only through Save or Back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        
        // Returning true consumes the long click, so the button's normal click does not also fire.
        return true;
    }
}
