/*
 * Callback for a click on a list row, carrying the clicked view, its position and that row's data.
 */
package com.fc.facemaster.widget;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int pos, T data);

}
