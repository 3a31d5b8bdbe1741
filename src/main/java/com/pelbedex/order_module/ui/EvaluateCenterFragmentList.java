/*
 * Shows a simple page that displays the position it was created for and opens EvaluateActivity
 * when its text is tapped. newInstance stores the position in the arguments under "position", and
 * onCreateView reads it back.
 */
package com.pelbedex.order_module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.order_module.R;

public class EvaluateCenterFragmentList extends Fragment {

    private TextView tv;

    public static EvaluateCenterFragmentList newInstance(int position) {

        Bundle args = new Bundle();
        // This key must match the getInt call in onCreateView.
        args.putInt("position",position);
        EvaluateCenterFragmentList fragment = new EvaluateCenterFragmentList();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_evaluate_center_list, container, false);
        // Stays 0 when no arguments bundle is attached, for example when the fragment is built
        // without newInstance.
        int positin =0;
        tv = view.findViewById(R.id.tv);
        if (getArguments() != null) {
            positin = getArguments().getInt("position");
        }
        tv.setText("当前页码 ："+positin);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EvaluateActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
}
