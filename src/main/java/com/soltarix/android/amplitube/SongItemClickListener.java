/*
 * Handles a tap on a song row: shows a short toast with the row position, records it in the
 * fragment and its SongControls, and sends it to the engine as parameter 19.
 */
package com.soltarix.android.amplitube;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class SongItemClickListener implements AdapterView.OnItemClickListener
{
    private SongFragment songFragment;

    SongItemClickListener(SongFragment songFragment)
    {
        this.songFragment = songFragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Toast.makeText(songFragment.getActivity(), "item " + position, Toast.LENGTH_SHORT).show();
        songFragment.selectedIndex = position;
        songFragment.controls.selectedIndex = songFragment.selectedIndex;

        EngineController engine = songFragment.controls.engine;
        // The int position is passed as the float parameter value, so row 2 is sent as 2.0.
        engine.setGlobalParameter(19, songFragment.controls.selectedIndex);
    }
}
