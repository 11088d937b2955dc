/*
 * Binds a list of InfoRow items to two-line list rows, with the title on top and the summary
 * below. Recycled row views are reused when the list passes one in. Each row's enabled flag
 * decides whether the list treats it as clickable.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class InfoAdapter extends ArrayAdapter<InfoRow> {

    final ActivityAppInfo info;
    private LayoutInflater inflater;

    public InfoAdapter(final ActivityAppInfo info, final Context context, final List<InfoRow> objects) {
        super(context, android.R.layout.simple_list_item_2, objects);
        this.info = info;
        this.inflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        final InfoRow item = getItem(position);

        // A new row is inflated only when the list has no recycled view to reuse. A reused view
        // already holds both text views, so the lookups below work either way.
        if (convertView == null) {
            convertView = this.inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }

        final TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
        final TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);

        text1.setText(item.title);
        text2.setText(item.summary);

        return convertView;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // A row built with enabled false stays visible, but the list ignores taps on it.
        return getItem(position).enabled;
    }
}
