/*
 * Shows a read-only summary of purchased events, one row per PaymentProcessor.Event with its name,
 * short date and ticket count. There is no click handling. The only state is the list passed to
 * the constructor.
 */
package com.normevo.reservation.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.reservation.R;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;

import java.util.List;

public class EResumeAdapter extends RecyclerView.Adapter<EResumeAdapter.CardHolder> {

    private List<PaymentProcessor.Event> eventList;

    public EResumeAdapter(List<PaymentProcessor.Event> eventList) {
        this.eventList = eventList;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_resume, parent, false);
        return new CardHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        PaymentProcessor.Event event = this.eventList.get(position);
        holder.textViewEventName.setText(event.getName());
        holder.textViewEventDate.setText(event.getShortDate());
        // The count is taken as an int value, and the label is plural only above one. For example,
        // 3 gives "3 Tickets", while 1 gives "1 Ticket" and 0 gives "0 Ticket". A null quantity
        // throws here.
        holder.textViewEventQuantity.setText(Integer.toString(event.getQuantity().intValue()) + (event.getQuantity().intValue() > 1 ? " Tickets" : " Ticket"));
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        TextView textViewEventName, textViewEventDate, textViewEventQuantity;

        public CardHolder(View itemView) {
            super(itemView);
            this.textViewEventName = itemView.findViewById(R.id.txv_event_name_resume);
            this.textViewEventDate = itemView.findViewById(R.id.txv_event_date_resume);
            this.textViewEventQuantity = itemView.findViewById(R.id.txv_event_quantity_resume);
        }
    }

}
