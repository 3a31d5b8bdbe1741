/*
 * A quantity stepper made of add and subtract buttons around a number field, sized from custom XML
 * attributes. The control never steps the number itself. A button click first calls the add or
 * subtract check listener, then reports the current amount through OnAmountChangeListener, so any
 * change must arrive from outside through setAmounts. afterTextChanged caps edited text at
 * goods_storage and reports only values within that cap.
 */
package com.pelbedex.cart_module.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbedex.cart_module.R;

/**
 * 加减输入框
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private TextView tv_add_num, tv_move_num;
    private TextView etAmount;
    //数量上限
    private int goods_storage = 1;
    //当前数量
    private int amount = 1;

    private OnAmountChangeListener onAmountChangeListener;

    private OnTextViewOnClickListener onTextViewOnClickListener;

    private OnAddCheckClickListener onAddCheckClickListener;

    private OnSubtractCheckClickListener onSubtractCheckClickListener;


    /**
     * Sets up no child views. Only the two-argument constructor inflates the layout and wires the
     * listeners, and that constructor is the one used when the view is inflated from XML.
     */
    public AmountView(Context context) {
        super(context);

    }

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.number_add_sub_view, this);
        tv_add_num = (TextView) this.findViewById(R.id.tv_add_num);
        tv_move_num = (TextView) this.findViewById(R.id.tv_move_num);
        etAmount = (TextView) this.findViewById(R.id.etAmount);
        tv_add_num.setOnClickListener(this);
        tv_move_num.setOnClickListener(this);
        etAmount.setOnClickListener(this);

        // Attributes absent from XML fall back to WRAP_CONTENT for the button width, 60 px for the
        // number field width and 0 for both text sizes. A text size of 0 keeps the size set in the
        // layout.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnwidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 60);
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        typedArray.recycle();  //typedArray用完需要回收

        // One LayoutParams object is shared by both buttons, so they get the same width and fill
        // the parent's height.
        LayoutParams btnParams = new LayoutParams(btnwidth, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_add_num.setLayoutParams(btnParams);
        tv_move_num.setLayoutParams(btnParams);

        if (btnTextSize != 0) {
            tv_add_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            tv_move_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LayoutParams textViewParams = new LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(textViewParams);
        // tvTextSize is read as a pixel size and applied with COMPLEX_UNIT_PX,
        // like the button sizes.
        if (tvTextSize != 0) etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
    }


    public AmountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    public void setOnTextViewOnClickListener(OnTextViewOnClickListener onTextViewOnClickListener) {
        this.onTextViewOnClickListener = onTextViewOnClickListener;
    }

    public void setOnAddCheckClickListener(OnAddCheckClickListener onAddCheckClickListener) {
        this.onAddCheckClickListener = onAddCheckClickListener;
    }

    public void setOnSubtractCheckClickListener(OnSubtractCheckClickListener onSubtractCheckClickListener) {
        this.onSubtractCheckClickListener = onSubtractCheckClickListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * Sets the stored amount and its text without checking goods_storage and without calling
     * onAmountChangeListener directly.
     */
    public void setAmounts(int amounts) {
        this.amount = amounts;
        etAmount.setText(amount + "");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Empty text is ignored. Text that is not a decimal integer in int range makes Integer.valueOf
     * throw NumberFormatException. amount is assigned before the cap check. With goods_storage 5
     * and text "8", amount becomes 8 and the text is reset to "5" with no listener call. The 5
     * reaches the listener only if this watcher runs again for the reset text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!editable.toString().isEmpty()) {
            amount = Integer.valueOf(editable.toString());
            if (amount > goods_storage) {
                etAmount.setText(goods_storage + "");
            } else {
                if (onAmountChangeListener != null) {
                    onAmountChangeListener.onAmountChange(AmountView.this, amount);
                }
            }
        }

    }

    /**
     * The add and subtract check listeners are called without a null check, so each must be set
     * before its button is clicked.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_num) {
            onAddCheckClickListener.onAddCheck();
        }
        if (view.getId() == R.id.tv_move_num) {
            onSubtractCheckClickListener.onSubtractCheck();
        }
        etAmount.clearFocus();

        // Runs after the check callbacks, so an amount they set through setAmounts is the one
        // reported. A click on the number field also reports the unchanged amount, before
        // onTextViewClick runs.
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(AmountView.this, amount);
        }
        if (view.getId() == R.id.etAmount) {
            if (onTextViewOnClickListener != null) {
                onTextViewOnClickListener.onTextViewClick(view);
            }
        }
    }

    /**
     * 数量监听
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);

    }

    /**
     * 点击监听
     */
    public interface OnTextViewOnClickListener {
        void onTextViewClick(View view);
    }

    /**
     * 点击加监听
     */
    public interface OnAddCheckClickListener {
        void onAddCheck();
    }

    /**
     * 点击减监听
     */
    public interface OnSubtractCheckClickListener {
        void onSubtractCheck();
    }
}
