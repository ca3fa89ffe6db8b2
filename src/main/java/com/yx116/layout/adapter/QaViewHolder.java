/*
 * Caches the question, answer, arrow, title and spacer views of one row, so CustomerQaAdapter and
 * QaClickListener reach them without repeat lookups.
 */
package com.yx116.layout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QaViewHolder {
    TextView questionView;
    TextView answerView;
    ImageView expandIcon;
    RelativeLayout titleLayout;
    View spaceView;
    final CustomerQaAdapter adapter;

    public QaViewHolder(CustomerQaAdapter adapter) {
        this.adapter = adapter;
    }
}
