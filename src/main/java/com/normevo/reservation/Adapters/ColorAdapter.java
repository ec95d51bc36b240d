/*
 * Lists color names as clickable cards. It reuses the item_maker layout and its title TextView.
 * Each bind writes the row's position into the card view's tag. The click listener, set once in
 * the holder, reads that tag back and passes it to RLInterface.onClickCell, so the receiver gets
 * an index into the list given at construction.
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
import com.normevo.reservation.Schematics.Models.ColorModel.Datum;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.CardHolder> {

    private Context context;
    private List<Datum> colorList;
    private RLInterface rlInterface;

    public ColorAdapter(Context context, List<Datum> colorList, RLInterface rlInterface) {
        this.context = context;
        this.colorList = colorList;
        this.rlInterface = rlInterface;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_maker with MakerAdapter and ModelAdapter, so the ids txv_maker_title and
        // card_view_maker found in the holder must exist in that layout.
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maker, parent, false);
        return new CardHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Datum datum = colorList.get(position);
        holder.txvNameColor.setText(datum.getColorname());
        // The tag is rewritten on every bind because holders are recycled across positions, and
        // the click listener relies on it.
        holder.cardView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        TextView txvNameColor;
        CardView cardView;

        public CardHolder(View itemView) {
            super(itemView);
            this.txvNameColor = itemView.findViewById(R.id.txv_maker_title);
            this.cardView = itemView.findViewById(R.id.card_view_maker);
            this.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlInterface.onClickCell((int) cardView.getTag());
                }
            });
        }
    }
}
