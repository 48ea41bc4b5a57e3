package com.soltarix.android.amplitube;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltarix.android.amplitube.amps.AmpPanel0;
import com.soltarix.android.amplitube.amps.AmpPanel1;
import com.soltarix.android.amplitube.amps.AmpPanel2;
import com.soltarix.android.amplitube.amps.AmpPanel3;
import com.soltarix.android.amplitube.amps.AmpPanel5;
import com.soltarix.android.amplitube.amps.AmpPanel6;
import com.soltarix.android.amplitube.amps.AmpPanel7;
import com.soltarix.android.amplitube.amps.AmpPanel8;
import com.soltarix.android.amplitube.amps.AmpPanel9;
import com.soltarix.android.amplitube.amps.AmpPanel10;
import com.soltarix.android.amplitube.amps.AmpPanel11;
import com.soltarix.android.amplitube.amps.AmpPanel12;
import com.soltarix.android.amplitube.amps.AmpPanel13;
import com.soltarix.android.amplitube.amps.AmpPanel14;
import com.soltarix.android.amplitube.amps.AmpPanel15;
import com.soltarix.android.amplitube.amps.AmpPanel16;
import com.soltarix.android.amplitube.amps.AmpPanel17;
import com.soltarix.android.amplitube.amps.AmpPanel18;
import com.soltarix.android.amplitube.amps.AmpPanel19;
import com.soltarix.android.amplitube.amps.AmpegPanel;
import com.soltarix.android.amplitube.atwidgets.LevelScrollBar;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import com.soltarix.android.amplitube.atwidgets.CabSelector;
import com.soltarix.android.amplitube.atwidgets.PurchaseRequestListener;
import com.soltarix.android.amplitube.pedals.ChorusPanel;
import com.soltarix.android.amplitube.pedals.DelayPanel;
import com.soltarix.android.amplitube.pedals.DistortionPanel;
import com.soltarix.android.amplitube.pedals.EmptyStompPanel;
import com.soltarix.android.amplitube.pedals.EnvFilterPanel;
import com.soltarix.android.amplitube.pedals.FlangerPanel;
import com.soltarix.android.amplitube.pedals.FuzzPanel;
import com.soltarix.android.amplitube.pedals.NoiseFilterPanel;
import com.soltarix.android.amplitube.pedals.OctavePanel;
import com.soltarix.android.amplitube.pedals.OverdrivePanel;
import com.soltarix.android.amplitube.pedals.PedalBase;
import com.soltarix.android.amplitube.pedals.PhaserPanel;
import com.soltarix.android.amplitube.pedals.StompPanel32;
import com.soltarix.android.amplitube.pedals.StompPanel33;
import com.soltarix.android.amplitube.pedals.StompPanel34;
import com.soltarix.android.amplitube.pedals.StompPanel35;
import com.soltarix.android.amplitube.pedals.StompPanel36;
import com.soltarix.android.amplitube.pedals.StompPanel37;
import com.soltarix.android.amplitube.pedals.WahPanel;
import com.soltarix.android.amplitubese.R;

/**
 * Fragment for one stomp slot. It shows an effect selector, the panel for the effect the engine
 * reports for this slot, a bypass button and a level bar. It registers itself as a
 * ParameterListener, so every update comes through the callbacks below, and each one is filtered
 * by slotNumber.
 */
public class StompSlotFragment extends Fragment implements ParameterListener {
    protected EngineController controller;
    protected PurchaseRequestListener listener;
    protected int slotNumber;

    protected CabSelector selector;
    private ViewGroup container;
    private LayoutInflater inflater;
    private PedalBase currentEffect;
    private int effectType;


    private TwoStateButton bypassButton;
    LevelScrollBar levelBar;
    private TextView levelValue;

    public StompSlotFragment() {
        Bundle args = getArguments();
        if(args!=null) {
            slotNumber = args.getInt("SLOT_NUMBER",0);
        }
        // -1 matches no effect id, so the first effect report for this slot always builds a panel.
        effectType = -1;
        controller = MainApp.getInstance().getEngine();
    }

    /**
     * The slot number goes in the arguments bundle under "SLOT_NUMBER". onCreateView reads it back
     * and falls back to 0 when it is missing.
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
     * must agree with the switch in onSlotEffectChanged: for example 21 builds ChorusPanel and 20
     * builds EmptyStompPanel.
     */
    protected void loadStompButtons(){
        selector.clear();
        selector.reset();

        // buttons: off, on, disabled off, disabled on, effect id
        selector.addButton(      R.drawable.phone_general_stompbuttons_chorusoff_2x,R.drawable.phone_general_stompbuttons_choruson_2x,R.drawable.phone_general_stompbuttonsdisabled_chorusoff_2x,R.drawable.phone_general_stompbuttonsdisabled_chorusoff_2x, 21);
        selector.addButton(      R.drawable.phone_general_stompbuttons_delayoff_2x,R.drawable.phone_general_stompbuttons_delayon_2x,R.drawable.phone_general_stompbuttons_noisefilteroff_2x,R.drawable.phone_general_stompbuttons_noisefilteron_2x, 22);
        selector.addButton(      R.drawable.phone_general_stompbuttons_distortoff_2x,R.drawable.phone_general_stompbuttons_distorton_2x,R.drawable.phone_general_stompbuttonsdisabled_distortoff_2x,R.drawable.phone_general_stompbuttonsdisabled_distortoff_2x, 23);
        selector.addButton(      R.drawable.phone_general_stompbuttons_flangeroff_2x,R.drawable.phone_general_stompbuttons_flangeron_2x,R.drawable.phone_general_stompbuttonsdisabled_flangeroff_2x,R.drawable.phone_general_stompbuttonsdisabled_flangeroff_2x, 24);
        selector.addButton( R.drawable.phone_general_stompbuttons_noisefilteroff_2x,R.drawable.phone_general_stompbuttons_noisefilteron_2x,R.drawable.phone_general_stompbuttons_noisefilteroff_2x,R.drawable.phone_general_stompbuttons_noisefilteron_2x, 31);
        selector.addButton(      R.drawable.phone_general_stompbuttons_wahoff_2x,R.drawable.phone_general_stompbuttons_wahon_2x,R.drawable.phone_general_stompbuttonsdisabled_wahoff_2x,R.drawable.phone_general_stompbuttonsdisabled_wahoff_2x, 26);
        selector.addButton(      R.drawable.phone_general_stompbuttons_fuzzoff_2x,R.drawable.phone_general_stompbuttons_fuzzon_2x,R.drawable.phone_general_stompbuttonsdisabled_fuzzoff_2x,R.drawable.phone_general_stompbuttonsdisabled_fuzzoff_2x, 28);
        selector.addButton( R.drawable.phone_general_stompbuttons_overdriveoff_2x,R.drawable.phone_general_stompbuttons_overdriveon_2x,R.drawable.phone_general_stompbuttonsdisabled_overdriveoff_2x,R.drawable.phone_general_stompbuttonsdisabled_overdriveoff_2x, 27);

        selector.addButton(      R.drawable.phone_general_stompbuttons_octaveoff_2x,R.drawable.phone_general_stompbuttons_octaveon_2x,R.drawable.phone_general_stompbuttonsdisabled_octaveoff_2x,R.drawable.phone_general_stompbuttonsdisabled_octaveoff_2x, 29);
        selector.addButton( R.drawable.phone_general_stompbuttons_envfilteroff_2x,R.drawable.phone_general_stompbuttons_envfilteron_2x,R.drawable.phone_general_stompbuttonsdisabled_envfilteroff_2x,R.drawable.phone_general_stompbuttonsdisabled_envfilteroff_2x, 30);
        selector.addButton( R.drawable.iphone4_buttons_phazeroff_2x,R.drawable.iphone4_buttons_phazeron_2x,R.drawable.phone_general_stompbuttonsdisabled_phazeroff_2x,R.drawable.phone_general_stompbuttonsdisabled_phazeroff_2x, 25);
        selector.addButton (R.drawable.phone_general_stompbuttons_emptyoff_2x,R.drawable.phone_general_stompbuttons_emptyon_2x,R.drawable.phone_general_stompbuttons_emptyoff_2x, R.drawable.phone_general_stompbuttons_emptyon_2x, 20);

        // Selections go through the store check in StompSelectListener2, not straight to the
        // engine.
        selector.setSelectListener(new StompSelectListener2(this));
    }


    /**
     * Must run before onResume or any engine callback, since both use selector.
     */
    protected void setupView(View view){
        selector = new CabSelector(getActivity(), (ViewGroup) view.findViewById(R.id.stomp_selector));
        loadStompButtons();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host is not a PurchaseRequestListener, listener stays null and locked selections
        // are silently ignored.
        if(activity instanceof PurchaseRequestListener){
            listener = (PurchaseRequestListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.inflater = inflater;
        // attachToRoot is false because the platform adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.slot_stomp, container, false);
        this.container = (ViewGroup) view.findViewById(R.id.stomp_container);
        Bundle args = getArguments();
        if(args!=null) {
            slotNumber = args.getInt("SLOT_NUMBER",0);
        }
        setupView(view);
        bypassButton = (TwoStateButton) view.findViewById(R.id.stomp_bypass);
        bypassButton.setDrawables(R.drawable.phone_general_bypassoff_2x,R.drawable.phone_general_bypasson_2x);
        // Bypass is bound to slot parameter 1. onSlotParameterChanged checks this id before the
        // level bar.
        bypassButton.setParameter(1);
        bypassButton.setOnClickListener(new BypassClickListener(this));
        levelBar = (LevelScrollBar) view.findViewById(R.id.stomp_level_bar);
        levelBar.setDelegate(new LevelChangeListener(this));
        levelValue = (TextView) view.findViewById(R.id.txt_level_value);

        // All views are looked up before registering and requesting the slot's effect, because the
        // callbacks use container, inflater, selector, levelBar and levelValue.
        controller.addListener(this);
        controller.updateSlotEffect(slotNumber);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the buttons and reselects the current effectType so the highlighted button
        // matches the shown panel. While effectType is still -1, no button matches.
        loadStompButtons();
        selector.select(effectType);
    }

    @Override
    public final void onGlobalParameterChanged(int parameterId, float value) {

    }
    @Override
    public final void onGlobalParameterDisplayChanged(int parameterId, String formattedValue) {


    }
    /**
     * Reports for other slots are ignored. The bypass id takes precedence. Any other id updates
     * the level bar if it is the bound one. While the bar is unbound (0), the first reported value
     * of at most 1 also binds it. Example: after a pedal change, (slot, 5, 0.7) binds the level to
     * parameter 5 and shows 0.7, and a later report for parameter 6 is only applied if 5 is still
     * bound.
     */
    @Override
    public final void onSlotParameterChanged(int slotNumber, int parameterId, float value) {
        if(slotNumber==this.slotNumber){

            if( bypassButton.getParameter() == parameterId ){
                bypassButton.setValue(value);

            } else {
                if(levelBar.getParameter()==parameterId)
                    levelBar.setValue(value);

                // with no level parameter bound yet, take the first one reported
                if(levelBar.getParameter()==0 && value <= 1) {
                    levelBar.setParameter(parameterId);
                    levelBar.setValue(value);
                }
            }

        }

    }

    /**
     * Only text for the bound level parameter is shown. Id 0 means unbound, so text is never shown
     * for parameter 0.
     */
    @Override
    public final void onSlotParameterDisplayChanged(int slotNumber, int parameterId, String formattedValue) {
        if(slotNumber==this.slotNumber){
            if( levelBar.getParameter() == parameterId && parameterId!=0) {
                levelValue.setText(formattedValue);
            }
        }

    }
    /**
     * Does nothing when the reported id equals effectType. The panel is replaced only when the
     * current pedal's type differs, so repeated reports for the same effect keep the existing
     * panel.
     */
    @Override
    public final void onSlotEffectChanged(int slotNumber, int effectId) {
        if(slotNumber==this.slotNumber){
            if(effectType!=effectId) {
                effectType = effectId;
                selector.select(effectId);
                if(currentEffect==null ||currentEffect.getPedalType()!=effectId){
                    // The old panel is removed before the switch. An id outside 0..37 therefore
                    // leaves the container empty and currentEffect null.
                    container.removeAllViews();
                    PedalBase newPedal = null;
                    // Ids 0..19 build the AmpPanel classes, except 4, which builds AmpegPanel. 20
                    // builds EmptyStompPanel, and 21..37 build the pedal panels.
                    switch (effectId) {
                        case 0:
                            newPedal = new AmpPanel0(inflater, slotNumber);
                            break;
                        case 1:
                            newPedal = new AmpPanel1(inflater, slotNumber);
                            break;
                        case 2:
                            newPedal = new AmpPanel2(inflater, slotNumber);
                            break;
                        case 3:
                            newPedal = new AmpPanel3(inflater, slotNumber);
                            break;
                        case 4:
                            newPedal = new AmpegPanel(inflater, slotNumber);
                            break;
                        case 5:
                            newPedal = new AmpPanel5(inflater, slotNumber);
                            break;
                        case 6:
                            newPedal = new AmpPanel6(inflater, slotNumber);
                            break;
                        case 7:
                            newPedal = new AmpPanel7(inflater, slotNumber);
                            break;
                        case 8:
                            newPedal = new AmpPanel8(inflater, slotNumber);
                            break;
                        case 9:
                            newPedal = new AmpPanel9(inflater, slotNumber);
                            break;
                        case 10:
                            newPedal = new AmpPanel10(inflater, slotNumber);
                            break;
                        case 11:
                            newPedal = new AmpPanel11(inflater, slotNumber);
                            break;
                        case 12:
                            newPedal = new AmpPanel12(inflater, slotNumber);
                            break;
                        case 13:
                            newPedal = new AmpPanel13(inflater, slotNumber);
                            break;
                        case 14:
                            newPedal = new AmpPanel14(inflater, slotNumber);
                            break;
                        case 15:
                            newPedal = new AmpPanel15(inflater, slotNumber);
                            break;
                        case 16:
                            newPedal = new AmpPanel16(inflater, slotNumber);
                            break;
                        case 17:
                            newPedal = new AmpPanel17(inflater, slotNumber);
                            break;
                        case 18:
                            newPedal = new AmpPanel18(inflater, slotNumber);
                            break;
                        case 19:
                            newPedal = new AmpPanel19(inflater, slotNumber);
                            break;
                        case 20:
                            newPedal = new EmptyStompPanel(inflater, slotNumber);
                            break;
                        case 21:
                            newPedal = new ChorusPanel(inflater, slotNumber);
                            break;
                        case 22:
                            newPedal = new DelayPanel(inflater, slotNumber);
                            break;
                        case 23:
                            newPedal = new DistortionPanel(inflater, slotNumber);
                            break;
                        case 24:
                            newPedal = new FlangerPanel(inflater, slotNumber);
                            break;
                        case 25:
                            newPedal = new PhaserPanel(inflater, slotNumber);
                            break;
                        case 26:
                            newPedal = new WahPanel(inflater, slotNumber);
                            break;
                        case 27:
                            newPedal = new OverdrivePanel(inflater, slotNumber);
                            break;
                        case 28:
                            newPedal = new FuzzPanel(inflater, slotNumber);
                            break;
                        case 29:
                            newPedal = new OctavePanel(inflater, slotNumber);
                            break;
                        case 30:
                            newPedal = new EnvFilterPanel(inflater, slotNumber);
                            break;
                        case 31:
                            newPedal = new NoiseFilterPanel(inflater, slotNumber);
                            break;
                        case 32:
                            newPedal = new StompPanel32(inflater, slotNumber);
                            break;
                        case 33:
                            newPedal = new StompPanel33(inflater, slotNumber);
                            break;
                        case 34:
                            newPedal = new StompPanel34(inflater, slotNumber);
                            break;
                        case 35:
                            newPedal = new StompPanel35(inflater, slotNumber);
                            break;
                        case 36:
                            newPedal = new StompPanel36(inflater, slotNumber);
                            break;
                        case 37:
                            newPedal = new StompPanel37(inflater, slotNumber);
                            break;
                        default:
                            break;
                    }
                    currentEffect = newPedal;
                    if(newPedal!=null) {
                        container.addView(newPedal.getView());
                        // The level binding is cleared for the new pedal. The pedal's state
                        // listener, or the next qualifying parameter report, binds it again.
                        levelBar.setParameter(0);
                        levelBar.setValue(0);
                        newPedal.setStateListener(new LevelParameterListener(this));
                    }
                }

            }

        }

    }
}
