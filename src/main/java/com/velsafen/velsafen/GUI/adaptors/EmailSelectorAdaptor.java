/*
 * Shows the email addresses held in the shared list SelectionDataHolder.emails as rows, each with
 * a remove button. Adding through addEmailAddress and removing through a row's button both change
 * that shared list directly and then rebind the whole list. Any other code that reads
 * SelectionDataHolder.emails therefore sees the same entries the rows show.
 */
package com.velsafen.velsafen.GUI.adaptors;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velsafen.velsafen.R;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

public class EmailSelectorAdaptor extends RecyclerView.Adapter<EmailSelectorAdaptor.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_email_selector, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The text is read from the shared list at this position, which is always in range because
        // getItemCount reports that list's size.
        holder._emailAddress.setText(SelectionDataHolder.emails.get(position));
        holder._removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectionDataHolder.emails.remove(position);
                // rebind all rows so the count and the captured positions stay in sync
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends to the end of the shared list without checking for an existing entry, so a repeated
     * address shows as a second row.
     */
    public void addEmailAddress(String value) {
        SelectionDataHolder.emails.add(value);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return SelectionDataHolder.emails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView _emailAddress;
        Button _removeBtn;

        public ViewHolder(View view) {
            super(view);
            _emailAddress = view.findViewById(R.id.row_EmailSelector_EmailName);
            _removeBtn = view.findViewById(R.id.row_EmailSelector_RemoveBtn);
        }
    }
}
