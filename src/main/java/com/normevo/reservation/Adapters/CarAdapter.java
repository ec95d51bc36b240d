/*
 * Shows a list of car records as cards, each filled from one Datum with brand, licence plate,
 * color and model text. The adapter keeps the list it was given and binds rows by position. It
 * stores that position as the card view's tag, so the holder's select button can report which row
 * was pressed through RLInterface.onClickCell. A flag passed at construction decides whether the
 * select button is shown on bound rows.
 */
package com.normevo.reservation.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.R;
import com.normevo.reservation.Schematics.Models.CarMakerModel.Datum;

import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.CardHolder> {

    private Context context;
    private List<Datum> carList;
    private RLInterface rlInterface;
    /**
     * Read in onBindViewHolder to choose whether the select button is hidden; being a boxed
     * Boolean, a null value would throw when unboxed there.
     */
    private Boolean isToSelect;

    public CarAdapter(Context context, List<Datum> carList, RLInterface rlInterface, Boolean isToSelect) {
        this.context = context;
        this.carList = carList;
        this.rlInterface = rlInterface;
        this.isToSelect = isToSelect;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        return new CardHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Datum car = this.carList.get(position);
        holder.txvMaker.setText(car.getCarBrand());
        holder.txvPlates.setText(car.getLicensePlate());
        holder.txvColor.setText(car.getCarColor());
        holder.txvModel.setText(car.getCarModel());
        // The white rounded background drawable is set again on every bind, so each recycled card
        // gets the same look.
        holder.cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_white));
        // The position goes into the tag because the click listener is created once per holder;
        // reading the tag at click time gives the row currently bound, not the row the holder was
        // first made for.
        holder.cardView.setTag(position);

        // INVISIBLE, unlike GONE, keeps the button's space in the layout, so cards keep the same
        // height whether or not selection is offered.
        if (!this.isToSelect) {
            holder.btnSelect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.carList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        TextView txvPlates, txvMaker, txvModel, txvColor;
        Button btnSelect;
        CardView cardView;

        CardHolder(View itemView) {
            super(itemView);
            this.txvPlates = itemView.findViewById(R.id.txv_plates_item_card);
            this.txvMaker = itemView.findViewById(R.id.txv_maker_item_card);
            this.txvModel = itemView.findViewById(R.id.txv_model_item_card);
            this.txvColor = itemView.findViewById(R.id.txv_color_item_card);
            this.btnSelect = itemView.findViewById(R.id.btn_select_car);
            this.cardView = itemView.findViewById(R.id.card_view_car);
            // Only the select button reports clicks here, not the whole card; the cast of the tag
            // to int depends on onBindViewHolder having set it before any click.
            this.btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlInterface.onClickCell((int) cardView.getTag());
                }
            });
        }
    }
}
