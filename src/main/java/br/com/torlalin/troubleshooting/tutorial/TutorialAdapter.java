/*
 * Pager adapter that builds one page per string returned by Steps.getSteps, each page being an
 * inflated layout whose text view shows that step. Pages are added to the container in
 * instantiateItem and removed in destroyItem. The page view itself serves as the key object, which
 * isViewFromObject checks by identity.
 */
package br.com.torlalin.troubleshooting.tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import br.com.torlalin.troubleshooting.R;

public class TutorialAdapter extends PagerAdapter {
    private Context context;
    private Steps steps;

    TutorialAdapter(Context context, Steps steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        // Re-reads the string array on each call, so the count always matches what getItem
        // indexes.
        return steps.getSteps().size();
    }

    private String getItem(int position) {
        return steps.getSteps().get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout is inflated with attachToRoot false and added explicitly below, because a
        // PagerAdapter must add its own page to the container.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_fragment_carousel_tutorial, container, false);
        TextView textView = layout.findViewById(R.id.description_step_tutorial);
        textView.setText(getItem(position));
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);//here I remove it from the container, otherwise my old tutorial steps will be still on memory
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returning an empty title means the TabLayout linked to this pager shows no text on its
        // tabs.
        return "";
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
