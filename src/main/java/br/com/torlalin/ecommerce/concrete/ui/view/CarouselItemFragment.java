/*
 * One page of the due date carousel. newInstance stores the page's scale and day text in the
 * fragment arguments, so they survive the fragment being recreated. onCreateView reads them back,
 * treats the page as selected only when its scale equals the adapter's big scale, and applies that
 * scale to the root layout.
 */
package br.com.torlalin.ecommerce.concrete.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;
import br.com.torlalin.ecommerce.concrete.ui.adapter.CarouselPagerAdapter;

/**
 * One page of the due date carousel: a day of the month, with the calendar mark and the orange
 * colour on the page that starts at full scale.
 */
public class CarouselItemFragment extends Fragment {

    private static final String SCALE = "scale";
    private static final String DAY = "day";

    public static Fragment newInstance(ChangeDueDateActivity context, int position, float scale, String day) {
        Bundle arguments = new Bundle();
        arguments.putFloat(SCALE, scale);
        arguments.putString(DAY, day);

        CarouselItemFragment fragment = new CarouselItemFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_fragment_carousel_due_date, container, false);
        float scale = getArguments().getFloat(SCALE);
        // This is exact float equality: the page counts as selected only when the caller passed
        // BIG_SCALE itself, not a value close to it.
        boolean selected = scale == CarouselPagerAdapter.BIG_SCALE;

        TextView date = view.findViewById(R.id.date);
        date.setText(getArguments().getString(DAY));
        // A selected page shows its day in orange with the calendar icon. Other pages show it in
        // grey with the icon hidden, though the icon still takes up its space.
        date.setTextColor(Color.parseColor(selected ? "#FF6F00" : "#595959"));
        view.findViewById(R.id.calendar).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        CarouselLayout root = view.findViewById(R.id.container);
        root.setScaleBoth(scale);
        return view;
    }
}
