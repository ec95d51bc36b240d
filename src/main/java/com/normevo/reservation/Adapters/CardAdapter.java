/*
 * Lists stored payment cards, showing each card's redacted number and a brand icon chosen from
 * card.io's CardType. Rows are bound by position, and that position is written into the card
 * view's tag. A click anywhere on the card reads the tag back and passes it to
 * RLInterface.onClickCell, giving the receiver an index into the current list. updateCardList
 * swaps the backing list that getItemCount and onBindViewHolder read from.
 */
package com.normevo.reservation.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.R;
import com.normevo.reservation.Schematics.Models.CreditCardModel.Card;

import io.card.payment.CardType;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    private Context context;
    private List<Card> cardList;
    private RLInterface rlInterface;

    public CardAdapter(Context context, List<Card> cardList, RLInterface rlInterface) {
        this.context = context;
        this.rlInterface = rlInterface;
        this.cardList = cardList;
    }

    /**
     * Replaces only the list reference and does not notify the RecyclerView, so the caller has to
     * trigger a notify call before the new rows are shown.
     */
    public void updateCardList(List<Card> cardList) {
        this.cardList = cardList;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Card card = cardList.get(position);
        // Only the redacted form of the number is put on screen, never the full number.
        holder.txtCardNumber.setText(card.getCreditCard().getRedactedCardNumber());
        holder.imgCard.setImageResource(getResourceForCardType(card.getCreditCard().getCardType()));
        holder.cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_white));
        holder.cardView.setTag(position);
    }

    /**
     * Maps a card.io CardType to a drawable id for the row icon. For example, VISA gives
     * cio_ic_visa, while MAESTRO and MASTERCARD both give cio_ic_mastercard. DINERSCLUB and any
     * type not listed give cio_card_io_logo. Switching on a null cardType throws a
     * NullPointerException.
     */
    public int getResourceForCardType(CardType cardType) {
        // Every branch, including default, overwrites this value, so it acts only as an initial
        // assignment.
        int resId = R.drawable.cio_ic_mastercard;

        switch (cardType) {

            case VISA:
                resId = R.drawable.cio_ic_visa;
                break;

            case JCB:
                resId = R.drawable.cio_ic_jcb;
                break;

            case DISCOVER:
                resId = R.drawable.cio_ic_discover;
                break;

            case DINERSCLUB:
                resId = R.drawable.cio_card_io_logo;
                break;

            case AMEX:
                resId = R.drawable.cio_ic_amex;
                break;

            case MAESTRO:
                resId = R.drawable.cio_ic_mastercard;
                break;

            case MASTERCARD:
                resId = R.drawable.cio_ic_mastercard;
                break;

            // Catches every CardType constant without its own case, so the method always returns a
            // drawable.
            default:
                resId = R.drawable.cio_card_io_logo;
                break;
        }

        return resId;
    }

    @Override
    public int getItemCount() {
        return this.cardList.size();
    }

    class CardHolder extends RecyclerView.ViewHolder {
        TextView txtCardNumber;
        ImageView imgCard;
        CardView cardView;

        CardHolder(View itemView) {
            super(itemView);
            this.txtCardNumber = itemView.findViewById(R.id.txt_card_number);
            this.imgCard = itemView.findViewById(R.id.image_view_card);
            this.cardView = itemView.findViewById(R.id.card_view_card);
            // The whole card view takes the click and reports the position saved as its tag during
            // binding.
            this.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlInterface.onClickCell((int) cardView.getTag());
                }
            });
        }
    }
}
