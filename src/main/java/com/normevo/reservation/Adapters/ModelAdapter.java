/*
 * Lists car models as clickable cards, writing each Model's name into the title of the shared
 * item_maker layout. Binding stores the row's position as the card view's tag. The listener
 * attached once in the holder reads it back and hands it to RLInterface.onClickCell, giving the
 * receiver an index into the list passed to the constructor.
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
import com.normevo.reservation.Schematics.Models.CarModel.Model;

import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.CardHolder> {

    private Context context;
    private List<Model> modelList;
    private RLInterface rlInterface;

    public ModelAdapter(Context context, List<Model> modelList, RLInterface rlInterface) {
        this.context = context;
        this.modelList = modelList;
        this.rlInterface = rlInterface;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the maker layout, which is why the holder looks up txv_maker_title and
        // card_view_maker for a model name.
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maker, parent, false);
        return new CardHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Model model = modelList.get(position);
        holder.txvNameModel.setText(model.getModel());
        // Kept current on each bind because holders are recycled, and the click handler reads this
        // tag rather than a stored position.
        holder.cardView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        TextView txvNameModel;
        CardView cardView;

        public CardHolder(View itemView) {
            super(itemView);
            this.txvNameModel = itemView.findViewById(R.id.txv_maker_title);
            this.cardView = itemView.findViewById(R.id.card_view_maker);
            this.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set during binding is cast back to int; a click before any bind
                    // would find no tag.
                    rlInterface.onClickCell((int) cardView.getTag());
                }
            });
        }
    }
}
