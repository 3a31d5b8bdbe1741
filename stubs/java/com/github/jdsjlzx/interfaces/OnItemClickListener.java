// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): row click; position excludes header views.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
