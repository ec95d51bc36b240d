/*
 * Shows a read-only summary of reservations, each row with its start and end date and time. For
 * each row the adapter asks the RLManager singleton to format the start and end values into maps.
 * It then reads their "date" and "time" entries into four TextViews. There is no click handling,
 * and the list given at construction is the only state.
 */
package com.normevo.reservation.Adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.reservation.R;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;

import java.util.List;
import java.util.Map;

public class RResumeAdapter extends RecyclerView.Adapter<RResumeAdapter.CardHolder> {
    private String TAG = "RResumeAdapter";
    private List<PaymentProcessor.Reservation> reservationList;

    public RResumeAdapter(List<PaymentProcessor.Reservation> reservationList) {
        this.reservationList = reservationList;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation_resumen, parent, false);
        return new CardHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        PaymentProcessor.Reservation reservation = this.reservationList.get(position);

        // getDateFormated returns a map from which only the "date" and "time" keys are read; if
        // either key is missing, get returns null and that null is passed to setText.
        Map<String, String> mapEntry = RLManager.getInstance().getDateFormated(reservation.getStarDate());
        Map<String, String> mapExit = RLManager.getInstance().getDateFormated(reservation.getEndDate());

        holder.textViewStartDate.setText(mapEntry.get("date"));
        holder.textViewStartTime.setText(mapEntry.get("time"));
        holder.textViewEndDate.setText(mapExit.get("date"));
        holder.textViewEndTime.setText(mapExit.get("time"));

        // Writes every bound reservation's string form to the log under TAG at error level, once
        // per bind, so scrolling logs rows again as they are rebound.
        Log.e(TAG, reservation.toString());
    }

    @Override
    public int getItemCount() {
        return this.reservationList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        TextView textViewStartDate, textViewStartTime, textViewEndDate, textViewEndTime;

        public CardHolder(View itemView) {
            super(itemView);
            this.textViewStartDate = itemView.findViewById(R.id.txv_start_date_card);
            this.textViewStartTime = itemView.findViewById(R.id.txv_start_time_card);
            this.textViewEndDate = itemView.findViewById(R.id.txv_end_date_card);
            this.textViewEndTime = itemView.findViewById(R.id.txv_end_time_card);
        }
    }
}
