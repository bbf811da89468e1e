/*
 * Binds MainActivity's views by id and attaches click listeners to the five clickable views, each
 * of which calls onViewClicked. It keeps those five views so unbind can detach them. The
 * one-argument constructor searches under the activity window's decor view, so it must run after
 * setContentView. unbind clears the target's view fields and the listeners, and a second call
 * throws.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how unbind detects that it already ran.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View viewMusic;
  private View viewPause;
  private View viewNext;
  private View viewPlay;
  private View viewPre;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so every id in the content view can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string goes into
    // that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_Des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    viewPre = view;
    // The debouncing listener filters out rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", ImageView.class);
    viewPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnBGAll = Utils.findRequiredViewAsType(source, R.id.lnBGAll, "field 'lnBGAll'", LinearLayout.class);
    target.seekBarLuminosite = Utils.findRequiredViewAsType(source, R.id.seekBar_luminosite, "field 'seekBarLuminosite'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.lMusic, "field 'lMusic' and method 'onViewClicked'");
    target.lMusic = Utils.castView(view, R.id.lMusic, "field 'lMusic'", LinearLayout.class);
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_sound, "field 'imgSound'", ImageView.class);
    target.imgStye = Utils.findRequiredViewAsType(source, R.id.imgStye, "field 'imgStye'", ImageView.class);
    target.viewPagerControl = Utils.findRequiredViewAsType(source, R.id.viewPagerControl, "field 'viewPagerControl'", ViewPager.class);
    target.smartTab = Utils.findRequiredViewAsType(source, R.id.smartTab, "field 'smartTab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding onto its views after unbinding.
    target.tvName = null;
    target.tvDes = null;
    target.btnPre = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnPause = null;
    target.lnBGAll = null;
    target.seekBarLuminosite = null;
    target.lMusic = null;
    target.imgSound = null;
    target.imgStye = null;
    target.viewPagerControl = null;
    target.smartTab = null;

    viewPre.setOnClickListener(null);
    viewPre = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
  }
}
