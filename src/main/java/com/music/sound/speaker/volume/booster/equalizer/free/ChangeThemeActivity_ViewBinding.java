/*
 * ButterKnife binder for ChangeThemeActivity. Its constructor resolves five views by id and writes
 * them into the activity's fields. It also attaches debouncing click listeners to four theme rows,
 * and each listener forwards the clicked view to onViewClicked. The row views are kept in fields
 * so that unbind can detach their listeners. Unbind also nulls the activity's fields and the
 * stored target, so a second call throws.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeThemeActivity_ViewBinding implements Unbinder {
  private ChangeThemeActivity target;

  private View rl00DefaultView;

  private View rlTheme09View;

  private View rlTheme11View;

  private View rlTheme02View;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public ChangeThemeActivity_ViewBinding(ChangeThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeThemeActivity_ViewBinding(final ChangeThemeActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id is missing or the
    // view has the wrong type.
    target.img00Selected = Utils.findRequiredViewAsType(source, R.id.img00Selected, "field 'img00Selected'", ImageView.class);
    target.img09Selected = Utils.findRequiredViewAsType(source, R.id.img09Selected, "field 'img09Selected'", ImageView.class);
    target.lnBGAll = Utils.findRequiredViewAsType(source, R.id.lnBGAll, "field 'lnBGAll'", LinearLayout.class);
    target.img11Selected = Utils.findRequiredViewAsType(source, R.id.img11Selected, "field 'img11Selected'", ImageView.class);
    target.img02Selected = Utils.findRequiredViewAsType(source, R.id.img02Selected, "field 'img02Selected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl00Default, "method 'onViewClicked'");
    rl00DefaultView = view;
    // The debouncing listener ignores extra clicks that arrive before it re-enables itself, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTheme09, "method 'onViewClicked'");
    rlTheme09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTheme11, "method 'onViewClicked'");
    rlTheme11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTheme02, "method 'onViewClicked'");
    rlTheme02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeThemeActivity target = this.target;
    // The cleared target doubles as the "already unbound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img00Selected = null;
    target.img09Selected = null;
    target.lnBGAll = null;
    target.img11Selected = null;
    target.img02Selected = null;

    // Removing each listener stops the retained row views from still referring to the activity.
    rl00DefaultView.setOnClickListener(null);
    rl00DefaultView = null;
    rlTheme09View.setOnClickListener(null);
    rlTheme09View = null;
    rlTheme11View.setOnClickListener(null);
    rlTheme11View = null;
    rlTheme02View.setOnClickListener(null);
    rlTheme02View = null;
  }
}
