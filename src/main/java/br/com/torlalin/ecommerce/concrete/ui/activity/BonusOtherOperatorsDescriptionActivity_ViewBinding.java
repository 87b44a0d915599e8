/*
 * Connects BonusOtherOperatorsDescriptionActivity to its layout: the constructor looks up each
 * view id under a root view, stores it in the matching field of the activity, and wires the
 * show_more_details view to showMoreDetails. unbind reverses all of it by clearing those fields
 * and the click listener, and may be called only once per binding.
 */
package br.com.torlalin.ecommerce.concrete.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.torlalin.ecommerce.concrete.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class BonusOtherOperatorsDescriptionActivity_ViewBinding implements Unbinder {
  private BonusOtherOperatorsDescriptionActivity target;

  private View showMoreDetailsView;

  @UiThread
  public BonusOtherOperatorsDescriptionActivity_ViewBinding(BonusOtherOperatorsDescriptionActivity target) {
    // Uses the activity window's decor view as the root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusOtherOperatorsDescriptionActivity_ViewBinding(final BonusOtherOperatorsDescriptionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bonusChart = Utils.findRequiredViewAsType(source, R.id.chart_bonus, "field 'bonusChart'", PieChart.class);
    target.bonusMinChart = Utils.findRequiredViewAsType(source, R.id.chart_bonus_min, "field 'bonusMinChart'", PieChart.class);
    target.earnedBonus = Utils.findRequiredViewAsType(source, R.id.earned_bonus, "field 'earnedBonus'", TextView.class);
    target.actualMinValue = Utils.findRequiredViewAsType(source, R.id.actual_min, "field 'actualMinValue'", TextView.class);
    target.bonusGoalValue = Utils.findRequiredViewAsType(source, R.id.bonus_goal_value, "field 'bonusGoalValue'", TextView.class);
    target.actualMBValue = Utils.findRequiredViewAsType(source, R.id.actual_mb_value, "field 'actualMBValue'", TextView.class);
    target.bonusMBValue = Utils.findRequiredViewAsType(source, R.id.bonus_mb_value, "field 'bonusMBValue'", TextView.class);
    target.bonusGoalDescription = Utils.findRequiredViewAsType(source, R.id.bonus_goal_description, "field 'bonusGoalDescription'", TextView.class);
    target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.bonus_goal_for_minute, "field 'bonusDescription'", TextView.class);
    target.achievedMBValue = Utils.findRequiredViewAsType(source, R.id.achieved_mb_value, "field 'achievedMBValue'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", TextView.class);
    // Kept in a field so unbind can remove the listener later.
    showMoreDetailsView = Utils.findRequiredView(source, R.id.show_more_details, "method 'showMoreDetails'");
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, which keeps a double tap from running showMoreDetails twice.
    showMoreDetailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showMoreDetails();
      }
    });
  }

  /**
   * CallSuper requires any override to call this one. Clearing target first makes a second call
   * fail with IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BonusOtherOperatorsDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its views; code that reads them after unbind
    // gets null.
    target.toolbar = null;
    target.bonusChart = null;
    target.bonusMinChart = null;
    target.earnedBonus = null;
    target.actualMinValue = null;
    target.bonusGoalValue = null;
    target.actualMBValue = null;
    target.bonusMBValue = null;
    target.bonusGoalDescription = null;
    target.bonusDescription = null;
    target.achievedMBValue = null;
    target.plus = null;
    target.min = null;
    target.information = null;

    showMoreDetailsView.setOnClickListener(null);
    showMoreDetailsView = null;
  }
}
