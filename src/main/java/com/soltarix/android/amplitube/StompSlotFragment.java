/*
 * Shows one effect slot of the engine: a stomp selector, a bypass button, a level bar with its
 * value text, and a container holding the panel for the slot's current effect. User input goes out
 * through listener classes to the EngineController as slot parameters or effects. The controller
 * reports back through the ParameterListener methods, which filter by slotNumber.
 * onSlotEffectChanged swaps the panel and unbinds the level bar; the next fitting parameter report
 * or the new panel's state listener binds it again. The fragment registers with the controller in
 * onCreateView and unregisters in onDestroyView.
 */
package com.soltarix.android.amplitube;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltarix.android.amplitube.amps.*;
import com.soltarix.android.amplitube.atwidgets.LevelScrollBar;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import com.soltarix.android.amplitube.atwidgets.CabSelector;
import com.soltarix.android.amplitube.atwidgets.PurchaseRequestListener;
import com.soltarix.android.amplitube.pedals.*;
import com.soltarix.android.amplitubese.R;

public class StompSlotFragment extends Fragment implements ParameterListener {
    /**
     * Taken from MainApp at construction and shared with the listener classes, which call it
     * directly.
     */
    protected EngineController controller;
    /**
     * Null unless the attached activity implements PurchaseRequestListener; StompSelectListener2
     * checks for null before using it.
     */
    protected PurchaseRequestListener listener;
    /**
     * Slot this fragment shows; engine reports for any other slot are ignored.
     */
    protected int slotNumber;

    protected CabSelector selector;
    private ViewGroup container;
    private LayoutInflater inflater;
    /**
     * Panel now in the container, or null when the last effect id built no panel.
     */
    private PedalBase currentEffect;
    /**
     * Last effect id shown; it is -1 until the first onSlotEffectChanged, so any real id counts as
     * a change.
     */
    private int effectType;


    private TwoStateButton bypassButton;
    /**
     * Package-visible so LevelParameterListener can rebind it; parameter 0 means unbound.
     */
    LevelScrollBar levelBar;
    private TextView levelValue;

    /**
     * Android recreates fragments through a public no-argument constructor; slotNumber is also
     * read from the arguments in onCreateView, where they are available.
     */
    public StompSlotFragment() {
        Bundle args = getArguments();
        if(args!=null) {
            slotNumber = args.getInt("SLOT_NUMBER",0);
        }
        effectType = -1;
        controller = MainApp.getInstance().getEngine();
    }

    /**
     * Stores the slot under SLOT_NUMBER in the arguments, which are read back in onCreateView;
     * missing arguments give slot 0.
     */
    public static StompSlotFragment newInstance(int slotNumber) {
        StompSlotFragment f = new StompSlotFragment();
        Bundle args = new Bundle();
        args.putInt("SLOT_NUMBER", slotNumber);
        f.setArguments(args);
        return f;
    }

    /**
     * Rebuilds the selector from nothing. clear and reset come first because this runs from
     * setupView and again on every onResume, and buttons would otherwise be added twice. The last
     * addButton argument is the effect id reported back on selection and matched by select(). It
     * must agree with the switch in onSlotEffectChanged: for example 21 builds ChorusStomp and 20
     * builds EmptyStomp.
     */
    protected void loadStompButtons(){
        selector.clear();
        selector.reset();

        // buttons: off, on, disabled off, disabled on, effect id
        selector.addButton(      R.drawable.phone_general_stompbuttons_chorusoff_2x,R.drawable.phone_general_stompbuttons_choruson_2x,R.drawable.phone_general_stompbuttonsdisabled_chorusoff_2x,R.drawable.phone_general_stompbuttonsdisabled_chorusoff_2x, 21);
        selector.addButton(      R.drawable.phone_general_stompbuttons_delayoff_2x,R.drawable.phone_general_stompbuttons_delayon_2x,R.drawable.phone_general_stompbuttonsdisabled_delayoff_2x,R.drawable.phone_general_stompbuttonsdisabled_delayoff_2x, 22);
        selector.addButton(      R.drawable.phone_general_stompbuttons_distortoff_2x,R.drawable.phone_general_stompbuttons_distorton_2x,R.drawable.phone_general_stompbuttonsdisabled_distortoff_2x,R.drawable.phone_general_stompbuttonsdisabled_distortoff_2x, 23);
        selector.addButton(      R.drawable.phone_general_stompbuttons_flangeroff_2x,R.drawable.phone_general_stompbuttons_flangeron_2x,R.drawable.phone_general_stompbuttonsdisabled_flangeroff_2x,R.drawable.phone_general_stompbuttonsdisabled_flangeroff_2x, 24);
        // The noise filter button reuses its enabled images for the disabled states, as does the
        // empty button below.
        selector.addButton( R.drawable.phone_general_stompbuttons_noisefilteroff_2x,R.drawable.phone_general_stompbuttons_noisefilteron_2x,R.drawable.phone_general_stompbuttons_noisefilteroff_2x,R.drawable.phone_general_stompbuttons_noisefilteron_2x, 31);
        selector.addButton(      R.drawable.phone_general_stompbuttons_wahoff_2x,R.drawable.phone_general_stompbuttons_wahon_2x,R.drawable.phone_general_stompbuttonsdisabled_wahoff_2x,R.drawable.phone_general_stompbuttonsdisabled_wahoff_2x, 26);
        selector.addButton(      R.drawable.phone_general_stompbuttons_fuzzoff_2x,R.drawable.phone_general_stompbuttons_fuzzon_2x,R.drawable.phone_general_stompbuttonsdisabled_fuzzoff_2x,R.drawable.phone_general_stompbuttonsdisabled_fuzzoff_2x, 28);
        selector.addButton( R.drawable.phone_general_stompbuttons_overdriveoff_2x,R.drawable.phone_general_stompbuttons_overdriveon_2x,R.drawable.phone_general_stompbuttonsdisabled_overdriveoff_2x,R.drawable.phone_general_stompbuttonsdisabled_overdriveoff_2x, 27);

        selector.addButton(      R.drawable.phone_general_stompbuttons_octaveoff_2x,R.drawable.phone_general_stompbuttons_octaveon_2x,R.drawable.phone_general_stompbuttonsdisabled_octaveoff_2x,R.drawable.phone_general_stompbuttonsdisabled_octaveoff_2x, 29);
        selector.addButton( R.drawable.phone_general_stompbuttons_envfilteroff_2x,R.drawable.phone_general_stompbuttons_envfilteron_2x,R.drawable.phone_general_stompbuttonsdisabled_envfilteroff_2x,R.drawable.phone_general_stompbuttonsdisabled_envfilteroff_2x, 30);
        selector.addButton( R.drawable.iphone4_buttons_phazeroff_2x,R.drawable.iphone4_buttons_phazeron_2x,R.drawable.phone_general_stompbuttonsdisabled_phazeroff_2x,R.drawable.phone_general_stompbuttonsdisabled_phazeroff_2x, 25);
        selector.addButton (R.drawable.phone_general_stompbuttons_emptyoff_2x,R.drawable.phone_general_stompbuttons_emptyon_2x,R.drawable.phone_general_stompbuttons_emptyoff_2x, R.drawable.phone_general_stompbuttons_emptyon_2x, 20);

        // Each rebuild sets a new StompSelectListener2 for this fragment on the selector.
        selector.setSelectListener(new StompSelectListener2(this));
    }


    protected void setupView(View view){
        // A new CabSelector wraps the stomp_selector group each time a view is made. Subclasses
        // can override this method or loadStompButtons to change the buttons.
        selector = new CabSelector(getActivity(), (ViewGroup) view.findViewById(R.id.stomp_selector));
        loadStompButtons();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Otherwise listener stays null, and selections that need the store open nothing.
        if(activity instanceof PurchaseRequestListener){
            listener = (PurchaseRequestListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept for onSlotEffectChanged, which builds pedal panels long after this call returns.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.slot_stomp, container, false);
        // Panels go into this inner group, not into the root view.
        this.container = (ViewGroup) view.findViewById(R.id.stomp_container);
        Bundle args = getArguments();
        if(args!=null) {
            slotNumber = args.getInt("SLOT_NUMBER",0);
        }
        // setupView must run here, because onResume calls loadStompButtons and select on the
        // selector it creates.
        setupView(view);
        bypassButton = (TwoStateButton) view.findViewById(R.id.stomp_bypass);
        bypassButton.setImages(R.drawable.phone_general_bypassoff_2x,R.drawable.phone_general_bypasson_2x);
        // Parameter id 1 is what BypassClickListener sends and what onSlotParameterChanged matches
        // against the button.
        bypassButton.setParameter(1);
        bypassButton.setOnClickListener(new BypassClickListener(this));
        levelBar = (LevelScrollBar) view.findViewById(R.id.stomp_level_bar);
        levelBar.setDelegate(new LevelChangeListener(this));
        levelValue = (TextView) view.findViewById(R.id.txt_level_value);

        // The listener is added before updateSlotEffect, so any reports that call triggers already
        // reach this fragment.
        controller.addParameterListener(this);
        controller.updateSlotEffect(slotNumber);

        return view;
    }

    @Override
    public void onDestroyView() {
        // onCreateView registers again, so a replaced or recreated view gets no more reports.
        controller.removeParameterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Buttons are rebuilt on each resume, then the selection is restored from effectType,
        // which is still -1 before any effect report.
        loadStompButtons();
        selector.select(effectType);
    }

    /**
     * Global parameters do not belong to one slot, so both global callbacks ignore them.
     */
    @Override
    public final void onGlobalParameterChanged(int parameterId, float value) {

    }
    @Override
    public final void onGlobalParameterDisplayChanged(int parameterId, String formattedValue) {


    }
    @Override
    public final void onSlotParameterChanged(int slotNumber, int parameterId, float value) {
        // Reports for other slots are ignored here.
        if(slotNumber==this.slotNumber){

            // The bypass match is checked first, so a parameter id bound to both controls only
            // updates the button.
            if( bypassButton.getParameter() == parameterId ){
                bypassButton.setValue(value);

            } else {
                if(levelBar.getParameter()==parameterId)
                    levelBar.setValue(value);

                // with no level parameter bound yet, take the first one reported
                if(levelBar.getParameter()==0 && value <= 1) {
                    // Example: after a panel swap the bar holds 0; a report of parameter 5 with
                    // 0.7 binds 5 and sets 0.7, while one with 3.0 is skipped, and the bar waits
                    // for a later report.
                    levelBar.setParameter(parameterId);
                    levelBar.setValue(value);
                }
            }

        }

    }

    @Override
    public final void onSlotParameterDisplayChanged(int slotNumber, int parameterId, String formattedValue) {
        if(slotNumber==this.slotNumber){
            // An unbound bar holds parameter 0, so this guard keeps a parameter 0 report from
            // setting the text.
            if( levelBar.getParameter() == parameterId && parameterId!=0) {
                levelValue.setText(formattedValue);
            }
        }

    }
    @Override
    public final void onSlotEffectChanged(int slotNumber, int effectId) {
        if(slotNumber==this.slotNumber){
            // A repeated report of the same effect changes nothing, so the panel and the level
            // binding are kept.
            if(effectType!=effectId) {
                effectType = effectId;
                selector.select(effectId);
                // A panel that already has this type is kept rather than rebuilt.
                if(currentEffect==null ||currentEffect.getPedalType()!=effectId){
                    // Old panel views are removed before building, so an id with no case leaves
                    // the container empty and currentEffect null.
                    container.removeAllViews();
                    PedalBase newPedal = null;
                    // Ids 0..19 build the amp panels, 20 builds EmptyStomp, and 21..37 build the
                    // pedal panels.
                    switch (effectId) {
                        case 0:
                            newPedal = new FenderPanel(inflater, slotNumber);
                            break;
                        case 1:
                            newPedal = new VoxPanel(inflater, slotNumber);
                            break;
                        case 2:
                            newPedal = new MarshallPanel(inflater, slotNumber);
                            break;
                        case 3:
                            newPedal = new MesaPanel(inflater, slotNumber);
                            break;
                        case 4:
                            newPedal = new AmpegPanel(inflater, slotNumber);
                            break;
                        case 5:
                            newPedal = new PlainAmp5Panel(inflater, slotNumber);
                            break;
                        case 6:
                            newPedal = new PlainAmp6Panel(inflater, slotNumber);
                            break;
                        case 7:
                            newPedal = new PlainAmp7Panel(inflater, slotNumber);
                            break;
                        case 8:
                            newPedal = new PlainAmp8Panel(inflater, slotNumber);
                            break;
                        case 9:
                            newPedal = new PlainAmp9Panel(inflater, slotNumber);
                            break;
                        case 10:
                            newPedal = new PlainAmp10Panel(inflater, slotNumber);
                            break;
                        case 11:
                            newPedal = new PlainAmp11Panel(inflater, slotNumber);
                            break;
                        case 12:
                            newPedal = new PlainAmp12Panel(inflater, slotNumber);
                            break;
                        case 13:
                            newPedal = new PlainAmp13Panel(inflater, slotNumber);
                            break;
                        case 14:
                            newPedal = new PlainAmp14Panel(inflater, slotNumber);
                            break;
                        case 15:
                            newPedal = new PlainAmp15Panel(inflater, slotNumber);
                            break;
                        case 16:
                            newPedal = new PlainAmp16Panel(inflater, slotNumber);
                            break;
                        case 17:
                            newPedal = new PlainAmp17Panel(inflater, slotNumber);
                            break;
                        case 18:
                            newPedal = new PlainAmp18Panel(inflater, slotNumber);
                            break;
                        case 19:
                            newPedal = new PlainAmp19Panel(inflater, slotNumber);
                            break;
                        case 20:
                            newPedal = new EmptyStomp(inflater, slotNumber);
                            break;
                        case 21:
                            newPedal = new ChorusStomp(inflater, slotNumber);
                            break;
                        case 22:
                            newPedal = new DelayStomp(inflater, slotNumber);
                            break;
                        case 23:
                            newPedal = new DistortionStomp(inflater, slotNumber);
                            break;
                        case 24:
                            newPedal = new FlangerStomp(inflater, slotNumber);
                            break;
                        case 25:
                            newPedal = new PhaserPedal(inflater, slotNumber);
                            break;
                        case 26:
                            newPedal = new WahPedal(inflater, slotNumber);
                            break;
                        case 27:
                            newPedal = new OverdrivePedal(inflater, slotNumber);
                            break;
                        case 28:
                            newPedal = new FuzzStomp(inflater, slotNumber);
                            break;
                        case 29:
                            newPedal = new OctavePedal(inflater, slotNumber);
                            break;
                        case 30:
                            newPedal = new EnvFilterStomp(inflater, slotNumber);
                            break;
                        case 31:
                            newPedal = new NoiseFilterPedal(inflater, slotNumber);
                            break;
                        case 32:
                            newPedal = new BigPigStomp(inflater, slotNumber);
                            break;
                        case 33:
                            newPedal = new LimiterStomp(inflater, slotNumber);
                            break;
                        case 34:
                            newPedal = new ReverbStomp(inflater, slotNumber);
                            break;
                        case 35:
                            newPedal = new ParEqStomp(inflater, slotNumber);
                            break;
                        case 36:
                            newPedal = new CompStomp(inflater, slotNumber);
                            break;
                        case 37:
                            newPedal = new GraphEqStomp(inflater, slotNumber);
                            break;
                        // Unknown ids leave newPedal null, so nothing is added below.
                        default:
                            break;
                    }
                    currentEffect = newPedal;
                    if(newPedal!=null && newPedal.getView()!=null) {
                        container.addView(newPedal.getView());
                        // The bar is unbound with 0, so the next fitting report in
                        // onSlotParameterChanged, or the panel's state listener, binds it to the
                        // new effect's level.
                        levelBar.setParameter(0);
                        levelBar.setValue(0);
                        // The panel reports parameter ids through LevelParameterListener, which
                        // rebinds the bar.
                        newPedal.setStateListener(new LevelParameterListener(this));
                    }
                }

            }

        }

    }
}
