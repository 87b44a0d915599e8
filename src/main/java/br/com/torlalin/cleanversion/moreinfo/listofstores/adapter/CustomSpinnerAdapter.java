/*
 * Array adapter for a spinner that keeps the base list view from ArrayAdapter but builds its own
 * drop-down rows. Each drop-down row is a new TextView showing the item as a String, given the
 * text1 id and padded from four dimension resources.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;

public class CustomSpinnerAdapter<T> extends ArrayAdapter<T> {

  /**
   * Superclasse Extendida
   */
  public CustomSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull T[] objects) {
    super(context,
            resource,
            objects);
  }

  @Override
  public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
    // The cast requires the items to be Strings; any other type makes this line throw
    // ClassCastException.
    String item = (String) getItem(position);
    // A new TextView is made on every call and convertView is ignored, so drop-down rows are never
    // recycled.
    TextView textView = new TextView(getContext());

    // Uses the same id that the platform's simple item layouts give their text view.
    textView.setId(android.R.id.text1);
    textView.setText(item);

    int top = getPaddingInPixels(R.dimen.cv_custom_spinner_adapter_padding_top);
    int down = getPaddingInPixels(R.dimen.cv_custom_spinner_adapter_padding_bottom);
    int left = getPaddingInPixels(R.dimen.cv_custom_spinner_adapter_padding_left);
    int right = getPaddingInPixels(R.dimen.cv_custom_spinner_adapter_padding_right);

    // setPadding takes left, top, right, bottom in that order, so the values are arranged to
    // match.
    textView.setPadding(left, top, right, down);

    return textView;
  }

  private int getPaddingInPixels(int id) {
    // The dimension is scaled for screen density and truncated to an int.
    return getContext().getResources().getDimensionPixelOffset(id);
  }
}
