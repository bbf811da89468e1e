/*
 * Builds the equalizer screen each time the view is created, while the audio effects and the
 * EqualizerSettings live as long as the fragment instance. The first onCreateView creates and
 * enables the Equalizer, BassBoost and PresetReverb and copies the current band levels into
 * settings. Later calls reuse the effects and restore the sliders and spinners from settings. A
 * slider's progress is its band level minus the lowest level. Moving a band slider switches the
 * preset spinner to Custom, and choosing a preset writes its levels back into the sliders.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.fragment;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.sound.speaker.volume.booster.equalizer.free.EqualizerSettings;
import com.music.sound.speaker.volume.booster.equalizer.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The equalizer on the output mix (audio session 0): five bands, the device's presets, bass and
 * reverb. The values live in an EqualizerSettings, so a rebuilt view shows them again.
 */
public class FragmentEqualize extends Fragment {

    /**
     * The names follow PresetReverb's preset numbers in order, so a spinner position goes straight
     * to setPreset: 0 is None and 6 is Plate.
     */
    private static final String[] REVERBS = {"None", "Small room", "Medium room", "Large room", "Medium hall", "Large hall", "Plate"};

    private final EqualizerSettings settings = new EqualizerSettings();
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private PresetReverb presetReverb;
    private SeekBar[] bandBars;
    private Spinner spPreset;
    private short minLevel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalize, container, false);
        // equalizer is null only on this instance's first view, so the effects are created once
        // and kept when the view is rebuilt.
        boolean fresh = equalizer == null;
        if (fresh) {
            equalizer = new Equalizer(0, 0);
            bassBoost = new BassBoost(0, 0);
            presetReverb = new PresetReverb(0, 0);
            equalizer.setEnabled(true);
            bassBoost.setEnabled(true);
            presetReverb.setEnabled(true);
        }
        // Levels are in millibels. With a range of -1500 to 1500, the sliders run from 0 to 3000
        // and 1500 means a flat band.
        short[] range = equalizer.getBandLevelRange();
        minLevel = range[0];

        // Position 0 is "Custom": the band levels as the sliders set them.
        List<String> presets = new ArrayList<>();
        presets.add("Custom");
        for (short p = 0; p < equalizer.getNumberOfPresets(); p++) {
            presets.add(equalizer.getPresetName(p));
        }
        spPreset = view.findViewById(R.id.spPreset);
        spPreset.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, presets));
        spPreset.setSelection(settings.presetPos, false);
        spPreset.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // A spinner also reports its selection after layout, and setSelection(0) from a
                // band slider lands here too. Comparing with presetPos ignores both, so a restored
                // or reset selection does not apply a preset again.
                if (position == settings.presetPos) {
                    return;
                }
                settings.presetPos = position;
                if (position > 0) {
                    // Spinner position p is device preset p - 1 because of the Custom entry. After
                    // usePreset, the sliders are reloaded from the levels it set.
                    equalizer.usePreset((short) (position - 1));
                    for (short band = 0; band < bandBars.length; band++) {
                        settings.seekbarpos[band] = equalizer.getBandLevel(band) - minLevel;
                        // setProgress from code reports fromUser as false, so the band listener
                        // does not switch the spinner back to Custom.
                        bandBars[band].setProgress(settings.seekbarpos[band]);
                    }
                }
            }
        });

        LinearLayout lnBands = view.findViewById(R.id.lnBands);
        // There are never more sliders than settings has slots, so on a device with more bands the
        // extra bands get no slider.
        bandBars = new SeekBar[Math.min(equalizer.getNumberOfBands(), settings.seekbarpos.length)];
        for (short b = 0; b < bandBars.length; b++) {
            final short band = b;
            TextView label = new TextView(getContext());
            // getCenterFreq returns milliHertz, so 60000 is shown as 60 Hz.
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            lnBands.addView(label);
            bandBars[band] = new SeekBar(getContext());
            bandBars[band].setMax(range[1] - range[0]);
            // Only a fresh equalizer seeds settings from the device. A rebuilt view keeps the
            // values already saved.
            if (fresh) {
                settings.seekbarpos[band] = equalizer.getBandLevel(band) - minLevel;
            }
            bandBars[band].setProgress(settings.seekbarpos[band]);
            bandBars[band].setOnSeekBarChangeListener(new Moved() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        settings.seekbarpos[band] = progress;
                        // The offset is turned back into a level: progress 1500 with minLevel
                        // -1500 sets 0 mB.
                        equalizer.setBandLevel(band, (short) (progress + minLevel));
                        // presetPos is set before setSelection, so the selection event this causes
                        // is ignored by the guard above.
                        settings.presetPos = 0;
                        spPreset.setSelection(0);
                    }
                }
            });
            lnBands.addView(bandBars[band]);
        }

        SeekBar sbBass = view.findViewById(R.id.sbBass);
        // The saved strength is restored before the listener is attached, so restoring it does not
        // call setStrength. The kept effect already has that strength.
        sbBass.setProgress(settings.bassStrength);
        sbBass.setOnSeekBarChangeListener(new Moved() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                settings.bassStrength = (short) progress;
                bassBoost.setStrength(settings.bassStrength);
            }
        });

        Spinner spReverb = view.findViewById(R.id.spReverb);
        spReverb.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, REVERBS));
        // The reverb spinner has no guard like the preset spinner, so its selection event after
        // layout sets the saved preset again.
        spReverb.setSelection(settings.reverbPreset, false);
        spReverb.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                settings.reverbPreset = (short) position;
                presetReverb.setPreset(settings.reverbPreset);
            }
        });
        return view;
    }

    /**
     * Moved and Selected stub out the listener methods that go unused, so each anonymous listener
     * overrides just one method.
     */
    private abstract static class Moved implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
