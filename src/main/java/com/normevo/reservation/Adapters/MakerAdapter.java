/*
 * Lists car makers as clickable cards showing each Car's make in the item_maker layout. Binding
 * writes the row's position into the card view's tag. The click listener, attached once per
 * holder, reads that tag and passes it to RLInterface.onClickCell, so the receiver gets an index
 * into the list supplied at construction.
 */
package com.normevo.reservation.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.R;
import com.normevo.reservation.Schematics.Models.MakerModel.Car;

import java.util.List;

public class MakerAdapter extends RecyclerView.Adapter<MakerAdapter.CardHolder> {

    private Context context;
    private List<Car> carList;
    private RLInterface rlInterface;

    public MakerAdapter(Context context, List<Car> carList, RLInterface rlInterface) {
        this.context = context;
        this.carList = carList;
        this.rlInterface = rlInterface;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same item_maker layout serves ColorAdapter and ModelAdapter too, so its view ids are
        // shared across all three.
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maker, parent, false);
        return new CardHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Car car = carList.get(position);
        holder.txvNameMaker.setText(car.getMake());
        // Refreshed on every bind because recycled holders move between positions, and the click
        // handler depends on the current value.
        holder.cardView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        TextView txvNameMaker;
        CardView cardView;

        public CardHolder(View itemView) {
            super(itemView);
            this.txvNameMaker = itemView.findViewById(R.id.txv_maker_title);
            this.cardView = itemView.findViewById(R.id.card_view_maker);
            // Casting the tag to int assumes onBindViewHolder ran first; the whole card, not a
            // button, takes the click.
            this.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlInterface.onClickCell((int) cardView.getTag());
                }
            });
        }
    }
}
