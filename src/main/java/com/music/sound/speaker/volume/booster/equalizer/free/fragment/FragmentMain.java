/*
 * Runs the booster screen, where a rotary knob and four preset buttons send a boost amount to the
 * host through CallFmMainToMainActivity.call, and two clipped spectrum images animate while audio
 * plays. onCreateView binds the views in anhXa, reads the saved "THEME" preference and lets
 * initTheme build a themed RoundKnobButton inside the top panel. initTheme runs again whenever a
 * theme-change event arrives. Playback and theme events come through the default EventBus, which
 * is registered in onCreateView and unregistered in onDestroy. Each preset tap waits for the
 * callback from AdManager.showMainInterstitial before it updates the other buttons, the knob and
 * the host.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ads.ad.AdManager;
import com.ads.h.PrefKt;
import com.ads.config.AdCallback;
import com.bumptech.glide.Glide;
import com.music.sound.speaker.volume.booster.equalizer.free.ChangeThemeActivity;
import com.music.sound.speaker.volume.booster.equalizer.free.Interface.CallFmMainToMainActivity;
import com.music.sound.speaker.volume.booster.equalizer.free.Interface.RoundKnobButtonListener;
import com.music.sound.speaker.volume.booster.equalizer.free.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.free.R;
import com.music.sound.speaker.volume.booster.equalizer.free.RoundKnobButton;
import com.music.sound.speaker.volume.booster.equalizer.free.entity.EventBusEntity;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMain extends Fragment implements View.OnClickListener {

    ImageView  imgMaxIndicator;
    /**
     * Decoded on every onCreateView. imgMaxIndicator shows the selected bitmap only after the max
     * preset, and the other three presets put the unselected one back.
     */
    private Bitmap maxSelectBitmap;
    private Bitmap maxUnSelectBitmap;
    private ImageView imgSoundEffectMovingLeft;
    private ImageView imgSoundEffectMovingRight;
    /**
     * Taken from the moving images when PLAY arrives. The timer sets their level, and a
     * ClipDrawable reads it on a 0 to 10000 scale to decide how much of the image it shows.
     */
    private ClipDrawable mImageDrawableLeft;
    private ClipDrawable mImageDrawableRight;
    private Activity activity;
    TextView pecent60;
    TextView pecent100;
    TextView pecent150;
    LinearLayout pecentMax;
    TextView max;
    /**
     * Receives every boost value from both the knob and the presets. The two-argument constructor
     * sets it, and onAttach fills it if that constructor was not used.
     */
    private CallFmMainToMainActivity listener;
    /**
     * Replaced on each initTheme call. The previous knob is removed from the panel first so that
     * the new one does not stack on top of it.
     */
    private RoundKnobButton knobButton;
    private AdManager ads;
    /**
     * Holds a value from a PLAY event until the following PAUSE. It fires every 250 ms on its own
     * background thread.
     */
    private Timer timer;
    private ImageView imgSoundEffectNetLeft;
    private ImageView imgSoundEffectNetRight;
    private RelativeLayout panel;
    /**
     * Extra centre image that only the THEME_11 case creates and places over the knob.
     */
    private ImageView imgRusian;
    private String userTheme;

    /**
     * Keeps the callback passed in. Nothing is stored in the fragment arguments, so a copy that
     * the system recreates starts with neither value.
     */
    public FragmentMain(Activity activity, CallFmMainToMainActivity listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Used when the system recreates the fragment; onAttach then takes the host as the callback.
     */
    public FragmentMain() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is filled only when no constructor supplied one. The cast throws
        // ClassCastException if the host context does not implement CallFmMainToMainActivity.
        if (listener == null) {
            listener = (CallFmMainToMainActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The views must be bound first, because initTheme writes images and backgrounds into
        // them.
        anhXa(view);
        EventBus.getDefault().register(this);
        panel = view.findViewById(R.id.top);

        // Both bitmaps are decoded here once, so each preset tap only swaps the icon and does not
        // decode it again.
        maxSelectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_theme_common_max_icon_selected_muliticolor);
        maxUnSelectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_theme_00_max_icon_normal);

        // The saved name selects one of the cases in initTheme.
        userTheme = PrefKt.getData(getActivity(), "THEME");
        if (userTheme == "") {
            userTheme = "DEFAULT";
        }

        initTheme(panel, userTheme);

        // The fragment only learns of a new choice made on that screen through the
        // CHANGE_THEME_FROM_CHOSE_THEME event.
        view.findViewById(R.id.imgChangeTheme).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ChangeThemeActivity.class));
        });
        return view;
    }

    /**
     * Swaps the knob and the themed artwork. It removes the current knob and builds a
     * RoundKnobButton from the theme's ring, dot and needle images, sized by Scale(350) on both
     * sides. It loads the spectrum backgrounds with Glide, sets the clip images and the preset
     * backgrounds, and adds the knob centred in the panel. A switch on a String compares contents,
     * so any of THEME_02, THEME_09, THEME_11 and DEFAULT matches by value.
     */
    private void initTheme(RelativeLayout panel, String theme) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Without this removal, each theme change would leave the earlier knob under the new one.
        if (knobButton != null) {
            panel.removeView(knobButton);
        }

        if (imgRusian != null && theme != "THEME_11") {
            panel.removeView(imgRusian);
        }

        switch (theme) {
            case "THEME_02":
                knobButton = new RoundKnobButton(getContext(),
                        R.mipmap.bg_theme_02_boost_ring_bottom,
                        R.mipmap.bg_theme_02_boost_ring_dot,
                        R.mipmap.ic_theme_02_boost_needle,
                        MainActivity.m_Inst.Scale(350),
                        MainActivity.m_Inst.Scale(350));
                // Every new knob starts at 0 percent, so after a theme change the knob shows at
                // rest whatever preset was chosen before. This call runs before the listener below
                // is attached.
                knobButton.setRotorPercentage(0);
                Glide.with(getContext()).load(R.mipmap.bg_theme_02_spectrum_left_dark).into(imgSoundEffectNetLeft);
                Glide.with(getContext()).load(R.mipmap.bg_theme_02_spectrum_right_dark).into(imgSoundEffectNetRight);
                // These drawables are the ones that the PLAY event casts to ClipDrawable and
                // animates.
                imgSoundEffectMovingLeft.setImageResource(R.drawable.theme_02_clip_image_sound_effect_moving_left);
                imgSoundEffectMovingRight.setImageResource(R.drawable.theme_02_clip_image_sound_effect_moving_right);

                pecent60.setBackgroundResource(R.drawable.theme_02_background_control_percent);
                pecent100.setBackgroundResource(R.drawable.theme_02_background_control_percent);
                pecent150.setBackgroundResource(R.drawable.theme_02_background_control_percent);
                pecentMax.setBackgroundResource(R.drawable.theme_02_background_control_percent);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                panel.addView(knobButton, params1);
                break;
            case "THEME_09":
                knobButton = new RoundKnobButton(getContext(),
                        R.mipmap.bg_theme_09_boost_ring_bottom,
                        R.mipmap.bg_theme_09_boost_ring_dot,
                        R.mipmap.ic_theme_09_boost_needle,
                        MainActivity.m_Inst.Scale(350),
                        MainActivity.m_Inst.Scale(350));
                knobButton.setRotorPercentage(0);
                Glide.with(getContext()).load(R.mipmap.bg_theme_09_spectrum_left_net).into(imgSoundEffectNetLeft);
                Glide.with(getContext()).load(R.mipmap.bg_theme_09_spectrum_right_net).into(imgSoundEffectNetRight);
                imgSoundEffectMovingLeft.setImageResource(R.drawable.theme_09_clip_image_sound_effect_moving_left);
                imgSoundEffectMovingRight.setImageResource(R.drawable.theme_09_clip_image_sound_effect_moving_right);


                pecent60.setBackgroundResource(R.drawable.theme_09_background_control_percent);
                pecent100.setBackgroundResource(R.drawable.theme_09_background_control_percent);
                pecent150.setBackgroundResource(R.drawable.theme_09_background_control_percent);
                pecentMax.setBackgroundResource(R.drawable.theme_09_background_control_percent);

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                panel.addView(knobButton, params2);
                break;
            // This case also adds imgRusian after the knob, using the same centring rule, so it is
            // drawn above the knob.
            case "THEME_11":
                knobButton = new RoundKnobButton(getContext(),
                        R.mipmap.bg_theme_11_boost_ring_bottom,
                        R.mipmap.bg_theme_11_boost_ring_dot,
                        R.mipmap.ic_theme_11_boost_needle,
                        MainActivity.m_Inst.Scale(350),
                        MainActivity.m_Inst.Scale(350));
                knobButton.setRotorPercentage(0);
                Glide.with(getContext()).load(R.mipmap.bg_theme_11_spectrum_left_net).into(imgSoundEffectNetLeft);
                Glide.with(getContext()).load(R.mipmap.bg_theme_11_spectrum_right_net).into(imgSoundEffectNetRight);
                imgSoundEffectMovingLeft.setImageResource(R.drawable.theme_11_clip_image_sound_effect_moving_left);
                imgSoundEffectMovingRight.setImageResource(R.drawable.theme_11_clip_image_sound_effect_moving_right);

                pecent60.setBackgroundResource(R.drawable.theme_11_background_control_percent);
                pecent100.setBackgroundResource(R.drawable.theme_11_background_control_percent);
                pecent150.setBackgroundResource(R.drawable.theme_11_background_control_percent);
                pecentMax.setBackgroundResource(R.drawable.theme_11_background_control_percent);

                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params3.addRule(RelativeLayout.CENTER_IN_PARENT);
                panel.addView(knobButton, params3);
                imgRusian = new ImageView(getContext());
                imgRusian.setImageResource(R.mipmap.russia_middle);
                panel.addView(imgRusian, params3);
                break;
            case "DEFAULT":
                // The default look takes drawable resources, and the dot and needle use the same
                // image.
                knobButton = new RoundKnobButton(getContext(),
                        R.drawable.stator,
                        R.drawable.rotoroff,
                        R.drawable.rotoroff,
                        MainActivity.m_Inst.Scale(350),
                        MainActivity.m_Inst.Scale(350));
                knobButton.setRotorPercentage(0);
                Glide.with(getContext()).load(R.mipmap.bg_theme_00_spectrum_left_net).into(imgSoundEffectNetLeft);
                Glide.with(getContext()).load(R.mipmap.bg_theme_00_spectrum_right_net).into(imgSoundEffectNetRight);
                imgSoundEffectMovingLeft.setImageResource(R.drawable.theme_00_clip_image_sound_effect_moving_left);
                imgSoundEffectMovingRight.setImageResource(R.drawable.theme_00_clip_image_sound_effect_moving_right);

                pecent60.setBackgroundResource(R.drawable.theme_00_background_control_percent);
                pecent100.setBackgroundResource(R.drawable.theme_00_background_control_percent);
                pecent150.setBackgroundResource(R.drawable.theme_00_background_control_percent);
                pecentMax.setBackgroundResource(R.drawable.theme_00_background_control_percent);

                RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params0.addRule(RelativeLayout.CENTER_IN_PARENT);
                panel.addView(knobButton, params0);
                break;
            // Any other name creates no knob and leaves the artwork as it was.
            default:
                break;
        }

        // Each knob turn passes its percentage as both numeric arguments, so a drag to 45 sends
        // call(45, true, 45). State changes are ignored.
        knobButton.SetListener(new RoundKnobButtonListener() {
            @Override
            public void onRotate(int percentage) {
                listener.call(percentage, true, percentage);
            }

            @Override
            public void onStateChange(boolean isActivated) {

            }
        });
    }

    /**
     * Looks up the preset buttons, the spectrum images and the max indicator, and routes preset
     * clicks to onClick. It also creates the AdManager that those clicks use.
     */
    void anhXa(View view) {
        ads = new AdManager(getActivity());
        pecent60 = view.findViewById(R.id.pecent_60);
        pecent100 = view.findViewById(R.id.pecent_100);
        pecent150 = view.findViewById(R.id.pecent_150);
        pecentMax = view.findViewById(R.id.pecent_max);
        imgSoundEffectNetLeft = view.findViewById(R.id.imgSoundEffectNetLeft);
        imgSoundEffectNetRight = view.findViewById(R.id.imgSoundEffectNetRight);
        imgMaxIndicator = view.findViewById(R.id.k);
        max = view.findViewById(R.id.max);

        imgSoundEffectMovingLeft = view.findViewById(R.id.imgSoundEffectMovingLeft);
        imgSoundEffectMovingRight = view.findViewById(R.id.imgSoundEffectMovingRight);

        pecent60.setOnClickListener(this);
        pecent100.setOnClickListener(this);
        pecent150.setOnClickListener(this);
        pecentMax.setOnClickListener(this);
    }

    /**
     * Events are handled on the main thread. PLAY starts the spectrum animation, PAUSE stops it,
     * and a theme change rebuilds the knob from the saved preference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getKey()) {
            case "PLAY":
                // The drawables are read at PLAY time so that they match whatever the current
                // theme set.
                mImageDrawableLeft = (ClipDrawable) imgSoundEffectMovingLeft.getDrawable();
                mImageDrawableRight = (ClipDrawable) imgSoundEffectMovingRight.getDrawable();
                Log.e("boosterdev", "onMessageEvent: Play");

                // The first tick runs at once, and later ticks run every 250 ms.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // random spectrum level on every tick
                        Random ran = new Random();
                        // nextInt(9000) gives 0 to 8999, so the level runs from 1000 to 9999. That
                        // shows between a tenth and almost all of each clipped image, and both
                        // sides get the same level.
                        int level = ran.nextInt(9000) + 1000;
                        // Timer tasks run off the UI thread, so the drawable levels are changed
                        // through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImageDrawableRight.setLevel(level);
                                mImageDrawableLeft.setLevel(level);
                            }

                        });
                    }
                }, 0, 250);
                break;
            case "PAUSE":
                // reset spectrum levels
                mImageDrawableRight.setLevel(0);
                mImageDrawableLeft.setLevel(0);
                // Cancelling stops further ticks. Clearing the field lets the null check in
                // onDestroy skip a timer that is already stopped.
                timer.cancel();
                timer = null;
                break;
            case "CHANGE_THEME_FROM_CHOSE_THEME":
                // The value is read again because another screen saved the new choice. initTheme
                // then replaces the knob in the same panel.
                userTheme = PrefKt.getData(getActivity(), "THEME");
                initTheme(panel, userTheme);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView, so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        // A running spectrum timer would tick on with no activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Each preset maps to a host value and a knob position. The 60 button sends 60 and sets
        // the knob to 30, the 100 button sends 100 and sets 50, the 150 button sends 160 and sets
        // 70, and max sends 200 and sets 100.
        switch (v.getId()) {
            case R.id.pecent_100: {
                // Only the tapped button's selected state changes at once. Clearing the others,
                // recolouring, and applying the boost all wait for onResult, which runs them
                // whatever result it reports.
                pecent100.setSelected(true);
                ads.showMainInterstitial(100, new AdCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // Context.getColor exists only from API 23. On older devices the text
                        // colours stay as they were, and only the selected states change.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            pecent60.setTextColor(getContext().getColor(R.color.color_un_selected));
                            pecent100.setTextColor(getContext().getColor(R.color.color_selected));
                            pecent150.setTextColor(getContext().getColor(R.color.color_un_selected));
                            max.setTextColor(getContext().getColor(R.color.color_un_selected));
                        }
                        pecent60.setSelected(false);
                        pecent150.setSelected(false);
                        pecentMax.setSelected(false);
                        // Every preset other than max puts back the unselected max icon.
                        imgMaxIndicator.setImageBitmap(maxUnSelectBitmap);
                        listener.call(100, true, 100);
                        knobButton.setRotorPercentage(50);
                    }
                });
                break;
            }
            case R.id.pecent_150: {
                pecent150.setSelected(true);
                ads.showMainInterstitial(100, new AdCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            pecent60.setTextColor(getContext().getColor(R.color.color_un_selected));
                            pecent100.setTextColor(getContext().getColor(R.color.color_un_selected));
                            pecent150.setTextColor(getContext().getColor(R.color.color_selected));
                            max.setTextColor(getContext().getColor(R.color.color_un_selected));
                        }
                        pecent60.setSelected(false);
                        pecent100.setSelected(false);
                        pecentMax.setSelected(false);
                        imgMaxIndicator.setImageBitmap(maxUnSelectBitmap);
                        // The host value differs from the button's id here: 160 is sent, not 150.
                        listener.call(160, true, 160);
                        knobButton.setRotorPercentage(70);
                    }
                });
                break;
            }
            case R.id.pecent_60: {
                // Same pattern as the 100 preset, with 60 as the host value and 30 for the knob.
                pecent60.setSelected(true);
                ads.showMainInterstitial(100, new AdCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            pecent60.setTextColor(getContext().getColor(R.color.color_selected));
                            pecent100.setTextColor(getContext().getColor(R.color.color_un_selected));
                            pecent150.setTextColor(getContext().getColor(R.color.color_un_selected));
                            max.setTextColor(getContext().getColor(R.color.color_un_selected));
                        }
                        pecent100.setSelected(false);
                        pecent150.setSelected(false);
                        pecentMax.setSelected(false);
                        imgMaxIndicator.setImageBitmap(maxUnSelectBitmap);
                        listener.call(60, true, 60);
                        knobButton.setRotorPercentage(30);
                    }
                });
                break;
            }
            case R.id.pecent_max: {
                // Same pattern as the other presets, except that the max icon switches to its
                // selected bitmap.
                pecentMax.setSelected(true);
                ads.showMainInterstitial(100, new AdCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                pecent60.setTextColor(getContext().getColor(R.color.color_un_selected));
                                pecent100.setTextColor(getContext().getColor(R.color.color_un_selected));
                                pecent150.setTextColor(getContext().getColor(R.color.color_un_selected));
                                max.setTextColor(getContext().getColor(R.color.color_selected));
                            }
                        }
                        pecent60.setSelected(false);
                        pecent100.setSelected(false);
                        pecent150.setSelected(false);
                        // Max is the only preset that shows the selected max icon.
                        imgMaxIndicator.setImageBitmap(maxSelectBitmap);
                        listener.call(200, true, 200);
                        // At 100 the knob sits at its full position, matching the largest host
                        // value of 200.
                        knobButton.setRotorPercentage(100);
                    }
                });
                break;
            }
        }

    }
}
