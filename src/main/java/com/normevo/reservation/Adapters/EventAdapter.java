/*
 * Shows purchasable events as cards with name, logo, selected date, ticket quantity and total
 * price. Each bind reads the Datum at the position and picks its chosen Date by index. It also
 * writes the position into the card view's tag. The holder's buttons read that tag back and route
 * it to three RLEventInterface callbacks: date selection, quantity selection and pay. The adapter
 * only reads dateSelected and quantity from each Datum, so choices made by the callback receiver
 * appear after the row is rebound.
 */
package com.normevo.reservation.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.normevo.reservation.Interfaces.RLEventInterface;
import com.normevo.reservation.R;
import com.normevo.reservation.Schematics.Models.EventsModel.Date;
import com.normevo.reservation.Schematics.Models.EventsModel.Datum;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {

    private String TAG = "EventAdapter";
    private Context context;
    private RLEventInterface rlEventInterface;
    List<Datum> datumList;

    public EventAdapter(Context context, List<Datum> datumList, RLEventInterface rlEventInterface) {
        this.context = context;
        this.rlEventInterface = rlEventInterface;
        this.datumList = datumList;
    }

    /**
     * Swaps only the list reference; nothing here notifies the RecyclerView, so the caller must do
     * that for the change to appear.
     */
    public void updateList(List<Datum> datumList) {
        this.datumList = datumList;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {

        Datum datum = this.datumList.get(position);
        // getDateSelected is used as an index into getDates(), so it must lie within that list's
        // range or get throws an IndexOutOfBoundsException.
        Date date = datum.getDates().get(datum.getDateSelected());

        holder.txtNameEvent.setText(datum.getName());
        holder.btnDate.setText(date.getShortDate());
        // The total is rate times quantity, each taken as an int value before multiplying, with
        // ".00" appended. For example, rate 25 and quantity 3 give "$ 75.00".
        holder.btnPrice.setText("$ " + (date.getRate().intValue() * datum.getQuantity().intValue()) + ".00");

        // The count text comes from the quantity's own string form, while the plural check uses
        // its int value; only values above 1 get "Tickets".
        holder.btnQuantity.setText(datum.getQuantity() + (datum.getQuantity().intValue() > 1 ? " Tickets" : " Ticket"));

        // Picasso loads the logo asynchronously into the ImageView; a recycled holder's ImageView
        // gets the new request in place of any earlier one.
        Picasso.with(this.context)
                .load(datum.getLogoImage())
                .into(holder.imgEvent);

        // Set on each bind so the listeners below, created once per holder, resolve to the row
        // currently shown.
        holder.cardView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return this.datumList.size();
    }

    class EventHolder extends RecyclerView.ViewHolder {

        private TextView txtNameEvent;
        private ImageView imgEvent;
        private Button btnDate, btnQuantity, btnPrice;
        private Button btnDropDate, btnDropQuantity, btnBuy;
        private CardView cardView;

        EventHolder(View itemView) {
            super(itemView);
            this.txtNameEvent = itemView.findViewById(R.id.txt_name_event_card);
            this.imgEvent = itemView.findViewById(R.id.img_event_card);
            this.btnDate = itemView.findViewById(R.id.btn_event_date_card);
            this.btnQuantity = itemView.findViewById(R.id.btn_quantity_event_card);
            this.btnPrice = itemView.findViewById(R.id.btn_price_event_card);
            this.btnDropDate = itemView.findViewById(R.id.btn_drop_date_event_card);
            this.btnDropQuantity = itemView.findViewById(R.id.btn_drop_quantity_event_card);
            this.btnBuy = itemView.findViewById(R.id.btn_buy_event_card);
            this.cardView = itemView.findViewById(R.id.card_view_event);

            // The date button and its drop-down arrow both go to onClickDateSelection. The
            // quantity button, its arrow and the price button all go to onClickQuantitySelection.
            // Only the buy button goes to onClickPay.
            this.btnDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlEventInterface.onClickDateSelection((int) cardView.getTag());
                }
            });
            this.btnDropDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlEventInterface.onClickDateSelection((int) cardView.getTag());
                }
            });
            this.btnQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlEventInterface.onClickQuantitySelection((int) cardView.getTag());
                }
            });
            this.btnDropQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlEventInterface.onClickQuantitySelection((int) cardView.getTag());
                }
            });
            this.btnPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlEventInterface.onClickQuantitySelection((int) cardView.getTag());
                }
            });
            this.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlEventInterface.onClickPay((int) cardView.getTag());
                }
            });
        }
    }
}
