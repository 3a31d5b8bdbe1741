/*
 * Extends the support BottomNavigationView: it wraps the item-selected listener so that a
 * selection can also move a linked ViewPager, and it tunes the items' look by changing their views
 * and, through reflection, private fields of BottomNavigationItemView. A page change feeds back by
 * selecting the matching menu item, so bar and pager follow each other. The layout tweaks walk
 * every item view, and each ends with refresh, which re-applies the checked state so the new
 * values take effect.
 */
package com.norrolio.arad.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrolio.arad.R;

import java.lang.reflect.Field;

/**
 * A BottomNavigationView with switches for its animations, icon and text sizes, and a link to a ViewPager
 * that keeps bar and pages in step.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    /**
     * The caller's listener; the base view always keeps the wrapper from init instead.
     */
    private OnNavigationItemSelectedListener userListener;
    private ViewPager viewPager;
    /**
     * Remembers enableAnimation(false) so that setTextSize can apply it again.
     */
    private boolean animation = true;

    public BottomNavigationViewEx(Context context) {
        super(context);
        init();
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Installed through the super method because this class's override only stores the
        // caller's listener.
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // With no caller listener every selection is accepted; a false answer leaves both
                // bar and pager unchanged.
                boolean select = userListener == null || userListener.onNavigationItemSelected(item);
                if (select && viewPager != null) {
                    int index = indexOf(item);
                    // The index must exist in the pager's adapter; a missing adapter counts as
                    // zero pages, so no page is set.
                    if (index >= 0 && index < (viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount())) {
                        // false switches pages without smooth scrolling.
                        viewPager.setCurrentItem(index, false);
                    }
                }
                return select;
            }
        });
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        // Not passed to super, so the wrapper keeps running and the pager stays linked.
        userListener = listener;
    }

    /** false: the selected item's label and icon no longer grow or move. */
    public void enableAnimation(boolean enable) {
        animation = enable;
        // Only false changes the views; true records the flag and leaves the items as they are.
        if (!enable) {
            for (int i = 0; i < getItemCount(); i++) {
                BottomNavigationItemView item = getBottomNavigationItemView(i);
                TextView small = item.findViewById(R.id.smallLabel);
                TextView large = item.findViewById(R.id.largeLabel);
                // Equal label sizes stop the text from growing when the item is selected.
                large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
                // The names must match private fields of BottomNavigationItemView; if one is
                // missing, setField swallows the error and that setting stays as before.
                setField(item, "shiftAmount", 0f);
                setField(item, "scaleUpFactor", 1f);
                setField(item, "scaleDownFactor", 1f);
                // Re-applying the checked state makes the item lay out with the new values at
                // once.
                refresh(item);
            }
        }
    }

    /** false: every item shows its label, none shifts. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** false: items keep their places when one is selected. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Distance in px between the top of the bar and the icons. */
    public void setIconsMarginTop(int px) {
        for (int i = 0; i < getItemCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            // the item puts its icon at this margin each time it is checked or unchecked
            setField(item, "defaultMargin", px);
            View icon = item.findViewById(R.id.icon);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
            // The layout param is changed too, so the icon moves now rather than at the next check
            // change.
            lp.topMargin = px;
            icon.setLayoutParams(lp);
            refresh(item);
        }
    }

    /** Icon size in dp. */
    public void setIconSize(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getItemCount(); i++) {
            View icon = getBottomNavigationItemView(i).findViewById(R.id.icon);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            // Converts dp to px with rounding: 25dp at density 1.5 is 37.5, plus 0.5, which gives
            // 38.
            lp.width = (int) (widthDp * density + 0.5f);
            lp.height = (int) (heightDp * density + 0.5f);
            icon.setLayoutParams(lp);
        }
    }

    /** Label text size in sp. */
    public void setTextSize(float sp) {
        // TextView.setTextSize(float) reads its value as sp.
        for (int i = 0; i < getItemCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            ((TextView) item.findViewById(R.id.smallLabel)).setTextSize(sp);
            ((TextView) item.findViewById(R.id.largeLabel)).setTextSize(sp);
        }
        // Setting both labels changed their sizes, so with animation off the no-animation values
        // are applied again over the new size.
        if (!animation) enableAnimation(false);
    }

    /** Selecting an item shows its page, and turning pages selects the item. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        // The listener is added, not set, so other page listeners on the pager stay.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages beyond the menu's items select nothing.
                if (position < getMenu().size()) {
                    int id = getMenu().getItem(position).getItemId();
                    // Selects only on a change, because selecting runs the wrapper, which would
                    // set the pager to the page it already shows.
                    if (getSelectedItemId() != id) setSelectedItemId(id);
                }
            }
        });
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        // Items are the menu view's children in menu order; a position out of range gives null.
        return (BottomNavigationItemView) getBottomNavigationMenuView().getChildAt(position);
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        // The cast relies on the base class adding the menu view as its first child.
        return (BottomNavigationMenuView) getChildAt(0);
    }

    private int getItemCount() {
        return getBottomNavigationMenuView().getChildCount();
    }

    private int indexOf(MenuItem item) {
        for (int i = 0; i < getMenu().size(); i++) {
            // Compares by identity, so only items of this menu match; any other item gives -1.
            if (getMenu().getItem(i) == item) return i;
        }
        return -1;
    }

    private static void refresh(BottomNavigationItemView item) {
        // Items not yet bound to a menu item are left alone.
        if (item.getItemData() != null) item.setChecked(item.getItemData().isChecked());
    }

    private static void setField(Object target, String name, Object value) {
        try {
            // Searches only the fields declared in BottomNavigationItemView itself, not those of
            // its superclasses.
            Field f = BottomNavigationItemView.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            // another support library version: the look stays as it is
        }
    }
}
