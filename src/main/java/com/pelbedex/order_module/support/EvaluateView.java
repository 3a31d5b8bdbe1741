/*
 * A five-star rating widget. initView inflates the star layout into this view, makes this view the
 * click listener of every star and sets the count to 5. Each click then sets the count to the
 * clicked star's position, redraws all five stars and reports the count to the listener.
 * setOnEvaluateStar must be called before the first click, because onClick calls the listener
 * directly.
 */
package com.pelbedex.order_module.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelbedex.order_module.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;

    private ImageView iv_comment_star_1;
    private ImageView iv_comment_star_2;
    private ImageView iv_comment_star_3;
    private ImageView iv_comment_star_4;
    private ImageView iv_comment_star_5;

    /**
     * Holds the stars in order, so index i is star i + 1; the redraw loop in onClick depends on
     * this order.
     */
    private List<ImageView> imageViews;
    /**
     * After initView this is always between 1 and 5.
     */
    private int currentStarCount = 0;
    private OnEvaluateStarListener onEvaluateStarListener;

    public EvaluateView(Context context) {
        super(context);
        initView(context);
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        imageViews = new ArrayList<>();
        // Inflating with this as the root attaches the layout to this view, so the star lookups
        // below resolve inside it.
        View view = inflate(mContext, R.layout.item_evaluate_view, this);
        iv_comment_star_1 = view.findViewById(R.id.iv_comment_star_1);
        iv_comment_star_2 = view.findViewById(R.id.iv_comment_star_2);
        iv_comment_star_3 = view.findViewById(R.id.iv_comment_star_3);
        iv_comment_star_4 = view.findViewById(R.id.iv_comment_star_4);
        iv_comment_star_5 = view.findViewById(R.id.iv_comment_star_5);

        iv_comment_star_1.setOnClickListener(this);
        iv_comment_star_2.setOnClickListener(this);
        iv_comment_star_3.setOnClickListener(this);
        iv_comment_star_4.setOnClickListener(this);
        iv_comment_star_5.setOnClickListener(this);

        imageViews.add(iv_comment_star_1);
        imageViews.add(iv_comment_star_2);
        imageViews.add(iv_comment_star_3);
        imageViews.add(iv_comment_star_4);
        imageViews.add(iv_comment_star_5);

        // Only the count is set here; the star images keep whatever the layout draws until the
        // first click.
        currentStarCount = 5;
    }

    @Override
    public void onClick(View v) {
        // The checks compare references, so only the five registered stars can change the count.
        if (v == iv_comment_star_1) {
            currentStarCount = 1;
        }
        if (v == iv_comment_star_2) {
            currentStarCount = 2;
        }
        if (v == iv_comment_star_3) {
            currentStarCount = 3;
        }
        if (v == iv_comment_star_4) {
            currentStarCount = 4;
        }
        if (v == iv_comment_star_5) {
            currentStarCount = 5;
        }
        // Stars up to the selected one are filled, the rest are empty
        for (int i = 0; i < imageViews.size(); i++) {
            // Example: a click on the third star sets the count to 3, so indices 0 to 2 get
            // icon_xingji and indices 3 and 4 get icon_xingjiji.
            imageViews.get(i).setImageResource( i < currentStarCount ? R.mipmap.icon_xingji : R.mipmap.icon_xingjiji);
        }
        // Fires on every click, even when the same star is clicked again.
        onEvaluateStarListener.OnStarNum(currentStarCount);
    }

    public void setOnEvaluateStar(OnEvaluateStarListener onEvaluateStar) {
        this.onEvaluateStarListener = onEvaluateStar;
    }

    /**
     * The count passed to the callback is 1 to 5.
     */
    public interface OnEvaluateStarListener {
        void OnStarNum(int num);
    }
}
