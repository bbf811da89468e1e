/*
 * Runs the main screen: a seek bar tied to the device's music stream level, buttons that send
 * media key events, the last known track and artist, a two-tab pager and a themed look. onCreate
 * sets things up in a fixed order: view binding, system services, EventBus registration, decoded
 * mute icons, saved track text, the song and settings listeners, the seek bar, and then the pager,
 * banner, theme and rate dialog. Seek bar moves turn a 0–100 progress into a stream level.
 * onSucess and call come back from other components to set that progress or to push volume and
 * boost through VolumeBoosterService. The theme is read from preferences at start and again
 * whenever an EventBus message with the change-theme key arrives.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.ad.AdManager;
import com.ads.h.PrefKt;
import com.ads.h.RateUtils;
import com.bumptech.glide.Glide;
import com.music.sound.speaker.volume.booster.equalizer.free.Interface.ButtonVolumeListener;
import com.music.sound.speaker.volume.booster.equalizer.free.Interface.CallFmMainToMainActivity;
import com.music.sound.speaker.volume.booster.equalizer.free.Interface.RecycleviewOnclickListener;
import com.music.sound.speaker.volume.booster.equalizer.free.adapter.PagerAdapter;
import com.music.sound.speaker.volume.booster.equalizer.free.entity.EventBusEntity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.StoreType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements ButtonVolumeListener, RecycleviewOnclickListener, CallFmMainToMainActivity {

    /**
     * Static shared instance; this activity hands itself over through InitGUIFrame near the end of
     * onCreate.
     */
    public static Singleton m_Inst = Singleton.getInstance();
    AdManager ads;

    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_Des)
    TextView tvDes;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.btn_pause)
    ImageView btnPause;
    @BindView(R.id.lnBGAll)
    LinearLayout lnBGAll;
    @BindView(R.id.seekBar_luminosite)
    SeekBar seekBarLuminosite;
    @BindView(R.id.lMusic)
    LinearLayout lMusic;
    @BindView(R.id.img_sound)
    ImageView imgSound;
    @BindView(R.id.imgStye)
    ImageView imgStye;
    @BindView(R.id.viewPagerControl)
    ViewPager viewPagerControl;

    @BindView(R.id.smartTab)
    SmartTabLayout smartTab;
    private List<String> titles;

    /**
     * Volume as a percent of the music stream maximum, sent with boost to
     * VolumeBoosterService.setVolume; onBoostClicked sets it to 100, and onResume and call
     * recompute it from the stream.
     */
    private int volume = 50;
    /**
     * Boost value sent with volume; stays 0 until onBoostClicked sets 100 or call passes one in.
     */
    private int boost = 0;
    private Vibrator vib = null;

    private RelativeLayout rlAds;
    private AudioManager audio;
    private SettingsContentObserver mSettingsContentObserver;
    /**
     * These icons are decoded once in onCreate so setThemePlayButtonControl can swap them on every
     * progress change without reloading resources.
     */
    private Bitmap noMute;
    private Bitmap mute;
    private Bitmap maxSelectBitmap;
    private Bitmap maxUnSelectBitmap;
    public static boolean showRate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any bound view such as tvName is used below, or those fields are still
        // null.
        ButterKnife.bind(this);
        vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        ads = new AdManager(this);


        // Lets onMessageEvent receive theme changes; onDestroy unregisters it so a destroyed
        // activity gets no events.
        EventBus.getDefault().register(this);
        // Called before any use of VolumeBoosterService.audio further down.
        VolumeBoosterService.init(this);


        noMute = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_theme_common_volume_enabled_yellow);
        mute = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_theme_common_volume_muted_yellow);
        maxSelectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_theme_common_max_icon_selected_muliticolor);
        maxUnSelectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_theme_00_max_icon_normal);

        // An empty saved track counts as nothing saved, and placeholder text is shown instead.
        String lastTrack = PrefKt.getData(MainActivity.this, "LAST_TRACK");
        String lastDes = PrefKt.getData(MainActivity.this, "LAST_DES");


        Log.e("aaa", "onCreate: lastTrack:"+lastTrack+"----"+lastDes );
        if (!lastTrack.equals("")){
            tvName.setText(lastTrack);
            tvDes.setText(lastDes);
        }else {
            tvName.setText("Song name");
            tvDes.setText("Artist");
        }

        // Both values are saved before the null check, so the next launch shows whatever arrived
        // last; the views change only when at least one of the two is non-null.
        SongInfoReceiver.init(this, new SongInfoReceiver.OnMetaChanged() {
            @Override
            public void onMetaChanged(String artist, String track) {
                PrefKt.setData(MainActivity.this, "LAST_TRACK", track);
                PrefKt.setData(MainActivity.this, "LAST_DES", artist);

                if (artist != null || track != null) {

                    tvName.setText(track);
                    tvDes.setText(artist);
                }
                Log.e("aaaa", "onMetaChanged: track:" + track + "___ articst:"+artist);
            }
        });
        // Passing true for descendants lets changes to any URI under Settings.System reach the
        // observer; onDestroy unregisters it.
        mSettingsContentObserver = new SettingsContentObserver(new Handler(), MainActivity.this);
        getApplicationContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true,
                mSettingsContentObserver);
        // Float division keeps the fraction: level 7 of max 15 gives 0.4667, shown as progress 47.
        float bf = (float) VolumeBoosterService.audio.getStreamVolume(AudioManager.STREAM_MUSIC) / VolumeBoosterService.audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Log.e("aaa", "Settings change detected bf" + bf);
        seekBarLuminosite.setProgress(Math.round(bf * 100));

        // The listener is attached only after the initial setProgress, so showing the current
        // level does not write it back to the stream.
        seekBarLuminosite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // The mute icon follows every progress change, whether it comes from the user or
                // from setProgress, because the fromUser flag is not checked.
                setThemePlayButtonControl(i);



                // Float division keeps the fraction and rounding gives the nearest level, e.g. max 15
                // at progress 33 gives 4.95, set as 5, so a level reported as a percent comes back.
                int seekValue = Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * (i / 100.0F));
                // Flags 0 means the system shows no volume panel and plays no sound for this
                // change.
                VolumeBoosterService.audio.setStreamVolume(AudioManager.STREAM_MUSIC, seekValue, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Inst.InitGUIFrame(this);

        titles = new ArrayList<>();
        titles.add("Booster");
        titles.add("Equalize");
        buildPager();
        rlAds = findViewById(R.id.rlAds);
        ads.showMainBanner(rlAds, "BANNER");
        // A theme name that initTheme does not recognise leaves the layout's own resources in
        // place.
        initTheme(PrefKt.getData(this, "THEME"));
        RateUtils.showRateDialog(MainActivity.this, result -> { });

    }



    /**
     * Shows the muted icon at progress 0 and the enabled icon otherwise. THEME_09 loads its own
     * icons through Glide, while every other theme, including THEME_11 and THEME_02, uses the
     * yellow bitmaps decoded in onCreate.
     */
    private void setThemePlayButtonControl(int i) {
        if ("THEME_09".equals(PrefKt.getData(MainActivity.this, "THEME"))) {
            if (i == 0) {
                Glide.with(MainActivity.this).load(R.mipmap.ic_theme_09_volume_muted).into(imgSound);
            } else {
                Glide.with(MainActivity.this).load(R.mipmap.ic_theme_09_volume_enabled).into(imgSound);

            }
        } else  {
            if (i == 0) {
                imgSound.setImageBitmap(mute);
            } else {
                imgSound.setImageBitmap(noMute);

            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registers in onCreate. Stopping the receiver ends onMetaChanged callbacks
        // that write to this activity's views, and the observer is dropped with this activity.
        EventBus.getDefault().unregister(this);
        SongInfoReceiver.stop();
        getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }

    /**
     * Sends the current volume and boost fields together, so callers set both fields before
     * calling this.
     */
    private void setVolume() {
        VolumeBoosterService.setVolume(this.volume, this.boost, this);
    }

    /**
     * Sets both volume and boost to their maximum of 100 and confirms with a 10 ms vibration.
     */
    public void onBoostClicked(View view) {
        this.volume = 100;
        this.boost = 100;
        this.setVolume();
        this.vib.vibrate(10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The int cast truncates, unlike the rounding in call: level 7 of max 15 gives 46 here but
        // 47 there.
        volume = (int) (((float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100);
    }


    /**
     * Play and pause swap visibility so only one of them shows at a time. Previous and next assume
     * playback continues, so they show pause. Only ACTION_DOWN key events are dispatched.
     */
    @OnClick({R.id.btn_pause, R.id.btn_play, R.id.btn_pre, R.id.lMusic, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pause:
                btnPause.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
                VolumeBoosterService.audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
                // Also tells other EventBus subscribers that playback was paused; play posts the
                // matching "PLAY" event.
                EventBus.getDefault().post(new EventBusEntity("PAUSE", "PAUSE"));
                break;

            case R.id.btn_play:
                btnPause.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                VolumeBoosterService.audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                EventBus.getDefault().post(new EventBusEntity("PLAY", "PLAY"));
                break;
            case R.id.btn_pre:
                btnPause.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                VolumeBoosterService.audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                break;
            case R.id.btn_next:
                btnPause.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                VolumeBoosterService.audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                break;
            case R.id.lMusic:
                try {
                    // The exception is swallowed so the screen stays up when no app handles the
                    // music-player action.
                    this.startActivity(new Intent("android.intent.action.MUSIC_PLAYER"));
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Moves the seek bar to the given percent. If that differs from the current progress, the seek
     * bar listener also runs, which sets the stream level and the icon a second time.
     */
    @Override
    public void onSucess(int i) {

        seekBarLuminosite.setProgress(i);
        setThemePlayButtonControl(i);

    }

    private void rateApp() {
        AppRate.with(this).monitor();
        // 86400000L milliseconds is 24 hours, used as the wait before the first prompt and before
        // a reminder.
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setTimeToWait(86400000L, (short) 0)
                .setLaunchTimes((byte) 2)
                .setRemindTimeToWait(86400000L, (short) 2)
                .setRemindLaunchesNumber((byte) 1)
                .setSelectedAppLaunches((byte) 1)
                .setShowLaterButton(true)
                .set365DayPeriodMaxNumberDialogLaunchTimes((short) 3)
                .setVersionCodeCheck(true)
                .setVersionNameCheck(true)
                .setDebug(false)
                .setOnClickButtonListener(which -> Log.d(MainActivity.this.getLocalClassName(), Byte.toString(which)))
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * The adapter is set before setViewPager because the tab strip builds its tabs from the
     * pager's adapter; this activity is passed in as the listener for the pages.
     */
    private void buildPager() {
        FragmentManager fm = getSupportFragmentManager();

        PagerAdapter adapter = new PagerAdapter(fm, MainActivity.this, this);
        viewPagerControl.setAdapter(adapter);
        smartTab.setViewPager(viewPagerControl);

    }

    @Override
    public void onClick(int index, String title, String description) {

    }

    @Override
    public void onFaide(int index) {
    }

    /**
     * Reads the current stream level as a rounded percent, stores the given boost, pushes both
     * through setVolume and confirms with a 200 ms vibration.
     */
    @Override
    public void call(int boost, boolean isComboBoost, int mode) {
        volume = Math.round((float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
        Log.e("devuser", "call: " + volume);
        this.boost = boost;
        setVolume();
        this.vib.vibrate(200);
    }

    // event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEntity event) {
        if ("CHANGE_THEME_FROM_CHOSE_THEME".equals(event.getKey())) {
            initTheme(event.getData());
        }
    }

    /**
     * Works in two steps: the theme name maps to a flag, and the flag picks the resources. Any
     * other name leaves flag at -1, no case matches, and the views keep their current look.
     * "DEFAULT" restores the yellow common set.
     */
    void initTheme(String theme) {
        int flag = -1;
        switch (theme) {
            case "THEME_09":
                flag = 0;
                break;
            case "THEME_11":
                flag = 1;
                break;
            case "THEME_02":
                flag = 2;
                break;

            case "DEFAULT":
                flag = 3;
                break;
        }
        switch (flag) {
            case 0:
                lnBGAll.setBackgroundResource(R.mipmap.bg_09_starry);
                lMusic.setBackgroundResource(R.mipmap.bg_theme_09_music);

                Glide.with(this).load(R.mipmap.ic_theme_09_spectrum_wave).into(imgStye);
                Glide.with(this).load(R.mipmap.btn_theme_09_pre).into(btnPre);
                Glide.with(this).load(R.mipmap.btn_theme_09_next).into(btnNext);
                Glide.with(this).load(R.mipmap.ic_theme_09_volume_enabled).into(imgSound);

                Glide.with(this).load(R.mipmap.btn_theme_09_play).into(btnPlay);
                Glide.with(this).load(R.mipmap.btn_theme_09_pause).into(btnPause);

                seekBarLuminosite.setProgressDrawable(getResources().getDrawable(R.drawable.theme_09_seekbar_style));
                seekBarLuminosite.setThumb(getResources().getDrawable(R.mipmap.ic_theme_09_seekbar_thumb));
                break;
            case 1:
                lnBGAll.setBackgroundResource(R.mipmap.bg_russia);
                lMusic.setBackgroundResource(R.mipmap.bg_theme_11_music);

                Glide.with(this).load(R.mipmap.ic_theme_11_spectrum_wave).into(imgStye);
                Glide.with(this).load(R.mipmap.btn_theme_11_pre).into(btnPre);
                Glide.with(this).load(R.mipmap.btn_theme_11_next).into(btnNext);
                Glide.with(this).load(R.mipmap.ic_theme_11_volume_enabled).into(imgSound);

                Glide.with(this).load(R.mipmap.btn_theme_11_play).into(btnPlay);
                Glide.with(this).load(R.mipmap.btn_theme_11_pause).into(btnPause);

                seekBarLuminosite.setProgressDrawable(getResources().getDrawable(R.drawable.theme_09_seekbar_style));
                seekBarLuminosite.setThumb(getResources().getDrawable(R.mipmap.ic_theme_11_seekbar_thumb));

                break;

            case 2:
                lnBGAll.setBackgroundResource(R.mipmap.bg_theme_02_main_all);
                lMusic.setBackgroundResource(R.drawable.bg_theme_common_player_screen);

                Glide.with(this).load(R.mipmap.ic_theme_02_spectrum_wave).into(imgStye);
                Glide.with(this).load(R.drawable.btn_theme_common_pre_gray).into(btnPre);
                Glide.with(this).load(R.drawable.btn_theme_common_next_gray).into(btnNext);
                Glide.with(this).load(R.mipmap.ic_theme_02_volume_enabled).into(imgSound);

                Glide.with(this).load(R.mipmap.btn_theme_02_play).into(btnPlay);
                Glide.with(this).load(R.mipmap.btn_theme_02_pause).into(btnPause);

                seekBarLuminosite.setProgressDrawable(getResources().getDrawable(R.drawable.theme_09_seekbar_style));
                seekBarLuminosite.setThumb(getResources().getDrawable(R.mipmap.ic_theme_11_seekbar_thumb));
                break;
            case 3:
                lnBGAll.setBackgroundResource(R.mipmap.bg_theme_00_main_all);
                lMusic.setBackgroundResource(R.drawable.bg_theme_common_player_screen);

                Glide.with(this).load(R.drawable.ic_theme_04_spectrum_wave).into(imgStye);
                Glide.with(this).load(R.drawable.btn_theme_common_pre_gray).into(btnPre);
                Glide.with(this).load(R.drawable.btn_theme_common_next_gray).into(btnNext);
                Glide.with(this).load(R.mipmap.ic_theme_common_volume_enabled_yellow).into(imgSound);

                Glide.with(this).load(R.drawable.btn_theme_common_play_yellow).into(btnPlay);
                Glide.with(this).load(R.drawable.btn_theme_common_pause_yellow).into(btnPause);
                seekBarLuminosite.setProgressDrawable(getResources().getDrawable(R.drawable.theme_00_seekbar_style));
                seekBarLuminosite.setThumb(getResources().getDrawable(R.mipmap.bg_theme_02_volume_mode_n));
                break;
        }

    }
}
