/*
 * Shows a theme picker that marks the currently saved theme and saves a new choice when a row is
 * tapped. On creation it inflates the layout, binds views through ButterKnife, and reads the
 * stored "THEME" string to pick the background and which of four check markers is visible. A tap
 * on a theme row stores that theme's name under "THEME", posts an EventBusEntity tagged
 * "CHANGE_THEME_FROM_CHOSE_THEME" carrying the same name, and closes the screen.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.h.PrefKt;
import com.music.sound.speaker.volume.booster.equalizer.free.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

public class ChangeThemeActivity extends AppCompatActivity {

    /**
     * Selection markers: in every recognised theme, exactly one of the four ImageViews is made
     * visible and the other three are hidden.
     */
    @BindView(R.id.img00Selected)
    ImageView img00Selected;
    @BindView(R.id.img09Selected)
    ImageView img09Selected;
    @BindView(R.id.lnBGAll)
    LinearLayout lnBGAll;
    @BindView(R.id.img11Selected)
    ImageView img11Selected;
    @BindView(R.id.img02Selected)
    ImageView img02Selected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_theme);
        // Binding has to follow setContentView, because the binder looks up each required view in
        // the window's decor view and throws if an id is not found.
        ButterKnife.bind(this);
        initView(PrefKt.getData(this, "THEME"));
    }


    /**
     * Maps the saved theme name to a background resource and a visible marker. For example,
     * "THEME_09" sets the starry background and shows only img09Selected.
     */
    private void initView(String themSelected) {
        switch (themSelected) {
            case "DEFAULT": {
                lnBGAll.setBackgroundResource(R.mipmap.bg_theme_00_main_all);
                img00Selected.setVisibility(View.VISIBLE);
                img09Selected.setVisibility(View.GONE);
                img11Selected.setVisibility(View.GONE);
                img02Selected.setVisibility(View.GONE);
                break;
            }
            case "THEME_09": {
                lnBGAll.setBackgroundResource(R.mipmap.bg_09_starry);
                img09Selected.setVisibility(View.VISIBLE);
                img00Selected.setVisibility(View.GONE);
                img11Selected.setVisibility(View.GONE);
                img02Selected.setVisibility(View.GONE);
                break;
            }
            case "THEME_11": {
                lnBGAll.setBackgroundResource(R.mipmap.bg_russia);
                img09Selected.setVisibility(View.GONE);
                img00Selected.setVisibility(View.GONE);
                img11Selected.setVisibility(View.VISIBLE);
                img02Selected.setVisibility(View.GONE);
                break;
            }
            case "THEME_02": {
                // THEME_02 reuses the DEFAULT background, so the two differ on this screen only by
                // which marker is visible.
                lnBGAll.setBackgroundResource(R.mipmap.bg_theme_00_main_all);
                img09Selected.setVisibility(View.GONE);
                img00Selected.setVisibility(View.GONE);
                img11Selected.setVisibility(View.GONE);
                img02Selected.setVisibility(View.VISIBLE);
                break;
            }
            // An unrecognised value changes nothing, so the background and markers stay as the
            // layout defines them.
            default: {
                break;
            }
        }
    }




    /**
     * Each case first writes the preference, then posts the event with the same theme name, then
     * finishes the activity. Ids not in the list fall through to the empty default.
     */
    @OnClick({R.id.rl00Default, R.id.rlTheme02, R.id.rlTheme11, R.id.rlTheme09})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl00Default: {
                PrefKt.setData(this, "THEME", "DEFAULT");
                EventBus.getDefault().post(new EventBusEntity("CHANGE_THEME_FROM_CHOSE_THEME", "DEFAULT"));
                finish();
                break;
            }
            case R.id.rlTheme11: {
                PrefKt.setData(this, "THEME", "THEME_11");
                EventBus.getDefault().post(new EventBusEntity("CHANGE_THEME_FROM_CHOSE_THEME", "THEME_11"));
                finish();
                break;
            }
            case R.id.rlTheme09: {
                PrefKt.setData(this, "THEME", "THEME_09");
                EventBus.getDefault().post(new EventBusEntity("CHANGE_THEME_FROM_CHOSE_THEME", "THEME_09"));
                finish();
                break;
            }
            case R.id.rlTheme02: {
                PrefKt.setData(this, "THEME", "THEME_02");
                EventBus.getDefault().post(new EventBusEntity("CHANGE_THEME_FROM_CHOSE_THEME", "THEME_02"));
                finish();
                break;
            }
            default:break;
        }
    }
}
