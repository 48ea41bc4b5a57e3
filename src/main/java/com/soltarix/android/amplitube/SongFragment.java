/*
 * Fragment for the song screen: inflates the layout, hands it to SongControls for the transport
 * controls and sets up a single-choice song list whose taps go to SongItemClickListener. Last, it
 * asks the engine to resend every global parameter so the newly built controls show current
 * values. Its own ParameterListener callbacks are empty.
 */
package com.soltarix.android.amplitube;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltarix.android.amplitubese.R;

import java.util.ArrayList;

public final class SongFragment extends Fragment implements ParameterListener
{
    /**
     * Package-visible so SongItemClickListener can store the selection and reach the engine.
     */
    SongControls controls;
    private ListView songList;
    /**
     * Index of the last tapped row, copied into controls.selectedIndex.
     */
    int selectedIndex;
    
    public static Fragment newInstance()
    {
        return new SongFragment();
    }

    private EngineController engine = MainApp.getInstance().getEngine();
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.song_fragment, container, false);

        // Built before updateAllGlobalParameters so its listener is registered when the values are
        // resent.
        controls = new SongControls(view);

        songList = (ListView) view.findViewById(R.id.song_listview);
        EngineController.noOp();
        ArrayAdapter<String> aa = new ArrayAdapter(getActivity(), 
                                                   android.R.layout.simple_list_item_1,
                                                   new ArrayList<String>()
        );
        songList.setAdapter(aa);
        songList.setOnItemClickListener(new SongItemClickListener(this));
        songList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        songList.setSelector(android.R.color.darker_gray);

        // Runs after SongControls registered itself, so its widgets pick up the current engine
        // values.
        engine.updateAllGlobalParameters();
        return view;
    }
    
    @Override
    public final void onGlobalParameterDisplayChanged(int parameter, String displayText) {}

    @Override
    public final void onGlobalParameterChanged(int parameter, float value) {}

    @Override
    public final void onSlotParameterDisplayChanged(int slot, int first, String displayText) {}

    @Override
    public final void onSlotParameterChanged(int slot, int first, float second) {}

    @Override
    public final void onSlotEffectChanged(int slot, int effect) {}
}
