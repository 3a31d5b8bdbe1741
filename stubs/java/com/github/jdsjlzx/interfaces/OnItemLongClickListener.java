// Stand-in for com.github.jdsjlzx LRecyclerView (no reachable registry serves it): row long click; position excludes header views.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
